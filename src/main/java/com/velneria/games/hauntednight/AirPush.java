/*
 * Wraps an ad SDK behind one shared object. Instance() builds it on first use, and its constructor
 * creates the MA object that the smartwall and 360 calls go through. The standard banner is an
 * AdView built once by InitStandardBanner, which AdsInit runs on the UI thread; ShowStandardBanner
 * and HideStandardBanner then add it to or remove it from the Corona activity's overlay view, and
 * they do nothing until InitStandardBanner has run. Every listener here only writes to the log, so
 * no ad event reaches game code. Each public method except CachingSmartWall reads the current
 * Corona activity again before using it.
 */
package com.velneria.games.hauntednight;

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

// ----------------------------------------------------------------------------

public class AirPush
{	
	private final String TAG = "AirPush";
	
	/**
	 * Set by the first Instance() call and never cleared here; the null check and the assignment
	 * are not locked.
	 */
	private static AirPush airpush	= null;
	
	private CoronaActivity activity = null;
	private MA ma = null;
	/**
	 * Null until InitStandardBanner runs; show and hide test it, so before that they do nothing.
	 */
	private AdView bannerAdView = null;
	
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to MA.
     */
    private AdListener adCallbackListener = new AdListener() {
        @Override
        public void noAdAvailableListener() {
            Log.d(TAG, "No Ad Available !");
        }
        @Override
        public void onAdError(String error) {
            Log.d(TAG, "Ad Error: " + error);
        }
        @Override
        public void onAdCached(AdType adType) {
            Log.d(TAG, adType.name() + " Ad Cached !");
        }
        @Override
        public void onSmartWallAdClosed() {
            Log.d(TAG, "SmartWall Ad Closed !");
        }
        @Override
        public void onSmartWallAdShowing() {
            Log.d(TAG, "SmartWall Ad Showing !");
        }
        @Override
        public void onSDKIntegrationError(String error) {
            Log.d(TAG, "SDK Integration Error: " + error);
        }
    };
    
    /**
     * Passed to call360Ad by Show360Banner.
     */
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
		public void onErrorListener(String message) {
			Log.d(TAG, "On 360Ad Error: " + message);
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
		public void onErrorListener(String message) {
			Log.d(TAG, "On Banner Ad Error: " + message);
		}
    };
   
    
	public static AirPush Instance()
	{
		if (airpush == null)
		{
			airpush = new AirPush();
		}
		return airpush;
	}
	
	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		// The field is always null in a new instance, so each AirPush builds exactly one MA.
		if (ma == null) {
			ma = new MA(activity, adCallbackListener, true);
		}
	}
	
	public void CachingSmartWall() {
		ma.callSmartWallAd();
	}
	
	public void ShowSmartWall() {
		
		// If showing the cached smartwall throws, a new smartwall is requested through
		// CachingSmartWall before the failure is logged, so a later ShowSmartWall call can try
		// again.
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
	
	public void Show360Banner(int bannerId) {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
			ma.call360Ad(activity, bannerId, false, adlistener);
		}
	}
	
	public void InitStandardBanner() {
		Log.d(TAG, "InitStandardBanner");
		// Later calls keep the existing view, so the banner is built once. Its layout spans the
		// parent's width, takes its content's height and sits at the bottom of the FrameLayout
		// overlay.
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
	                Gravity.BOTTOM));
		}
	}
	
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			// Android's addView throws if the child already has a parent, so detaching first lets
			// Show run twice without a Hide and keeps the view in the overlay at most once.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		// The view is removed only when the overlay holds it, so a Hide before any Show, or two
		// Hides in a row, changes nothing.
		if (activity != null && bannerAdView != null &&
				activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
			bannerAdView.setVisibility(View.INVISIBLE);
			activity.getOverlayView().removeView(bannerAdView);
		}
	}
}
