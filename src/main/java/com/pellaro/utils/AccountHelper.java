/*
 * Keeps accounts in PrefStore file "account", one key per name, so saving a name again overwrites
 * it: saveUser("alice", "secret", "7") stores "7,secret".
 */
package com.pellaro.utils;

import android.content.Context;

/**
 * The accounts that logged in on this device, kept in PrefStore "account" by name as "uid,password".
 */
public class AccountHelper {
	private final PrefStore prefStore;

	public AccountHelper(Context context) {
		prefStore = new PrefStore(context);
	}

	public void saveUser(String name, String password, String uid) {
		prefStore.put("account", name, uid + "," + password);
	}
}
