/*
 * Abstract Android Application that stores itself in a static field on creation and listens to the
 * Corona runtime lifecycle. When the runtime loads, it registers the functions from
 * genLuaFunctions as a Lua table named googleCall; on exit it calls the overridable onExiting.
 * Subclasses supply the app and placement IDs, which the ad code reads through getInstance.
 */
package com.velneria.games.common;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public abstract class BaseCoronaApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    protected static BaseCoronaApplication instance;

    protected static BaseCoronaApplication getInstance() {
        return instance;
    }

    public abstract String getAppId();
    public void connectOnLoad() {}

    public boolean isReady(){
        return true;
    }

    @Override
    public void onCreate() {
        instance = this;
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }

    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
        @Override
        public void onLoaded(CoronaRuntime runtime) {
            connectOnLoad();
            LuaState L = runtime.getLuaState();
            NamedJavaFunction[] luaFunctions = genLuaFunctions();
            L.register("googleCall", luaFunctions);
            // register leaves the new table on the Lua stack, and popping it restores the stack to
            // its prior state.
            L.pop(1);
        }

        @Override
        public void onStarted(CoronaRuntime runtime) {
        }

        @Override
        public void onSuspended(CoronaRuntime runtime) {
        }

        @Override
        public void onResumed(CoronaRuntime runtime) {
        }

        @Override
        public void onExiting(CoronaRuntime runtime) {
            BaseCoronaApplication.this.onExiting();
        }
    }

    public int getBannerPadding() { return 0; }
    public void onExiting() {}
    /**
     * Override this to expose more Lua functions; each one is reachable as googleCall.<its
     * getName()>.
     */
    public NamedJavaFunction[] genLuaFunctions() {
        return new NamedJavaFunction[]{ new AdsInit(), new Ads() };
    };
    public abstract String getBannerPosId();

    public abstract String getInterstitialPosId();

    public abstract String getAppWallPosId();


}
