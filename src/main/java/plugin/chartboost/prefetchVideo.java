/*
 * Accepts only a boolean first argument: a missing or non-boolean one makes checkType throw, the
 * trace is printed and the setting stays as it was. No values are returned to Lua.
 */
package plugin.chartboost;

import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: prefetchVideo(enabled). Turns Chartboost's prefetching of video content on or off. */
public class prefetchVideo implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "prefetchVideo";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		try
		{
			L.checkType(1, LuaType.BOOLEAN);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
		Chartboost.setShouldPrefetchVideoContent(L.toBoolean(1));
		return 0;
	}
}
