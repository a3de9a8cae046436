package om.velneria.games.bouncingpenguin;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.hidenseek.PollfishInit;

public class CoronaApplication extends Application
{
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener
	{
		@Override
		public void onLoaded( CoronaRuntime runtime )
		{
			// The singleton and the SmartWall cache request are started as soon as main.lua is
			// loaded, before Lua can call any function, so an ad can be ready by the time the game
			// asks to show one.
			AirPush.Instance();
			AirPush.Instance().CachingSmartWall();
			
			// Get the Lua state.
			LuaState L = runtime.getLuaState();

			// These functions are exposed to Lua as fields of the global table "googleCall".
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
					new AdsInit(),
					new Ads(),
					new PollfishInit()
			};

			// Register functions as a library.
			L.register("googleCall", luaFunctions);

			// Remove the library from the stack since it's in the global space.
			L.pop(1);
		}

		@Override
		public void onStarted( CoronaRuntime runtime )
		{
		}

		@Override
		public void onSuspended( CoronaRuntime runtime )
		{
		}

		@Override
		public void onResumed( CoronaRuntime runtime )
		{
		}

		@Override
		public void onExiting( CoronaRuntime runtime )
		{
		}
	}

	/**
	 * The listener is registered here because Application.onCreate runs before any activity or
	 * Corona runtime exists, so onLoaded cannot be missed.
	 */
	@Override
	public void onCreate()
	{
		// Set up Corona runtime listener to catch init and exiting events
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
}
