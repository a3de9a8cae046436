/*
 * Wraps an ad SDK in a singleton that is built on first use; building it also creates the MA
 * object with the default listener. After that, callers can cache and show a smart wall, request
 * 360 ads, and create, attach or detach one bottom banner in the Corona activity's overlay view.
 * ShowStandardBanner and HideStandardBanner do nothing until InitStandardBanner has created the
 * banner. Each show or hide method rereads the current Corona activity into the shared activity
 * field.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dmqwojexve.moqlaloaqb216872.AdListener;
import com.dmqwojexve.moqlaloaqb216872.AdListener.AdType;
import com.dmqwojexve.moqlaloaqb216872.AdListener.MraidAdListener;
import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;

public class AirPush {
	private final String TAG = "AirPush";
	private static AirPush airpush = null;
	private CoronaActivity activity = null;
	private MA ma = null;
	private AdView Banner = null;

	/**
	 * The first call builds the instance; later calls return that same instance.
	 */
	public static AirPush Instance() {
		if (airpush == null) {
			airpush = new AirPush();
		}
		return airpush;
	}
	
	public AirPush(){
		activity = CoronaEnvironment.getCoronaActivity();
		if (ma == null){
			// adCallbackListener is already assigned here because field initializers run before
			// the constructor body.
			ma = new MA(activity,adCallbackListener, true);
		}
	}
	
	public void CachingSmartWall(){
		ma.callSmartWallAd();
	}
	
	public void ShowSmartWall() {
		try{
			activity = CoronaEnvironment.getCoronaActivity();
			if(activity != null){
				ma.showCachedAd(activity,
						AdType.smartwall);
			}
		} catch(Exception e){
			// When a show throws, a new smart wall is requested before the error is logged, so a
			// later ShowSmartWall has one to use.
			CachingSmartWall();
			Log.d(TAG,"Show SmartWall Failed: "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void Show360Banner(int placementID){
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null){
			// Events for 360 ads go to adlistener, not the default listener passed at
			// construction.
			ma.call360Ad(activity, placementID, false, adlistener);
		}
	}
	
	public void InitStandardBanner(){
		Log.d(TAG,"InitStandardBanner");
		// Only the first call builds the banner; later calls keep the existing view and its
		// listener.
		if(Banner == null){
			activity = CoronaEnvironment.getCoronaActivity(); 
			Banner = new AdView(activity, "inappad", "interstitial",
					false, false, "left_to_right");
			Banner.setAdListener(bannerAdlistener);
			// Full width and content height, pinned to the bottom of the overlay frame.
			Banner.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM));
		}
	}

	public void ShowStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
			if (Banner != null) {
				// An already attached banner is removed first, because addView fails on a view
				// that already has a parent; repeated shows leave exactly one copy attached.
				if (activity.getOverlayView() != null
						&& activity.getOverlayView().indexOfChild(Banner) >= 0) {
					Banner.setVisibility(View.INVISIBLE);
					activity.getOverlayView().removeView(Banner);
				}

				Banner.setVisibility(View.VISIBLE);
				activity.getOverlayView().addView(Banner);
			}
		}
	}

	public void HideStandardBanner() {
		activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {
			if (Banner != null) {
				// Does nothing when the banner was never created or is not currently in the
				// overlay.
				if (activity.getOverlayView() != null
						&& activity.getOverlayView().indexOfChild(Banner) >= 0) {
					Banner.setVisibility(View.INVISIBLE);
					activity.getOverlayView().removeView(Banner);
				}
			}
		}
	}

	private AdListener adCallbackListener = new AdListener() {

		// -------------Default Listener----------------------
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Ad Available !");
		}

		@Override
		public void onSmartWallAdClosed() {
			Log.d(TAG, "SmartWall Ad Closed !");
			// Closing a smart wall requests the next one right away.
			CachingSmartWall();
		}

		@Override
		public void onSmartWallAdShowing() {
			Log.d(TAG, "SmartWall Ad Showing !");
		}

		@Override
		public void onAdCached(AdType adType) {
			Log.d(TAG, adType.name() + " Ad Cached !");
		}

		@Override
		public void onAdError(String error) {
			Log.d(TAG, "Ad Error: " + error);
		}

		@Override
		public void onSDKIntegrationError(String error) {
			Log.d(TAG, "SDK Integration Error: " + error);
		}

	};

	/**
	 * Each callback for 360 ads and for the banner only writes a log line.
	 */
	private MraidAdListener adlistener = new MraidAdListener() {

		@Override
		public void onErrorListener(String error) {
			Log.d(TAG,"On 360Ad Error: "+error);
		}

		@Override
		public void onCloseListener() {
			Log.d(TAG,"On 360Ad Closed !");
		}

		@Override
		public void onAdExpandedListner() {
			Log.d(TAG,"On 360Ad Expanded !");
		}

		@Override
		public void onAdLoadingListener() {
			Log.d(TAG,"On 360Ad Loading !");
		}

		@Override
		public void onAdLoadedListener() {
			Log.d(TAG,"On 360Ad Loaded !");
		}

		@Override
		public void onAdClickListener() {
			Log.d(TAG,"On 360Ad Click !");
		}

		@Override
		public void noAdAvailableListener() {
			Log.d(TAG,"No 360Ad Available !");
		}
	};

	// Standard Banner

	private MraidAdListener bannerAdlistener = new MraidAdListener() {

		@Override
		public void onErrorListener(String error) {
			Log.d(TAG, "On Banner Ad Error: " + error);
		}

		@Override
		public void onCloseListener() {
			Log.d(TAG, "On Banner Ad Closed !");
		}

		@Override
		public void onAdExpandedListner() {
			Log.d(TAG, "On Banner Ad Expanded !");
		}

		@Override
		public void onAdLoadingListener() {
			Log.d(TAG, "On Banner Ad Loading !");
		}

		@Override
		public void onAdLoadedListener() {
			Log.d(TAG, "On Banner Ad Loaded !");
		}

		@Override
		public void onAdClickListener() {
			Log.d(TAG, "On Banner Ad Click !");
		}

		@Override
		public void noAdAvailableListener() {
			Log.d(TAG, "No Banner Ad Available !");
		}
	};
}
