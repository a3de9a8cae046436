package com.velneria.games.cannonman;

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
		// Listen for Corona runtime events.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
	
	/**
	 * Handles Corona runtime events. When the runtime is loaded, it sets up
	 * AirPush, starts caching the SmartWall ad and registers the
	 * "googleCall" Lua functions.
	 */
	
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		
		@Override
		public void onLoaded(CoronaRuntime runtime) {
			
			// Creates the shared AirPush and its MA before anything caches or shows ads.
			AirPush.Instance();
			AirPush.Instance().CachingSmartWall();
			LuaState L = runtime.getLuaState();
			
			// Functions exposed to Lua as googleCall.adsInit and the names returned by the other
			// two.
			NamedJavaFunction[] namedJavaFunctions = new NamedJavaFunction[] {
				new AdsInit(), 
				new Ads(),
				new PollfishInit()
			};
			// register leaves the new googleCall table on the Lua stack.
			L.register("googleCall", namedJavaFunctions);
			// Pops that table so the stack is left as it was found.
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
