/*
 * Application hook that, once the Corona runtime has loaded, creates the AirPush singleton, starts
 * caching a SmartWall ad, and registers three Java functions into a Lua table named googleCall.
 */
package com.velneria.games.fastdraw;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application {
	
	@Override
	public void onCreate() {
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
	
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		@Override
		public void onLoaded(CoronaRuntime runtime) {
			AirPush.Instance();
			AirPush.Instance().CachingSmartWall();
			LuaState L = runtime.getLuaState();
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] { new AdsInit(), new Ads(), new PollfishInit() };
			L.register("googleCall",luaFunctions);
			// register leaves the googleCall table on the Lua stack; popping it keeps the stack
			// balanced.
			L.pop(1);
		}
		/**
		 * The other lifecycle events need no handling.
		 */
		@Override public void onStarted(CoronaRuntime runtime) { }
		@Override public void onSuspended(CoronaRuntime runtime) { }
		@Override public void onResumed(CoronaRuntime runtime) { }
		@Override public void onExiting(CoronaRuntime runtime) { }
	}
}
