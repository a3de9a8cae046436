/*
 * Stand-in for the Corona engine's CoronaRuntimeTask, written for this project: work that a
 * CoronaRuntimeTaskDispatcher runs on the runtime's thread.
 */
package com.ansca.corona;

public interface CoronaRuntimeTask {
	void executeUsing(CoronaRuntime runtime);
}
