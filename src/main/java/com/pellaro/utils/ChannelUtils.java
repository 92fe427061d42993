/*
 * Resolves an agent or channel identifier from one of three sources: manifest meta-data, a marker
 * entry inside the installed APK, or a bundled properties asset. It also caches server-provided
 * URLs and session values between launches. saveUserUrls writes URLs to PrefStore under
 * "gameuser", and initUserUrls and getGameUrl read them back. initSessionInfo restores "game"
 * values into AppConfig. Restores fill fields only when they are empty, so values already in
 * memory win.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.pellaro.config.AppConfig;
import com.pellaro.global.AppGlobals;
import com.pellaro.model.ApiResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    /**
     * Returns its argument unchanged; throws NullPointerException when it is null.
     */
    public static Object requireNonNull(Object obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * Sources are tried in order: meta-data "agent", then the APK channel entry, then the "agent"
     * key of qytx.properties. Any value containing "appbox_" is swapped for ChannelConfig's
     * "qytxgame" value when that value is non-empty.
     */
    public static String getAgentId(Context context) {
        String agentId = "";
        try {
            String metaAgentId = MetaDataReader.get(context, "agent", "");
            if (metaAgentId.indexOf("appbox_") != -1) {
                agentId = ChannelConfig.get("qytxgame");
                if (!agentId.equals("")) {
                    return agentId;
                }
                return metaAgentId;
            } else if (!metaAgentId.equals("")) {
                return metaAgentId;
            }

        } catch (Exception e) {
        }

        Properties pro = new Properties();
        agentId = ChannelUtils.getChannelFromApk(context);
        // Here an empty ChannelConfig value is kept, which sends control on to the properties
        // asset below.
        if (agentId.indexOf("appbox_") != -1) {
            agentId = ChannelConfig.get("qytxgame");
        }
        if (agentId.equals("")) {
            try (InputStream in = context.getAssets().open("qytx.properties")) {
                pro.load(in);
                // If the key is absent this yields null, indexOf then throws, the catch only logs,
                // and null is returned.
                agentId = pro.getProperty("agent");
                if (agentId.indexOf("appbox_") != -1) {
                    agentId = ChannelConfig.get("qytxgame");
                    if (agentId.equals("")) {
                        agentId = pro.getProperty("agent");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return agentId;
    }

    /**
     * Any exception ends the method silently.
     */
    public static void saveUserUrls(Context act, ApiResult result) {
        try {
            PrefStore ps = new PrefStore(act);
            ps.put("gameuser", "userurl", result.getUserurl());
            ps.put("gameuser", "orderurl", result.getOrderurl());
            // The libao URL is stored under "liboaurl", the same key initUserUrls reads.
            ps.put("gameuser", "liboaurl", result.getLibaourl());
            ps.put("gameuser", "serviceurl", result.getServiceurl());
            ps.put("gameuser", "tuijianurl", result.getTuijianurl());
            ps.put("gameuser", "gameurl", result.getGameurl());

            return;
        } catch (Exception e) {
            return;
        }

    }

    public static String getChannelFromApk(Context context) {
        String channelId = "";
        String apkPath = context.getApplicationInfo().sourceDir;
        Log.e("kk", apkPath);
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // A result of 0 is skipped too, so only a match at position 1 or later is taken.
                if (entryName.indexOf("Qytxchannel") <= 0) {
                    continue;
                } else {
                    channelId = entryName;

                    Log.e("kk", "==>" + channelId);
                    break;
                }
            }

        } catch (IOException e) {
            Log.e("kk", e.getMessage());
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is kept, so "META-INF/Qytxchannel_abc_1" yields
        // "abc_1". With no match, "" splits into one part and "" is returned. A name ending in "_"
        // also gives one part, because split drops trailing empty strings.
        String[] strs = channelId.split("_");
        if (strs != null && strs.length >= 2) {
            channelId = channelId.substring(strs[0].length() + 1);
        } else {
            channelId = "";
        }
        return channelId;
    }

    /**
     * Yields "0.0" if the asset cannot be opened or parsed, and null if the key is missing.
     */
    public static String getVersionName(Context context) {
        Properties pro = new Properties();
        String verName = "";
        try (InputStream in = context.getAssets().open("qytx.properties")) {
            pro.load(in);
            verName = pro.getProperty("version");
        } catch (Exception e) {
            verName = "0.0";
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 初始化session
     *
     * @param context
     */
    public static void initSessionInfo(Context context) {
        PrefStore ps = new PrefStore(context);
        // Only empty fields are filled, so a session already in AppConfig is not overwritten.
        if (TextUtils.isEmpty(AppConfig.Sessid)) {
            AppConfig.Sessid = ps.get("game", "sessid");
        }
        if (TextUtils.isEmpty(AppConfig.Token)) {
            AppConfig.Token = ps.get("game", "token");
        }
    }

    public static String getGameUrl(Context context) {
        PrefStore ps = new PrefStore(context);
        return ps.get("gameuser", "gameurl");
    }

    /**
     * 初始化url
     *
     * @param context
     */
    public static void initUserUrls(Context context) {
        // Restores five of the six URLs saveUserUrls writes; the game URL is read on demand
        // through getGameUrl.
        PrefStore ps = new PrefStore(context);
        if (TextUtils.isEmpty(AppGlobals.userUrl)) {
            AppGlobals.userUrl = ps.get("gameuser", "userurl");
        }
        if (TextUtils.isEmpty(AppGlobals.orderUrl)) {
            AppGlobals.orderUrl = ps.get("gameuser", "orderurl");
        }

        if (TextUtils.isEmpty(AppGlobals.libaoUrl)) {
            AppGlobals.libaoUrl = ps.get("gameuser", "liboaurl");
        }

        if (TextUtils.isEmpty(AppGlobals.serviceUrl)) {
            AppGlobals.serviceUrl = ps.get("gameuser", "serviceurl");
        }

        if (TextUtils.isEmpty(AppGlobals.tuijianUrl)) {
            AppGlobals.tuijianUrl = ps.get("gameuser", "tuijianurl");
        }

    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinInstalled(Context context) {
        boolean flag = false;
        // Returns true on the first exact match of com.tencent.mm, and false if none matches or
        // the list is null.
        List<PackageInfo> pinfos = context.getPackageManager().getInstalledPackages(0);
        if (pinfos != null) {
            for (int i = 0; i < pinfos.size(); i++) {
                String pn = pinfos.get(i).packageName;

                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * Returns "" if the lookup throws; the lock is the ChannelUtils class.
     */
    public synchronized static String getPackageName(Context context) {
        String pkg = "";
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkg = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkg;
    }
}
