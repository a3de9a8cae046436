/*
 * Stand-in for the Corona engine's CoronaRuntimeListener, written for this project (the engine is
 * not served). CoronaActivity tells every listener of the runtime's life.
 */
package com.ansca.corona;

public interface CoronaRuntimeListener {
	void onLoaded(CoronaRuntime runtime);

	void onStarted(CoronaRuntime runtime);

	void onSuspended(CoronaRuntime runtime);

	void onResumed(CoronaRuntime runtime);

	void onExiting(CoronaRuntime runtime);
}
