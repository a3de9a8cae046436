/*
 * Lua function named "adsInit" that queues AirPush.Instance().InitStandardBanner() on the Corona
 * activity's UI thread and returns zero values to Lua.
 */
package com.velneria.games.clumsydiver;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction{

	private String TAG = "AirPush";
	
	public AdsInit() {}

	@Override
	public String getName() {
		return "adsInit";
	}
	
	@Override
	public int invoke(LuaState L) {
		CoronaActivity ca = CoronaEnvironment.getCoronaActivity();
		// Android views are built on the UI thread, so the banner setup is posted there instead of
		// running inline.
		ca.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
			}
		});
		
		return 0;
	}
	
	
}
