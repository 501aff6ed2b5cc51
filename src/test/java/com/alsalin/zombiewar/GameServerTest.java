/*
 * Runs a GameServer on port 8186 that prints what it receives into a buffer. The tests check the
 * token request, the login, pay and result reports, and how a login behaves while the server is
 * down. Each check uses both that printout and the Lua bridge log. The server starts before the
 * game and stops after each test.
 */
package com.alsalin.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The jobs that talk to the game server, with its stand-in on the port that the settings name. */
public class GameServerTest extends GameTestBase {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private GameServer server;

	@Before
	public void start() throws Exception {
		// Started before the game, so reports sent during startup, such as the init result, find
		// it listening.
		server = new GameServer(8186, new PrintStream(printed, true));
		startGame();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private boolean serverPrinted(String text) {
		return printed.toString().contains(text);
	}

	@Test
	public void loginGetsTokenAndQueriesAntiAddiction() throws Exception {
		HQHelper.login(3);
		waitFor(() -> luaGot("function 3 <- 0,"));
		String uid = BDGameSDK.getLoginUid();
		// Lua gets 0, the uid as the sid, and the channel id 1003 in the same answer.
		assertTrue(luaGot("function 3 <- 0," + uid + ","));
		assertTrue(luaGot(",1003,"));
		assertTrue(serverPrinted("token for sid " + uid + " on channel 1003"));
		// The login report is queued after the token reply on the same worker, so it is waited for
		// rather than checked at once.
		waitFor(() -> serverPrinted("report login {") && serverPrinted("(token ours)"));
		// The under-age query follows the login, and the unregistered code is expected in
		// FSDKListener's log.
		waitFor(() -> logged("FSDKListener", "code=" + HQHelper.AddictState_UNREGISTERED));
	}

	@Test
	public void loginWhileServerDownAnswersOne() throws Exception {
		server.stop();
		final StringBuilder thrown = new StringBuilder();
		// Collects any exception left uncaught on any thread, so a failure on the request worker
		// fails the test.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.append(e));
		try {
			HQHelper.login(4);
			waitFor(() -> luaGot("function 4 <- 1"));
			// Gives late work on background threads time to throw before the old handler comes
			// back.
			Thread.sleep(300);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("", thrown.toString());
	}

	@Test
	public void payReportsOrderThenOutcomeAndAnswersLua() throws Exception {
		HQHelper.login(1);
		waitFor(() -> luaGot("function 1 <- 0,"));
		HQHelper.pay(600, 1, "gem60", "60 gems", "10", "order-1", "s1", "Server 1", "role-1", 12, "Hero", 3, "ext", 8);
		waitFor(() -> serverPrinted("data=order-1"));
		String out = printed.toString();
		// Both reports share one worker queue, so the order report reaches the server before the
		// outcome report.
		assertTrue(out.indexOf("report pay {") < out.indexOf("report paycallback {"));
		// An unpaid outcome arrives as status -1 with the message unpaid, and Lua gets 1.
		assertTrue(out.contains("orderId=order-1") && out.contains("status=-1") && out.contains("msg=unpaid"));
		waitFor(() -> luaGot("function 8 <- 1"));

		// Sets the SDK's private paid flag so the next pay succeeds. The finally block clears it
		// so other tests still see unpaid.
		Field paid = BDGameSDK.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			HQHelper.pay(600, 1, "gem60", "60 gems", "10", "order-2", "s1", "Server 1", "role-1", 12, "Hero", 3, "ext", 9);
			waitFor(() -> luaGot("function 9 <- 0"));
		} finally {
			paid.set(null, false);
		}
	}

	@Test
	public void resultReachesServer() throws Exception {
		// The init outcome, 1 with its message, reaches the server as the result report.
		waitFor(() -> serverPrinted("report result {") && serverPrinted("code=1") && serverPrinted("msg=init success"));
	}
}
