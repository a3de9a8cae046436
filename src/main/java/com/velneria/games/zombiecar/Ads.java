package com.velneria.games.zombiecar;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua function "ads" in the "googleCall" library: ads(adType, isVisible) caches or shows the
 * SmartWall and shows or hides the banner that adsInit created.
 */
public class Ads implements NamedJavaFunction
{
	/**
	 * Log tag for every message from this class.
	 */
	private String TAG = "AirPush";
	private String adType = "";
	private boolean isVisible = false;
	public Ads(){}
	@Override
	public String getName() 
	{
		return "ads";
	}

	@Override
	public int invoke(LuaState L) 
	{
		try 
		{
			// Without a string first argument nothing is queued, and the fields keep their values
			// from the last call.
			if (!L.isString(1)) 
			{
				return 0;
			}
			// adType and isVisible are fields, so a call that leaves argument 2 out reuses the
			// visibility from the previous call.
			adType = L.toString(1);
			if (L.isBoolean(2)) 
			{
				isVisible = L.toBoolean(2);
			}
		}
		catch (Exception e) 
		{
			Log.d(TAG, "Exception in parsing Ads params");
			e.printStackTrace();
		}
		
		// Copied now: a later call changes the fields before the UI thread runs this one.
		final String type = adType;
		final boolean visible = isVisible;
		Runnable runOnUiThread = new Runnable()
		{
			@Override
			public void run() 
			{
				// Types match exactly and case-sensitively: "Banner" or "SmartWall" match no
				// branch and do nothing.
				if ("cache".equals(type)) 
				{
					Log.d(TAG, "Cache SmartWall for Corona Call");
					
					AirPush.Instance().CachingSmartWall();
				} 
				else if ("banner".equals(type)) 
				{
					Log.d(TAG, "Show Standard Banner = " + visible);
					
					// A "banner" call with false hides the banner. So does one with no boolean
					// when no earlier call gave one.
					if (visible) 
					{
						AirPush.Instance().ShowStandardBanner();
					} 
					else 
					{
						AirPush.Instance().HideStandardBanner();
					}
				} 
				else if ("smartwall".equals(type)) 
				{
					Log.d(TAG, "Show SmartWall");
					
					AirPush.Instance().ShowSmartWall();
				}
			}
		};
		// The banner and the SmartWall touch views, so they run on the UI thread; other types
		// do nothing.
		CoronaEnvironment.getCoronaActivity().runOnUiThread(runOnUiThread);
		
		// Zero results are pushed back to Lua.
		return 0;
	}
	
}
