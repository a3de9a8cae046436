package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

public class ShowADCV4VC implements com.naef.jnlua.NamedJavaFunction{
    private static final String LOG_TAG = "AdColony";
    private int earnedAmount = 0;
    private com.ansca.corona.CoronaRuntimeTaskDispatcher dispatcher = null;
    private com.ansca.corona.CoronaRuntimeTask task = null;

	//Name of the function as seen from Lua.
	@Override
	public String getName() { return "showADCV4VC";	}//task with completion call back!

	@Override
	public int invoke(com.naef.jnlua.LuaState luaState) {
		// Fields are reset on every call, so a reward event from an earlier call sends the task
		// built by this latest call, if it is still pending.
		dispatcher = null;
		task = null;
		
	    int listenerIndex = 1;

	    //check to make sure that the first argument is a listener function.
	    try {
	        luaState.checkType(listenerIndex, com.naef.jnlua.LuaType.FUNCTION);
	    }
	    catch (Exception ex) { ex.printStackTrace(); return 0; }//no callback defined

	    luaState.pushValue(listenerIndex);
	    // The listener is stored in the Lua registry so it outlives this call; the task frees the
	    // key after its first run.
	    final int luaFunctionKey = luaState.ref(com.naef.jnlua.LuaState.REGISTRYINDEX);

	    //Used to run the callback task on the Corona runtime thread.
	    dispatcher = new com.ansca.corona.CoronaRuntimeTaskDispatcher(luaState);
	    
		//***************************************
		//Calls the Lua listener once with the earned amount, then releases its registry reference.
		this.task = new com.ansca.corona.CoronaRuntimeTask() {
	    	@Override
	    	public void executeUsing(com.ansca.corona.CoronaRuntime runtime) {
	            try {
	                com.naef.jnlua.LuaState L = runtime.getLuaState();
	                L.rawGet(com.naef.jnlua.LuaState.REGISTRYINDEX, luaFunctionKey);
	               	// The unref comes right after the function is fetched; the task is sent once.
	               	L.unref(com.naef.jnlua.LuaState.REGISTRYINDEX, luaFunctionKey);
	               	// earnedAmount is read when the task runs, not when it is sent, so two quick
	               	// rewards can both report the later amount.
	               	L.pushInteger(earnedAmount);
	               	L.call(1, 0);
	            }
	            catch (Exception ex) { ex.printStackTrace(); }
	    	}
	    };
	    //***************************************
		
	    //call regular function in UI thread
		com.ansca.corona.CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//add a listener to receive AdColony V4VC reward events.
				com.jirbo.adcolony.AdColony.addV4VCListener(new com.jirbo.adcolony.AdColonyV4VCListener() {
						@Override
						public void onAdColonyV4VCReward(com.jirbo.adcolony.AdColonyV4VCReward reward) {
							if(reward.success() && task != null) {
								// Failed rewards never reach Lua; only a successful reward sets
								// the amount and sends the pending task, once.
								earnedAmount= reward.amount();
								dispatcher.send(task);//to LuA again...
								task = null;
								Log.w(LOG_TAG, "You've just earned " + earnedAmount + " AdColony Points !");
							}
						}
					}
				);//end add a listener to receive AdColony...
				
				//add a listener to receive AdColony events when video ads are available or unavailable.
				com.jirbo.adcolony.AdColony.addAdAvailabilityListener( new com.jirbo.adcolony.AdColonyAdAvailabilityListener(){
					@Override
					public void onAdColonyAdAvailabilityChange(boolean available, String zone_id){
						if(available)Log.w(LOG_TAG, "AdColony V4VC Ads Available !");
						else Log.w(LOG_TAG, "AdColony V4VC Ads Not Available !");
					}
				});
					
				Log.w(LOG_TAG, "Show AdColony V4VC Ads !");
			    com.jirbo.adcolony.AdColonyV4VCAd ad = new com.jirbo.adcolony.AdColonyV4VCAd();
			    ad.show();//SHOW V4VC...
			}
        });//end runOnUI

        // Returns at once with nothing on the Lua stack; the result reaches Lua later, only
        // through the listener.
        return 0;
	}//end local function

}//end local class NamedJavaFunction
