/*
 * Wraps an ad SDK behind one shared AirPush object that callers reach through Instance(), for
 * example AdsInit and the runtime startup code. The constructor builds the ma object with
 * adCallbackListener, and the smartwall, 360 ad and bottom banner features all go through that
 * object or the AdView made from it. The show and hide methods reread the current CoronaActivity
 * into the activity field on each call and skip their work when there is none. The banner needs
 * InitStandardBanner before ShowStandardBanner and HideStandardBanner can attach it to, or detach
 * it from, the activity's overlay view. The three listeners only log under TAG.
 */
package com.velneria.games.JumpySquirrel;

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
	 * One log tag is shared by every callback and method here, so all ad events can be filtered
	 * under a single name.
	 */
	private final String TAG = "AirPush";
	/**
	 * The sole instance is created lazily by Instance() and stays null until the first call.
	 */
	private static AirPush airpush = null;
	
	/**
	 * This field is overwritten from CoronaEnvironment at the start of most methods, so showing an
	 * ad uses the activity current at that moment rather than the one seen at construction.
	 */
	private CoronaActivity activity = null;
	private MA ma = null;
	
	/**
	 * Stays null until InitStandardBanner runs; while it is null, ShowStandardBanner and
	 * HideStandardBanner do nothing.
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
			// adType.name() gives the enum constant's name, so a cached smartwall logs as
			// "smartwall Ad Cached !".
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
	 * This listener is handed to call360Ad in Show360Banner.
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
	 * This listener is attached to the banner AdView in InitStandardBanner.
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
	 * Reads the current Corona activity and passes it, together with adCallbackListener, to the MA
	 * constructor.
	 */
	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		
		if (ma == null)
			ma = new MA(activity, adCallbackListener, true);
	}
	
	/**
	 * The first call runs the constructor and later calls return the same object, so every caller
	 * shares one ma object and one banner view.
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
	 * Any exception from showCachedAd is caught here and never reaches the caller. The catch block
	 * issues a new callSmartWallAd request before logging, so a failed show is followed by a fresh
	 * caching call. With no activity, nothing is shown and nothing is requested.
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
	 * placementID is passed through unchanged along with adlistener, and the call is skipped when
	 * there is no Corona activity.
	 */
	public void Show360Banner(int placementID) {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
			ma.call360Ad(activity, placementID, false, adlistener);
		}
	}
	
	/**
	 * Once bannerAdView exists, a repeat call only logs, so the view and its listener are built
	 * only once. AdsInit posts this call to the UI thread with runOnUiThread.
	 */
	public void InitStandardBanner() {
		Log.d(TAG, "InitStandardBanner");
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			// FrameLayout params set the banner to the full parent width, the height of its
			// content, and bottom gravity.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
            	FrameLayout.LayoutParams.WRAP_CONTENT,
            	Gravity.BOTTOM));	
		}
	}
	
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			// If the banner is already a child of the overlay, it is removed first, so addView is
			// never handed a view that already has that parent, which Android rejects with an
			// exception. A repeat call therefore re-adds the banner as the last child.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}

			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	/**
	 * Acts only while the banner is in the overlay view; if it is already hidden, was never
	 * initialised, or there is no activity, the call does nothing.
	 */
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null && activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
			bannerAdView.setVisibility(View.INVISIBLE);
			activity.getOverlayView().removeView(bannerAdView);
		}
	}
}
