/*
 * Maps the active network to one of three fixed Indonesian status strings.
 */
package com.tormetix.bahasa.jawa.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetNetworkUtil {

    /**
     * A short status of the active network: wifi, mobile data, or not connected.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network and an unconnected one both give the no-connection text; any connected
        // type other than wifi gives the mobile-data text.
        if (info == null || !info.isConnected()) {
            return "Tidak ada koneksi internet";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi aktif";
        } else {
            return "Data seluler aktif";
        }
    }
}
