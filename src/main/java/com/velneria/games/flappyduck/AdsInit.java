/*
 * Exposes a Lua function named adsInit, which asks the UI thread to build the shared standard
 * banner view and then returns at once.
 */
package com.velneria.games.flappyduck;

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

		// Create the banner on the UI thread
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
			}
		});

		// Zero means Lua gets no return values; the banner is built later, when the UI thread runs
		// the posted task.
		return 0;
	}
}
