package plugin.chartboost;

import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/** Lua: isAnyAdVisible(). Returns whether a Chartboost ad is on screen. */
public class isAnyAdVisible implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "isAnyAdVisible";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		// Read on the calling thread, so a show still queued on the UI thread is not counted yet.
		L.pushBoolean(Chartboost.isAnyViewVisible());
		return 1;
	}
}
