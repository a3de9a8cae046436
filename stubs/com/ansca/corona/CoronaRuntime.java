/*
 * Stand-in for the Corona engine's CoronaRuntime, written for this project: it holds the Lua
 * state that CoronaActivity creates.
 */
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaRuntime {
	private final LuaState luaState;

	CoronaRuntime(LuaState luaState) {
		this.luaState = luaState;
	}

	public LuaState getLuaState() {
		return luaState;
	}
}
