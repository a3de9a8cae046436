/*
 * Queues Chartboost.onStart with the Corona activity on the UI thread and returns no values. When
 * no activity exists yet, nothing is queued and the session is not started.
 */
package plugin.chartboost;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: startSession(). Starts the Chartboost session (LuaLoader's onExiting stops it). */
public class startSession implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "startSession";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Chartboost.onStart(activity);
				}
			});
		}
		return 0;
	}
}
