/*
 * Parses the arguments on the calling thread, then picks the ad type inside a Runnable on the UI
 * thread, where Chartboost shows the ad. The Lua call returns at once with no values and learns
 * nothing about success.
 */
package plugin.chartboost;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua: show(adType, location). adType is "interstitial", "moreApps" or "rewardedVideo"; any
 * other type shows nothing. Without a location string Chartboost's default location is used.
 */
public class show implements NamedJavaFunction
{
	private static final String TAG = "Chartboost";
	
	@Override
	public String getName()
	{
		return "show";
	}
	
	@Override
	public int invoke(LuaState L)
	{
		final String adType;
		try
		{
			adType = L.checkString(1);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
		// A second argument that is not a string, such as nil or a table, falls back to
		// CBLocation.LOCATION_DEFAULT instead of failing.
		final String location = L.isString(2) ? L.toString(2) : CBLocation.LOCATION_DEFAULT;
		
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// The comparison is case-sensitive, so 'Interstitial' is only logged as
					// unknown.
					if ("interstitial".equals(adType))
					{
						Chartboost.showInterstitial(location);
					}
					else if ("moreApps".equals(adType))
					{
						Chartboost.showMoreApps(location);
					}
					else if ("rewardedVideo".equals(adType))
					{
						Chartboost.showRewardedVideo(location);
					}
					else
					{
						Log.d(TAG, "Unknown ad type: " + adType);
					}
				}
			});
		}
		return 0;
	}
}
