/*
 * Stand-in for the Corona engine's CoronaEnvironment, written for this project: the runtime
 * listeners of the process and the CoronaActivity that runs now.
 */
package com.ansca.corona;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CoronaEnvironment {
	static final List<CoronaRuntimeListener> listeners = new CopyOnWriteArrayList<CoronaRuntimeListener>();
	static CoronaActivity activity;

	public static void addRuntimeListener(CoronaRuntimeListener listener) {
		listeners.add(listener);
	}

	/** The listeners live as long as the process; a test that starts a new application clears them. */
	public static void removeAllRuntimeListeners() {
		listeners.clear();
	}

	public static CoronaActivity getCoronaActivity() {
		return activity;
	}
}
