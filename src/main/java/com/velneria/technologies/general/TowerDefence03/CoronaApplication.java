/*
 * Hooks into the Corona runtime lifecycle. When a Lua project loads, it connects AdColony and
 * Tapjoy on the UI thread and registers six Java functions as the Lua library googleCall. On exit
 * it passes the current activity to Batch.onDestroy. The start, suspend and resume events do
 * nothing.
 */
package com.velneria.technologies.general.TowerDefence03;

import android.app.Application;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.batch.android.Batch;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application {

	@Override
	public void onCreate() {
		// Add a CoronaRuntimeListener to the Corona environment.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
	
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		
		public void onStarted(CoronaRuntime runtime) {}
		public void onSuspended(CoronaRuntime runtime) {}
		public void onResumed(CoronaRuntime runtime) {}
		
		public void onLoaded(CoronaRuntime runtime) {
			
			/*Connect All Ads */
			final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
			// The connections run on the UI thread. The activity is fetched again inside the
			// runnable and checked for null, because the runnable runs later than this line.
			activity.runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	CoronaActivity a = CoronaEnvironment.getCoronaActivity();
		        	if(a != null) {
		        		ConnectADC.connect(a);
					    ConnectTJ.connect(a);
		        	} 
		    	}		    
		    });
			
			// Functions exposed to Lua under the "googleCall" library
			LuaState L = runtime.getLuaState();
			
			NamedJavaFunction[] luaFunctions =
					new NamedJavaFunction[]{
												new StartBatch(), 
												new RedeemCodeBatch(), 
												new ShowADCV4VC(), 
												new PollfishInit(),
												new PollfishDisplay(),
												new ShowTJOfferWall()
											};
			
			//Register library
			L.register("googleCall", luaFunctions);
			// register leaves the library table on the Lua stack, so one pop restores the stack as
			// the runtime handed it over.
			L.pop(1); //clean up state
		}
		
		public void onExiting(CoronaRuntime runtime) {
			// Any exception from Batch cleanup is swallowed, so runtime exit continues.
			try {
				Batch.onDestroy(CoronaEnvironment.getCoronaActivity());
			} catch (Exception ex) {}
		}
		
	}

}
