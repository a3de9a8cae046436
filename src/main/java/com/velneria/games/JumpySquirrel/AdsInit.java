package com.velneria.games.JumpySquirrel;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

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
    	
    	CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
    	// The banner view is built on the UI thread because Android views must be created there,
    	// and invoke runs off it.
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			Log.d(TAG, "Initialize AirPush Standard Banner");
    			AirPush.Instance().InitStandardBanner();
    		}
        });
    	
    	// Returns no values to Lua. The call returns before the banner exists, because the
    	// Runnable runs later.
    	return 0;
    }
}
