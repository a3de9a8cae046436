/*
 * Keeps one ad SDK client (MA) and one banner AdView for the whole app behind Instance(). The
 * constructor builds MA with the activity current at that moment and a listener that only logs.
 * CachingSmartWall requests a smart wall ad that ShowSmartWall later displays, and a show that
 * throws triggers a fresh cache request. InitStandardBanner must run first, on the UI thread, to
 * create the banner. ShowStandardBanner and HideStandardBanner then attach it to or detach it from
 * the activity's overlay view, and do nothing while it is null.
 */
package com.velneria.games.ArcticPenguin;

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
	 * Set on the first Instance() call and never cleared afterwards.
	 */
	private static AirPush airpush = null;
	/**
	 * Most methods reload this from CoronaEnvironment before use, so it follows the current
	 * activity rather than the one seen at construction.
	 */
	private CoronaActivity activity = null;
	private MA ma = null;
	private AdView bannerAdView = null;

	public AirPush() {
		this.activity = CoronaEnvironment.getCoronaActivity();
		// adCallbackListener is already assigned here, because all field initializers run before
		// the constructor body, even ones declared further down.
		if (this.ma == null)
			this.ma= new MA(this.activity, adCallbackListener,true);
	}
	
	/**
	 * Later calls return the same object, so the Lua functions share one MA client and one banner
	 * view.
	 */
	public static AirPush Instance() {
		if (airpush == null) {
			airpush = new AirPush();
		}
		return airpush;
	}
	
	/**
	 * Gets SDK-wide events for the MA client, such as a finished cache. Each callback only logs.
	 */
	private AdListener adCallbackListener = new AdListener() {
		public void onSDKIntegrationError(String errorMsg) {
			Log.d(TAG, "SDK Integration Error: " + errorMsg);
		}
		public void onSmartWallAdShowing() {
			Log.d(TAG, "SmartWall Ad Showing !");
		}
		public void onSmartWallAdClosed() {
			Log.d(TAG, "SmartWall Ad Closed !");
		}
		public void onAdError(String errorMsg) {
			Log.d(TAG, "Ad Error: " + errorMsg);
		}
		public void onAdCached(AdListener.AdType adType) {
			Log.d(TAG, adType.name() + " Ad Cached !");
		}
		public void noAdAvailableListener() {
			Log.d(TAG, "No Ad Available !");
		}
	};
	
	
	/**
	 * Fetches a smart wall ad ahead of time. It runs once when the runtime loads and again after a
	 * failed show.
	 */
	public void CachingSmartWall() {
		this.ma.callSmartWallAd();
	}
	
	public void ShowSmartWall() {
		
    	// The exception is logged and swallowed. Re-caching in the handler gives a later call an
    	// ad to show.
    	try {
			activity = CoronaEnvironment.getCoronaActivity();
			// With no current activity, nothing is shown and no new cache request is made.
			if( activity != null) {
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
			}
		} catch (Exception e) {
    		Log.d(TAG, "Cache SmartWall After Failed");
    		this.CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Passed with every 360 ad request. It only logs.
	 */
	private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {

		public void noAdAvailableListener() {
			Log.d(TAG, "No 360Ad Available !");
		}

		public void onAdClickListener() {
			Log.d(TAG, "On 360Ad Click !");
		}

		public void onAdExpandedListner() {
			Log.d(TAG, "On 360Ad Expanded !");
		}

		public void onAdLoadedListener() {
			Log.d(TAG, "On 360Ad Loaded !");
		}

		public void onAdLoadingListener() {
			Log.d(TAG, "On 360Ad Loading !");
		}

		public void onCloseListener() {
			Log.d(TAG, "On 360Ad Closed !");
		}

		public void onErrorListener(String errorMsg) {
			Log.d(TAG, "On 360Ad Error: "+ errorMsg);
		}

	};
	
	/**
	 * position is forwarded unchanged to call360Ad. The call is skipped when there is no current
	 * activity.
	 */
	public void Show360Banner(int position) {
    	this.activity = CoronaEnvironment.getCoronaActivity();
    	if(this.activity!=null) {
    		ma.call360Ad(this.activity,position, false,adlistener);
    	}
	}
	
	/**
	 * Attached to the banner in InitStandardBanner. It only logs.
	 */
	private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener() {

		public void noAdAvailableListener() {
			Log.d(TAG, "No Banner Ad Available !");
		}

		public void onAdClickListener() {
			Log.d(TAG, "On Banner Ad Click !");
		}

		public void onAdExpandedListner() {
			Log.d(TAG, "On Banner Ad Expanded !");
		}

		public void onAdLoadedListener() {
			Log.d(TAG, "On Banner Ad Loaded !");
		}

		public void onAdLoadingListener() {
			Log.d(TAG, "On Banner Ad Loading !");
		}

		public void onCloseListener() {
			Log.d(TAG, "On Banner Ad Closed !");
		}

		public void onErrorListener(String errorMsg) {
			Log.d(TAG, "On Banner Ad Error: "+ errorMsg);
		}

	};	

	/**
	 * Builds a View, so it must run on the UI thread. Once the banner exists, later calls only
	 * log.
	 */
	public void InitStandardBanner() { 
		Log.d(TAG, "InitStandardBanner");
	
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			// Full width, content height, pinned to the bottom of the FrameLayout overlay it later
			// joins.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}

	}

	/**
	 * Removing the banner first keeps it from being added twice, since a view can have only one
	 * parent.
	 */
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
    	if(activity!=null && bannerAdView != null) {  		
    		if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
    			bannerAdView.setVisibility(View.INVISIBLE);	
    			activity.getOverlayView().removeView(bannerAdView);
    		}
    		bannerAdView.setVisibility(View.VISIBLE);
    		activity.getOverlayView().addView(bannerAdView);
    	}
	}


	/**
	 * Keeps the view object, so ShowStandardBanner can add it again later.
	 */
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
    	if(activity!=null && bannerAdView != null) {  		
    		if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
    			bannerAdView.setVisibility(View.INVISIBLE);	
    			activity.getOverlayView().removeView(bannerAdView);
    		}
    	}		
	}


}
