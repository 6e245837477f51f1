/*
 * Receives the alarms set by DeviceHelper.addNotification and starts PushService with the same
 * four extras: the app name, ticker text, title and body text.
 */
package com.veldavia.gcld.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, PushService.class);
        serviceIntent.putExtra("appName", intent.getStringExtra("appName"));
        serviceIntent.putExtra("tickerText", intent.getStringExtra("tickerText"));
        serviceIntent.putExtra("contentTitle", intent.getStringExtra("contentTitle"));
        serviceIntent.putExtra("contentText", intent.getStringExtra("contentText"));
        context.startService(serviceIntent);
    }
}
