/*
 * Holds one shared MA object and one bottom banner view for the game, reached through the instance
 * that Instance builds on first use. The constructor creates ma with the Corona activity current
 * at that moment and a listener that only logs. InitStandardBanner must run first, because
 * ShowStandardBanner and HideStandardBanner do nothing while bannerAdView is null. The show and
 * hide methods re-read the current activity into the activity field before each use, and all three
 * listeners only write log lines.
 */
package com.velneria.games.adventuresinair;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
	 * Filled by the first Instance call and returned by every later one.
	 */
	private static AirPush airpush = null; 
	private MA ma = null;
	private CoronaActivity activity = null;
	/**
	 * Null until InitStandardBanner runs; after that, the same view is detached and re-added on
	 * each show.
	 */
	private AdView bannerAdView = null;
	
	/**
	 * Handed to MA in the constructor; every callback just logs through TAG.
	 */
	private AdListener adCallbackListener = new AdListener() {
		
		@Override
		public void onSDKIntegrationError(String message) {
			Log.d(TAG,"SDK Integration Error: " + message); 
		}
		
		@Override
		public void onSmartWallAdShowing() {
			Log.d(TAG,"SmartWall Ad Showing !"); 
		}
		
		@Override
		public void onSmartWallAdClosed() {
			Log.d(TAG,"SmartWall Ad Closed !"); 
		}
		
		@Override
		public void onAdError(String message) {
			Log.d(TAG,"Ad Error: " + message); 
		}
		
		@Override
		public void onAdCached(AdType adType) {
			Log.d(TAG,adType.name() + " Ad Cached !"); 
		}
		
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG,"No Ad Available !"); 
		}
	};
	
	/**
	 * Passed to each call360Ad request from Show360Banner.
	 */
	private MraidAdListener adlistener =  new MraidAdListener() {  
		
		@Override
		public void onErrorListener(String mssg) {
			Log.d(TAG,"On 360Ad Error: " + mssg); 
		}
		
		@Override
		public void onCloseListener() {
			Log.d(TAG,"On 360Ad Closed !");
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
		public void onAdExpandedListner() {
			Log.d(TAG,"On 360Ad Expanded !"); 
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
	
	private MraidAdListener bannerAdlistener = new MraidAdListener() {
		
		@Override
		public void onErrorListener(String mssg) {
			Log.d(TAG,"On Banner Ad Error: " + mssg); 
		}
		
		@Override
		public void onCloseListener() {
			Log.d(TAG,"On Banner Ad Closed !"); 
		}
		
		@Override
		public void onAdLoadingListener() {
			Log.d(TAG,"On Banner Ad Loading !"); 
		}
		
		@Override
		public void onAdLoadedListener() {
			Log.d(TAG,"On Banner Ad Loaded !"); 
		}
		
		@Override
		public void onAdExpandedListner() {
			Log.d(TAG,"On Banner Ad Expanded !"); 
		}
		
		@Override
		public void onAdClickListener() {
			Log.d(TAG,"On Banner Ad Click !"); 
		}
		
		@Override
		public void noAdAvailableListener() {
			Log.d(TAG,"No Banner Ad Available !"); 
		}
	};
	
	public static AirPush Instance()
	{
		if(airpush==null)
			airpush = new AirPush();
		return airpush;
	}
	
	/**
	 * Public, so calling new AirPush() outside Instance builds a second MA alongside the
	 * singleton's.
	 */
	public AirPush() {
		super();
		activity = CoronaEnvironment.getCoronaActivity();
		if(ma==null)
			ma = new MA(activity, adCallbackListener,true);
	}

	public void CachingSmartWall()
	{
		ma.callSmartWallAd();		
	}

	public void ShowSmartWall()
	{
		// An exception from showCachedAd is handled here: CachingSmartWall is called, then the
		// message and stack trace are logged, so the original exception does not reach the caller.
		try
		{
			activity = CoronaEnvironment.getCoronaActivity();
			// With no current activity, the show is skipped without any log and nothing is
			// re-cached.
			if(activity!=null)
				ma.showCachedAd(activity, AdType.smartwall);
		}
		catch(Exception e)
		{
			Log.d(TAG,"Cache SmartWall After Failed");
			CachingSmartWall();
			Log.d(TAG,"Show SmartWall Failed: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void Show360Banner(int placementID)
	{
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity!=null)
			ma.call360Ad(activity, placementID,false, adlistener);
	}
	
	public void InitStandardBanner()
	{
		Log.d(TAG,"InitStandardBanner");
		// Only the first call builds the view; later calls only log.
		if(bannerAdView==null)
		{
			activity = CoronaEnvironment.getCoronaActivity();
			bannerAdView = new AdView(activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			// Spans the overlay's width, wraps its content height and sits at the bottom edge.
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
	
	public void ShowStandardBanner() 
	{
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity!=null && bannerAdView!=null)
		{
			// Detach first if already shown, so it can be re-added
			if(activity.getOverlayView()!=null && activity.getOverlayView().indexOfChild(bannerAdView)>=0)
			{
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
			bannerAdView.setVisibility(View.VISIBLE);
			// addView throws IllegalStateException while the view still has a parent, so the
			// detach above must come first; re-adding also places the banner after any overlay
			// children added since.
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	public void HideStandardBanner()
	{
		activity = CoronaEnvironment.getCoronaActivity();
		// Acts only when the banner is currently in the overlay, so hiding twice, or before any
		// show, does nothing.
		if(activity!=null && bannerAdView!=null && activity.getOverlayView()!=null && activity.getOverlayView().indexOfChild(bannerAdView)>=0)
		{
			bannerAdView.setVisibility(View.INVISIBLE);
			activity.getOverlayView().removeView(bannerAdView);
		}
	}
}
