/*
 * Tests the app's launch path against a local car-service server that is started before each test
 * and stopped after it. On first run, JocActivity starts the InitActivity guide. The guide's pages
 * are paged by flings, and accepting the agreement stores the init flag and starts LoginActivity.
 * Logging in either starts MainActivity or shows the server's message in a toast. Once the flag is
 * set, a relaunch logs in with the saved account, or falls back to the login screen if the server
 * refuses it.
 */
package com.talvifen.android.jocmgrtwo.activity;

import static com.talvifen.android.jocmgrtwo.activity.TestSupport.awaitStarted;
import static com.talvifen.android.jocmgrtwo.activity.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.jocmgrtwo.entity.UserInfoDao;
import com.talvifen.android.jocmgrtwo.entity.UserInfoEntity;

import carservice.CarServiceServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private CarServiceServer server;

	@Before
	public void startServer() throws Exception {
		// A new server for each test listens on a free port, and its address is written into the
		// app's server URL, so tests share no server state.
		server = TestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Sends a down, a move and an up 10 ms apart at y 100. A fromX larger than toX makes a
	 * right-to-left fling.
	 */
	private static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void firstRunGuidesThroughTheAgreementToLogin() throws Exception {
		Robolectric.buildActivity(JocActivity.class).setup();
		Intent init = awaitStarted(InitActivity.class);
		InitActivity guide = Robolectric.buildActivity(InitActivity.class, init).setup().get();
		ViewFlipper flipper = guide.findViewById(R.id.init_flipper);
		// A right-to-left fling moves forward from page 0 to page 1.
		fling(flipper, 400, 50);
		assertEquals(1, flipper.getDisplayedChild());
		fling(flipper, 50, 400);
		fling(flipper, 50, 400);
		// Two back flings from page 1 end on page 0, so a back fling on the first page stays there
		// instead of wrapping around.
		assertEquals(0, flipper.getDisplayedChild());
		// The guide jumps straight to page 3, whose start button leads to page 4, the agreement
		// page.
		flipper.setDisplayedChild(3);
		guide.findViewById(R.id.start_use_relative).performClick();
		assertEquals(4, flipper.getDisplayedChild());
		assertEquals("file:///android_asset/xieyi.html", shadowOf((WebView) guide.findViewById(R.id.init_xieyi_webview)).getLastLoadedUrl());
		// A left fling on the agreement page stays there.
		fling(flipper, 400, 50);
		assertEquals(4, flipper.getDisplayedChild());

		guide.findViewById(R.id.init_ok_cb).performClick();
		awaitStarted(LoginActivity.class);
		// This flag is what makes later launches skip the guide.
		assertTrue(guide.getSharedPreferences(InitActivity.SP_NAME_INIT, Context.MODE_PRIVATE).getBoolean(InitActivity.SP_KEY_IS_INIT, false));

		// A fresh guide built from the same intent is used to check that refusing the agreement
		// closes the screen.
		InitActivity refused = Robolectric.buildActivity(InitActivity.class, init).setup().get();
		refused.findViewById(R.id.init_no_cb).performClick();
		assertTrue(refused.isFinishing());
	}

	@Test
	public void loginOpensMainOrShowsTheServersMessage() throws Exception {
		LoginActivity wrong = login("zhangsan", "bad");
		// The reply comes back over HTTP, so the test polls, idling the main looper, until a toast
		// shows.
		TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// After a failed login the login screen stays open for another try.
		assertFalse(wrong.isFinishing());

		LoginActivity right = login("zhangsan", "123456");
		awaitStarted(MainActivity.class);
		assertTrue(right.isFinishing());
		// A successful login stores the account under the name it was given.
		assertEquals("zhangsan", UserInfoDao.getUserInfo(right).get(0).getName());
	}

	private static void launchAfterSetup() {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes the flag at once, before JocActivity reads it.
		app.getSharedPreferences(InitActivity.SP_NAME_INIT, Context.MODE_PRIVATE).edit().putBoolean(InitActivity.SP_KEY_IS_INIT, true).commit();
		Robolectric.buildActivity(JocActivity.class).setup();
		// Runs the main looper three seconds ahead, so anything JocActivity posts with a delay in
		// that time gets run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void launcherLogsInWithTheSavedAccount() throws Exception {
		// This first login saves the account that the relaunch uses.
		login("zhangsan", "123456");
		awaitStarted(MainActivity.class);
		launchAfterSetup();
		awaitStarted(MainActivity.class);
	}

	@Test
	public void launcherFallsBackToLoginWhenTheServerRefuses() throws Exception {
		login("zhangsan", "123456");
		awaitStarted(MainActivity.class);
		// Overwrites the saved password, so the relaunch sends a pair that no longer matches.
		UserInfoDao.saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity("zhangsan", "changed"));
		launchAfterSetup();
		awaitStarted(LoginActivity.class);
		// This is the message the server gives when a name and password don't match.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}
}
