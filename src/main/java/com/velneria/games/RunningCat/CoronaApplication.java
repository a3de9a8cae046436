/*
 * Registers a Corona runtime listener in onCreate, and does its work only in onLoaded: it creates
 * this package's AirPush singleton, starts a smartwall caching request, and exposes AdsInit, Ads
 * and PollfishInit to Lua under one global table. The remaining lifecycle callbacks do nothing.
 */
package com.velneria.games.RunningCat;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.hidenseek.PollfishInit;

public class CoronaApplication extends Application {
	@Override
    public void onCreate() {
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }
    
    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
    	@Override
    	public void onLoaded(CoronaRuntime runtime) {
    		// The first call builds the singleton from the current Corona activity, and the next
    		// line reuses it to request a smartwall.
    		AirPush.Instance();
    		AirPush.Instance().CachingSmartWall();
    		
    		// Fetches a reference to the corona runtimes Lua state object
            LuaState L = runtime.getLuaState();
            
            // Each function becomes a field of this global Lua table keyed by its getName(), so
            // AdsInit is called from Lua as googleCall.adsInit().
            String functionBaseName = "googleCall";
            NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] 
            { new AdsInit(), new Ads(), new PollfishInit() };
            // register leaves the created table on the Lua stack for the pop below.
            L.register(functionBaseName, luaFunctions);
            
            // Removes the table from the stack
            L.pop(1);
            
    	}
    	@Override
    	public void onStarted(CoronaRuntime runtime) {}
    	@Override
    	public void onSuspended(CoronaRuntime runtime) {}
    	@Override
    	public void onResumed(CoronaRuntime runtime) {}
    	@Override
    	public void onExiting(CoronaRuntime runtime) {}
    }
}
