/*
 * Lua-callable adsInit, which schedules the ad helper's setup on the UI thread and passes it the
 * app ID and the Corona activity. It has to run before the Ads calls, because those use the banner
 * container and the interstitial that this setup creates.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction {
	
	protected String TAG = "Appodeal";

	@Override
	public String getName() {
		return "adsInit";
	}

	@Override
	public int invoke(LuaState L) {

		BaseCoronaApplication app = BaseCoronaApplication.getInstance();
        if (!app.isReady()) {
			return 0;
		}
		
		/* Initialize ads on the UI thread */
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			
				Log.d(TAG, "Initialize Appodeal Standard Banner");	
				
				Log.d(TAG, getAppodealAppKey());
				QQUtil.getInstance().init(getAppodealAppKey(), CoronaEnvironment.getCoronaActivity());
		}});

		return 0;
	}
	
	public String getAppodealAppKey() {
		// The value comes from the concrete application subclass's getAppId.
		return BaseCoronaApplication.getInstance().getAppId();
	}

}
