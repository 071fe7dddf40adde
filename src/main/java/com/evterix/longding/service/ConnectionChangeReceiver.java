/*
 * Broadcast receiver that recomputes two global flags in MyApplication from the current mobile and
 * Wi-Fi state each time it receives a broadcast. isWifiNetwork tracks Wi-Fi alone, while
 * isNetworkConnected is false only when neither network is connected. Whenever either network is
 * connected, it also posts a RECONNECTION MessageEvent on the default EventBus so subscribers can
 * react.
 */
package com.evterix.longding.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evterix.longding.MyApplication;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            MyApplication.isWifiNetwork = true;
        } else {
            MyApplication.isWifiNetwork = false;
        }
        // A null NetworkInfo counts as disconnected, so on a device without mobile data the result
        // depends on Wi-Fi alone.
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            Logger.e("断开网络");
            MyApplication.isNetworkConnected = false;
        } else {
            Logger.e("连接网络");
            // The event is posted before isNetworkConnected is set to true.
            EventBus.getDefault().post(new MessageEvent(MessageEventType.RECONNECTION.value(), "网络重连"));
            MyApplication.isNetworkConnected = true;
        }
    }
}
