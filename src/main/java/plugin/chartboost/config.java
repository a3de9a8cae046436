/*
 * Captures both strings on the Lua thread and queues Chartboost.startWithAppId on the UI thread
 * with the current Corona activity. No Lua values are returned, and nothing is queued when there
 * is no activity.
 */
package plugin.chartboost;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: config(appId, appSignature). Starts Chartboost with the app's ids. */
public class config implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "config";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		final String appId;
		final String appSignature;
		try
		{
			appId = L.checkString(1);
			// If either argument fails checkString, nothing is started; config('id') fails here
			// because argument 2 is nil.
			appSignature = L.checkString(2);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
		
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Chartboost.startWithAppId(activity, appId, appSignature);
				}
			});
		}
		return 0;
	}
}
