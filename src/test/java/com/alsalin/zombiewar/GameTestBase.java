package com.alsalin.zombiewar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as its launcher does, and waits for what its threads hand to the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<HelloLua> controller;
	protected HelloLua activity;

	protected void startGame() {
		controller = Robolectric.buildActivity(HelloLua.class).setup();
		activity = controller.get();
	}

	/** Runs the main looper until the condition holds, for about 15 s at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	protected static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Whether Lua got that call, as the engine's bridge logs it. */
	protected static boolean luaGot(String text) {
		return logged(Cocos2dxLuaJavaBridge.TAG, text);
	}
}
