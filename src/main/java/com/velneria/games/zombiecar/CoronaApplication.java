/*
 * Hooks into the Corona runtime from the Android Application. Once Lua is loaded, it creates the
 * AirPush singleton, starts caching a SmartWall and registers three Java functions as the Lua
 * table "googleCall". The other lifecycle callbacks do nothing.
 */
package com.velneria.games.zombiecar;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.hidenseek.PollfishInit;

public class CoronaApplication extends Application 
{
	@Override
	public void onCreate() 
	{
		// Add a runtime listener that will be notified when the Corona runtime has started/loaded.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}

	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener 
	{
		@Override
		public void onLoaded(CoronaRuntime runtime) 
		{
			// The first Instance() call builds the singleton, and the next line reuses it.
			AirPush.Instance();
			AirPush.Instance().CachingSmartWall();
			
			LuaState L = runtime.getLuaState();
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {new AdsInit(), new Ads(), new PollfishInit()};
			
			final String libName = "googleCall";
			
			// Lua reaches each function by its getName(), for example googleCall.adsInit. register
			// leaves the table on the Lua stack, and pop(1) removes it.
			L.register( libName, luaFunctions);
			L.pop(1);
		}

		@Override
		public void onStarted(CoronaRuntime runtime) 
		{
			
		}

		@Override
		public void onSuspended(CoronaRuntime runtime) 
		{
		
		}

		@Override
		public void onResumed(CoronaRuntime runtime) 
		{
			
		}

		@Override
		public void onExiting(CoronaRuntime runtime) 
		{
			
		}
	}
}
