/*
 * Posts one notification per start, taking every text from the Intent extras. The service then
 * stops itself at once, so it stays alive only for the duration of onStartCommand.
 */
package com.veldavia.gcld.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * 显示本地推送通知（由MyReceiver启动）
 */
public class PushService extends Service {
    private static final String CHANNEL_ID = "local_notification";
    /**
     * Static and only ever increased, so within one process each notification gets a new id and
     * none replaces an earlier one. The count starts again at 1 when the process restarts.
     */
    private static int id = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent posts nothing but still reaches stopSelf.
        if (intent != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O and later requires a channel. Creating a channel whose id already
                // exists is allowed and only updates its name, so this runs on every start.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        intent.getStringExtra("appName"), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setTicker(intent.getStringExtra("tickerText"))
                    .setContentTitle(intent.getStringExtra("contentTitle"))
                    .setContentText(intent.getStringExtra("contentText"))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            manager.notify(++id, builder.build());
        }
        // Passing startId stops the service only if no newer start has arrived in the meantime.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
