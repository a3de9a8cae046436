/*
 * Lets Lua trigger banner setup: the call posts AirPush.InitStandardBanner to the Corona
 * activity's UI thread and returns before that work runs.
 */
package com.velneria.games.zombiecar;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction
{
	private String TAG = "AirPush";
	public AdsInit(){}
	@Override
	public String getName() 
	{
		return "adsInit";
	}

	@Override
	public int invoke(LuaState L) 
	{
		Runnable runOnUiThread = new Runnable()
		{
			@Override
			public void run() 
			{
				Log.d(TAG, "Initialize AirPush Standard Banner");
				
				AirPush.Instance().InitStandardBanner();
			}
		};
		CoronaEnvironment.getCoronaActivity().runOnUiThread(runOnUiThread);
		
		// Zero means no values are returned to Lua, and the banner may not exist yet when the
		// caller continues.
		return 0;
	}
	
}
