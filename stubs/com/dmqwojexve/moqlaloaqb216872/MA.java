/*
 * Plain stand-in for the AirPush SDK's ad manager (not the real SDK), written for this project
 * from the calls its code makes. No network: a cache succeeds at once, a shown smart wall is a
 * full-screen placeholder of one solid colour, and only the user (a test's closeSmartWall()) closes
 * it.
 */
package com.dmqwojexve.moqlaloaqb216872;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The ad manager. The smart wall cache is the SDK's own, shared by every MA in the process.
 */
public class MA {
	static final int SMART_WALL_COLOR = 0xFF1565C0;

	private static boolean smartWallCached = false;
	private static View shownWall = null;
	private static AdListener shownWallListener = null;

	private final AdListener listener;

	public MA(Activity activity, AdListener listener, boolean caching) {
		this.listener = listener;
	}

	/**
	 * Caches a smart wall; reports onAdCached(smartwall) at once.
	 */
	public void callSmartWallAd() {
		smartWallCached = true;
		if (listener != null) {
			listener.onAdCached(AdListener.AdType.smartwall);
		}
	}

	/**
	 * Shows the cached smart wall over the activity and reports onSmartWallAdShowing.
	 * 
	 * @throws RuntimeException when nothing is cached (or no activity is given)
	 */
	public void showCachedAd(final Activity activity, AdListener.AdType adType) {
		if (activity == null) {
			throw new IllegalArgumentException("No activity to show the " + adType + " in");
		}
		if (!smartWallCached) {
			throw new IllegalStateException("No " + adType + " ad cached");
		}
		smartWallCached = false;
		final View previous = shownWall;
		final View wall = new View(activity);
		wall.setBackgroundColor(SMART_WALL_COLOR);
		wall.setContentDescription("AirPush smart wall");
		wall.setClickable(true);
		shownWall = wall;
		shownWallListener = listener;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				removeFromParent(previous);
				activity.addContentView(wall, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
		if (listener != null) {
			listener.onSmartWallAdShowing();
		}
	}

	/**
	 * Requests a 360 ad: it loads at once (loading, then loaded).
	 */
	public void call360Ad(Activity activity, int placementId, boolean showMraidOnly, AdListener.MraidAdListener adListener) {
		if (adListener != null) {
			adListener.onAdLoadingListener();
			adListener.onAdLoadedListener();
		}
	}

	// ---- for tests: state, and what the user does ----

	/** Whether a smart wall is cached (and not yet shown). */
	public static boolean isSmartWallCached() {
		return smartWallCached;
	}

	/** Whether a smart wall is on screen. */
	public static boolean isSmartWallShowing() {
		return shownWall != null;
	}

	/**
	 * The user closes the shown smart wall: it leaves the activity and its MA's listener gets
	 * onSmartWallAdClosed. Returns false when no wall was showing.
	 */
	public static boolean closeSmartWall() {
		final View wall = shownWall;
		AdListener wallListener = shownWallListener;
		if (wall == null) {
			return false;
		}
		shownWall = null;
		shownWallListener = null;
		if (wall.getContext() instanceof Activity) {
			((Activity) wall.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					removeFromParent(wall);
				}
			});
		} else {
			removeFromParent(wall);
		}
		if (wallListener != null) {
			wallListener.onSmartWallAdClosed();
		}
		return true;
	}

	/** Forgets the cache and any shown wall (views are left where they are). */
	public static void reset() {
		smartWallCached = false;
		shownWall = null;
		shownWallListener = null;
	}

	private static void removeFromParent(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
