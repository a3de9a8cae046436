/*
 * Stand-in for JNLua's LuaRuntimeException, written for this project: a failed argument check or
 * a Lua error seen from Java.
 */
package com.naef.jnlua;

public class LuaRuntimeException extends RuntimeException {
	public LuaRuntimeException(String message) {
		super(message);
	}
}
