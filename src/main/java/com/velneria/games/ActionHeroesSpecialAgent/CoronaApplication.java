/*
 * Registers a Corona runtime listener when the Android application is created. Once the Lua
 * runtime loads, the listener creates the shared ad wrapper, starts caching a smart-wall ad and
 * publishes three Java functions to Lua under the googleCall table.
 */
package com.velneria.games.ActionHeroesSpecialAgent;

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

	// Add classes that will extend the lua environment
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {

		@Override
		public void onLoaded(CoronaRuntime runtime) {
			// AirPush
			AirPush.Instance();
			// The first Instance call constructs the client. Caching here lets a smart wall be
			// ready before scripts ask for one.
			AirPush.Instance().CachingSmartWall();
			
			LuaState L = runtime.getLuaState();
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
					new AdsInit(), new Ads(), new PollfishInit() 
			};
			// register leaves the new module table on the Lua stack, so pop(1) removes it to keep
			// the stack balanced.
			L.register("googleCall", luaFunctions);
			L.pop(1);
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
