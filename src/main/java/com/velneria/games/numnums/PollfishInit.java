/*
 * Starts the Pollfish survey SDK from a Corona game as one function callable from Lua under the
 * name getName returns. Lua passes an API key. invoke first rebuilds the six listener fields, then
 * posts a task to the activity's UI thread that hands the key and those listeners to
 * PollFish.init. Each listener only writes a debug log line for its survey event.
 */
package com.velneria.games.numnums;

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

public class PollfishInit implements NamedJavaFunction {//We are implementing a NamedJavaFunction interface from com.naef.jnlua

	private static final String LOG_TAG = "PollFish";
	
	/**
	 * These fields are shared between the Lua call and the UI thread. PollfishListeners fills them
	 * on every invoke, and the posted task reads them later when it runs.
	 */
	private PollfishSurveyReceivedListener pfSR						= null;
	private PollfishSurveyNotAvailableListener pfSNA				= null;
	private PollfishSurveyCompletedListener pfSC					= null;
	private PollfishOpenedListener pfOpened							= null;
	private PollfishClosedListener pfClosed							= null;
	private PollfishUserNotEligibleListener pfUNE					= null;
	
	@Override
	public String getName() {
		return "pollfishInit";
	}
	
	@Override
	public int invoke(LuaState L) {
		
		Log.d(LOG_TAG,"Pollfish Init");
		
		// This must happen before the task is posted, or PollFish.init would receive the null
		// defaults.
		PollfishListeners();
		
		// The first Lua argument is the API key. It is held in a final local so the anonymous
		// Runnable can capture it.
		final String apiKey	= L.toString(1);

		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();//we grab the activity context
		// With no Corona activity, init is skipped without any error, and Lua still gets no
		// results.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					PollFish.init(activity, apiKey, Position.MIDDLE_RIGHT, 50, pfSR, pfSNA, pfSC, pfOpened, pfClosed, pfUNE);
					
				}
			});
		}
		
		// Zero means no values were pushed for Lua. PollFish.init runs later on the UI thread, not
		// before this returns.
		return 0;
	}
	
	private void PollfishListeners(){
		
		pfSR = new PollfishSurveyReceivedListener(){
		    
			@Override
		    public void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice) {
		        Log.d(LOG_TAG, "Pollfish survey received - Short survey: " + shortSurveys + " with price: " +
		                surveyPrice);
		    }
			
		};
		
		pfSNA = new PollfishSurveyNotAvailableListener(){
		    
			@Override
		    public void onPollfishSurveyNotAvailable() {
		        Log.d(LOG_TAG, "Survey not available!");
		    }
			
		};
		
		pfSC = new PollfishSurveyCompletedListener(){
	    
			@Override
		    public void onPollfishSurveyCompleted(boolean shortSurveys, int surveyPrice) {
		        Log.d(LOG_TAG, "Pollfish survey completed - Short survey: " + shortSurveys + " with price: " +
		                surveyPrice);
		    }
			
		};
		
		pfOpened = new PollfishOpenedListener(){
		    
			@Override
		    public void onPollfishOpened() {
		        Log.d(LOG_TAG, "Survey opened!");
		    }
			
		};
		
		pfClosed = new PollfishClosedListener(){
		    
			@Override
		    public void onPollfishClosed() {
		        Log.d(LOG_TAG, "Survey closed!");
		    }
			
		};
		
		pfUNE = new PollfishUserNotEligibleListener(){
		    
			@Override
		    public void onUserNotEligible() {
		        Log.d(LOG_TAG, "onUserNotEligible()");
		    }
			
		};

	}

}
