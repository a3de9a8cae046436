/*
 * Exposes a Lua function named adsInit that passes creation of the shared AirPush banner view to
 * the Android UI thread and returns to Lua without waiting for it.
 */
package com.velneria.games.BraveRun2;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction{
	
	private String TAG = "AirPush";
	
	@Override
	public String getName(){
		return "adsInit";
	}

	
	// lua is calling me
	@Override
	public int invoke( LuaState L )
	{
		// Banner views must be created on the UI thread
		class InitStandardBanner implements Runnable {
			@Override
			public void run() {
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
			}
		}
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// runOnUiThread may queue the task, so the banner may not exist yet when invoke returns to
		// Lua.
		activity.runOnUiThread(new InitStandardBanner());

		// Zero tells Lua that no result values were pushed.
		return 0;	
	}

}
