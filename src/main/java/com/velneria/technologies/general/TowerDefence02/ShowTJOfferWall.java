package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.velneria.technologies.general.TowerDefence03.TJVirtualCurrency;

public class ShowTJOfferWall implements com.naef.jnlua.NamedJavaFunction {
    private static final String LOG_TAG = "Tapjoy";
	/**
	 * task and dispatcher are static, so one showTJOfferWall call replaces the task and dispatcher
	 * that notifiers from an earlier call will use.
	 */
	private static com.ansca.corona.CoronaRuntimeTask task = null;
	private static com.ansca.corona.CoronaRuntimeTaskDispatcher dispatcher = null;
	private static TJVirtualCurrency tjvc = new TJVirtualCurrency();
    private int earnedAmount = 0;

	//Name of the function as seen from Lua.
	@Override
	public String getName() { return "showTJOfferWall"; }

	@Override
	public int invoke(com.naef.jnlua.LuaState luaState) {
		try {
			// Cleared before the type check, so a call with no function leaves task and dispatcher
			// null until a valid call sets them.
			task = null;
			dispatcher = null;
		    
			int listenerIndex = 1;

		    //check to make sure that the first argument is a listener function.
		    try {
		        luaState.checkType(listenerIndex, com.naef.jnlua.LuaType.FUNCTION);
		    }
		    catch (Exception ex) { ex.printStackTrace(); return 0; }//no callback defined

		    luaState.pushValue(listenerIndex);
		    // The registry key is taken on the calling thread; the task built later on the UI
		    // thread captures it and frees it on first use.
		    final int luaFunctionKey = luaState.ref(com.naef.jnlua.LuaState.REGISTRYINDEX);

		    //Used to run the callback task on the Corona runtime thread.
		    dispatcher = new com.ansca.corona.CoronaRuntimeTaskDispatcher(luaState);
		    
		    //call regular function in UI thread
			com.ansca.corona.CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//***************************************
					//Calls the Lua listener once with the earned amount, then releases its registry reference.
					task = new com.ansca.corona.CoronaRuntimeTask() {
				    	@Override
				    	public void executeUsing(com.ansca.corona.CoronaRuntime runtime) {
				            try {
				                com.naef.jnlua.LuaState L = runtime.getLuaState();
				                L.rawGet(com.naef.jnlua.LuaState.REGISTRYINDEX, luaFunctionKey);
				               	// The unref runs right after the fetch; the task is sent once.
				               	L.unref(com.naef.jnlua.LuaState.REGISTRYINDEX, luaFunctionKey);
				               	L.pushInteger(earnedAmount);
				               	L.call(1, 0);
				            }
				            catch (Exception ex) { ex.printStackTrace(); }
				    	}
				    };
				    //***************************************
					
					if (TapjoyConnect.getTapjoyConnectInstance() != null) {
						TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
							@Override
							public void earnedTapPoints(final int amount) {
								// The amount is stored in a field read later on the runtime
								// thread. Only the newest call's pending task is sent, once.
								if (task != null) {
									earnedAmount = amount;
									dispatcher.send(task);//to LuA again...
									task = null;
									Log.w(LOG_TAG, "You've just earned " + earnedAmount + " Tap Points !");
								}
							}
						});
						
						TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
							@Override
							public void viewDidClose(final int viewType) {
								Log.w(LOG_TAG, "Offerwall has closed.");
								//request the current tap points once the offer wall is closed
								TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tjvc);
							}

							@Override
							public void viewDidOpen(final int viewType) {
								Log.w(LOG_TAG, "Offerwall has been shown.");
							}

							@Override
							public void viewWillClose(final int viewType) {
								Log.w(LOG_TAG, "Offerwall is about to go away.");
							}

							@Override
							public void viewWillOpen(final int viewType) {
								Log.w(LOG_TAG, "Offerwall is about to be shown.");
							}
						});
						
						
						Log.w(LOG_TAG, "Show TapJoy OfferWall !");
						TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier(){
							@Override
							public void getOffersResponse() { Log.w(LOG_TAG, "Show TapJoy Offers Succeeded !"); }
							@Override
							public void getOffersResponseFailed(final String error) { Log.w(LOG_TAG, "Show TapJoy Offers Error: " + error); }
						});
					
					}//end !=null
				}
	        });//end runOnUI

		}
		catch (Exception ex) { ex.printStackTrace(); }//LuA correct...
        
		return 0;
	}//end local function

}//end local class NamedJavaFunction
