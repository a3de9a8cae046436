/*
 * Stand-in for JNLua's JavaFunction, written for this project (JNLua is not served with Corona
 * here). A Java function callable from Lua.
 */
package com.naef.jnlua;

public interface JavaFunction {
	/** Called with the Lua arguments at stack indexes 1..n; returns how many top values it returns. */
	int invoke(LuaState luaState);
}
