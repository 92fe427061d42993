/*
 * Checks the user-centre WebView activity and the floating button shown after login. The first
 * test builds QytxUserinfoActivity directly and calls its WebViewClient by hand. The second starts
 * MainActivity against a local GameServer, reports a login, finds the float view in the window
 * manager, then uses synthetic touches and main-looper time to check its menu, docking icon and
 * alpha.
 */
package com.pellaro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.global.AppGlobals;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre page and the floating button that opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreAndFloatViewTest {

	@After
	public void tearDown() {
		// styleFlagA is static and the float test sets it to "1", so it is reset for later tests.
		AppGlobals.styleFlagA = "0";
		// The web view test never starts a server, so the field may be null.
		if (Launch.server != null) {
			Launch.server.stop();
		}
	}

	@Test
	public void userCentreShowsTheUrlHandsWeixinPayToWeixinAndCancelsBadCertificates() {
		Intent intent = new Intent().putExtra("url", "http://127.0.0.1/user/1");
		QytxUserinfoActivity activity = Robolectric.buildActivity(QytxUserinfoActivity.class, intent).setup().get();
		WebView web = activity.findViewById(AppGlobals.getResourceId(activity, "qy_userinfo_web", "id"));
		// The page loaded is the "url" extra as given.
		assertEquals("http://127.0.0.1/user/1", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();

		// A weixin: URL is taken over and handed to a new activity whose data is that URL.
		assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=7"));
		assertEquals("weixin://wap/pay?prepayid=7", shadowOf(activity).getNextStartedActivity().getDataString());
		// Ordinary http URLs are left to the WebView, and the view found by id "pd" is visible.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/order/1"));
		assertEquals(View.VISIBLE, activity.findViewById(AppGlobals.getResourceId(activity, "pd", "id")).getVisibility());

		// A one-element array lets the anonymous handler record the call; the error is passed as
		// null, so the client cancels without reading it.
		boolean[] cancelled = {false};
		client.onReceivedSslError(web, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	private static void touch(View view, int action, float x) {
		// Down and event times are 0, y is fixed at 100 and only x varies.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
	}

	private static int shownIcon(QYTXFloatView view) {
		// The drawable resource id the logo's current image was created from.
		return shadowOf(view.logo.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void floatButtonOpensTheMenuFadesToItsEdgeAndDocks() throws Exception {
		MainActivity activity = Launch.mainActivity();
		AppGlobals.userUrl = "http://127.0.0.1/user/9";
		// The login report posts work to the main looper; idle runs it so the float view is added
		// to the window.
		activity.onLoginResult("success", "", "u", "9", "", "", "");
		shadowOf(Looper.getMainLooper()).idle();
		QYTXFloatView view = Launch.addedView(activity, QYTXFloatView.class);
		View menu = view.menu;

		// Down and up at the same x count as a tap, which opens the menu.
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_UP, 10);
		assertEquals(View.VISIBLE, menu.getVisibility());
		((ViewGroup) menu).getChildAt(0).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(QytxUserinfoActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/user/9", page.getStringExtra("url"));

		// Three seconds without touches docks the button on the left, fades it to alpha 0.7 and
		// hides the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(AppGlobals.getResourceId(activity, "qy_floatleft", "drawable"), shownIcon(view));
		assertEquals(0.7f, view.params.alpha, 0);
		assertEquals(View.GONE, menu.getVisibility());

		touch(view, MotionEvent.ACTION_DOWN, 10);
		// Dragging to x 300 moves the button to the right half, so it docks on the right.
		touch(view, MotionEvent.ACTION_MOVE, 300);
		touch(view, MotionEvent.ACTION_UP, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(AppGlobals.getResourceId(activity, "qy_floatright", "drawable"), shownIcon(view));
		// On the right side the menu is placed as the view's first child.
		assertEquals(menu, view.getChildAt(0));

		// With styleFlagA "1", docking on the right shows the qy_floatrightr image instead of
		// qy_floatright.
		AppGlobals.styleFlagA = "1";
		touch(view, MotionEvent.ACTION_DOWN, 300);
		touch(view, MotionEvent.ACTION_UP, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(AppGlobals.getResourceId(activity, "qy_floatrightr", "drawable"), shownIcon(view));
	}
}
