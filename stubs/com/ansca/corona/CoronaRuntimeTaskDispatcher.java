/*
 * Stand-in for the Corona engine's CoronaRuntimeTaskDispatcher, written for this project. The
 * runtime's thread is the main looper here: a task sent from any thread is queued on it.
 */
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

public class CoronaRuntimeTaskDispatcher {
	private final CoronaRuntime runtime;

	public CoronaRuntimeTaskDispatcher(LuaState luaState) {
		runtime = new CoronaRuntime(luaState);
	}

	public void send(final CoronaRuntimeTask task) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				task.executeUsing(runtime);
			}
		});
	}
}
