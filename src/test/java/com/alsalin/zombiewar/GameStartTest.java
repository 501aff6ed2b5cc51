/*
 * Checks what the game does at launch and through its Java entry points. This covers the engine
 * view, the loading dialog and its animation, push and channel setup, and keeping the screen on.
 * It also covers the progress dialog, the in-game web page, the push alias and tags, and the back
 * key. Each test begins with a freshly set-up Activity.
 */
package com.alsalin.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class GameStartTest extends GameTestBase {

	@Before
	public void start() {
		startGame();
	}

	@Test
	public void startShowsEngineAndLoadingDialogThenSetsUpChannel() throws Exception {
		assertTrue(activity.getGLSurfaceView() instanceof LuaGLSurfaceView);
		assertTrue(activity.getGLSurfaceView().isAttachedToWindow());
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be the loading CustomProgressDialog, still showing.
		assertTrue(dialog instanceof CustomProgressDialog && dialog.isShowing());
		assertEquals("loading....", ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		ImageView spinner = (ImageView) dialog.findViewById(R.id.loadingImageView);
		// The dialog's onStart must already have started the spinner's animation.
		assertTrue(((AnimationDrawable) spinner.getBackground()).isRunning());

		// Push setup logs the package name, and the channel SDK logs the app id taken from the
		// settings.
		assertTrue(logged(JPushInterface.TAG, "init com.alsalin.zombiewar"));
		assertTrue(logged("BDGameSDK", "init app 1000001"));
		// ComponentFactory logs only on failure, so an empty log means the settings loaded and
		// every component requested at launch was made.
		assertTrue(ShadowLog.getLogsForTag("ComponentFactory").isEmpty());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// The loading dialog is expected to close by itself once loading ends.
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void progressingShowsAndHidesTheDialog() {
		activity.startProgressing();
		// Showing and hiding go through the main looper, so it must run before each check.
		shadowOf(activity.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		activity.stopProgressing();
		shadowOf(activity.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void webPageShowsOverBackgroundUntilOk() {
		activity.openWebview("https://example.org/news");
		WebView web = activity.m_webView;
		assertEquals("https://example.org/news", shadowOf(web).getLastLoadedUrl());
		assertEquals(R.drawable.bkgnd, shadowOf(activity.m_imageView.getDrawable()).getCreatedFromResId());
		// The layout holds two views while the page is open and none after OK.
		assertEquals(2, activity.m_webLayout.getChildCount());
		assertEquals("OK", activity.m_backButton.getText().toString());

		// A tel: link is taken by the client and not loaded, so the last URL stays the same, while
		// an ordinary web link loads in the same view.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("https://example.org/news", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/more");
		assertEquals("https://example.org/more", shadowOf(web).getLastLoadedUrl());

		activity.m_backButton.performClick();
		assertEquals(0, activity.m_webLayout.getChildCount());
		// Closing the page must give focus back to the engine view.
		assertTrue(activity.getGLSurfaceView().isFocused());

		// This URL leaves the game through an ACTION_VIEW intent instead of loading in the web
		// view.
		activity.openAppUrl("https://example.org/app");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/app", intent.getDataString());
	}

	@Test
	public void pushAliasAndFirstFiveTagsReachJPush() {
		HelloLua.zombieSetJPushAlias("hero42");
		assertTrue(logged(JPushInterface.TAG, "alias hero42"));
		// Tags are split on ':' and only the first five are kept, so f is dropped; the push log
		// prints them in sorted order.
		HelloLua.zombieSetJPushTags("a:b:c:d:e:f");
		assertTrue(logged(JPushInterface.TAG, "tags [a, b, c, d, e]"));
		// A new call replaces the whole tag set rather than adding to it.
		HelloLua.zombieSetJPushTags("g:h");
		assertTrue(logged(JPushInterface.TAG, "tags [g, h]"));
		// The alias and tag callbacks answered 0, which the game logs as success.
		assertTrue(logged(HelloLua.TAG, "Set tag and alias success"));
	}

	@Test
	public void backKeyEndsTheProcess() {
		// Back on the engine view kills the game's process.
		activity.getGLSurfaceView().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
