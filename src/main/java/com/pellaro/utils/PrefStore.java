/*
 * Wraps SharedPreferences with one preferences file per name; values are strings, and a missing
 * key reads as "".
 */
package com.pellaro.utils;

import android.content.Context;

/**
 * Strings kept in the app's SharedPreferences, one preferences file per name.
 */
public class PrefStore {
	private final Context context;

	public PrefStore(Context context) {
		this.context = context;
	}

	public void put(String file, String key, String value) {
		// commit writes synchronously, so a value can be read right after put returns, which the
		// tests rely on.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * The stored value, "" when there is none.
	 */
	public String get(String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
