package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

// ----------------------------------------------------------------------------
// AirPush - Ads
// ----------------------------------------------------------------------------

public class Ads implements NamedJavaFunction
{
	private String TAG = "AirPush";
	
	private String adType = "";
	private boolean isVisible = false;
	
	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName()
	{
		return "ads";
	}
	
	/**
	 * This method is called when the Lua function is called: ads(adType, isVisible).
	 * 
	 * Warning! This method is not called on the main UI thread.
	 * @param L Reference to the Lua state.
	 *          Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 */
	@Override
	public int invoke(LuaState L)
	{
		try
		{
			// Without a string first argument the call returns at once and leaves both fields
			// unchanged.
			if (!L.isString(1))
			{
				return 0;
			}
			// adType and isVisible are fields, so a call that leaves argument 2 out reuses the
			// visibility from the previous call.
			adType = L.toString(1);
			// Only a real Lua boolean counts; a number such as 1 also keeps the old visibility.
			if (L.isBoolean(2))
			{
				isVisible = L.toBoolean(2);
			}
		}
		catch (Exception e)
		{
			// A failure while reading still falls through to the dispatch below, using whatever
			// the fields hold.
			Log.d(TAG, "Exception in parsing Ads params");
			e.printStackTrace();
		}
		
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// The banner and the SmartWall are Android views, so they are touched on the UI thread.
		// Other types do nothing.
		// Copied now: a later call changes the fields before the UI thread runs this one.
		final String type = adType;
		final boolean visible = isVisible;
		// Called from the Lua thread, runOnUiThread queues the task, so ad calls run in the order
		// Lua made them.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Types match exactly and case-sensitively, so "Banner" does nothing.
				if ("cache".equals(type)) {
					Log.d(TAG, "Cache SmartWall for Corona Call");
					AirPush.Instance().CachingSmartWall();
				} else if ("banner".equals(type)) {
					Log.d(TAG, "Show Standard Banner = " + visible);
					if (visible) {
						AirPush.Instance().ShowStandardBanner();
					} else {
						AirPush.Instance().HideStandardBanner();
					}
				} else if ("smartwall".equals(type)) {
					Log.d(TAG, "Show SmartWall");
					AirPush.Instance().ShowSmartWall();
				}
			}
		});
		// Nothing is pushed back to Lua.
		return 0;
	}
	
	
}
