package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.pollfish.main.PollFish;

/**
 * Lua: pollfishDisplay(callback, show). It shows or hides the panel and arms a callback that fires
 * when the panel closes.
 */
public class PollfishDisplay implements NamedJavaFunction {
	private static final String LOG_TAG = "PollFish";
	/**
	 * The price of the survey the user completed, set by PollfishInit. The close callback pays it
	 * once; a close with no completed survey passes 0.
	 */
	public static int coinsPrice = 0;
	
	public String getName() {
		return "pollfishDisplay";
	}
	
	public int invoke(final LuaState L) {
		Log.d(LOG_TAG, "Pollfish Display");
		final boolean display;
    	int displayIndex = 2;
        final int index = 1; // stack index of the Lua callback function
        
        try {
        	
        	L.checkType(index, LuaType.FUNCTION);
        	
        } catch (Exception ex) {
        	ex.printStackTrace();
        	return 0;
        }
        
        //Get function that need to return after Pollfish closes
        L.pushValue(index);
        // The reference is never released, so every call leaves one more registry entry.
        final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX); //Get function reference to call later
        
        //coins price that earned from user
        PollfishInit.taskCallback = new CoronaRuntimeTask() {
			public void executeUsing(CoronaRuntime runtime) {
                // This executes in the Corona runtime thread.
                try {
                    LuaState L = runtime.getLuaState();
                    
                    // Fetch and call the Lua function whose 'key' is 'luaFunctionReferenceKey'.
                    L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);                    
                    L.pushInteger(coinsPrice);
                    coinsPrice = 0;
                    L.call(1, 0); // args, results
                    
                } catch (Exception ex) {
                	ex.printStackTrace();
                }
			}
		};
        
        // A missing or nil second argument reads as false, which hides the panel.
        display = L.toBoolean(displayIndex);
        
		// Activate or Deactivate Pollfish
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	if(display) {
						Log.d(LOG_TAG, "Pollfish Show");
						PollFish.show();
					} else {
						Log.d(LOG_TAG, "Pollfish Hide");
						PollFish.hide();
					}
		    	}		    
		    });
		}
		
		return 0;
	}
}
