package com.velneria.technologies.general.TowerDefence02;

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
 * Lua function that shows or hides the survey panel and registers the listener to call when the
 * panel closes.
 */
public class PollfishDisplay implements NamedJavaFunction {
	//-- Log tag
	private static final String LOG_TAG = "PollFish"; 
		
	//-- Coins price of the completed survey, set by PollfishInit; paid once, on the next close
	public static int coinsPrice = 0; 
	
	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName() {
		return "pollfishDisplay";
	}
	
	/**
	 * This method is called when the Lua function is called.
	 * <p>
	 * Warning! This method is not called on the main UI thread.
	 * @param L Reference to the Lua state.
	 *          Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 */
	@Override
	public int invoke(LuaState L) {
		Log.d(LOG_TAG, "Pollfish Display");
		
		//-- Check the 1st parameter
		try 
		{
			// A missing or non-function first argument aborts the call, leaving any earlier close
			// callback in place.
			L.checkType(1, LuaType.FUNCTION);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			return 0;			
		}
		
		//-- Save the listener's reference for later use
		L.pushValue(1);
		// The reference is never released, so each call keeps one more registry entry.
		final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
		
		// -- set callback
		PollfishInit.taskCallback = new CoronaRuntimeTask()
		{
			public void executeUsing(CoronaRuntime runtime) 
			{
				try 
				{					
					final LuaState L = runtime.getLuaState();
					L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);		
					
					//-- Push argument
					L.pushInteger(coinsPrice);
					coinsPrice = 0;
					
					//-- Call handle function
					L.call(1, 0);	
					
				}
				catch (Exception ex) 
			   	{
					ex.printStackTrace();
			   	}
			}
		};
		
		// Second argument: any truthy value shows the panel, nil or false hides it.
		final boolean display = L.toBoolean(2);
		
		//-- Display or hide Poll Fish?
		final CoronaActivity theActivity = CoronaEnvironment.getCoronaActivity();
		// If no activity is present, the callback is still registered but nothing is shown or
		// hidden.
		if (theActivity != null) 
		{
			theActivity.runOnUiThread(new Runnable() 
			{				
				@Override
				public void run() 
				{	
					//-- Show
					if (display)
					{
						Log.d(LOG_TAG, "Pollfish Show");
						PollFish.show();
					}
					//-- Hide
					else 
					{
						Log.d(LOG_TAG, "Pollfish Hide");
						PollFish.hide();
					}										
				}
			});	
		}
		
		return 0;
	}
}
