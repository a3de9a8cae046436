/*
 * Gives Lua a pollfishInit function that reads an API key from its first argument and starts the
 * Pollfish SDK on the UI thread. Each call first builds six new listeners, all of which only log,
 * and stores them in fields. It then passes them to PollFish.init together with
 * Position.MIDDLE_RIGHT and the value 50.
 */
package com.velneria.games.bumpsheep;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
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
	 * Filled by PollfishListeners on each invoke and read by the posted Runnable.
	 */
	private PollfishSurveyReceivedListener pfSR = null;
	private PollfishSurveyNotAvailableListener pfSNA = null;
	private PollfishSurveyCompletedListener pfSC = null;
	private PollfishOpenedListener pfOpened = null;
	private PollfishClosedListener pfClosed = null;
	private PollfishUserNotEligibleListener pfUNE = null;
	
	@Override
	public String getName() {
		return "pollfishInit";
	}

	@Override
	public int invoke(LuaState luaState) {
		Log.d(LOG_TAG, "Pollfish Init");
		// Must come before the Runnable is posted, or PollFish.init could get null listeners on
		// the first call.
		PollfishListeners();
		// Copied into a final local so the Runnable can capture the first Lua argument.
		final String apiKey = luaState.toString(1);
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// With no activity, init is skipped and the call still returns 0 without any error to Lua.
		if (activity!=null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PollFish.init(activity, apiKey, Position.MIDDLE_RIGHT, 50, pfSR, pfSNA, pfSC, pfOpened, pfClosed, pfUNE);
				}
			});
				
		}
		return 0;
	}
	
	/**
	 * Replaces all six listener fields on every call; the received and completed listeners log the
	 * short-survey flag and the price.
	 */
	private void PollfishListeners() {
	    pfSR = new PollfishSurveyReceivedListener() {
			@Override
			public void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey received - Short survey: " + shortSurveys + " with price: " + surveyPrice);
			}	
	    };
	    
	    pfSNA = new PollfishSurveyNotAvailableListener() {
	    	@Override
			public void onPollfishSurveyNotAvailable() {
				Log.d(LOG_TAG, "Survey not available!");
			}
	    };

	    pfSC= new PollfishSurveyCompletedListener() {
			@Override
			public void onPollfishSurveyCompleted(boolean shortSurveys, int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey completed - Short survey: " + shortSurveys + " with price: " + surveyPrice);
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
				
			}
		};
		
		pfUNE = new PollfishUserNotEligibleListener() {

        	@Override
			public void onUserNotEligible() {
				Log.d(LOG_TAG, "onUserNotEligible()");
			}
        };

    }
	
}
