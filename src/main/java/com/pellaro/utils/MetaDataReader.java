/*
 * Returns a manifest meta-data value as text, or defaultValue when the package info, the meta-data
 * bundle or the key is missing.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a meta-data value of the app's manifest.
 */
public class MetaDataReader {

	public static String get(Context context, String key, String defaultValue) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null && metaData.get(key) != null) {
				// toString lets numeric or boolean meta-data come back as text: an integer 5 gives
				// "5".
				return metaData.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
}
