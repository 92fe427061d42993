/*
 * Checks ChannelUtils against the Robolectric Application, rewriting its package meta-data, its
 * APK file and its saved preferences between steps. The agent test adds one source at a time, so
 * each step shows which source wins over the ones set before it. The URL and session test writes
 * through ChannelUtils or PrefStore, clears the static fields in AppGlobals and AppConfig, then
 * checks they are restored.
 */
package com.pellaro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;

import com.pellaro.config.AppConfig;
import com.pellaro.global.AppGlobals;
import com.pellaro.model.ApiResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel utilities, called as the SDK's caller calls them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the whole meta-data bundle, so the package ends up with only the agent key.
	 */
	private void setMetaAgent(String agent) {
		Bundle metaData = new Bundle();
		metaData.putString("agent", agent);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
	}

	/**
	 * Writes a zip holding one empty entry and points sourceDir at it, so ChannelUtils reads entry
	 * names from this file.
	 */
	private void setApk(String entry) throws Exception {
		File apk = File.createTempFile("app", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry(entry));
		}
		app.getApplicationInfo().sourceDir = apk.getPath();
	}

	@Test
	public void agentIdFromMetaDataThenApkThenAssets() throws Exception {
		setApk("classes.dex");
		// Neither meta-data nor the APK names a channel yet, so the fallback value is returned.
		assertEquals("qytx_default", ChannelUtils.getAgentId(app));
		setApk("META-INF/Qytxchannel_abc_1");
		// The text after "Qytxchannel_" in the entry name is the channel, inner underscores kept.
		assertEquals("abc_1", ChannelUtils.getChannelFromApk(app));
		assertEquals("abc_1", ChannelUtils.getAgentId(app));
		setMetaAgent("meta7");
		// Meta-data agent wins over the APK entry.
		assertEquals("meta7", ChannelUtils.getAgentId(app));

		setMetaAgent("appbox_3");
		assertEquals("appbox_3", ChannelUtils.getAgentId(app));
		File config = new File(Environment.getExternalStorageDirectory(), "qytx/channel.properties");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "qytxgame=box9\n");
		// Once qytx/channel.properties under external storage has qytxgame=box9, that value
		// replaces the meta-data agent "appbox_3".
		assertEquals("box9", ChannelUtils.getAgentId(app));
	}

	@Test
	public void versionNameFromAssets() {
		assertEquals("1.0", ChannelUtils.getVersionName(app));
		// An exception from getAssets is caught and "0.0" returned.
		assertEquals("0.0", ChannelUtils.getVersionName(new ContextWrapper(app) {
			@Override
			public AssetManager getAssets() {
				throw new IllegalStateException("no assets");
			}
		}));
	}

	@Test
	public void savedUrlsAndSessionAreRestored() {
		ApiResult login = new ApiResult();
		login.setUserurl("u");
		login.setLibaourl("l");
		login.setGameurl("g");
		ChannelUtils.saveUserUrls(app, login);
		// The globals are cleared so initUserUrls must read the values back from storage.
		AppGlobals.userUrl = null;
		AppGlobals.libaoUrl = null;
		ChannelUtils.initUserUrls(app);
		assertEquals("u", AppGlobals.userUrl);
		assertEquals("l", AppGlobals.libaoUrl);
		assertEquals("g", ChannelUtils.getGameUrl(app));

		new PrefStore(app).put("game", "sessid", "s1");
		new PrefStore(app).put("game", "token", "t1");
		AppConfig.Sessid = null;
		AppConfig.Token = "kept";
		ChannelUtils.initSessionInfo(app);
		assertEquals("s1", AppConfig.Sessid);
		// Sessid is filled from the stored "s1", but the Token that was already set keeps "kept"
		// rather than the stored "t1".
		assertEquals("kept", AppConfig.Token);
	}

	@Test
	public void weixinCheckAndPackageName() {
		assertFalse(ChannelUtils.isWeixinInstalled(app));
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// Registers a package named com.tencent.mm in Robolectric's package manager.
		shadowOf(app.getPackageManager()).installPackage(weixin);
		assertTrue(ChannelUtils.isWeixinInstalled(app));
		assertEquals("com.tencent.tmgp.zrd.cszqyszqytxyyb", ChannelUtils.getPackageName(app));
	}
}
