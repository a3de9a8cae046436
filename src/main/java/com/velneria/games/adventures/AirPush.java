/*
 * Keeps one ad SDK client and one banner view behind a lazily created shared instance, so
 * Lua-facing functions such as AdsInit reach the same state. SmartWall ads are fetched by
 * CachingSmartWall and displayed by ShowSmartWall, and Show360Banner requests a 360 ad for a
 * placement. The banner exists only after InitStandardBanner; ShowStandardBanner and
 * HideStandardBanner attach or detach it on the Corona overlay view. Most methods re-read the
 * current Corona activity before using it.
 */
package com.velneria.games.adventures;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dmqwojexve.moqlaloaqb216872.AdListener;
import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;

public class AirPush {	
	private final String TAG = "AirPush";						 
	private static AirPush airpush = null;
	/**
	 * Refreshed from CoronaEnvironment by most methods rather than relying on the activity seen at
	 * construction.
	 */
	private CoronaActivity activity = null;
	private MA ma = null;	
	private AdView bannerAdView = null;
	
	/**
	 * Handed to MA in the constructor; its callbacks, like those of the two MRAID listeners below,
	 * only log and change no state.
	 */
	private AdListener adCallbackListener = new AdListener() {
			
		@Override
		public void onSDKIntegrationError(String errorMsg) {
			Log.d(TAG, "SDK Integration Error: " + errorMsg);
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
		public void onAdError(String errorMsg) {
			Log.d(TAG, "Ad Error: " + errorMsg);
		}

		@Override
		public void onAdCached(AdListener.AdType type) {
			Log.d(TAG, type.name() + " Ad Cached !");
		}

		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Ad Available !");
		}
	};
	
	private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {

		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No 360Ad Available !");
		}

		@Override
		public void onAdClickListener() {
			Log.d(TAG, "On 360Ad Click !");
		}

		@Override
		public void onAdExpandedListner() {
			Log.d(TAG, "On 360Ad Expanded !");
		}

		@Override
		public void onAdLoadedListener() {
			Log.d(TAG, "On 360Ad Loaded !");			
		}

		@Override
		public void onAdLoadingListener() {
			Log.d(TAG, "On 360Ad Loading !");
		}

		@Override
		public void onCloseListener() {
			Log.d(TAG, "On 360Ad Closed !");
		}

		@Override
		public void onErrorListener(String errorMsg) {
			Log.d(TAG, "On 360Ad Error: " + errorMsg);
		}
	};

	private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener() {

		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Banner Ad Available !");
		}

		@Override
		public void onAdClickListener() {
			Log.d(TAG, "On Banner Ad Click !");
		}

		@Override
		public void onAdExpandedListner() {
			Log.d(TAG, "On Banner Ad Expanded !");
		}

		@Override
		public void onAdLoadedListener() {
			Log.d(TAG, "On Banner Ad Loaded !");			
		}

		@Override
		public void onAdLoadingListener() {
			Log.d(TAG, "On Banner Ad Loading !");
		}

		@Override
		public void onCloseListener() {
			Log.d(TAG, "On Banner Ad Closed !");
		}

		@Override
		public void onErrorListener(String errorMsg) {
			Log.d(TAG, "On Banner Ad Error: " + errorMsg);
		}
	};

	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		// ma is always null in a new object, so each AirPush builds exactly one MA client with the
		// activity current at that moment.
		if( ma == null )
			ma = new MA(activity, adCallbackListener, true);
	}
	
	public static AirPush Instance() {
		// The first call fixes which activity the MA client receives; later calls return that same
		// object.
		if(airpush == null)
			airpush = new AirPush();
		
		return airpush;
	}
	
	public void CachingSmartWall() {
		// Fetches a SmartWall ad ahead of time so ShowSmartWall can display it from the cache.
		ma.callSmartWallAd();
	}
	
	public void ShowSmartWall() {		
		// If showing the cached ad throws, a fresh caching request is issued so a later call can
		// succeed, and the error is logged but not rethrown; a missing activity skips the show
		// without recaching.
		try {
			activity = CoronaEnvironment.getCoronaActivity();
			if(activity != null)
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
		} catch(Exception ex) {
			Log.d(TAG, "Cache SmartWall After Failed");
			CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: " + ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	/**
	 * placementID is passed straight to call360Ad. The call is skipped when no Corona activity
	 * exists.
	 */
	public void Show360Banner(int placementID) {
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null)
			ma.call360Ad(activity, placementID, false, adlistener);
	}
	
	public void InitStandardBanner() {
		Log.d(TAG, "InitStandardBanner");
		// Repeated adsInit calls reuse the first banner, so its listener and layout are set only
		// once.
		if( bannerAdView == null ) {
			activity = CoronaEnvironment.getCoronaActivity();
			//standard banner ad
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
	
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		// Does nothing until InitStandardBanner has built the view, or while no activity exists.
		if(activity != null && bannerAdView != null ) {
			// An already attached banner is removed first because adding a view that still has a
			// parent throws; re-adding also makes it the last, topmost child.
			if( activity.getOverlayView() != null && 
				activity.getOverlayView().indexOfChild(bannerAdView) >= 0 ) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}			
			
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		// Does nothing when the banner was never built or is not currently attached.
		if(activity != null && bannerAdView != null ) {
			if( activity.getOverlayView() != null && 
				activity.getOverlayView().indexOfChild(bannerAdView) >= 0 ) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
		}
	}
}
