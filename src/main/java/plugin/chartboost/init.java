/*
 * Looks up the Corona activity on the calling thread and, when one exists, queues
 * Chartboost.onCreate with it on the UI thread. Without an activity the call does nothing, and no
 * Lua values are returned.
 */
package plugin.chartboost;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: init(). Passes the activity's creation to Chartboost (LuaLoader's onExiting destroys it). */
public class init implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "init";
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
					Chartboost.onCreate(activity);
				}
			});
		}
		return 0;
	}
}
