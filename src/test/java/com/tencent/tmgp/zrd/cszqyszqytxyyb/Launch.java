/*
 * Gives the tests one local GameServer held in a static field, a MainActivity started against it,
 * and a polling wait that runs the main looper until a condition holds. startServer must run
 * before the SDK sends anything, since it sets qytx.host to the new server's address. The view
 * helpers look things up by resource name through AppGlobals.getResourceId, and click idles the
 * main looper so posted work has run before the test reads the result.
 */
package com.tencent.tmgp.zrd.cszqyszqytxyyb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.pellaro.config.AppConfig;
import com.pellaro.global.AppGlobals;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.server.GameServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Test helper: the stand-in server behind qytx.host, MainActivity started against it, and waiting
 * for replies that come back on the request threads.
 */
public class Launch {
	/**
	 * The server from the latest startServer call; tests stop it themselves.
	 */
	public static GameServer server;

	/** A listener that keeps what it is told. */
	public static class Reply implements ApiRequestListener {
		/**
		 * Null until onSuccess runs; readers join the task first.
		 */
		public Object value;
		/**
		 * Stays 0 unless onError is called.
		 */
		public int status;

		@Override
		public void onSuccess(Object obj) {
			value = obj;
		}

		@Override
		public void onError(int statusCode) {
			status = statusCode;
		}
	}

	public static void startServer() throws Exception {
		// The server binds a free loopback port, so the address changes on every call.
		server = new GameServer(MainActivity.APPID, MainActivity.APPKEY);
		System.setProperty("qytx.host", server.url());
	}

	/** Starts MainActivity and waits for its init reply. */
	public static MainActivity mainActivity() throws Exception {
		startServer();
		// Cleared so the wait below sees this activity's init reply rather than a Sessid left by
		// an earlier test.
		AppConfig.Sessid = null;
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		await(() -> AppConfig.Sessid != null);
		return activity;
	}

	/** Runs the main looper until done holds, for 5 s at most. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms, about 5 s; each round idles the main looper so callbacks posted by
		// the request threads run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test when the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	/** The view of that type added to the activity's window manager, null when none. */
	public static <T extends View> T addedView(Activity activity, Class<T> type) {
		// Robolectric's shadow of the window manager lists the views added to it.
		ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
		return windowManager.getViews().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}

	/**
	 * Sets the text of the EditText with that id name, without idling the looper.
	 */
	public static void type(Activity activity, String id, String text) {
		((EditText) activity.findViewById(AppGlobals.getResourceId(activity, id, "id"))).setText(text);
	}

	public static void click(Activity activity, String id) {
		// The view is looked up by its resource name, so a wrong name fails with a
		// NullPointerException.
		activity.findViewById(AppGlobals.getResourceId(activity, id, "id")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
