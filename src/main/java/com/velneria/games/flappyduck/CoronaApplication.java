package com.velneria.games.flappyduck;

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
        // Add a Corona runtime listener so that we can get notified when
        // Corona initializes/de-initializes.
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }

    /** Implements event listener for all Corona runtime events. */
    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
        @Override
        public void onStarted(CoronaRuntime runtime) {
			
        }
		
        @Override
        public void onSuspended(CoronaRuntime runtime) {
			
        }
		
        @Override
        public void onResumed(CoronaRuntime runtime) {
			
        }
		
        @Override
        public void onExiting(CoronaRuntime runtime) {
			
        }
		
        @Override
        public void onLoaded(CoronaRuntime runtime) {			
			// Builds the singleton as soon as Lua is loaded, so later calls reuse it, and starts
			// caching a SmartWall ad early.
			AirPush.Instance();
			AirPush.Instance().CachingSmartWall();
			
			LuaState L = runtime.getLuaState();
			
			// Registers these functions into Lua under the "googleCall" table
			NamedJavaFunction[] functions = {
				new AdsInit(), 
				new Ads(),
				new PollfishInit()
			};
			
			// register creates the googleCall table and leaves it on the Lua stack; pop(1) removes
			// it to keep the stack balanced.
			L.register("googleCall", functions);
			L.pop(1);
        }
    }
}
