/*
 * Shows a long toast of "Satu " followed by the connectivity status string from
 * InternetNetworkUtil each time a broadcast arrives.
 */
package com.tormetix.bahasa.jawa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Toast.makeText(context,"Satu "+ InternetNetworkUtil.getConnectivityStatusString(context),Toast.LENGTH_LONG).show();
    }
}
