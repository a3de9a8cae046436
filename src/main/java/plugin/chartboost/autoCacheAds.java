/*
 * Checks that the first Lua argument is a boolean before passing it to Chartboost; a missing or
 * non-boolean argument prints the exception and leaves the setting unchanged.
 */
package plugin.chartboost;

import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: autoCacheAds(enabled). Turns Chartboost's automatic caching of ads on or off. */
public class autoCacheAds implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "autoCacheAds";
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
		Chartboost.setAutoCacheAds(L.toBoolean(1));
		return 0;
	}
}
