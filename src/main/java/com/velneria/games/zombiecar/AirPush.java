/*
 * Wraps an ad SDK behind one shared AirPush obtained from Instance(). It caches and later shows a
 * SmartWall, requests a 360 ad at a given position, and builds a bottom banner view that is
 * attached to or detached from the Corona activity's overlay. Show and hide methods re-read the
 * current activity on each call. The banner methods act only after InitStandardBanner has built
 * the view, and the listener fields only log events.
 */
package com.velneria.games.zombiecar;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dmqwojexve.moqlaloaqb216872.AdListener;
import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;

public class AirPush 
{
	private final String TAG = "AirPush";
	/**
	 * Set on the first Instance() call and never reset, so every later caller shares one object
	 * and one banner.
	 */
	private static AirPush airpush = null;
	
	private CoronaActivity activity = null;
	private MA ma = null;
	/**
	 * Stays null until InitStandardBanner runs; from then on the same view is reused rather than
	 * rebuilt.
	 */
	private AdView bannerAdView = null;
	
	
	/**
	 * Builds the instance on the first call; every later call returns that same object.
	 */
	public static AirPush Instance()
	{
		if( airpush == null )
		{
			airpush = new AirPush();
		}
		return airpush;
	}
	
	public AirPush()
	{
		activity = CoronaEnvironment.getCoronaActivity();
		if( ma == null )
		{
			// Java runs field initializers before the constructor body, so adCallbackListener is
			// already assigned when it is passed here.
			ma = new MA( activity, adCallbackListener , true );
		}
	}
	
	//AirPush Method for Caching SmartWall Ad
	public void CachingSmartWall()
	{
		// Has to come before ShowSmartWall, which shows only a cached ad; onLoaded calls it right
		// after creating the instance.
		ma.callSmartWallAd(); //for caching
	}

	//AirPush Method for Showing Cached SmartWall Ad
	public void ShowSmartWall()
	{
		try 
		{
			activity = CoronaEnvironment.getCoronaActivity();
			if(activity != null)
			{
				ma.showCachedAd(activity, AdListener.AdType.smartwall);
			}
		} 
		catch( Exception e) 
		{
			// On any failure while showing, a fresh cache request is issued so that a later
			// ShowSmartWall call can try again; the error itself is only logged.
			Log.d(TAG, "Cache SmartWall After Failed");
			CachingSmartWall();
			Log.d(TAG, "Show SmartWall Failed: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	//AirPush Method for Showing 360Banner
	public void Show360Banner( int pos )
	{
		activity = CoronaEnvironment.getCoronaActivity();
		if(activity  != null)
		{
			// pos is passed through unchanged, and events for this ad go to adlistener.
			ma.call360Ad(activity , pos , false , adlistener);
		}
	}
	
	
	//AirPush Method for Initializing StandardBanner
	public void InitStandardBanner()
	{
		Log.d(TAG, "InitStandardBanner");
		
		// Repeated adsInit calls from Lua are harmless: only the first builds the view, and later
		// ones just log.
		if( bannerAdView == null )
		{
			activity = CoronaEnvironment.getCoronaActivity();
			//set layout
			bannerAdView = new AdView( activity, "inappad", "interstitial", false, false, "left_to_right");
			bannerAdView.setAdListener(bannerAdlistener);
			bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
	
	public void ShowStandardBanner()
	{
		activity = CoronaEnvironment.getCoronaActivity();
		// Does nothing until InitStandardBanner has run. Removing and then re-adding also moves
		// the banner to the end of the overlay's children, so it draws above views that were added
		// earlier.
		if( activity  != null && bannerAdView != null )
		{
			// A view can have only one parent, so an attached banner is removed before re-adding.
			if( activity.getOverlayView() != null
					&& activity.getOverlayView().indexOfChild(bannerAdView) >= 0)
			{
				bannerAdView.setVisibility(View.INVISIBLE);
				activity.getOverlayView().removeView(bannerAdView);
			}
			
			bannerAdView.setVisibility(View.VISIBLE);
			activity.getOverlayView().addView(bannerAdView);
		}
	}
	
	//AirPush Method for hiding previously initialized StandardBanner
	public void HideStandardBanner()
	{
		activity = CoronaEnvironment.getCoronaActivity();
		// Acts only while the banner is a child of the overlay, so hiding twice, or hiding before
		// any show, does nothing.
		if( activity  != null && bannerAdView != null 
				&& activity.getOverlayView() != null
				&& activity.getOverlayView().indexOfChild(bannerAdView)>=0)
		{
			bannerAdView.setVisibility(View.INVISIBLE);
			activity.getOverlayView().removeView(bannerAdView);
		}
	}
	
	
	//AirPush listeners
	private AdListener adCallbackListener = new AdListener() 
	{
		public void onSDKIntegrationError(String message) 
		{
			Log.d(TAG, "SDK Integration Error: " + message);
		}
		
		public void onSmartWallAdShowing() 
		{
			Log.d(TAG, "SmartWall Ad Showing !");
		}
		
		public void onSmartWallAdClosed() 
		{
			Log.d(TAG, "SmartWall Ad Closed !");
		}
		
		public void onAdError(String message) 
		{
			Log.d(TAG, "Ad Error: " + message);
		}
		
		public void onAdCached(AdListener.AdType type) 
		{
			// name() gives the enum constant's name, so AdType.smartwall logs "smartwall Ad Cached
			// !".
			Log.d(TAG, type.name() + " Ad Cached !");
		}
		
		public void noAdAvailableListener() 
		{
			Log.d(TAG, "No Ad Available !");
		}
	};
	
	private AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() 
	{

		public void onAdClickListener() 
		{
			Log.d(TAG, "On 360Ad Click !");
		}

		public void onAdExpandedListner() 
		{
			Log.d(TAG, "On 360Ad Expanded !");
		}

		public void onAdLoadedListener() 
		{
			Log.d(TAG, "On 360Ad Loaded !");
		}

		public void onAdLoadingListener() 
		{
			Log.d(TAG, "On 360Ad Loading !");
		}

		public void onCloseListener() 
		{
			Log.d(TAG, "On 360Ad Closed !");
		}
		
		public void noAdAvailableListener() 
		{
			Log.d(TAG, "No 360Ad Available !");
		}
		
		public void onErrorListener(String message) 
		{
			Log.d(TAG, "On 360Ad Error: " + message);
		}

	};
	
	/**
	 * Attached to the banner view in InitStandardBanner; its handlers only log.
	 */
	private AdListener.MraidAdListener bannerAdlistener = new AdListener.MraidAdListener() 
	{
		public void onAdClickListener() 
		{
			Log.d(TAG, "On Banner Ad Click !");
		}

		public void onAdExpandedListner() 
		{
			Log.d(TAG, "On Banner Ad Expanded !");
		}

		public void onAdLoadedListener() 
		{
			Log.d(TAG, "On Banner Ad Loaded !");
		}

		public void onAdLoadingListener() 
		{
			Log.d(TAG, "On Banner Ad Loading !");
		}

		public void onCloseListener() 
		{
			Log.d(TAG, "On Banner Ad Closed !");
		}
		
		public void noAdAvailableListener() 
		{
			Log.d(TAG, "No Banner Ad Available !");
		}
		
		public void onErrorListener(String message) 
		{
			Log.d(TAG, "On Banner Ad Error: " + message);
		}

	};
}
