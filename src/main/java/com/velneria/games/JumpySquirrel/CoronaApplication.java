/*
 * Hooks into the Corona runtime lifecycle: onCreate only installs a listener, and all the work
 * happens in onLoaded. There, the hauntednight package's AirPush singleton is created and asked to
 * cache a smartwall, and three Java functions are exposed to Lua in one global table. The other
 * lifecycle callbacks are empty.
 */
package com.velneria.games.JumpySquirrel;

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
    		// The first Instance() call builds the shared object, and the next line reuses it.
    		com.velneria.games.hauntednight.AirPush.Instance();
    		com.velneria.games.hauntednight.AirPush.Instance().CachingSmartWall();
    		
    		// Fetches a reference to the corona runtimes Lua state object
            LuaState L = runtime.getLuaState();
            
            // Lua reaches each function as a field of this global table, keyed by that function's
            // getName() value.
            String functionBaseName = "googleCall";
            NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] 
            { new com.velneria.games.hauntednight.AdsInit(), 
              new com.velneria.games.hauntednight.Ads(),
              new PollfishInit() };
            // register leaves the new table on the Lua stack, which is why the pop follows.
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
