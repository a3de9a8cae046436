/*
 * Registers a Lua function, adsInit, that posts the building of the AirPush banner view to the UI
 * thread and returns nothing to Lua.
 */
package com.velneria.games.adventuresinair;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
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
	public int invoke(LuaState luaState) {
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// Posted rather than run directly, so invoke returns before the banner exists.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
			}
		});
		return 0;
	}

}
