/*
 * Reads the active network from ConnectivityManager and reports either its type name or whether it
 * is connected. Both methods treat a missing service, no active network, or a network that is not
 * yet connected as offline.
 */
package com.ixsanix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, so a null manager is passed on as "no network".
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 网络类型：WIFI、MOBILE 等，无网络时为 NONE
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }
}
