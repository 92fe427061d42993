/*
 * Collects device and app facts for backend calls. Each getter that can fail goes through read,
 * which turns any exception or null into "", so callers always get a string without handling
 * permissions. getUuid instead makes a random id once and keeps it in preferences.
 */
package com.pellaro.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The device facts sent with backend calls. Each is "" when Android refuses it (a missing
 * permission) or has none.
 */
public class DeviceInfo {
	private final Context context;
	private final TelephonyManager telephony;

	public DeviceInfo(Context context) {
		// Keeps the application context, so this object can outlive the activity that created it
		// without holding on to it.
		this.context = context.getApplicationContext();
		this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String read(Callable<Object> value) {
		try {
			Object result = value.call();
			return result == null ? "" : result.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * An id made on the first call and kept in PrefStore "device".
	 */
	public String getUuid() {
		PrefStore ps = new PrefStore(context);
		String uuid = ps.get("device", "uuid");
		// PrefStore.get returns "" for a missing key, so the first call makes and stores a UUID,
		// and later calls return that same one until the app's data is cleared.
		if (uuid.equals("")) {
			uuid = UUID.randomUUID().toString();
			ps.put("device", "uuid", uuid);
		}
		return uuid;
	}

	public String getImei() {
		return read(() -> telephony.getDeviceId());
	}

	public String getImsi() {
		return read(() -> telephony.getSubscriberId());
	}

	public String getNativePhoneNumber() {
		return read(() -> telephony.getLine1Number());
	}

	public String getSerialId() {
		return read(() -> Build.getSerial());
	}

	public String getMac() {
		return read(() -> ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress());
	}

	/**
	 * width*height in pixels.
	 */
	public String getDeviceScreen() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// A 1080 by 1920 screen gives "1080*1920"; the numbers follow the current orientation.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public String getSystemInfo() {
		return Build.MANUFACTURER + " " + Build.DISPLAY;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAppVersion() {
		return read(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
	}
}
