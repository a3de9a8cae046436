/*
 * Wraps one ad client and one bottom-aligned banner view behind a lazily created singleton reached
 * through Instance(). The constructor builds the client with a callback listener that only logs.
 * The smart wall methods cache and show an ad, and Show360Banner requests an ad for a placement.
 * The standard banner is created once by InitStandardBanner, then added to or removed from the
 * Corona overlay view. InitStandardBanner must run first: until then bannerAdView is null, so show
 * and hide do nothing.
 */
package com.velneria.games.IceWorldPenguin2;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dmqwojexve.moqlaloaqb216872.AdListener;
import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;

public class AirPush {
	
	private final String TAG = "AirPush";
	
	/**
	 * Shared instance, set on the first Instance() call and reused by every later caller.
	 */
	private static AirPush airpush = null;
	/**
	 * Re-read from CoronaEnvironment at the start of most methods, so it holds the activity seen
	 * by the latest call.
	 */
	private CoronaActivity activity = null;
	private MA ma = null;
	private AdView bannerAdView = null;

	/**
	 * Passed to the MA constructor; each handler only logs, so errors or missing ads trigger no
	 * further action here.
	 */
	private AdListener adCallbackListener = new AdListener() {
		public void noAdAvailableListener() {
			Log.d(TAG, "No Ad Available !");
		};

		public void onAdCached(AdType ad) {
			Log.d(TAG, ad.name() + " Ad Cached !");
		}
		
		public void onAdError(String errorMessage) {
			Log.d(TAG, "Ad Error: " + errorMessage);
			
		}
		
		public void onSDKIntegrationError(String errorMessage) {
			Log.d(TAG, "SDK Integration Error: " + errorMessage);
			
		}
		
		public void onSmartWallAdClosed() {
			Log.d(TAG, "SmartWall Ad Closed !");
			
		}
		
		public void onSmartWallAdShowing() {
			Log.d(TAG, "SmartWall Ad Showing !");
			
		}
		
	};
	
    /**
     * Listener handed to call360Ad in Show360Banner; it only logs the events under the 360Ad
     * label.
     */
    private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {
		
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
		public void onErrorListener(String errorMessage) {
			Log.d(TAG, "On 360Ad Error: " + errorMessage);
			
		}
		
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No 360Ad Available !");
			
		}
	};
	
    /**
     * Attached to the banner view in InitStandardBanner; it only logs banner events.
     */
    private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener() {
		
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
		public void onErrorListener(String errorMessage) {
			Log.d(TAG, "On Banner Ad Error: " + errorMessage);
			
		}
		
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Banner Ad Available !");
			
		}
	};
	
	/**
	 * The first call runs the constructor, which captures the Corona activity current at that
	 * moment.
	 */
	public static AirPush Instance() {
		if (airpush == null) {
			airpush = new AirPush();
		}
		
		return airpush;
	}
	
	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (ma == null) {
			ma = new MA(activity, adCallbackListener, true);
		}
	}
	
	public void CachingSmartWall() {
		ma.callSmartWallAd();
	}

	/**
	 * If showing throws, it requests a fresh cache through CachingSmartWall so a later call has an
	 * ad to try, then logs the error. With no activity it does nothing.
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
	 * placementID is passed through unchanged; nothing happens when no Corona activity is
	 * available.
	 */
	public void Show360Banner(int placementID) {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
		   ma.call360Ad(activity, placementID, false, adlistener);
		}
	}
	
	/**
	 * Creates the banner only on the first call, and later calls just log. It sets the view up but
	 * never attaches it; ShowStandardBanner does that.
	 */
	public void InitStandardBanner() {
		Log.d(TAG, "InitStandardBanner");
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial",false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			
			// Full width, height fitted to content, pinned to the bottom edge of the overlay.
			FrameLayout.LayoutParams locationParams = new FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);
	
			bannerAdView.setLayoutParams(locationParams);
		}
	}
	
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			// An attached banner is detached first, because Android throws when adding a view that
			// already has a parent; this lets repeated show calls succeed.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
			
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	/**
	 * Detaches the banner without discarding it, so a later ShowStandardBanner can reattach the
	 * same view.
	 */
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
		}
	}

}
