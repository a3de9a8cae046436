/*
 * Pushes the constant VERSION onto the Lua stack and returns 1, the count of values handed back to
 * Lua.
 */
package plugin.chartboost;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: getPluginVersion(). Returns the plug-in's version string. */
public class getPluginVersion implements NamedJavaFunction
{
	private static final String VERSION = "1.0";
	
	@Override
	public String getName()
	{
		return "getPluginVersion";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		L.pushString(VERSION);
		return 1;
	}
}
