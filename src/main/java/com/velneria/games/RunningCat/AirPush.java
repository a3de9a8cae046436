/*
 * Wraps an ad SDK behind a single AirPush object, obtained through Instance() by AdsInit in this
 * package and by CoronaApplication at startup. The constructor builds ma from the current Corona
 * activity and adCallbackListener; smartwall, 360 ad and banner calls then go through ma or the
 * AdView built from the activity. The show and hide methods refresh the activity field on each
 * call and skip their work when it is null. InitStandardBanner must run before the banner can be
 * attached to, or detached from, the activity's overlay view. The three listeners only write log
 * lines.
 */
package com.velneria.games.RunningCat;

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
	/**
	 * All callbacks and methods log under this one tag.
	 */
	private final String TAG = "AirPush";
	/**
	 * Lazily created by Instance(); null until the first call.
	 */
	private static AirPush airpush = null;
	
	/**
	 * Most methods refresh this field from CoronaEnvironment before use, so ads are shown against
	 * the activity current at that moment.
	 */
	private CoronaActivity activity = null;
	private MA ma = null;
	
	/**
	 * Null until InitStandardBanner builds it; the show and hide methods skip their work while it
	 * is null.
	 */
	private AdView bannerAdView = null;
	
	// Ad Listener
	private AdListener adCallbackListener = new AdListener() {
		/*Ad Error*/
		public void onAdError(String error) {
			Log.d(TAG, "Ad Error: " + error);
		}
		
		/*Ad Cached*/
		public void onAdCached(AdListener.AdType adType) {
			// For the smartwall type used by ShowSmartWall, this logs "smartwall Ad Cached !".
			Log.d(TAG, adType.name() + " Ad Cached !");
		}
		
		/*No Ad Available*/
		public void noAdAvailableListener() {
			Log.d(TAG, "No Ad Available !");
		}
		
		/*Smartwall Ad showing successfully.*/
		public void onSmartWallAdShowing() {
			Log.d(TAG, "SmartWall Ad Showing !");
		}
		
		/*Smartwall Ad closed*/
		public void onSmartWallAdClosed() {
			Log.d(TAG, "SmartWall Ad Closed !");
		}
		
		/*SDK integration error*/
		public void onSDKIntegrationError(String errorMsg) {
			Log.d(TAG, "SDK Integration Error: " + errorMsg);
		}
	};
	
	/**
	 * This listener is passed to call360Ad by Show360Banner.
	 */
	private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener(){
		  
		//MRAID 360Popup Ad Listener
		  /*
		   * Ad has failed to load in '360Ad'
		   */
		  public void onErrorListener(String errorMsg) {
			  Log.d(TAG, "On 360Ad Error: "+errorMsg);
		  }
		      
		  /*
		   * 360Ad is hit by clicking event
		   */
		  public void onAdClickListener() {
			  Log.d(TAG, "On 360Ad Click !");
		  }
		  
		  /*
		   * Close Ad 360Ad
		   */
		  public void onCloseListener() {
			  Log.d(TAG, "On 360Ad Closed !");
		  }
		  
		  /*
		   * 360Ad is loaded on screen 
		   */
		  public void onAdLoadedListener() {
			  Log.d(TAG, "On 360Ad Loaded !");
		  }
		  
		  /*
		   *  Ad no ad available 
		   */
		  public void noAdAvailableListener() {
			  Log.d(TAG, "No 360Ad Available !");
		  }
		  
		  /*
		   * Occurs when Ad expands on screen
		   */
		  public void onAdExpandedListner() {
			  Log.d(TAG, "On 360Ad Expanded !");
		  }
		  
		  
		  @Override
		  public void onAdLoadingListener() {
			  Log.d(TAG, "On 360Ad Loading !");
		  }
	};
	
	/**
	 * This listener is set on the banner AdView when InitStandardBanner creates it.
	 */
	private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener(){
		public void onErrorListener(String errorMsg) {
			Log.d(TAG, "On Banner Ad Error: "+errorMsg);	  }
		  
		  /*
		   * Banner Ad is hit by clicking event
		   */
		  public void onAdClickListener() {
			  Log.d(TAG, "On Banner Ad Click !");
		  }
		  
		  /*
		   * Close Banner Ad
		   */
		  public void onCloseListener() {
			  Log.d(TAG, "On Banner Ad Closed !");
		  }
		  
		  /*
		   * Banner Ad is loaded on screen 
		   */
		  public void onAdLoadedListener() {
			  Log.d(TAG, "On Banner Ad Loaded !");
		  }
		  
		  /*
		   *  Ad no ad available 
		   */
		  public void noAdAvailableListener() {
			  Log.d(TAG, "No Banner Ad Available !");
		  }
		  
		  /*
		   * Occurs when Ad expands on screen
		   */
		  public void onAdExpandedListner() {
			  Log.d(TAG, "On Banner Ad Expanded !");
		  }
		  
		  @Override
		  public void onAdLoadingListener() {
			  Log.d(TAG, "On Banner Ad Loading !");
		  }
	};
	
	/**
	 * The MA object is built from the activity current at construction, with adCallbackListener as
	 * its listener.
	 */
	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		
		if (ma == null)
			ma = new MA(activity, adCallbackListener, true);
	}
	
	/**
	 * The first call constructs the object and every later call returns it, so the ma object and
	 * the banner view are shared program-wide.
	 */
	public static AirPush Instance() {
		if (airpush == null) {
			airpush = new AirPush();
		}
		return airpush;
	}
	
	public void CachingSmartWall() {
		ma.callSmartWallAd();
	}
	
	/**
	 * Exceptions from showCachedAd are swallowed here. On failure, callSmartWallAd is issued again
	 * through CachingSmartWall and the error is logged with a stack trace. With no activity,
	 * neither the show nor the new request happens.
	 */
	public void ShowSmartWall() {
		try {
			activity = CoronaEnvironment.getCoronaActivity();
			if (activity != null) {
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
			}
		}
		catch(Exception e) {
			// Cache the ad again after a failed show
			Log.d(TAG, "Cache SmartWall After Failed");
			CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: "+e.getMessage());
			
			e.printStackTrace();
		}
	}
	
	/**
	 * placementID and adlistener go to call360Ad unchanged; without an activity the call is
	 * skipped.
	 */
	public void Show360Banner(int placementID) {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
			ma.call360Ad(activity, placementID, false, adlistener);
		}
	}
	
	/**
	 * Later calls only log once the view exists, keeping a single banner with a single listener.
	 * AdsInit runs this on the UI thread.
	 */
	public void InitStandardBanner() {
		Log.d(TAG, "InitStandardBanner");
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			// The banner takes the full parent width, its own content height, and bottom gravity,
			// set as FrameLayout params.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
            	FrameLayout.LayoutParams.WRAP_CONTENT,
            	Gravity.BOTTOM));	
		}
	}
	
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			// An already attached banner is detached first, so addView does not receive a view
			// that this parent already holds, which Android refuses with an exception. A repeated
			// show ends with the banner as the overlay's last child.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}

			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	/**
	 * Nothing happens unless the banner is currently a child of the overlay view, so extra hide
	 * calls are harmless no-ops.
	 */
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null && activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
			bannerAdView.setVisibility(View.INVISIBLE);
			activity.getOverlayView().removeView(bannerAdView);
		}
	}
}
