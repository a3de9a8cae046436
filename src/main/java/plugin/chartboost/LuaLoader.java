package plugin.chartboost;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class LuaLoader implements CoronaRuntimeListener, JavaFunction
{	
	/** Creates a new Lua interface to this plugin. */
	public LuaLoader()
	{
		// Set up this plugin to listen for Corona runtime events to be received by methods
		// onLoaded(), onStarted(), onSuspended(), onResumed(), and onExiting().
		CoronaEnvironment.addRuntimeListener(this);
	}
	
	/**
	 * Library is importing from Lua using the require() method.
	 * <P>
	 * This method is called from within the Corona runtime thread, which is the same thread the all
	 * Lua API functions are called from.
	 * @param L Reference to the Lua state that the require() method was called from.
	 * @return Returns the number of values that the require() function will return. 
	 *         <p>
	 *         Expected to return 1, the library that the require() method is loading.
	 */
	
	public int invoke( LuaState L )
	{
		// Each entry is registered under the name its getName() returns. Adding a Lua-callable
		// function means adding it here.
		NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
				new getPluginVersion(),
				new init(),
				new cache(),
				new config(),
				new show(),
				new startSession(),
				new hasCachedInterstitial(),
				new hasCachedMoreApps(),
				new hasCachedRewardedVideo(),
				new isAnyAdVisible(),
				new autoCacheAds(),
				new prefetchVideo(),
		};
		// require() passes the requested module name as argument 1, so the table is registered
		// under whatever name Lua used.
		String libName = L.toString(1);
		L.register(libName, luaFunctions);
		// register leaves the library table on top of the stack. Returning 1 hands that table back
		// as require()'s result.
		return 1;
	}
	
	/** This method is called when Corona is fully loaded in "main.lua". */
	@Override
	public void onLoaded(CoronaRuntime runtime)
	{

	}
	
	/**
	 * Called right after Corona has started running the project, but before the first frame is rendered.
	 * <p>
	 * This method is called from within the Corona runtime thread, which is the same thread the all
	 * Lua API functions are called from.
	 * @param runtime Reference to the CoronaRuntime instance that this method was invoked for.
	 */
	@Override
	public void onStarted(CoronaRuntime runtime)
	{
	}

	/**
	 * Called when Corona is about to get suspended/paused.
	 * <P>
	 * This occurs when the system gets interrupted such as when the user backgrounds the game,
	 * the device screen gets locked, or when device gets shaken.
	 * <P>
	 * This method is called from within the Corona runtime thread. All events and Lua API functions
	 * run in the Corona runtime thread by default.
	 * @param runtime Reference to the CoronaRuntime instance that this method was invoked for.
	 */
	@Override
	public void onSuspended(CoronaRuntime runtime)
	{
		// The activity may be null, for example while the runtime is shutting down. In that case
		// nothing is posted.
		CoronaActivity coronaActivity = null;
		
		if(CoronaEnvironment.getCoronaActivity() != null )
		{
			coronaActivity = CoronaEnvironment.getCoronaActivity();
		}
		
		// This runnable is empty. Posting it only queues a no-op on the UI thread.
		Runnable runnableActivity = new Runnable() 
		{
			public void run() 
			{
			}
		};
		
		if(coronaActivity != null)
		{
			coronaActivity.runOnUiThread(runnableActivity);
		}
		
	}

	/**
	 * Called when Corona is about to get resumed.
	 * <P>
	 * This occurs when the user backgrounds the game, the device screen gets locked, or when device
	 * gets shaken, and only if the app has actually been suspended.  If the app was merely backgrounded,
	 * but not actually suspended, this method will NOT be called.
	 * <P>
	 * This method is called from within the Corona runtime thread. All events and Lua API functions
	 * run in the Corona runtime thread by default.
	 * @param runtime Reference to the CoronaRuntime instance that this method was invoked for.
	 */
	@Override
	public void onResumed(CoronaRuntime runtime) 
	{
		CoronaActivity coronaActivity = null;
		
		if(CoronaEnvironment.getCoronaActivity() != null )
		{
			coronaActivity = CoronaEnvironment.getCoronaActivity();
		}
		
		// This runnable is also empty. Resume does no Chartboost work.
		Runnable runnableActivity = new Runnable() 
		{
			public void run() 
			{
				//Nothing, Do nothing
			}
		};
		
		if(coronaActivity != null)
		{
			coronaActivity.runOnUiThread(runnableActivity);
		}
		
	}

	/**
	 * Called when Corona is about to get destroyed.
	 * <P>
	 * This is where you would clean up any active resources that you have acquired throughout the life
	 * of the Corona runtime. This is important if this library were interacting with Android's hardware
	 * or any of Android's services acquired from the application's context. If this library used
	 * Java threads, Android handlers, or Android timers, then they should be cleaned up here too.
	 * <P>
	 * This method is called from within the Corona runtime thread. All events and Lua API functions
	 * run in the Corona runtime thread by default.
	 * @param runtime Reference to the CoronaRuntime instance that this method was invoked for.
	 */
	@Override
	public void onExiting(CoronaRuntime runtime)
	{
		CoronaActivity coronaActivity = null;
		
		if(CoronaEnvironment.getCoronaActivity() != null )
		{
			coronaActivity = CoronaEnvironment.getCoronaActivity();
		}
		
		// A final copy is needed so the anonymous Runnable can capture the activity.
		final CoronaActivity activity = coronaActivity;
		
		Runnable runnableActivity = new Runnable() 
		{
			public void run() 
			{
				// Chartboost is stopped before it is destroyed, and both calls are made on the UI
				// thread with the same activity.
				Chartboost.onStop(activity);
				Chartboost.onDestroy(activity);
			}
		};
		
		// If no activity exists at exit, neither Chartboost call is made.
		if(coronaActivity != null)
		{
			coronaActivity.runOnUiThread(runnableActivity);
		}
		
		
	}
}
