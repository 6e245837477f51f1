package com.veldavia.gcld.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1 = new Intent(context, PushService.class);
        intent1.putExtra("appName", intent.getStringExtra("appName"));
        intent1.putExtra("tickerText", intent.getStringExtra("tickerText"));
        intent1.putExtra("contentTitle", intent.getStringExtra("contentTitle"));
        intent1.putExtra("contentText", intent.getStringExtra("contentText"));
        context.startService(intent1);
    }
}
