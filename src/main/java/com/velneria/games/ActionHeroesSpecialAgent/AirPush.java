/*
 * Wraps one shared ad-SDK client and one banner view for the running Corona activity. Instance
 * lazily creates the object, and its constructor builds the ma client with the general callback
 * listener. Smart-wall and 360 requests go through that client. The banner view is created once by
 * InitStandardBanner and then attached to or detached from the activity's overlay view by the show
 * and hide methods. Each show, hide and init method re-reads the current activity from
 * CoronaEnvironment first, and every listener callback only writes a debug log line.
 */
package com.velneria.games.ActionHeroesSpecialAgent;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dmqwojexve.moqlaloaqb216872.AdListener;
import com.dmqwojexve.moqlaloaqb216872.AdListener.AdType;
import com.dmqwojexve.moqlaloaqb216872.AdListener.MraidAdListener;
import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;

public class AirPush {

    private final String TAG = "AirPush";

    /**
     * Holds the object that Instance returns; it is set on the first call and kept for the life of
     * the process.
     */
    private static AirPush airpush = null;
    /**
     * Refreshed from CoronaEnvironment before each use, so it follows the current activity rather
     * than the one seen at construction.
     */
    private CoronaActivity activity = null;
    private MA ma = null;
    /**
     * Stays null until InitStandardBanner runs; while it is null, the show and hide methods do
     * nothing.
     */
    private AdView bannerAdView = null;

    /**
     * Field initializers run before this body, so adCallbackListener is already non-null when it
     * is handed to the client.
     */
    public AirPush() {
        activity = CoronaEnvironment.getCoronaActivity();
        if ( ma == null)
        {
            ma = new MA(activity, adCallbackListener, true);
        }
    }

    /**
     * Creates the object on the first call; every later call returns that same object.
     */
    public static AirPush Instance() {
        if (airpush == null) {
            airpush = new AirPush();
        }
        return airpush;
    }
    
    /**
     * Requests a smart-wall ad ahead of display. It is called at runtime load and again after a
     * failed show.
     */
    public void CachingSmartWall() {
    	ma.callSmartWallAd();
    }

    public void ShowSmartWall() {
        // If the activity is missing, nothing is shown. Any exception leads to a fresh caching
        // request, so a later show has an ad to use.
        try {
            activity = CoronaEnvironment.getCoronaActivity();
            if (activity != null) {
                ma.showCachedAd(activity, AdType.smartwall);
            }
        }
        catch ( Exception e)
        {
        	// The re-cache runs before logging, so the recovery request is made even if the
        	// logging lines fail.
        	Log.d(TAG, "Cache SmartWall After Failed");
        	CachingSmartWall();
            Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
            e.printStackTrace();
            
        }
        
    }

    //Ad Callback Listener
    private AdListener adCallbackListener = new AdListener() {
        // The general listener given to the client at construction; each of its callbacks only
        // logs the event.
        @Override
        public void noAdAvailableListener() {
            Log.d(TAG, "No Ad Available !");
        }
        @Override
        public void onSDKIntegrationError(String message) {
            Log.d(TAG, "SDK Integration Error: " + message);
        }
        @Override
        public void onSmartWallAdShowing() {
            Log.d(TAG, "SmartWall Ad Showing !");
        }
        @Override
        public void onAdError(String message) {
            Log.d(TAG, "Ad Error: " + message);
        }
        @Override
        public void onAdCached(AdType adType) {
            Log.d(TAG, adType.name()+" Ad Cached !");
        }
        @Override
        public void onSmartWallAdClosed() {
            Log.d(TAG, "SmartWall Ad Closed !");
        }
    };

    /**
     * The location value is passed to the client unchanged, together with the 360 listener below.
     */
    public void Show360Banner(int location) {
        activity = CoronaEnvironment.getCoronaActivity();
        if (activity != null) {
            ma.call360Ad(activity, location, false, adlistener);
        }
    }
    /**
     * Listener for 360 ads only; it logs each stage and any error message.
     */
    private MraidAdListener adlistener = new MraidAdListener() {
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
    
    
    // Create the banner ad view
    public void InitStandardBanner() {
    	Log.d(TAG, "InitStandardBanner");
		// The view is created only once; later calls keep the existing view and its listener.
		if ( bannerAdView == null)
		{	
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial",
	                false, false, "left_to_right");
				
			bannerAdView.setAdListener(bannerAdlistener);
			
			// Full width, content height and bottom gravity make it sit along the bottom edge when
			// its parent is a FrameLayout.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
    
    /**
     * Listener attached to the banner view; it logs each banner event.
     */
    private MraidAdListener bannerAdlistener = new MraidAdListener() {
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
    
    /**
     * InitStandardBanner must have run first, or this call does nothing.
     */
    public void ShowStandardBanner() {
        activity = CoronaEnvironment.getCoronaActivity();
        if (activity != null && 
        	bannerAdView != null ) 
        {
        
	    	// Android throws if a view that already has a parent is added again, so an attached
	    	// banner is removed first.
	    	if (activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0)
	    	{
	    		bannerAdView.setVisibility(View.INVISIBLE);
	    		activity.getOverlayView().removeView(bannerAdView);
	    	}
	    	
	    	// Re-adding the banner makes it the last child, so it draws above the other overlay
	    	// children.
	    	bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
			
        }
    }
    
    /**
     * Does nothing if the banner was never created or is not attached.
     */
    public void HideStandardBanner() {
        activity = CoronaEnvironment.getCoronaActivity();
        if (activity != null && 
    		bannerAdView != null &&
    		activity.getOverlayView() != null ) 
        {
        
	    	// The banner is made invisible before it is detached from the overlay.
	    	if ( activity.getOverlayView().indexOfChild(bannerAdView) >= 0)
	    	{
	    		
	    		bannerAdView.setVisibility(View.INVISIBLE);
	    		activity.getOverlayView().removeView(bannerAdView);
	    	}	
			
        }
    }
   

}
