/*
 * Registers a Lua-callable function, adsInit, which builds the shared standard banner on the
 * Android UI thread and gives Lua no return values.
 */
package om.velneria.games.bouncingpenguin;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction {
	private String TAG = "AirPush";
	
	@Override
	public String getName() {
	    return "adsInit";
	}

	@Override
	public int invoke(LuaState L) {
	    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

	    // The banner is created later on the UI thread, so Lua gets control back before the banner
	    // exists.
	    activity.runOnUiThread( new Runnable() {
	        public void run() {
	            Log.d(TAG, "Initialize AirPush Standard Banner");
	            AirPush.Instance().InitStandardBanner();
	        }
	    } );

	    return 0;
	}
}
