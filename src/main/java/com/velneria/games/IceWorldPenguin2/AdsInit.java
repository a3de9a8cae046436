/*
 * Exposes a Lua-callable function named adsInit that queues creation of the shared standard banner
 * on the Android UI thread.
 */
package com.velneria.games.IceWorldPenguin2;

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
	public int invoke(LuaState L) {
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		activity.runOnUiThread(new Runnable() {
		    public void run() {
		        Log.d(TAG, "Initialize AirPush Standard Banner");
		        AirPush.Instance().InitStandardBanner();
		    }
		});
		// Returning 0 tells Lua there are no results; the banner is built later, when the UI
		// thread runs the queued task, not before this returns.
		return 0;
	}

	
}
