package com.velneria.games.RunningCat;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * This Lua function is exposed as adsInit. It prepares the standard banner without showing it.
 */
public class AdsInit implements NamedJavaFunction {
	
    private String TAG = "AirPush";    
     
    /**
     * Gets the name of the Lua function as it would appear in the Lua script.
     * @return Returns the name of the custom Lua function.
     */
    @Override
    public String getName() {
        return "adsInit";
    }
    /**
     * This method is called when the Lua function is called.
     * <p>
     * Warning! This method is not called on the main UI thread.
     * @param L Reference to the Lua state.
     *          Needed to retrieve the Lua function's parameters and to return values back to Lua.
     * @return Returns the number of values to be returned by the Lua function.
     */
    @Override
    public int invoke(LuaState L) {
    	
    	// Banner view creation must happen on the Android UI thread, and invoke is called off it.
    	CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			Log.d(TAG, "Initialize AirPush Standard Banner");
    			AirPush.Instance().InitStandardBanner();
    		}
        });
    	
    	// No values go back to Lua. The banner may not exist yet when the call returns.
    	return 0;
    }
}
