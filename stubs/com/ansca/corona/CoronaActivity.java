/*
 * Stand-in for the Corona engine's CoronaActivity, written for this project (the engine is not
 * served). It does the engine's part of a game's life: on create it becomes the current activity,
 * makes a runtime with a new Lua state, tells every listener onLoaded, runs the game's main.lua
 * (the file named by the intent extra "main", if any) and tells onStarted; a pause tells
 * onSuspended, a resume after a pause onResumed, and destroy onExiting. `require "plugin.NAME"`
 * loads the Java plug-in plugin.NAME.LuaLoader, as Corona does. The game's screen is a black view,
 * with the overlay view above it.
 */
package com.ansca.corona;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CoronaActivity extends Activity {
	public static final String EXTRA_MAIN = "main";

	private FrameLayout overlayView;
	private CoronaRuntime runtime;
	private boolean suspended = false;

	public FrameLayout getOverlayView() {
		return overlayView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View gameView = new View(this);
		gameView.setBackgroundColor(Color.BLACK);
		setContentView(gameView);
		overlayView = new FrameLayout(this);
		addContentView(overlayView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		CoronaEnvironment.activity = this;

		LuaState luaState = new LuaState();
		runtime = new CoronaRuntime(luaState);
		addPluginSearcher(luaState);
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onLoaded(runtime);
		}
		String main = getIntent().getStringExtra(EXTRA_MAIN);
		if (main != null) {
			try {
				luaState.load(new String(Files.readAllBytes(Paths.get(main)), StandardCharsets.UTF_8), "@" + main);
			} catch (IOException e) {
				throw new IllegalArgumentException("Cannot read " + main, e);
			}
			luaState.call(0, 0);
		}
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onStarted(runtime);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		suspended = true;
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onSuspended(runtime);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (suspended) {
			suspended = false;
			for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
				listener.onResumed(runtime);
			}
		}
	}

	@Override
	protected void onDestroy() {
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onExiting(runtime);
		}
		if (CoronaEnvironment.activity == this) {
			CoronaEnvironment.activity = null;
		}
		super.onDestroy();
	}

	/** Puts a searcher first in package.searchers that finds plugin.NAME.LuaLoader. */
	private static void addPluginSearcher(LuaState luaState) {
		luaState.load("table.insert(package.searchers, 1, ...)", "=corona");
		luaState.pushJavaFunction(new JavaFunction() {
			@Override
			public int invoke(LuaState L) {
				String name = L.toString(1);
				try {
					L.pushJavaFunction((JavaFunction) Class.forName(name + ".LuaLoader").newInstance());
				} catch (Exception e) {
					L.pushString("\n\tno Corona plug-in '" + name + "'");
				}
				return 1;
			}
		});
		luaState.call(1, 0);
	}
}
