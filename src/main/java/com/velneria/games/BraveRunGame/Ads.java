package com.velneria.games.BraveRunGame;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua-callable function "ads"; ads(adType, isVisible) caches or shows the SmartWall and shows or
 * hides the banner.
 */
public class Ads implements NamedJavaFunction {
	private String TAG = "AirPush";
	
	private String adType = "";
	private boolean isVisible = false;
	
	@Override
	public String getName() {
		// Must return the function name that Lua calls this function by
		return "ads";
	}

	@Override
	public int invoke(LuaState luaState) {
		// ads(adType, isVisible)
		try {
			// A non-string first argument ends the call with both fields unchanged.
			if (!luaState.isString(1)) {
				return 0;
			}
			// adType and isVisible are fields, so a call that leaves argument 2 out reuses the
			// visibility from the previous call.
			adType = luaState.toString(1);
			// A number such as 1 is not a boolean and keeps the old visibility.
			if (luaState.isBoolean(2)) {
				isVisible = luaState.toBoolean(2);
			}
		}
		catch (Exception e) {
			// The dispatch below still runs after a failure here, with whatever the fields hold.
			Log.d(TAG, "Exception in parsing Ads params");
			e.printStackTrace();
		}
		
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// Deferred to the UI thread because the banner and the SmartWall are Android views; any
		// other type does nothing.
		// Copied now: a later call changes the fields before the UI thread runs this one.
		final String type = adType;
		final boolean visible = isVisible;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Matching is exact and case-sensitive, so "Banner" does nothing.
				if ("cache".equals(type)) {
					Log.d(TAG, "Cache SmartWall for Corona Call");
					AirPush.Instance().CachingSmartWall();
				} else if ("banner".equals(type)) {
					Log.d(TAG, "Show Standard Banner = " + visible);
					if (visible) {
						AirPush.Instance().ShowStandardBanner();
					} else {
						AirPush.Instance().HideStandardBanner();
					}
				} else if ("smartwall".equals(type)) {
					Log.d(TAG, "Show SmartWall");
					AirPush.Instance().ShowSmartWall();
				}
			}
		});
		// Returns no values to Lua.
		return 0;
	}
}
