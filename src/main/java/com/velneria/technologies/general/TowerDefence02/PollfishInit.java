package com.velneria.technologies.general.TowerDefence02;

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

/**
 * Lua function that initializes the survey SDK with the key given as the second argument and
 * reports readiness to Lua.
 */
public class PollfishInit implements NamedJavaFunction {

	// -- Log tag
	private static final String LOG_TAG = "PollFish";

	// -- Corona callback task
	public static CoronaRuntimeTask taskCallback = null;

	// -- Corona init task
	private static CoronaRuntimeTask task = null;

	// -- Task dispatcher
	private static CoronaRuntimeTaskDispatcher dispatcher = null;

	// -- Event Listeners
	private PollfishSurveyReceivedListener pfSR = null;
	private PollfishSurveyNotAvailableListener pfSNA = null;
	private PollfishSurveyCompletedListener pfSC = null;
	private PollfishOpenedListener pfOpened = null;
	private PollfishClosedListener pfClosed = null;
	private PollfishUserNotEligibleListener pfUNE = null;

	/**
	 * Stays false until a survey is received, and nothing here resets it to false.
	 */
	public boolean isInit = false;

	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * 
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName() {
		return "pollfishInit";
	}

	/**
	 * This method is called when the Lua function is called.
	 * <p>
	 * Warning! This method is not called on the main UI thread.
	 * 
	 * @param L
	 *            Reference to the Lua state. Needed to retrieve the Lua
	 *            function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 * 
	 */
	@Override
	public int invoke(LuaState L) {
		// -- Check the 1st parameter
		try {
			// On a bad first argument nothing is initialized and the earlier dispatcher and task
			// stay unchanged.
			L.checkType(1, LuaType.FUNCTION);
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}

		// -- Save the listener's reference for later use
		L.pushValue(1);
		// The listener reference is kept for the app's lifetime, since the task may run more than
		// once.
		final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);

		// -- set callback
		dispatcher = new CoronaRuntimeTaskDispatcher(L);

		// Calls the Lua listener with isInit; it runs on the Corona thread via the dispatcher, not
		// on the SDK callback thread.
		task = new CoronaRuntimeTask()
		{
			public void executeUsing(CoronaRuntime runtime)
			{
				try
				{
					final LuaState L = runtime.getLuaState();
					L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);

					//-- Push arguments
					L.pushBoolean(isInit);

					//-- Call handle function
					L.call(1, 0);
				}
				catch (Exception ex)
			   	{
					ex.printStackTrace();
			   	}
			}
		};

		// Listeners must exist before init, because the SDK receives the field values, not the
		// fields themselves.
		PollfishListeners();

		// The key is read without a type check; a missing argument gives null.
		final String key = L.toString(2);

		final CoronaActivity theActivity = CoronaEnvironment
				.getCoronaActivity();

		if (theActivity != null) {
			// Pollfish builds and hides its views, so it starts on the UI thread.
			theActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// The widget sits at middle right, indented 50 pixels.
					PollFish.init(theActivity, // Activity
							key, // Pollfish API_KEY
							Position.MIDDLE_RIGHT, // Widget position
							50, // Indent in pixels
							pfSR, // SurveyReceived Event Listener
							pfSNA, // SurveyNotAvailable Event Listener
							pfSC, // SurveyCompleted Event Listener
							pfOpened, // Poll Open Event Listener
							pfClosed, // Poll closed Event Listener
							pfUNE // User Not Eligible Event Listener
					);
					// The panel starts hidden until Lua asks PollfishDisplay to show it.
					PollFish.hide();
				}
			});
		}

		return 0;
	}

	private void PollfishListeners() {
		pfSR = new PollfishSurveyReceivedListener() {
			@Override
			public void onPollfishSurveyReceived(boolean playfulSurveyFlag,
					int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey received - Short survey: "
						+ playfulSurveyFlag + " with price: " + surveyPrice);
				// Set before dispatching so the Lua listener receives true.
				isInit = true;
				dispatcher.send(task);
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
			public void onPollfishSurveyCompleted(boolean playfulSurveyFlag,
					int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey completed - Short survey: "
						+ playfulSurveyFlag + " with price: " + surveyPrice);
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

				// Nothing is dispatched until PollfishDisplay has set a callback.
				if (taskCallback != null) {
					
					Log.d(LOG_TAG, String.valueOf(PollFish.isPollfishPanelOpen()));
					dispatcher.send(taskCallback);
				}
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
