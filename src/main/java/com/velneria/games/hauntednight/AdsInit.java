package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

// ----------------------------------------------------------------------------
// AirPush - Initialize
// ----------------------------------------------------------------------------

public class AdsInit implements NamedJavaFunction
{
	private String TAG = "AirPush";
	
	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName()
	{
		return "adsInit";
	}
	
	/**
	 * This method is called when the Lua function is called.
	 * 
	 * Warning! This method is not called on the main UI thread.
	 * @param L Reference to the Lua state.
	 *          Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 */
	@Override
	public int invoke(LuaState L)
	{
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// Lua calls this off the main UI thread, so the banner view is created on the UI thread,
		// where Android views must be built.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
			}
		});
		// Nothing is pushed back to Lua; the banner is built later, after this call has already
		// returned.
		return 0;
	}
	
	
}
