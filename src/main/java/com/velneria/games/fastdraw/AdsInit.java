/*
 * Lua-callable function named adsInit that, on the Corona activity's UI thread, creates the
 * AirPush singleton if needed and sets up its standard banner view; it returns no values to Lua.
 */
package com.velneria.games.fastdraw;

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
	public int invoke(final LuaState L) {
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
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
