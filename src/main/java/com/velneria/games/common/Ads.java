/*
 * Lua-callable function that reads an ad type string and an optional visibility flag, then acts on
 * the UI thread through the QQUtil singleton. It can show or hide the banner, show an
 * interstitial, or only log. It pushes no results to Lua and returns early when the application is
 * not ready.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class Ads implements NamedJavaFunction {

    private String TAG = "Appodeal";

    @Override
    public String getName() {

        // The Lua-facing name; BaseCoronaApplication registers this function in the googleCall
        // table, so Lua calls it as googleCall.ads.
        return "ads";
    }

    private String adType = "";
    /**
     * Kept between calls. When the second argument is not a boolean, the previous call's value is
     * reused, so ads("banner", false) followed by ads("banner") hides the banner again.
     */
    private boolean isVisible = false;

    @Override
    public int invoke(LuaState L) {

    	BaseCoronaApplication app = BaseCoronaApplication.getInstance();
        if(!app.isReady())
        {
            return 0;
        }

        try {
            // A non-string first argument ends the call before anything is scheduled.
            if (!L.isString(1)) {
                return 0;
            }
            adType = L.toString(1);
            if (L.isBoolean(2)) {
                isVisible = L.toBoolean(2);
            }
        }
        catch(Exception e)
        {
            Log.d(TAG, "Exception in parsing Ads params");
            e.printStackTrace();
        }

        // Banner views are created and removed on the UI thread, so every action goes through
        // runOnUiThread. "cache" and unknown types only log or do nothing.
        // Copied now: a later call changes the fields before the UI thread runs this one.
        final String type = adType;
        final boolean visible = isVisible;
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
            	
                if ("cache".equals(type)) {
                	Log.d(TAG, "Cache SmartWall for Corona Call");
                } else if ("banner".equals(type)) {
                	
                   Log.d(TAG, "Show Standard Banner = " + visible);
                   if (visible) {
                	   QQUtil.getInstance().ShowStandardBanner();
                   } else {
                	   QQUtil.getInstance().HideStandardBanner();
                   }
                }  else if ("smartwall".equals(type)) {
                    Log.d(TAG, "Show SmartWall");
                    QQUtil.getInstance().showInterstitial();
                }  else if ("moreapps".equals(type)) {
                    Log.d(TAG, "Show More apps");
                    // Ends in the same interstitial path as "smartwall".
                    QQUtil.getInstance().showMoreApp();
                }
            }
        });
        // No values go back to Lua; the ad action runs later on the UI thread.
        return 0;
    }

}
