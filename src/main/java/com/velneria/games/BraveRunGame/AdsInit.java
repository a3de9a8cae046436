package com.velneria.games.BraveRunGame;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction {
	private String TAG = "AirPush";
	
	@Override
	public String getName() {
		// Must return the function name that Lua calls this function by
		return "adsInit";
	}

	@Override
	public int invoke(LuaState luaState) {
		// Initialize Plugin
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// Deferred to the UI thread because the banner is an Android view; this call returns to
		// Lua at once, before the banner exists.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Init Standard Banner
				Log.d(TAG, "Initialize AirPush Standard Banner");
				AirPush.Instance().InitStandardBanner();
			}
		});
        // Returns no values to Lua.
        return 0;
	}
}
