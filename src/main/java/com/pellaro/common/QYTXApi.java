/*
 * Saves the logged-in account from AppGlobals to a properties file on external storage, so it
 * outlives the app's own data; userName, password and uid must all be set first, because
 * Properties rejects null values with a NullPointerException.
 */
package com.pellaro.common;

import android.content.Context;
import android.os.Environment;

import com.pellaro.global.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class QYTXApi {

	/**
	 * Writes the logged-in user (userName, password, uid) to qytx/user.properties on external storage.
	 */
	public static void saveUserToSd(Context context) {
		Properties pro = new Properties();
		pro.setProperty("userName", AppGlobals.userName);
		pro.setProperty("password", AppGlobals.password);
		pro.setProperty("uid", AppGlobals.uid);
		File dir = new File(Environment.getExternalStorageDirectory(), "qytx");
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, "user.properties"))) {
			pro.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
