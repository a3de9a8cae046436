/*
 * Registers a Lua function named adsInit that, on the Android UI thread, asks the shared AirPush
 * object to build its standard banner; it returns no values to Lua.
 */
package com.velneria.games.adventures;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction {

	private String TAG = "AirPush";
	
	@Override
	public String getName() {
		return "adsInit";
	}

	@Override
	public int invoke(LuaState L) {

		CoronaEnvironment.getCoronaActivity().runOnUiThread(
			new Runnable() {		
				public void run() {
					Log.d(TAG, "Initialize AirPush Standard Banner");
					AirPush.Instance().InitStandardBanner();
				}
			}
		);
		
		return 0;
	}

}
