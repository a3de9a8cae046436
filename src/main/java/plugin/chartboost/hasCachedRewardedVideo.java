package plugin.chartboost;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua: hasCachedRewardedVideo(location). Returns whether a rewarded video is cached at that location (Chartboost's default
 * location when none is given).
 */
public class hasCachedRewardedVideo implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "hasCachedRewardedVideo";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		// Any non-string argument, or none, asks about the default location. The check runs on the
		// calling thread.
		String location = L.isString(1) ? L.toString(1) : CBLocation.LOCATION_DEFAULT;
		L.pushBoolean(Chartboost.hasRewardedVideo(location));
		return 1;
	}
}
