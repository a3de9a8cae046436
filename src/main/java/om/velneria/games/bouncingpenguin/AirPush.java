/*
 * Keeps one shared ad controller that holds an ad manager, a banner view anchored to the bottom,
 * and listeners that log each ad callback. Callers reach it through Instance(), which builds it on
 * first use with the current Corona activity. CoronaApplication does this when the runtime loads
 * and caches the smart wall straight away. InitStandardBanner must run before ShowStandardBanner
 * or HideStandardBanner, because both do nothing while the banner view is null. Each show or hide
 * call fetches the activity again, so the activity field holds whichever activity Corona last
 * reported.
 */
package om.velneria.games.bouncingpenguin;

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

public class AirPush
{
    /**
     * The one shared instance is created on the first Instance() call, and nothing shown resets
     * it, so the ad manager and banner view are built only once.
     */
    private static AirPush airpush = null;

    private final String TAG = "AirPush";

    private CoronaActivity activity = null;
    private MA adManager = null;
    private AdView bannerAdView = null;

    /**
     * This listener is handed to the ad manager in the constructor. Every callback only logs, so
     * ad outcomes never reach Lua or change this object's state.
     */
    private AdListener adCallbackListener = new AdListener() {

        public void onSDKIntegrationError(String message) {
            Log.d(TAG, "SDK Integration Error: " + message);
        }

        public void onSmartWallAdShowing() {
            Log.d(TAG, "SmartWall Ad Showing !");
        }

        public void onSmartWallAdClosed() {
            Log.d(TAG, "SmartWall Ad Closed !");
        }

        public void onAdError(String message) {
            Log.d(TAG, "Ad Error: " + message);
        }

        public void onAdCached(AdType adType) {
            Log.d(TAG, adType.name() + " Ad Cached !");
        }

        public void noAdAvailableListener() {
            Log.d(TAG, "No Ad Available !");
        }
    };

    /**
     * This listener is passed with each 360 ad request from Show360Banner, and it also only logs.
     */
    private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener()
    {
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

        public void onErrorListener(String message) {
            Log.d(TAG, "On 360Ad Error: " + message);
        }
    };

    /**
     * This listener is attached to the banner view once, when InitStandardBanner first creates it.
     */
    private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener()
    {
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

        public void onErrorListener(String message) {
            Log.d(TAG, "On Banner Ad Error: " + message);
        }
    };

    /**
     * The manager receives whatever activity Corona reports at construction time, even if that
     * activity is null.
     */
    public AirPush() {
        activity = CoronaEnvironment.getCoronaActivity();

        if (this.adManager == null) {
            this.adManager = new MA(this.activity, this.adCallbackListener, true);
        }
    }

    /**
     * Builds the shared instance on first use; CoronaApplication's onLoaded calls this before any
     * Lua function can run.
     */
    public static AirPush Instance() {
        if (null == airpush){
            airpush = new AirPush();
        }

        return airpush;
    }

    public void CachingSmartWall() {
        adManager.callSmartWallAd();
    }

    public void ShowSmartWall() {
        try
        {
            // The activity is fetched again here; if it is null, nothing is shown and no further
            // request is made.
            activity = CoronaEnvironment.getCoronaActivity();
            if( null != activity )
            {
                adManager.showCachedAd(activity, AdListener.AdType.smartwall);
            }
        }
        catch (Exception e)
        {
            // Cache SmartWall once again if failed to show first time
            Log.d(TAG, "Cache SmartWall After Failed");
            // On any exception, a new smart wall is requested so that a later ShowSmartWall call
            // has a cached ad to show; the error is then logged.
            CachingSmartWall();
            Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * If Corona reports no activity, the request is skipped; otherwise placementID goes to the
     * manager unchanged.
     */
    public void Show360Banner(int placementID) {
        activity = CoronaEnvironment.getCoronaActivity();
        if( null != activity )
        {
            adManager.call360Ad(activity, placementID, false, adlistener);
        }
    }

    public void InitStandardBanner() {
        Log.d(TAG, "InitStandardBanner");

        // The guard makes repeated calls, such as repeated adsInit calls from Lua, keep the first
        // banner instead of building another.
        if(bannerAdView == null)
        {
            activity = CoronaEnvironment.getCoronaActivity();

            bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");

            bannerAdView.setAdListener(bannerAdlistener);

            // These params give full parent width, content height and bottom gravity, and they
            // take effect once ShowStandardBanner adds the view to the overlay.
            bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void ShowStandardBanner() {
        activity = CoronaEnvironment.getCoronaActivity();

        if((activity != null) && (bannerAdView != null)) {

            // The banner is removed first because Android's addView throws if the child already
            // has a parent; this lets show be called twice in a row.
            if ( activity.getOverlayView() != null ) {
                if ( activity.getOverlayView().indexOfChild(bannerAdView) >= 0 ) {
                    bannerAdView.setVisibility(View.INVISIBLE);
                    activity.getOverlayView().removeView(bannerAdView);
                }
            }

            bannerAdView.setVisibility(View.VISIBLE);

            activity.getOverlayView().addView(bannerAdView);
        }
    }

    /**
     * Hiding a banner that was never shown or never created does nothing; the view is kept so that
     * ShowStandardBanner can add it again.
     */
    public void HideStandardBanner() {
        activity = CoronaEnvironment.getCoronaActivity();

        if( (activity != null) && (bannerAdView != null) ) {
            if(activity.getOverlayView() != null)
            {
                // The banner is made invisible before it is detached, and ShowStandardBanner makes
                // it visible again before it is re-added.
                if ( activity.getOverlayView().indexOfChild(bannerAdView) >= 0 ) {
                    bannerAdView.setVisibility(View.INVISIBLE);
                    activity.getOverlayView().removeView(bannerAdView);
                }
            }
        }
    }
}
