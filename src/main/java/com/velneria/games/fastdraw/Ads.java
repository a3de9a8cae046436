package com.velneria.games.fastdraw;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua-callable function registered as "ads". ads(adType, isVisible) caches or shows the SmartWall
 * and shows or hides the standard banner that AdsInit created.
 */
public class Ads implements NamedJavaFunction {
	private String TAG = "AirPush";

	private String adType = "";
	private boolean isVisible = false;

	@Override
	public String getName() {
		return "ads";
	}

	@Override
	public int invoke(final LuaState L) {
		try {
			// A non-string first argument ends the call at once, with both fields unchanged.
			if (!L.isString(1)) {
				return 0;
			}
			// adType and isVisible are fields, so a call that leaves argument 2 out reuses the
			// visibility from the previous call.
			adType = L.toString(1);
			// Only a real boolean counts; a number such as 1 keeps the previous visibility.
			if (L.isBoolean(2)) {
				isVisible = L.toBoolean(2);
			}
		}
		catch (Exception e) {
			// Even after a failure here, the dispatch below still runs with whatever the fields
			// hold.
			Log.d(TAG, "Exception in parsing Ads params");
			e.printStackTrace();
		}

		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// The banner and the SmartWall are Android Views, so they are touched on the UI thread.
		// Other types do nothing.
		// Copied now: a later call changes the fields before the UI thread runs this one.
		final String type = adType;
		final boolean visible = isVisible;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Matching is exact and case-sensitive; "cache" and "smartwall" ignore visible.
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
		// Pushes no return values onto the Lua stack.
		return 0;
	}
}
