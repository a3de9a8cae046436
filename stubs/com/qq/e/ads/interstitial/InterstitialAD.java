/*
 * Plain stand-in for the QQ (Tencent GDT) ad SDK's InterstitialAD (not the real SDK), written for
 * this project from the calls its code makes. A load brings an ad at once; a shown ad is a
 * placeholder of one solid colour, centred over the activity, until the app closes it.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/** One interstitial slot: load, show, close. */
public class InterstitialAD {
	static final int INTERSTITIAL_COLOR = 0xFFEF6C00;
	private static final int WIDTH_DP = 300;
	private static final int HEIGHT_DP = 250;
	private static final int ERROR_NOT_LOADED = 501;

	private final Activity activity;
	private InterstitialADListener listener;
	private boolean loaded = false;
	private View popup = null;

	/**
	 * appId and posId are ignored here; the real SDK fetches the slot's ad over the network, so
	 * onADReceive comes later, not inside loadAD.
	 */
	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
	}

	public void setADListener(InterstitialADListener listener) {
		this.listener = listener;
	}

	/** Brings an ad at once (onADReceive). */
	public void loadAD() {
		loaded = true;
		if (listener != null) {
			listener.onADReceive();
		}
	}

	/**
	 * Shows the loaded ad over the activity (onADOpened, onADExposure); the ad is used up. With
	 * nothing loaded it answers onNoAD.
	 */
	public void show() {
		if (!loaded) {
			if (listener != null) {
				listener.onNoAD(new AdError(ERROR_NOT_LOADED, "No ad loaded"));
			}
			return;
		}
		loaded = false;
		if (popup == null) {
			final View view = new View(activity);
			view.setBackgroundColor(INTERSTITIAL_COLOR);
			view.setContentDescription("QQ interstitial");
			view.setClickable(true);
			popup = view;
			float density = activity.getResources().getDisplayMetrics().density;
			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) (WIDTH_DP * density), (int) (HEIGHT_DP * density), Gravity.CENTER);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.addContentView(view, params);
				}
			});
		}
		if (listener != null) {
			listener.onADOpened();
			listener.onADExposure();
		}
	}

	/** Closes the shown ad (onADClosed); does nothing when none is shown. */
	public void closePopupWindow() {
		final View view = popup;
		if (view == null) {
			return;
		}
		popup = null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
			}
		});
		if (listener != null) {
			listener.onADClosed();
		}
	}
}
