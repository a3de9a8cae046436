package com.velneria;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a game as Android and Corona do: the game's Application is created, then the
 * CoronaActivity runs the runtime. Lua chunks run through the game's Lua state; a callback made
 * with record(...) keeps what reaches it in the Lua global "calls".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<CoronaActivity> game;
	protected CoronaActivity activity;
	protected LuaState L;

	/**
	 * A null application skips the Application step and only starts the activity.
	 */
	protected void start(Class<? extends Application> application) throws Exception {
		if (application != null) {
			application.getDeclaredConstructor().newInstance().onCreate();
		}
		// Registered before the activity is set up, so that onLoaded sets L, which every helper
		// below uses.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
			public void onLoaded(CoronaRuntime runtime) {
				L = runtime.getLuaState();
			}
			public void onStarted(CoronaRuntime runtime) {}
			public void onSuspended(CoronaRuntime runtime) {}
			public void onResumed(CoronaRuntime runtime) {}
			public void onExiting(CoronaRuntime runtime) {}
		});
		game = Robolectric.buildActivity(CoronaActivity.class).setup();
		activity = game.get();
		// record stringifies each argument and joins them with spaces. For example, record(true,
		// 50) stores "true 50".
		lua("calls = {} function record(...) local t = {} for i = 1, select('#', ...) do "
				+ "t[i] = tostring(select(i, ...)) end calls[#calls + 1] = table.concat(t, ' ') end");
	}

	/** Runs a chunk of Lua, then lets the main looper run what was queued. */
	protected void lua(String chunk) {
		// The "=" prefix makes Lua errors name the chunk "test" as written.
		L.load(chunk, "=test");
		L.call(0, 0);
		idle();
	}

	/** Runs a chunk of Lua on a thread of its own, as Corona's runtime does, then idles. */
	protected void luaOnRuntimeThread(final String chunk) throws InterruptedException {
		Thread runtime = new Thread(new Runnable() {
			public void run() {
				L.load(chunk, "=test");
				L.call(0, 0);
			}
		});
		runtime.start();
		// join waits for the chunk, but UI-thread work it queued stays pending until idle runs it.
		runtime.join();
		idle();
	}

	protected String eval(String expression) {
		// Wrapped in tostring, so a nil result comes back as "nil".
		L.load("return tostring(" + expression + ")", "=test");
		L.call(0, 1);
		String value = L.toString(-1);
		// The one result is popped, so the stack is left as it was found.
		L.pop(1);
		return value;
	}

	/** What reached the record callbacks, one call a line. */
	protected String calls() {
		// With no calls this gives the empty string.
		return eval("table.concat(calls, '\\n')");
	}

	protected void idle() {
		shadowOf(getMainLooper()).idle();
	}

	protected void exit() {
		// Pause, stop, then destroy: teardown runs in Android's order before idle flushes what it
		// posted.
		game.pause().stop().destroy();
		idle();
	}

	protected static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// The message must match exactly. A substring does not count.
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** The views below the activity's content of the given class. */
	protected <T extends View> List<T> views(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Starts at the decor view, so views outside the content view, such as overlays, are found
		// too.
		collect(activity.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		// Depth-first, parent before children. A matching group's children are searched as well.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/** Statics live across tests in one JVM: a singleton or flag that a test relies on is reset. */
	protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// null is passed as the owner, so the field must be static.
		field.set(null, value);
	}

	@After
	public void clearRuntimeListeners() {
		// Listeners are added through a static call and outlive a test. An old one would otherwise
		// overwrite L in the next test.
		CoronaEnvironment.removeAllRuntimeListeners();
	}
}
