/*
 * Drives the channel's login, logout, exit, under-age notice, float button, user center, settings
 * and lifecycle paths through the game's Java entry points. It checks what Lua receives through
 * the bridge log. Each test starts the game afresh through the base class. It pumps the main
 * looper while waiting, because answers come from background threads.
 */
package com.alsalin.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IUser;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.components.FUser;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The channel jobs, with the game server down: a login then answers Lua "1", yet Baidu's guest is signed in. */
public class ChannelTest extends GameTestBase {

	@Before
	public void start() {
		startGame();
	}

	/**
	 * The bridge log keeps growing during a test, so each login in one test needs its own callback
	 * number, or it would match an earlier answer.
	 */
	private static void login(int callback) throws InterruptedException {
		HQHelper.login(callback);
		waitFor(() -> luaGot("function " + callback + " <- 1"));
	}

	@Test
	public void logoutAnswersLua() throws Exception {
		login(1);
		// A logout started from the channel side, rather than through HQHelper, is expected to set
		// Lua's logoutFromUserCenter global to 0.
		FUser.getInstance().logout();
		waitFor(() -> luaGot("global logoutFromUserCenter <- 0"));
		// With the channel already logged out, logout is expected to answer 1, while after
		// login(2) the same call answers 0.
		HQHelper.logout(5);
		waitFor(() -> luaGot("function 5 <- 1"));
		login(2);
		HQHelper.logout(6);
		waitFor(() -> luaGot("function 6 <- 0"));
	}

	@Test
	public void exitAnswersLuaAndFinishes() throws Exception {
		HQHelper.exitGame(7);
		waitFor(() -> luaGot("function 7 <- 0"));
		// Exit must also finish the Activity, not only answer Lua.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void underAgeNoticeRunsOnlyWhileTheGameRuns() throws Exception {
		// Calling the SDK callback directly starts the under-age notice without a real query.
		SDK.getInstance().antiAddictionCallBack(HQHelper.AddictState_NONAGE, "");
		String notice = activity.getString(R.string.anti_addict);
		try {
			waitForNotice(notice, true);
			// noticeThread is private and static, so it is read by reflection to check that
			// pausing and resuming replaces the running thread.
			Field noticeThread = HQHelper.class.getDeclaredField("noticeThread");
			noticeThread.setAccessible(true);
			Thread first = (Thread) noticeThread.get(null);
			controller.pause().resume();
			// Gives the old thread time to end after the pause.
			Thread.sleep(700);
			assertFalse(first.isAlive());
			// The notice must go away on pause and on stop, and come back on resume and on
			// restart.
			controller.pause();
			waitForNotice(notice, false);
			controller.resume();
			waitForNotice(notice, true);
			controller.pause().stop();
			waitForNotice(notice, false);
			controller.restart();
			waitForNotice(notice, true);
		} finally {
			// Runs even when an assertion fails, so the game ends paused and in the adult state.
			controller.pause();
			HQHelper.handleAntiAddiction(HQHelper.AddictState_ADULT);
		}
	}

	/** Moves the clock on half an hour at a time, past 3 hours of play, and sees whether the notice shows. */
	private static void waitForNotice(String notice, boolean shown) throws InterruptedException {
		// Lets the notice thread post its work first, then clears earlier toasts so only a new one
		// counts.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		// Allows up to 100 steps of 31 minutes, about 51 hours of clock time, when a toast is
		// expected, but only 8 steps, about 4 hours, when it is not. The loop stops at the first
		// toast.
		for (int i = 0; i < (shown ? 100 : 8) && ShadowToast.getTextOfLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
			Thread.sleep(100);
		}
		assertEquals(shown ? notice : null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void floatButtonReachesChannelShowAndHide() throws Exception {
		final List<String> calls = new ArrayList<String>();
		// The proxy records the name of each IUser method called and returns null for every call.
		IUser user = (IUser) Proxy.newProxyInstance(IUser.class.getClassLoader(), new Class<?>[] {IUser.class},
				(proxy, method, args) -> calls.add(method.getName()) ? null : null);
		// Puts the recording proxy in FUser's private component, so showFloat and hideFloat can be
		// checked without the channel.
		Field component = FUser.class.getDeclaredField("userComponent");
		component.setAccessible(true);
		component.set(FUser.getInstance(), user);
		HQHelper.showFloat();
		HQHelper.hideFloat();
		// Runs whatever the two calls posted to the main thread before the order is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("show", "hide"), calls);
	}

	@Test
	public void userCenterOpens() {
		FUser.getInstance().userCenter();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void channelInfoComesFromSettings() {
		assertEquals("1003", SDK.getInstance().getCurrChannel());
		assertEquals("BAIDU", SDK.getInstance().getChannelName());
		// initComponent gives null here, either because no class is configured for TYPE_MENU or
		// because it can't be made.
		assertNull(ComponentFactory.getInstance().initComponent(SDK.TYPE_MENU));
	}

	@Test
	public void lifecycleReachesChannel() {
		controller.pause().stop().restart().resume().newIntent(new Intent("again"));
		// The controller chain above does not destroy the Activity, so destroy is called on the
		// helper directly.
		activity.hqhelper.onDestroy();
		for (String call : new String[] {"onPause", "onStop", "onRestart", "onResume", "onNewIntent", "onDestroy"}) {
			assertTrue(call, logged("BAIDUSDK", call));
		}
		// The back key is never pressed in this test, so its log line must be absent.
		assertFalse(logged("BAIDUSDK", "onBackPressed"));
	}
}
