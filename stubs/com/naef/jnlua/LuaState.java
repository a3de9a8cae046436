/*
 * Stand-in for JNLua's LuaState, written for this project. It is no binding to a native Lua: it
 * hands the Lua itself to LuaJ (org.luaj:luaj-jse). It keeps a stack of LuaValues over one set of
 * LuaJ globals and one registry table; a Java function called from Lua sees its arguments at
 * 1..n on a stack of its own and returns its top n values.
 */
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class LuaState {
	public static final int REGISTRYINDEX = -10000;

	private final Globals globals = JsePlatform.standardGlobals();
	private final LuaTable registry = new LuaTable();
	private List<LuaValue> stack = new ArrayList<LuaValue>();

	{
		globals.load(new Luajava());
	}

	/**
	 * luajava finding classes through this class's loader (Robolectric's), so a hand-run script
	 * reaches the same stand-ins as the game, to play the server's or the user's part.
	 */
	public static class Luajava extends LuajavaLib {
		@Override
		protected Class classForName(String name) throws ClassNotFoundException {
			return Class.forName(name, true, LuaState.class.getClassLoader());
		}
	}

	/** Makes a table of the functions, sets it as the global name and leaves it on the stack. */
	public void register(String name, NamedJavaFunction[] functions) {
		LuaTable table = new LuaTable();
		for (NamedJavaFunction function : functions) {
			table.set(function.getName(), wrap(function));
		}
		globals.set(name, table);
		stack.add(table);
	}

	/** Compiles a chunk of Lua and pushes it as a function. */
	public void load(String chunk, String chunkName) {
		try {
			stack.add(globals.load(chunk, chunkName));
		} catch (LuaError e) {
			throw new LuaRuntimeException(e.getMessage());
		}
	}

	public void pushJavaFunction(JavaFunction function) {
		stack.add(wrap(function));
	}

	public void pop(int count) {
		for (int i = 0; i < count; i++) {
			stack.remove(stack.size() - 1);
		}
	}

	public void pushValue(int index) {
		stack.add(get(index));
	}

	public void pushBoolean(boolean b) {
		stack.add(LuaValue.valueOf(b));
	}

	public void pushInteger(int n) {
		stack.add(LuaValue.valueOf(n));
	}

	public void pushString(String s) {
		stack.add(s == null ? LuaValue.NIL : LuaValue.valueOf(s));
	}

	public boolean isString(int index) {
		return get(index).isstring();
	}

	public boolean isBoolean(int index) {
		return get(index).isboolean();
	}

	/** The string, or the number as a string; null for any other type. */
	public String toString(int index) {
		LuaValue value = get(index);
		return value.isstring() ? value.tojstring() : null;
	}

	/** Lua's truth: false only for nil, false and a missing argument. */
	public boolean toBoolean(int index) {
		return get(index).toboolean();
	}

	public void checkType(int index, LuaType type) {
		LuaValue value = get(index);
		if (value.type() != type.ordinal()) {
			throw new LuaRuntimeException("bad argument #" + index + " (" + type.name().toLowerCase()
					+ " expected, got " + value.typename() + ")");
		}
	}

	public String checkString(int index) {
		if (!isString(index)) {
			throw new LuaRuntimeException("bad argument #" + index + " (string expected, got "
					+ get(index).typename() + ")");
		}
		return toString(index);
	}

	/** Pops the top value into the registry and returns its key. */
	public int ref(int index) {
		int key = 1;
		while (!registry.rawget(key).isnil()) {
			key++;
		}
		registry.rawset(key, stack.remove(stack.size() - 1));
		return key;
	}

	/**
	 * The index is ignored here too; JNLua frees the reference in the table at index.
	 */
	public void unref(int index, int reference) {
		registry.rawset(reference, LuaValue.NIL);
	}

	public void rawGet(int index, int key) {
		stack.add(get(index).rawget(key));
	}

	/** Calls the function below the top nargs values; pushes nresults results (-1 for all). */
	public void call(int nargs, int nresults) {
		int base = stack.size() - nargs - 1;
		LuaValue function = stack.get(base);
		LuaValue[] args = stack.subList(base + 1, stack.size()).toArray(new LuaValue[nargs]);
		stack.subList(base, stack.size()).clear();
		Varargs results;
		try {
			results = function.invoke(LuaValue.varargsOf(args));
		} catch (LuaError e) {
			throw new LuaRuntimeException(e.getMessage());
		}
		int count = nresults < 0 ? results.narg() : nresults;
		for (int i = 1; i <= count; i++) {
			stack.add(results.arg(i));
		}
	}

	private LuaValue get(int index) {
		if (index == REGISTRYINDEX) {
			return registry;
		}
		int position = index > 0 ? index - 1 : stack.size() + index;
		return position >= 0 && position < stack.size() ? stack.get(position) : LuaValue.NONE;
	}

	private LuaValue wrap(final JavaFunction function) {
		return new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				List<LuaValue> caller = stack;
				stack = new ArrayList<LuaValue>();
				try {
					for (int i = 1; i <= args.narg(); i++) {
						stack.add(args.arg(i));
					}
					int count = function.invoke(LuaState.this);
					return LuaValue.varargsOf(stack.subList(stack.size() - count, stack.size())
							.toArray(new LuaValue[count]));
				} catch (LuaRuntimeException e) {
					throw new LuaError(e.getMessage());
				} finally {
					stack = caller;
				}
			}
		};
	}
}
