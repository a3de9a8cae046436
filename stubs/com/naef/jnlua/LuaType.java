/*
 * Stand-in for JNLua's LuaType, written for this project. The order follows LuaJ's type codes
 * (LuaValue.TNIL = 0 ... TTHREAD = 8), which LuaState maps onto.
 */
package com.naef.jnlua;

public enum LuaType {
	NIL, BOOLEAN, LIGHTUSERDATA, NUMBER, STRING, TABLE, FUNCTION, USERDATA, THREAD
}
