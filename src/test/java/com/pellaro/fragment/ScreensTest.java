/*
 * Robolectric tests that drive MainActivity's screens by resource id against the backend that
 * Launch sets up and tearDown stops. Each test seeds accounts by calling the SDK directly and
 * joining the returned task. It then types, clicks and waits for a Toast text or for the screen to
 * vanish. Finally it checks AppGlobals, the "account" preferences, the saved properties file and
 * the float view.
 */
package com.pellaro.fragment;

import static com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch.await;
import static com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch.click;
import static com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.Environment;

import com.pellaro.config.AppConfig;
import com.pellaro.global.AppGlobals;
import com.pellaro.model.CodeMsg;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.PrefStore;
import com.pellaro.view.QYTXFloatView;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch.Reply;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login, account register and phone register screens, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Launch.mainActivity();
	}

	@After
	public void tearDown() {
		Launch.server.stop();
	}

	private Fragment screen() {
		// All the login screens live in android.R.id.content, so this is the current screen, or
		// null once a screen has removed itself after success.
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private void awaitToast(String text) throws InterruptedException {
		// Polls until the latest Toast matches, because replies arrive on request threads and
		// reach the UI through the handler.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loginScreen() throws Exception {
		register("alice", "secret");
		type(activity, "qy_login_name", "alice");
		type(activity, "qy_login_password", "wrong");
		click(activity, "qy_login_btn");
		// A wrong password must leave the login screen in place and only show the server's
		// message.
		awaitToast("用户名或密码错误");
		assertTrue(screen() instanceof QytxUserLoginFragment);

		type(activity, "qy_login_password", "secret");
		click(activity, "qy_login_btn");
		await(() -> screen() == null);
		assertEquals("alice", AppGlobals.userName);
		// The account entry holds the uid, then the password, as AccountHelper.saveUser writes it.
		assertEquals(AppGlobals.uid + ",secret", new PrefStore(activity).get("account", "alice"));
		assertEquals(AppGlobals.userUrl, new PrefStore(activity).get("gameuser", "userurl"));
		Properties saved = new Properties();
		saved.load(new FileInputStream(new File(Environment.getExternalStorageDirectory(), "qytx/user.properties")));
		assertEquals(AppGlobals.uid, saved.getProperty("uid"));
		assertNotNull(Launch.addedView(activity, QYTXFloatView.class));
	}

	@Test
	public void accountRegisterScreen() throws Exception {
		register("bob", "pw");
		click(activity, "qy_login_to_register");
		assertTrue(screen() instanceof QytxUserRegisterFragment);
		type(activity, "qy_register_name", "bob");
		type(activity, "qy_register_password", "pw2");
		click(activity, "qy_register_btn");
		// Registering a taken name fails with a Toast; the typed password pw2 stays for the next
		// try with a new name.
		awaitToast("用户名已存在");

		type(activity, "qy_register_name", "carol");
		click(activity, "qy_register_btn");
		await(() -> screen() == null);
		assertEquals("carol", AppGlobals.userName);
		assertEquals(AppGlobals.uid + ",pw2", new PrefStore(activity).get("account", "carol"));
	}

	@Test
	public void phoneRegisterScreen() throws Exception {
		click(activity, "qy_login_to_phone");
		type(activity, "qy_phone_number", "13900000000");
		type(activity, "qy_phone_password", "pw");
		click(activity, "qy_phone_get_code");
		awaitToast("成功");
		type(activity, "qy_phone_code", "x");
		click(activity, "qy_phone_register_btn");
		// A wrong code must not register; the real code is then fetched by asking for another SMS
		// with type "1" and reading CodeMsg.getCode.
		awaitToast("验证码错误");

		Reply sms = new Reply(); // the SMS the phone gets
		// join waits for the request thread, so the reply is already in sms when its code is read.
		QySDK.get().startRequestSMS(activity, AppConfig.appid, AppConfig.appkey, "1.0", "13900000000", "1", sms).join();
		type(activity, "qy_phone_code", ((CodeMsg) sms.value).getCode());
		click(activity, "qy_phone_register_btn");
		await(() -> screen() == null);
		// The phone number becomes the account name.
		assertEquals("13900000000", AppGlobals.userName);
		assertEquals(AppGlobals.uid + ",pw", new PrefStore(activity).get("account", "13900000000"));
	}

	private void register(String name, String password) throws InterruptedException {
		QySDK.get().startRegister(activity, AppConfig.appid, AppConfig.appkey, "1.0", name, password, "", "0",
				new Reply()).join();
	}
}
