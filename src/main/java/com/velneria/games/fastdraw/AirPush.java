/*
 * Wraps an ad SDK behind a lazily created singleton that keeps the Corona activity, the SDK's MA
 * object and one banner AdView. The constructor creates MA with the SmartWall listener. SmartWall
 * ads are cached with CachingSmartWall and later shown with ShowSmartWall. The banner must be
 * built by InitStandardBanner before ShowStandardBanner or HideStandardBanner do anything, since
 * both skip a null view. Every listener only writes debug log lines.
 */
package com.velneria.games.fastdraw;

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
	private static AirPush airpush = null;
	private CoronaActivity activity = null;
	private MA ma = null;
	private AdView bannerAdView = null;
		
	public AirPush() {
		activity = CoronaEnvironment.getCoronaActivity();
		// Field initialisers run before this constructor body, so adCallbackListener is already
		// set when MA receives it.
		if (ma == null) { ma = new MA(activity, adCallbackListener, true); }
	}
		
	public static AirPush Instance() {
		// Creates the instance on first use; later calls return the same object.
		if (airpush == null) { airpush = new AirPush(); }
        return airpush;
	}
	
	//-- SmartWall Ad Listener*
    private AdListener adCallbackListener = new AdListener() {
		@Override
		public void noAdAvailableListener() {
			log("No Ad Available !");
			
		}
		@Override
		public void onAdCached(AdListener.AdType adType) {
			log(adType.name() + " Ad Cached !");
			
		}
		@Override
		public void onAdError(String message) {
			log("Ad Error: " + message);
			
		}
		@Override
		public void onSDKIntegrationError(String message) {
			log("SDK Integration Error: " + message);	
		}
		@Override
		public void onSmartWallAdClosed() {
			log("SmartWall Ad Closed !");
			
		}
		@Override
		public void onSmartWallAdShowing() {
			log("SmartWall Ad Showing !");
			
		}
	};
	
	//-- 360Ad Listener *
	private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {
		
		@Override
		public void noAdAvailableListener() {
			log("No 360Ad Available !");			
		}
		
		@Override
		public void onAdClickListener() {
			log("On 360Ad Click !");			
		}
		
		@Override
		public void onAdExpandedListner() {
			log("On 360Ad Expanded !");			
		}
		
		@Override
		public void onAdLoadedListener() {
			log("On 360Ad Loaded !");			
		}
		
		@Override
		public void onAdLoadingListener() {
			log("On 360Ad Loading !");			
		}
		
		@Override
		public void onCloseListener() {
			log("On 360Ad Closed !");			
		}
		
		@Override
		public void onErrorListener(String message) {
			log("On 360Ad Error: " + message);			
		}
	};

	//-- STB Ad Listener *
	private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener() {
		
		@Override
		public void noAdAvailableListener() {
			log("No Banner Ad Available !");
		}
		
		@Override
		public void onAdClickListener() {
			log("On Banner Ad Click !");
			
		}
		
		@Override
		public void onAdExpandedListner() {
			log("On Banner Ad Expanded !");
			
		}
		
		@Override
		public void onAdLoadedListener() {
			log("On Banner Ad Loaded !");
			
		}
		
		@Override
		public void onAdLoadingListener() {
			log("On Banner Ad Loading !");
			
		}
		
		@Override
		public void onCloseListener() {
			log("On Banner Ad Closed !");
			
		}
		
		@Override
		public void onErrorListener(String message) {
			log("On Banner Ad Error: " + message);
			
		}
	};
	
	//-- Caching SmartWall Ad
	public void CachingSmartWall() {		
		// Requests a SmartWall ad into the SDK cache, which ShowSmartWall then displays.
		ma.callSmartWallAd();
	}
	
	//-- Showing SmartWall Ad *
	public void ShowSmartWall() {
		try {
			// The activity is looked up again on each call rather than relying on the stored
			// field.
			activity = CoronaEnvironment.getCoronaActivity();
			if (activity != null) {	
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
			}
		} catch (Exception e) {
			// On any exception a new SmartWall ad is requested, so a later show has one to use.
			Log.d(TAG,"Cache SmartWall After Failed");
			CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	//-- Showing 360 Ad *
	public void Show360Banner(int placementID) {
		activity = CoronaEnvironment.getCoronaActivity();
		// The 360 ad reports through adlistener, which only logs.
		if (activity != null) { ma.call360Ad(activity, placementID, false, adlistener); }
	}
	
	//-- Starting STB Ad *
	public void InitStandardBanner() {
		Log.d(TAG,"InitStandardBanner");
		// The banner view is built only once; later calls just log.
		if (bannerAdView == null) {
			activity = CoronaEnvironment.getCoronaActivity();
		
			// STB Ad
			bannerAdView = new AdView(activity,"inappad", "interstitial" , false, false, "left_to_right");
			
			bannerAdView.setAdListener(this.bannerAdlistener);
			
			// Full width, natural height, pinned to the bottom of the overlay frame.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
											FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));			
		}//end if	
	}
	
	//-- Showing STB Ad *
	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();				
		if (activity != null && bannerAdView != null) {
			// An Android view may have only one parent, so a banner already in the overlay is
			// removed before being added again; re-adding also places it after the overlay's other
			// children, drawing it on top.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}//end if
			
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}//end if
	}
	
	//-- Hiding STB Ad *
	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null && bannerAdView != null) {
			// The banner is removed only when it is currently in the overlay; the view itself is
			// kept for a later show.
			if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0) {
				bannerAdView.setVisibility(View.INVISIBLE);	
				activity.getOverlayView().removeView(bannerAdView);
			}//end if	
		}//end if
	}
	
	//-- Log Activity *
	private void log(String message) {
        // Every listener routes through here under the AirPush tag.
        Log.d(TAG, message);
    }
}
