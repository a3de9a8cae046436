/*
 * Plain stand-in for the Baidu Mobads SDK's InterstitialAd (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An interstitial slot for video apps: a load makes it ready at once; a show puts a placeholder of
 * one solid colour, of the loaded size, in the parent the app gives. Only the user (a test's
 * dismissShown()) dismisses it.
 */
public class InterstitialAd {
	static final int INTERSTITIAL_COLOR = 0xFFC62828;

	private static InterstitialAd shown = null;

	private final Context context;
	private InterstitialAdListener listener;
	private boolean ready = false;
	private int width = 0;
	private int height = 0;
	private View adView = null;

	public InterstitialAd(Context context, AdSize size, String posId) {
		this.context = context;
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad of this size (in pixels); it is ready at once (onAdReady). */
	public void loadAdForVideoApp(int theWidth, int theHeight) {
		width = theWidth;
		height = theHeight;
		ready = true;
		if (listener != null) {
			listener.onAdReady();
		}
	}

	public boolean isAdReady() {
		return ready;
	}

	/**
	 * Puts the ready ad in the parent (onAdPresent); the ad is used up. With no ad ready, or no
	 * parent, it answers onAdFailed.
	 */
	public void showAdInParentForVideoApp(Activity activity, final ViewGroup parent) {
		if (!ready || parent == null) {
			if (listener != null) {
				listener.onAdFailed(ready ? "No parent to show the ad in" : "No ad ready");
			}
			return;
		}
		ready = false;
		final View oldView = adView;
		final View view = new View(parent.getContext());
		view.setBackgroundColor(INTERSTITIAL_COLOR);
		view.setContentDescription("Baidu interstitial");
		view.setClickable(true);
		adView = view;
		shown = this;
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		runOnUi(activity, new Runnable() {
			@Override
			public void run() {
				removeFromParent(oldView);
				parent.addView(view, params);
			}
		});
		if (listener != null) {
			listener.onAdPresent();
		}
	}

	// ---- for tests: state, and what the user does ----

	/** Whether an interstitial is on screen. */
	public static boolean isShowing() {
		return shown != null;
	}

	/**
	 * The user dismisses the shown interstitial: it leaves its parent and its listener gets
	 * onAdDismissed. Returns false when none was shown.
	 */
	public static boolean dismissShown() {
		final InterstitialAd ad = shown;
		if (ad == null) {
			return false;
		}
		shown = null;
		final View view = ad.adView;
		ad.adView = null;
		runOnUi(ad.context instanceof Activity ? (Activity) ad.context : null, new Runnable() {
			@Override
			public void run() {
				removeFromParent(view);
			}
		});
		if (ad.listener != null) {
			ad.listener.onAdDismissed();
		}
		return true;
	}

	/** Forgets the shown interstitial (views are left where they are). */
	public static void reset() {
		shown = null;
	}

	private static void runOnUi(Activity activity, Runnable runnable) {
		if (activity != null) {
			activity.runOnUiThread(runnable);
		} else {
			runnable.run();
		}
	}

	private static void removeFromParent(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
