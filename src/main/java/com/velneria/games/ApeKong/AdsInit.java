/*
 * Exposes a Lua function named adsInit that posts one-time creation of the shared banner ad view
 * to the Android UI thread.
 */
package com.velneria.games.ApeKong;

import android.app.Activity;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction {

	private String TAG = "AirPush";

	@Override
	public String getName() {
		// return the name of the function as should be used from the corona
		return "adsInit";
	}

	@Override
	public int invoke(LuaState L) {
		
		Activity context = CoronaEnvironment.getCoronaActivity();
		
		
		// Android views belong to the UI thread, so the banner is built there and not on the
		// calling thread.
		context.runOnUiThread(new Runnable() {
			public void run() {
				
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
				
				
			}

		});

		// Zero tells Lua that no return values were pushed.
		return 0;
	}
	
	
}
