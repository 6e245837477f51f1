package com.veldavia.gcld.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.veldavia.tjxs.sy37.tjxs;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {
    private tjxs game;
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        game = Robolectric.buildActivity(tjxs.class).setup().get();
        alarms = shadowOf(game.getSystemService(AlarmManager.class));
    }

    @Test
    public void clipboardCopyAndRead() {
        assertEquals("", DeviceHelper.getClipboardText());
        DeviceHelper.copyToClipboard("GIFT-2024");
        assertEquals("GIFT-2024", DeviceHelper.getClipboardText());
    }

    @Test
    public void deviceIdIsAUuidOfThisDevice() {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
        phone.setDeviceId("356938035643809");
        String id = DeviceHelper.getAndroidDeviceId();
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, DeviceHelper.getAndroidDeviceId());

        phone.setDeviceId("356938035643817");
        assertNotEquals(id, DeviceHelper.getAndroidDeviceId());
    }

    @Test
    public void notificationIsScheduledDeliveredAndShown() throws Exception {
        assertEquals("演示游戏", DeviceHelper.getAppName());
        long now = System.currentTimeMillis();
        DeviceHelper.addNotification(600, "ticker", "title", "text");

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 600_000) < 5_000);

        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(game.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);

        NotificationManager manager = game.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("ticker", shown.tickerText.toString());
        assertEquals("title", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("text", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("演示游戏", manager.getNotificationChannel(shown.getChannelId()).getName().toString());
    }

    @Test
    public void cancelAllCancelsEveryScheduledNotification() {
        DeviceHelper.addNotification(60, "ticker", "title", "text");
        DeviceHelper.startLocalNotification(120, "again");
        assertEquals(2, alarms.getScheduledAlarms().size());

        DeviceHelper.cancelAllLocalNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void cancelAllAfterRestartCancelsEarlierNotifications() throws Exception {
        DeviceHelper.addNotification(60, "ticker", "title", "text");
        DeviceHelper.startLocalNotification(120, "again");
        // A restart of the app drops what the class held in memory.
        for (String name : new String[] { "prop", "index" }) {
            Field field = DeviceHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("index") ? Integer.valueOf(1) : null);
        }
        DeviceHelper.cancelAllLocalNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
