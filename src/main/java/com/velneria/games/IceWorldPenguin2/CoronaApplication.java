/*
 * Hooks into the Corona runtime at app start. When the runtime has loaded, it creates the ad
 * singleton, starts caching a smart wall ad, and publishes three Java functions to Lua in a global
 * table named googleCall. The other lifecycle callbacks do nothing.
 */
package com.velneria.games.IceWorldPenguin2;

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
			// Load Air Push Object
			AirPush.Instance();
			
			// Cache the smart wall
			AirPush.Instance().CachingSmartWall();
			
			// Register our Lua interface here
			LuaState L = runtime.getLuaState();
            NamedJavaFunction[] luaFunctions = {
            		new AdsInit(),
                    new Ads(),
                    new PollfishInit(),
            };
            // register builds a Lua table keyed by each function's getName(), so Lua calls
            // googleCall.adsInit(). The table is left on the stack, and pop(1) removes it.
            L.register( "googleCall", luaFunctions );
            L.pop( 1 );
		}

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
	}
}
