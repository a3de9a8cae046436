/*
 * Exposes a Lua-callable function named pollfishInit that starts the Pollfish survey SDK with an
 * API key passed from Lua. Each call rebuilds six logging-only listeners into instance fields. It
 * then posts a task to the Corona activity's UI thread that hands the key and those listeners to
 * PollFish.init.
 */
package com.velneria.games.crazyburger;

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

public class PollfishInit implements NamedJavaFunction  {

	private static final String LOG_TAG = "PollFish";
	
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
	public int invoke(final LuaState L) {
		Log.d(LOG_TAG, "Pollfish Init");
        // Listeners are built before the UI task is posted, so run() reads fields that are already
        // assigned; a repeated call replaces the earlier set.
        PollfishListeners();
        // The first Lua argument is taken as the Pollfish API key.
        final String api_key = L.toString(1);
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

		// Without a current Corona activity nothing is initialised, and the call still returns
		// normally.
		if (activity != null) {
			// PollFish.init runs on the Android UI thread, after this call has returned, rather
			// than on the calling Lua thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {					
					PollFish.init(activity, api_key, Position.MIDDLE_RIGHT, 50, pfSR, pfSNA,pfSC, pfOpened, pfClosed, pfUNE);
				}
			});
		}
		// Zero means no values are returned to Lua.
		return 0;
	}
	
	/**
	 * Each of the six listeners only writes a debug log line, so survey events are not forwarded
	 * to Lua.
	 */
	private void PollfishListeners() {
		pfSR = new PollfishSurveyReceivedListener() {
			@Override
			public void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice) {
				Log.d(LOG_TAG,"Pollfish survey received - Short survey: "+shortSurveys+" with price: "+surveyPrice);
			}
		};
		pfSNA = new PollfishSurveyNotAvailableListener() {
			@Override
			public void onPollfishSurveyNotAvailable() {
				Log.d(LOG_TAG,"Survey not available!");
			}
		};
		pfSC = new PollfishSurveyCompletedListener() {
			@Override
			public void onPollfishSurveyCompleted(boolean shortSurveys, int surveyPrice) {
				Log.d(LOG_TAG,"Pollfish survey completed - Short survey: "+shortSurveys+" with price: "+surveyPrice);
			}
		};
		pfOpened = new PollfishOpenedListener() {
			@Override
			public void onPollfishOpened() {
				Log.d(LOG_TAG,"Survey opened!");
			}
		};
		pfClosed = new PollfishClosedListener() {
			@Override
			public void onPollfishClosed() {
				Log.d(LOG_TAG,"Survey closed!");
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
