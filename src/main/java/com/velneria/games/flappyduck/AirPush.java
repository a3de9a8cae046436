/*
 * Wraps the ad classes behind one lazily created shared object: Instance() builds it on first use,
 * and the constructor creates the ma object with a general callback listener. Callers can fetch
 * and show a SmartWall, request a 360 ad, and build, attach and detach one banner view on the
 * Corona overlay view. All three listeners only write debug log lines, so ad events trigger no
 * game logic. InitStandardBanner must run before ShowStandardBanner or HideStandardBanner has any
 * effect.
 */
package com.velneria.games.flappyduck;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dmqwojexve.moqlaloaqb216872.AdListener;
import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;

public class AirPush {
	private final String TAG = "AirPush";
	/**
	 * Shared object, set by Instance() on its first call and null until then.
	 */
	private static AirPush airpush = null;
	/**
	 * Reassigned from CoronaEnvironment at the start of the show and request methods, so they use
	 * the activity current at call time rather than the one seen at construction.
	 */
	private CoronaActivity activity = null;
	private MA ma = null;
	/**
	 * The only banner view; InitStandardBanner creates it once, and show and hide move that same
	 * view in and out of the overlay.
	 */
	private AdView bannerAdView = null;

	/**
	 * Handed to the ma constructor; each callback only logs, prefixed by the event kind or the ad
	 * type name.
	 */
	private AdListener adCallbackListener = new AdListener() {
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Ad Available !");
		}

		@Override
		public void onSmartWallAdShowing() {
			Log.d(TAG, "SmartWall Ad Showing !");
		}

		@Override
		public void onSmartWallAdClosed() {
			Log.d(TAG, "SmartWall Ad Closed !");
		}

		@Override
		public void onAdCached(AdListener.AdType type) {
			Log.d(TAG, type.name() + " Ad Cached !");
		}

		@Override
		public void onAdError(String errorMessage) {
			Log.d(TAG, "Ad Error: " + errorMessage);
		}

		@Override
		public void onSDKIntegrationError(String errorMessage) {
			Log.d(TAG, "SDK Integration Error: " + errorMessage);
		}		
	};
	
	/**
	 * Passed with each Show360Banner request; its log lines carry a 360Ad prefix.
	 */
	private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {
		
		@Override
		public void onAdLoadingListener() {
			Log.d(TAG, "On 360Ad Loading !");	
		}
		
		@Override
		public void onAdLoadedListener() {
			Log.d(TAG, "On 360Ad Loaded !");	
		}
		
		@Override
		public void onAdExpandedListner() {
			Log.d(TAG, "On 360Ad Expanded !");	
		}
		
		@Override
		public void onAdClickListener() {
			Log.d(TAG, "On 360Ad Click !");	
		}
		
		@Override
		public void onCloseListener() {
			Log.d(TAG, "On 360Ad Closed !");	
		}
		
		@Override
		public void onErrorListener(String errorMessage) {
			Log.d(TAG, "On 360Ad Error: " + errorMessage);	
		}
		
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No 360Ad Available !");	
		}
	};
	
	/**
	 * Attached to the banner view in InitStandardBanner; the Banner prefix keeps its log lines
	 * apart from the 360 listener's.
	 */
	private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener() {
		
		@Override
		public void onAdLoadingListener() {
			Log.d(TAG, "On Banner Ad Loading !");	
		}
		
		@Override
		public void onAdLoadedListener() {
			Log.d(TAG, "On Banner Ad Loaded !");	
		}
		
		@Override
		public void onAdExpandedListner() {
			Log.d(TAG, "On Banner Ad Expanded !");	
		}
		
		@Override
		public void onAdClickListener() {
			Log.d(TAG, "On Banner Ad Click !");	
		}
		
		@Override
		public void onCloseListener() {
			Log.d(TAG, "On Banner Ad Closed !");	
		}
		
		@Override
		public void onErrorListener(String errorMessage) {
			Log.d(TAG, "On Banner Ad Error: " + errorMessage);	
		}
		
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Banner Ad Available !");	
		}
	};

	/**
	 * Captures the current Corona activity and builds ma with adCallbackListener; Instance() only
	 * constructs when no shared object exists yet.
	 */
	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (ma == null) {
			ma = new MA(activity, adCallbackListener, true);
		}
	}

	/**
	 * CoronaApplication's onLoaded calls this first and then CachingSmartWall, so the shared
	 * object exists before Lua can reach adsInit.
	 */
	public static AirPush Instance() {
		if (airpush == null) {
			airpush = new AirPush();
		}

		return airpush;
	}

	/**
	 * Also called from ShowSmartWall's catch block, so a failed show is followed by another fetch
	 * request.
	 */
	public void CachingSmartWall() {
		ma.callSmartWallAd();
	}

	/**
	 * Shows a SmartWall through showCachedAd only when a Corona activity exists. Any exception is
	 * caught, logged and followed by CachingSmartWall, so a failed show is not rethrown to the
	 * caller.
	 */
	public void ShowSmartWall() {
		try {
			activity = CoronaEnvironment.getCoronaActivity();
			if (activity != null) {
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
			}
		} catch (Exception e) {
			Log.d(TAG, "Cache SmartWall After Failed");
			CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Nothing happens when no activity is available; otherwise placementID, the false flag and
	 * adlistener go straight to call360Ad.
	 */
	public void Show360Banner(int placementID) { 
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
			ma.call360Ad(activity, placementID, false, adlistener);
		}
	}
	
	/**
	 * Builds the banner only on the first call; later calls just log. AdsInit runs this through
	 * runOnUiThread, so the view is created on the UI thread. The layout params make it full width
	 * and content height, pinned to the bottom of a FrameLayout parent.
	 */
	public void InitStandardBanner() {
		Log.d(TAG, "InitStandardBanner");
		
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
	
	/**
	 * Attaches the banner to the activity's overlay view and makes it visible; does nothing until
	 * InitStandardBanner has created the view.
	 */
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			// Detaches the banner first if it is already attached, because addView throws
			// IllegalStateException for a view that still has a parent. This lets show be called
			// repeatedly and leaves the banner as the last child, drawn on top.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
			
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	/**
	 * Removes the banner only when it is currently a child of the overlay; otherwise, including
	 * before initialization, the call is a no-op, so repeated hides are harmless.
	 */
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null && activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
			bannerAdView.setVisibility(View.INVISIBLE);
			activity.getOverlayView().removeView(bannerAdView);
		}
	}
}
