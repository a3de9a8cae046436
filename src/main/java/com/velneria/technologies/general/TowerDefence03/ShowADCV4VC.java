package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua: showADCV4VC(callback). It plays an AdColony V4VC ad and reports the earned amount.
 */
public class ShowADCV4VC implements NamedJavaFunction {
	private static final String LOG_TAG = "AdColony";
	
	/**
	 * Per-instance state, reset only through the new task and dispatcher on each call.
	 */
	private int earnedAmount = 0;
	
	private CoronaRuntimeTaskDispatcher dispatcher = null;
	private CoronaRuntimeTask task = null;

	public String getName() {
		return "showADCV4VC";
	}
	
	public int invoke(final LuaState L) {	
		dispatcher = null;
        task = null;
        
        final int index = 1; // stack index of the Lua callback function
        
        try {
        	
        	L.checkType(index, LuaType.FUNCTION);
        	
        } catch (Exception ex) {
        	ex.printStackTrace();
        	return 0;
        }
        
        
        //Get function that need to return after complete V4VC
        L.pushValue(index);
        final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX); //Get function reference to call later
		
		dispatcher = new CoronaRuntimeTaskDispatcher(L);
        // The task is sent once, for the first successful reward after this call, and releases
        // the callback reference.
        task = new CoronaRuntimeTask() {
			public void executeUsing(CoronaRuntime runtime) {
                // This executes in the Corona runtime thread.
                try {
                    LuaState L = runtime.getLuaState();
                    
                    // Fetch the Lua function whose 'key' is 'luaFunctionReferenceKey', release the reference and call it.
                    L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    /*results returned*/
                    L.pushInteger(earnedAmount);
                    L.call(1, 0); // args, results
                } catch (Exception ex) {
                	ex.printStackTrace();
                }
			}
		};
		
    	// getCoronaActivity() is used without a null check, unlike the other entry points.
    	CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
        	@Override
            public void run() {
        		
		    // Listeners are added on every call and never removed. The first to fire sends the
		    // pending task and clears it, so the others send nothing.
		    AdColony.addV4VCListener( new AdColonyV4VCListener(){
				@Override
				public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
					// Unsuccessful rewards never call back, so Lua gets no result for a skipped
					// ad.
					if(reward.success() && task != null) {
						earnedAmount = reward.amount();
						dispatcher.send(task);
						task = null;
						Log.w(LOG_TAG, "You've just earned " + earnedAmount + " AdColony Points !");
					}
				}
			});
		    
		    
	    	AdColony.addAdAvailabilityListener( new AdColonyAdAvailabilityListener(){
	            @Override
	           public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
	        	   if(available) {
	        		   	Log.w(LOG_TAG, "AdColony V4VC Ads Available !");
	        	   } else {
	        		   	Log.w(LOG_TAG, "AdColony V4VC Ads Not Available !");
	        	   }
	           }
	        });
	    	
	    	Log.w(LOG_TAG, "Show AdColony V4VC Ads !");
	    	AdColonyV4VCAd ad = new AdColonyV4VCAd();
	    	ad.show();
        } 
    });
    return 0;
	}
}
