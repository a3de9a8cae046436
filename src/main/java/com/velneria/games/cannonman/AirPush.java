/*
 * Lazily created singleton that owns the ad objects: the constructor builds three logging-only
 * listeners and then the MA instance. SmartWall ads are cached by CachingSmartWall and later shown
 * by ShowSmartWall; a failed show starts a new cache. The bottom banner AdView is built once by
 * InitStandardBanner. The show and hide methods then attach it to or detach it from the Corona
 * activity's overlay view, and they do nothing until it exists.
 */
package com.velneria.games.cannonman;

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
	 * Overwritten from CoronaEnvironment at the start of most methods, so it holds whichever
	 * Corona activity was current at the last call.
	 */
	private CoronaActivity activity = null;
	private static AirPush airpush = null;
	private MA ma = null;
	/**
	 * Null until InitStandardBanner runs; afterwards the same view is reused and only attached or
	 * detached.
	 */
	private AdView bannerAdView = null;
	
	/**
	 * Passed to the MA constructor; adlistener goes with each Show360Banner request and
	 * bannerAdlistener is set on the banner view.
	 */
	private AdListener adCallbackListener;
	private AdListener.MraidAdListener adlistener;
	private AdListener.MraidAdListener bannerAdlistener;
	
	/**
	 * Listeners are assigned before MA is built because MA receives adCallbackListener; moving
	 * that construction earlier would hand it null.
	 */
	public AirPush(){
		
		adCallbackListener = new AdListener() {
			
			@Override
			public void onSDKIntegrationError(String errorMessage) {
				Log.d(TAG, "SDK Integration Error: "+ errorMessage);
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
			public void onAdError(String errorMessage) {
				Log.d(TAG, "Ad Error: "+ errorMessage);
			}
			
			@Override
			public void onAdCached(AdListener.AdType ad) {
				Log.d(TAG, ad.name() + " Ad Cached !");
			}
			
			@Override
			public void noAdAvailableListener() {
				Log.d(TAG, "No Ad Available !");
			}
		};
		
		adlistener = new AdListener.MraidAdListener() {
			
			@Override
			public void onErrorListener(String errorMessage) {
				Log.d(TAG, "On 360Ad Error: "+ errorMessage);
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
			public void onErrorListener(String errorMessage) {
				Log.d(TAG, "On Banner Ad Error: "+ errorMessage);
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
		
		activity = CoronaEnvironment.getCoronaActivity();
		if(ma == null){
			ma = new MA(activity, adCallbackListener, true);
		}
	}
	
	/**
	 * Creates the instance on first use; every later call returns that same object, so the MA and
	 * banner view are shared by all callers.
	 */
	public static AirPush Instance(){
		if(airpush == null){
			airpush = new AirPush();
		}
		
		return airpush;
	}
	
	public void CachingSmartWall(){
		ma.callSmartWallAd();
	}
	
	public void ShowSmartWall(){
		// Any exception from the show step is caught, and the handler requests a fresh SmartWall
		// cache before logging the failure.
		try {
			activity = CoronaEnvironment.getCoronaActivity();
			if(activity != null){
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
			}
    	} catch (Exception e) {
    		Log.d(TAG, "Cache SmartWall After Failed");
    		CachingSmartWall();
    		Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
            e.printStackTrace();
        }
	}
	
	public void Show360Banner(int tag){
		activity = CoronaEnvironment.getCoronaActivity();
        if(activity != null){
        	ma.call360Ad(activity, tag, false, adlistener);
        }
	}
	
	public void InitStandardBanner(){
		Log.d(TAG, "InitStandardBanner");
        // Only the first call builds the view; later calls just log, so repeat calls are harmless.
        if(bannerAdView == null){
        	activity = CoronaEnvironment.getCoronaActivity();
        	bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
        	
        	FrameLayout.LayoutParams bannerAdViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        	bannerAdView.setAdListener(bannerAdlistener);
        	bannerAdView.setLayoutParams(bannerAdViewParams);
        }
	}
	
	public void ShowStandardBanner(){
		activity = CoronaEnvironment.getCoronaActivity();
		// Before InitStandardBanner has run, bannerAdView is null and showing does nothing.
		if(activity != null && bannerAdView != null){
			// Detaching first keeps addView from throwing, since Android rejects adding a view
			// that already has a parent; repeated Show calls leave a single copy.
			if(activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0){
				bannerAdView.setVisibility(View.INVISIBLE);
            	activity.getOverlayView().removeView(bannerAdView);
			}
			
			bannerAdView.setVisibility(View.VISIBLE);
        	activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	public void HideStandardBanner(){
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null && bannerAdView != null){
			// The view is removed but kept in bannerAdView, so a later ShowStandardBanner re-adds
			// the same object; if it is not attached, nothing happens.
			if(activity.getOverlayView() != null && activity.getOverlayView().indexOfChild(bannerAdView) >= 0){
				bannerAdView.setVisibility(View.INVISIBLE);
            	activity.getOverlayView().removeView(bannerAdView);
			}
		}
	}
	
}
