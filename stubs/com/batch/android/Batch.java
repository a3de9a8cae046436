/*
 * Plain stand-in for the Batch SDK's Batch (not the real SDK), written for this project from the
 * calls its code makes. No network, and it answers as for a user who paid nothing: a restore
 * succeeds with no features, a code fails as INVALID_CODE and no automatic offer arrives, unless
 * a test's own call (setRestoredFeatures, registerCode, redeemAutomaticOffer) says otherwise.
 */
package com.batch.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service, process-wide: the configuration, whether it is started, and (in Unlock) the unlock
 * listener and what the server would answer.
 */
public class Batch {
	private static Config config = null;
	private static boolean started = false;

	private Batch() {
	}

	public static void setConfig(Config theConfig) {
		config = theConfig;
	}

	/** The API key of the config set, or null when none is set. */
	public static String getAPIKey() {
		return config == null ? null : config.getApiKey();
	}

	public static void onStart(Activity activity) {
		started = true;
	}

	public static void onDestroy(Activity activity) {
		started = false;
	}

	/**
	 * Unlocks: offers granted by the service, restore of owned features, redeemable codes.
	 */
	public static class Unlock {
		private static BatchUnlockListener unlockListener = null;
		private static List<Feature> restoredFeatures = new ArrayList<Feature>();
		private static final Map<String, Offer> codes = new HashMap<String, Offer>();

		private Unlock() {
		}

		/** Keeps the listener that automatic offers go to. */
		public static void setUnlockListener(BatchUnlockListener listener) {
			unlockListener = listener;
		}

		/** Answers at once: success with the features a test set (none by default). */
		public static void restore(BatchRestoreListener listener) {
			if (listener != null) {
				listener.onRestoreSucceed(new ArrayList<Feature>(restoredFeatures));
			}
		}

		/**
		 * Answers at once: success with the code's offer when a test registered the code, else a
		 * failure (FailReason.INVALID_CODE, CodeErrorInfo of type INVALID_CODE).
		 */
		public static void redeemCode(String code, BatchCodeListener listener) {
			Offer offer = code == null ? null : codes.get(code);
			if (listener == null) {
				return;
			}
			if (offer != null) {
				listener.onRedeemCodeSuccess(code, offer);
			} else {
				listener.onRedeemCodeFailed(code, FailReason.INVALID_CODE,
						new CodeErrorInfo(CodeErrorInfo.Type.INVALID_CODE));
			}
		}
	}

	// ---- for tests: state, and what the server does ----

	/** Whether onStart was called (and no onDestroy since). */
	public static boolean isStarted() {
		return started;
	}

	/**
	 * The service grants an offer by itself: it goes to the unlock listener at once. Returns false
	 * when no unlock listener is set.
	 */
	public static boolean redeemAutomaticOffer(Offer offer) {
		if (Unlock.unlockListener == null) {
			return false;
		}
		Unlock.unlockListener.onRedeemAutomaticOffer(offer);
		return true;
	}

	/** The server knows this code: redeeming it succeeds with this offer (every time). */
	public static void registerCode(String code, Offer offer) {
		Unlock.codes.put(code, offer);
	}

	/** The features the user owns: what a restore returns from now on. */
	public static void setRestoredFeatures(List<Feature> features) {
		Unlock.restoredFeatures = features == null ? new ArrayList<Feature>()
				: new ArrayList<Feature>(features);
	}

	/** Back to a fresh, unpaid service: no config, not started, no listener, codes or features. */
	public static void reset() {
		config = null;
		started = false;
		Unlock.unlockListener = null;
		Unlock.restoredFeatures = new ArrayList<Feature>();
		Unlock.codes.clear();
	}
}
