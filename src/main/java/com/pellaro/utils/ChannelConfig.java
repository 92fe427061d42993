/*
 * Loads the properties file anew on every call, so a change made by another app shows up on the
 * next read.
 */
package com.pellaro.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The channel settings a box app leaves in qytx/channel.properties on external storage.
 */
public class ChannelConfig {

	/**
	 * The value of key, "" when the file or the key is absent.
	 */
	public static String get(String key) {
		Properties pro = new Properties();
		File file = new File(Environment.getExternalStorageDirectory(), "qytx/channel.properties");
		try (InputStream in = new FileInputStream(file)) {
			pro.load(in);
		} catch (IOException e) {
			// A missing or unreadable file and a missing key both give "", so callers can't tell
			// them apart.
			return "";
		}
		return pro.getProperty(key, "");
	}
}
