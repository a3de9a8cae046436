/*
 * Lua function showTJOfferWall takes a callback as argument 1 and keeps it in the Lua registry. On
 * the UI thread it builds a one-shot task, installs Tapjoy earned-points and view notifiers, and
 * shows the offerwall. When the wall closes, the view notifier requests the current Tap Points
 * with tjvc as the notifier. When Tapjoy reports earned points, the earned-points notifier stores
 * the amount and sends the task once, then clears it. If there is no Tapjoy connect instance,
 * nothing is shown and the callback is never called.
 */
package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoyViewNotifier;

public class ShowTJOfferWall implements NamedJavaFunction {
	private static final String LOG_TAG = "Tapjoy";
	/**
	 * Static and shared by all calls: invoke clears it, the UI runnable sets it, and the
	 * earned-points notifier sends it and clears it, so only the latest call's callback can fire.
	 */
	private static CoronaRuntimeTask task = null;
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	/**
	 * Shared by all calls and passed as the notifier to getTapPoints after the wall closes.
	 */
	private static TJVirtualCurrency tjvc = new TJVirtualCurrency();
	
	/**
	 * Written by the notifier just before the send and read by the task on the Corona runtime
	 * thread.
	 */
	private int earnedAmount = 0;
    
    @Override
    public String getName() {
            return "showTJOfferWall";
    }

    @Override
    public int invoke(final LuaState L) {
    		try {
	    		// Cleared first, so a notifier left from an earlier call finds no task while this
	    		// call is being set up.
	    		task = null;
	            dispatcher = null;
	
	            final int index = 1; // stack index of the Lua callback function
	            
	            try {
	            	
	            	// checkType throws when argument 1 is not a function; the exception is printed
	            	// and invoke returns 0 without showing anything.
	            	L.checkType(index, LuaType.FUNCTION);
	            	
	            } catch (Exception ex) {
	            	ex.printStackTrace();
	            	return 0;
	            }
	            
	            
	            //Get function that need to return after complete TapJoy OfferWall
	            L.pushValue(index);
	            final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX); //Get function reference to call later
	    		
	    		// Created on the calling Lua thread. The notifier later uses it to queue the task
	    		// onto the Corona runtime thread.
	    		dispatcher = new CoronaRuntimeTaskDispatcher(L);
	        	// Task creation and all Tapjoy calls run on the UI thread. invoke returns 0 at
	        	// once, so the result reaches Lua only through the callback.
	        	CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
	            	@Override
	                public void run() {		    
	            		// The task is created inside the runnable, so points reported before the
	            		// runnable runs find task null and are ignored.
	            		task = new CoronaRuntimeTask() {
	            			public void executeUsing(CoronaRuntime runtime) {
	                            // This executes in the Corona runtime thread.
	                            try {
	                                LuaState L = runtime.getLuaState();
	                                
	                                // Fetch the Lua function whose 'key' is 'luaFunctionReferenceKey', release the reference and call it.
	                                L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
	                                // The reference is released on first use; the task is sent once.
	                                L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
	                                /*results returned*/
	                                L.pushInteger(earnedAmount);
	                                // One argument and no results: the callback receives the
	                                // earned amount, for example 25 when the notifier reports 25.
	                                L.call(1, 0); // args, results
	                            } catch (Exception ex) {
	                            	ex.printStackTrace();
	                            }
	            			}
	            		};
	            		        		
	                	// When this returns null, no notifier is installed, the wall is not shown
	                	// and the stored callback is never called.
	                	if(TapjoyConnect.getTapjoyConnectInstance() != null) {
		                    // Set the listener for when the user earns Tap Points.
		                    TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(
		                        new TapjoyEarnedPointsNotifier() {
		                            @Override
		                            public void earnedTapPoints(int amount) {
		                            	// The amount is the value the notifier reports, passed
		                            	// unchanged to Lua, once, while the newest call is pending.
		                            	if (task != null) {
		                            		// Order matters: the amount is stored before the send
		                            		// so the task can read it, and task is cleared after
		                            		// the send so a second report sends nothing.
		                            		earnedAmount = amount;
		                            		dispatcher.send(task);
		                            		task = null;
		                            		Log.w(LOG_TAG, "You've just earned " + earnedAmount + " Tap Points !");
		                            	}
		                            }
		                        }
		                    );
		            		
		                 	// Set the listener for when the offerwall closes or shows.
		                    TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(
	                            new TapjoyViewNotifier() {
	                                public void viewWillOpen(int viewType) {
	                                    Log.w(LOG_TAG, "Offerwall is about to be shown.");
	                                }

	                                public void viewDidOpen(int viewType) {
	                                    Log.w(LOG_TAG, "Offerwall has been shown.");
	                                }

	                                public void viewWillClose(int viewType) {
	                                    Log.w(LOG_TAG, "Offerwall is about to go away.");
	                                }

	                                public void viewDidClose(int viewType) {
	                                    Log.w(LOG_TAG, "Offerwall has closed.");
	                                    // Runs on each close; the balance request goes to tjvc,
	                                    // not to the earned-points notifier installed above.
	                                    TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tjvc);	                                    
	                                }
	                            }
	                        );
		                    
		                    //Display
		                    Log.w(LOG_TAG, "Show TapJoy OfferWall !");
		                    // Display the Tapjoy offerwall
		                    TapjoyConnect.getTapjoyConnectInstance().showOffers(
		                        new TapjoyOffersNotifier() {
		                            @Override
		                            public void getOffersResponse() {
		                                Log.w(LOG_TAG, "Show TapJoy Offers Succeeded !");
		                            }
		                            
		                            @Override
		                            public void getOffersResponseFailed(String message) {
		                                // String containing failure message
		                            	Log.w(LOG_TAG, "Show TapJoy Offers Error: " + message);
		                            }
		                        }
		                    );
		                }
	            	}	              
	            });
            
            } catch (Exception ex) {
            	// Exceptions from the argument setup or from posting to the UI thread are printed
            	// and swallowed, and invoke still returns 0.
            	ex.printStackTrace();
            }

            return 0;
    }
}
