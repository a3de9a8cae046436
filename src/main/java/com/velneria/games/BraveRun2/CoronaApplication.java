package com.velneria.games.BraveRun2;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.hidenseek.PollfishInit;

/**
 * Application subclass so the runtime listener is registered before any Corona activity starts.
 */
public class CoronaApplication extends Application {
	@Override
	public void onCreate() {
		// Override onCreate() method for this application.
		// This method is called by Android OS when your application is started.

		// Set up a Corona runtime listener to manage Corona runtime events.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
	
	/** Handles Corona runtime events. */
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		@Override
		public void onLoaded(CoronaRuntime runtime)
		{
			// Builds the singleton and starts prefetching the smartwall as soon as the Lua runtime
			// loads.
			AirPush.Instance();
			AirPush.Instance().CachingSmartWall();
			
			// Register the custom Lua functions in the "googleCall" library.
			LuaState L = runtime.getLuaState();
			NamedJavaFunction[] luaCalls = {new AdsInit(), new Ads(), new PollfishInit()};
			// Exposes adsInit and the other functions as googleCall.* in Lua; register leaves the
			// library table on the stack.
			L.register("googleCall", luaCalls);
			// Pops that table so the Lua stack is left balanced.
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
