/*
 * Wraps an ad SDK for a Corona Android app. It caches and shows a full-screen smartwall ad,
 * requests a placement-based 360 ad, and docks a standard banner view at the bottom of the
 * activity's overlay view. One lazily created instance holds the SDK manager, the banner view and
 * three listeners, and every listener callback only writes a log line. InitStandardBanner must run
 * before ShowStandardBanner or HideStandardBanner can do anything, because both skip their work
 * while the banner is null.
 */
package com.velneria.games.BraveRunGame;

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
	 * Single shared instance that Instance() creates on its first call.
	 */
	private static AirPush airpush = null;
	private CoronaActivity activity = null;
	private MA adManager = null;
	/**
	 * Stays null until InitStandardBanner creates it; the show and hide methods skip all work
	 * while it is null.
	 */
	private AdView bannerAdView = null;
	/**
	 * Receives callbacks from the banner view only, attached in InitStandardBanner.
	 */
	private AdListener.MraidAdListener bannerAdlistener;
	
	/**
	 * Passed with every Show360Banner request, so all 360 ad callbacks arrive here.
	 */
	private AdListener.MraidAdListener adlistener;
	/**
	 * General SDK listener given to the manager at construction; it covers smartwall showing,
	 * closing, caching and errors.
	 */
	private AdListener adCallbackListener;
	
	/**
	 * The first call builds the instance, and with it the manager, using the Corona activity that
	 * is current at that moment.
	 */
	public static AirPush Instance(){
		if(airpush == null){
			airpush = new AirPush();
		}
	
		return airpush;
	}
	
	public AirPush(){
		// The listeners are built before the manager because the manager constructor takes this
		// one.
		adCallbackListener = new AdListener() {
			@Override
			public void onSDKIntegrationError(String message) {
				Log.d(TAG, "SDK Integration Error: " + message);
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
			public void onAdError(String message) {
				Log.d(TAG, "Ad Error: " + message);
			}
			
			@Override
			public void onAdCached(AdType adtype) {	
				Log.d(TAG, adtype.name() + " Ad Cached !");
			}
			
			@Override
			public void noAdAvailableListener() {
				Log.d(TAG, "No Ad Available !");
			}
		};
		
		adlistener = new AdListener.MraidAdListener() {
			
			@Override
			public void onErrorListener(String message) {
				Log.d(TAG, "On 360Ad Error: " + message);
			}
			
			@Override
			public void onCloseListener() {
				Log.d(TAG, "On 360Ad Closed !");	
			}
			
			@Override
			public void onAdLoadingListener() {
				Log.d(TAG, "On 360Ad Loading !");
			}
			
			@Override
			public void onAdLoadedListener() {
				Log.d(TAG, "On 360Ad Loaded !");
			}
			
			@Override
			public void onAdExpandedListner() {
				Log.d(TAG, "On 360Ad Expanded !");			
			}
			
			@Override
			public void onAdClickListener() {
				Log.d(TAG, "On 360Ad Click !");				
			}
			
			@Override
			public void noAdAvailableListener() {
				Log.d(TAG, "No 360Ad Available !");				
			}
		};
		
		bannerAdlistener = new AdListener.MraidAdListener() {			
			@Override
			public void onErrorListener(String message) {
				Log.d(TAG, "On Banner Ad Error: " + message);
			}
			
			@Override
			public void onCloseListener() {
				Log.d(TAG, "On Banner Ad Closed !");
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
			public void onAdExpandedListner() {
				Log.d(TAG, "On Banner Ad Expanded !");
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
		
		// The manager keeps this activity for its whole life; later methods re-read the activity
		// for each request but reuse this manager.
		activity = CoronaEnvironment.getCoronaActivity();
		if(adManager==null){
			adManager = new MA(activity, adCallbackListener, true);
		}
	}
	
	/**
	 * Asks the manager to fetch a smartwall ad ahead of time, so that ShowSmartWall can display a
	 * cached ad.
	 */
	public void CachingSmartWall(){
    	// Smartwall Ads		
        adManager.callSmartWallAd();
    }
	
	/**
	 * Shows the cached smartwall ad when an activity exists. On any exception it requests a new
	 * cache, then logs the failure.
	 */
	public void ShowSmartWall(){
		try{			
			activity = CoronaEnvironment.getCoronaActivity();
			if(activity != null) {
				adManager.showCachedAd(activity, AdListener.AdType.smartwall);
			}
		} catch (Exception e) {
			// reCache Smartwall
			Log.d(TAG, "Cache SmartWall After Failed");
			// Re-caching runs before the failure is logged, so a failure inside it leaves this
			// method without that log line.
			CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
			e.printStackTrace();
		}
    }
	
	/**
	 * Passes placementID to the manager unchanged; this request's results are reported to
	 * adlistener.
	 */
	public void Show360Banner(int placementID) {
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null) {
			adManager.call360Ad(activity, placementID, false, adlistener);
		}
	}
	
	/**
	 * Builds the banner only on the first call and does nothing on later ones. AdsInit calls this
	 * through runOnUiThread.
	 */
	public void InitStandardBanner(){
		Log.d(TAG, "InitStandardBanner");
		if(bannerAdView==null){
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			// MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity pin the banner across the
			// foot of the FrameLayout overlay.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
	
	/**
	 * Detaches the banner first if it is already a child, because addView throws when the view
	 * already has a parent. Re-adding puts it last in the overlay, so it is drawn above the other
	 * children.
	 */
	public void ShowStandardBanner(){
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null && bannerAdView != null) {
			if(activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0){
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	/**
	 * Removes the banner only when it is a current child of the overlay, so repeated calls are
	 * no-ops.
	 */
	public void HideStandardBanner(){
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null && bannerAdView != null) {
			if(activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0){
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
		}
	}
}
