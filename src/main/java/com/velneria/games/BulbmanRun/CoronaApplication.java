package com.velneria.games.BulbmanRun;

import android.app.Application;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.hidenseek.PollfishInit;
import com.velneria.technologies.general.TowerDefence03.ConnectADC;
import com.velneria.technologies.general.TowerDefence03.ShowADCV4VC;

/**
 - Plug in Corona Application Class.
 - This Class helps us be notify of all events of the runtime
 */
public class CoronaApplication extends Application {
	/** Called when the application is starting. */
	@Override
	public void onCreate() {
		// Set up Corona runtime listener to catch when things are loaded
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());

	}
	
	/**
	 * Sets up ads and exposes the Java functions to Lua once the runtime has loaded.
	 */
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		/** Called when the Corona runtime has been created and started. */
		@Override
		public void onLoaded(CoronaRuntime runtime) {
			// Called when the Corona runtime has been loaded/created.
			CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable(){
				@Override
				public void run () {
					// The activity is fetched again inside the runnable because it may be gone by
					// the time this runs.
					CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
					if(coronaActivity != null){
						ConnectADC.connect(coronaActivity);
					}
				}
			});
			
			AirPush.Instance();
			// Caches a smartwall at startup so it is ready before Lua first asks for one; the line
			// above only forces construction.
			AirPush.Instance().CachingSmartWall();
			
			final LuaState L = runtime.getLuaState();
			// Each function is reachable from Lua as googleCall.<getName()>.
			NamedJavaFunction[] functions = new NamedJavaFunction[] {
					new AdsInit(),
					new Ads(),
					new RestoreBatch(),
					new StartBatch(),
					new ShowADCV4VC(),
					new PollfishInit()
				};
			
			// register leaves the new table on the Lua stack, so exactly one value is popped
			// below.
			L.register("googleCall", functions);
			// Remove the created "googleCall" lua table from the stack after
			// registering it in Lua.
			L.pop(1);
		}

		/** Called after the Corona runtime has started. */
		@Override
		public void onStarted(CoronaRuntime runtime) {
			// Called when the Corona runtime has started.
		}

		/** Called while the Corona runtime is suspended. */
		@Override
		public void onSuspended(CoronaRuntime runtime) {
			// Called when the Corona runtime has been suspended.
		
		}

		/** Called after the Corona runtime has been resumed. */
		@Override
		public void onResumed(CoronaRuntime runtime) {
			// Called when the Corona runtime has been resumed.		
		}

		/**
		 - Called prior to ending and disposing of the Corona runtime.
		 */
		@Override
		public void onExiting(CoronaRuntime runtime) {
			// Called when the Corona runtime is about to be destroyed.
		}
	}
}
