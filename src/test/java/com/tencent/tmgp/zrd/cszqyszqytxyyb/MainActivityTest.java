/*
 * Starts MainActivity against a local GameServer and checks the session it keeps and the login
 * screen it shows, then builds WXEntryActivity from an explicit intent to check it is exported and
 * finishes right after creation.
 */
package com.tencent.tmgp.zrd.cszqyszqytxyyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pellaro.config.AppConfig;
import com.pellaro.fragment.QytxUserLoginFragment;
import com.pellaro.global.AppGlobals;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, and the WeChat entry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startKeepsASessionAndShowsTheLoginScreen() throws Exception {
		MainActivity activity = Launch.mainActivity();
		// The assertions only read static state, so the server is not needed after init.
		Launch.server.stop();
		// Both values come from the server's 32-character tokens.
		assertEquals(32, AppConfig.Sessid.length());
		assertEquals(32, AppConfig.Token.length());
		// The login fragment fills the activity's content view.
		assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof QytxUserLoginFragment);
		assertNotNull(activity.findViewById(AppGlobals.getResourceId(activity, "qy_login_btn", "id")));
	}

	@Test
	public void weixinEntryStartsAndFinishes() {
		// An explicit component, so resolveActivity finds the manifest entry and exported can be
		// read from it.
		Intent intent = new Intent().setClassName("com.tencent.tmgp.zrd.cszqyszqytxyyb",
				"com.tencent.tmgp.zrd.cszqyszqytxyyb.wxapi.WXEntryActivity");
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
		assertTrue(activity.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
		// Only create is run, and the activity is already finishing.
		assertTrue(activity.isFinishing());
	}
}
