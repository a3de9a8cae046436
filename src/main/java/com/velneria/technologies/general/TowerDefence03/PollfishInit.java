/*
 * Lua function pollfishInit takes a callback as argument 1 and an API key as argument 2, keeps the
 * callback in the Lua registry and initializes Pollfish on the UI thread, hiding it at once. The
 * Pollfish listeners drive the rest. A received survey sets isInit and sends a task that calls the
 * callback with true. A completed survey stores its price in PollfishDisplay.coinsPrice. A close
 * sends taskCallback, which PollfishDisplay installs, through the same dispatcher. The static task
 * and dispatcher are replaced on every call, so only the latest call's callback is notified.
 */
package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

public class PollfishInit implements NamedJavaFunction {
	private static final String LOG_TAG = "PollFish";
	/**
	 * Set from outside this class; pfClosed sends it only when it is non-null, so a close that
	 * happens before any display call notifies nothing.
	 */
	public static CoronaRuntimeTask taskCallback = null;
	private static CoronaRuntimeTask task = null;
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	private PollfishSurveyReceivedListener pfSR = null;
	private PollfishSurveyNotAvailableListener pfSNA = null;
	private PollfishSurveyCompletedListener pfSC = null;
	private PollfishOpenedListener pfOpened = null;
	private PollfishClosedListener pfClosed = null;
	private PollfishUserNotEligibleListener pfUNE = null;
	
	/**
	 * Instance field that only the survey-received listener sets and nothing clears; the task
	 * reads it at the moment it runs.
	 */
	public boolean isInit = false;
	
	public String getName() {
		return "pollfishInit";
	}
	
	public int invoke(final LuaState L) {
		
		final int apiKeyIndex = 2;
        final int index = 1; // stack index of the Lua callback function
        
        try {
        	
        	// checkType throws when argument 1 is not a function; the exception is printed and
        	// invoke returns 0 without initializing Pollfish.
        	L.checkType(index, LuaType.FUNCTION);
        	
        } catch (Exception ex) {
        	ex.printStackTrace();
        	return 0;
        }
        
        //Get function to call once a Pollfish survey is received
        L.pushValue(index);
        // The task never releases this reference, so the same callback can be called again for
        // each survey received.
        final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX); //Get function reference to call later
		
        // The dispatcher queues tasks to run on the Corona runtime thread, so the listener
        // callbacks, wherever they run, reach Lua only on that thread.
        dispatcher = new CoronaRuntimeTaskDispatcher(L);
        task = new CoronaRuntimeTask() {
			public void executeUsing(CoronaRuntime runtime) {
                // This executes in the Corona runtime thread.
                try {
                    LuaState L = runtime.getLuaState();
                    
                    // Fetch and call the Lua function whose 'key' is 'luaFunctionReferenceKey'.
                    L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    /*results returned*/
                    L.pushBoolean(isInit);                    
                    L.call(1, 0); // args, results
                    
                } catch (Exception ex) {
                	ex.printStackTrace();
                }
			}
		};
		
		// The listeners must exist before the runnable passes them to PollFish.init.
		PollfishListeners();
		
		final String api_key = L.toString(apiKeyIndex);
		// Activate Pollfish, on the UI thread, since it builds and hides its views
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PollFish.init(	activity,
									api_key,
									Position.MIDDLE_RIGHT,
									50,
									pfSR, 
									pfSNA, 
									pfSC, 
									pfOpened, 
									pfClosed,
									pfUNE
					             );
					// Hidden straight after init so the panel appears only when pollfishDisplay
					// asks for it.
					PollFish.hide();
				}
			});
		}
		
		return 0;
	}
	
	private void PollfishListeners() {
		pfSR =  new PollfishSurveyReceivedListener() {
			@Override
			public void onPollfishSurveyReceived(	boolean shortSurveys, 
													int surveyPrice
												) {
				Log.d(LOG_TAG, "Pollfish survey received - Short survey: " + shortSurveys + " with price: " + surveyPrice);
				// Set before the send so the task pushes true.
				isInit = true;
				dispatcher.send(task); //Call function to notify has available survey
			}
		};
		
		pfSNA = new PollfishSurveyNotAvailableListener() {
			@Override
			public void onPollfishSurveyNotAvailable() {
				Log.d(LOG_TAG, "Survey not available!");
			}
		};
		
		pfSC = new PollfishSurveyCompletedListener() {
			@Override
			public void onPollfishSurveyCompleted(	boolean shortSurveys, 
													int surveyPrice
												) {
				Log.d(LOG_TAG, "Pollfish survey completed - Short survey: " + shortSurveys + " with price: " + surveyPrice);
				// Kept until the close callback's task pushes it and resets it to 0.
				PollfishDisplay.coinsPrice = surveyPrice;
			}
		};
		
		pfOpened = new PollfishOpenedListener() {
			@Override
			public void onPollfishOpened() {
				Log.d(LOG_TAG, "Survey opened!");
			}
		};
		
		pfClosed = new PollfishClosedListener() {
			@Override
			public void onPollfishClosed() {
				Log.d(LOG_TAG, "Survey closed!");
				// The dispatcher used here is the one held in the static field when the close
				// arrives, which is the one the latest pollfishInit call set.
				if(taskCallback != null) {
					Log.d(LOG_TAG,String.valueOf(PollFish.isPollfishPanelOpen()));
					dispatcher.send(taskCallback);
				}
			}
		};
		
		pfUNE = new PollfishUserNotEligibleListener() {
			@Override
			public void onUserNotEligible() {
				Log.d(LOG_TAG,"onUserNotEligible()");
			}
		};
	}
}
