/*
 * Offers static device helpers to the game: clipboard access, a derived device id, app name lookup
 * and local notifications scheduled through AlarmManager. setContext and setClipboard must run
 * before the id and clipboard methods, which use the stored references. Notifications are numbered
 * by a counter kept under the key notificationIndex. The counter is read and written through
 * getPropertiesURL and setPropertiesURL, which check SharedPreferences first and fall back to a
 * bundled properties resource. addNotification uses the counter as the alarm's request code and
 * advances it, cancelAllLocalNotification walks the same numbers to cancel them, and MyReceiver
 * handles each alarm when it fires.
 */
package com.veldavia.gcld.helper;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldavia.lqfz.sy37.R;
import com.veldavia.tjxs.sy37.tjxs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Properties;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DeviceHelper {
    private static Context game_context;
    private static int time = 10;
    /**
     * Reloaded from storage at the start of each addNotification, so this copy only holds the last
     * value written.
     */
    private static int index = 1;
    /**
     * Loaded lazily from the notification raw resource and shared by both property methods.
     */
    private static Properties prop = null;
    static public void setContext(Context c)
    {
        game_context = c;
    }
    private static ClipboardManager clip; // 剪切板
    public static void setClipboard(ClipboardManager clipboard)
    {
        clip = clipboard;
    }

    @SuppressLint( "NewApi")
    public static void copyToClipboard(String msg)
    {
        // Below API level HONEYCOMB the call does nothing; clip must have been set beforehand.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
            ClipData clipData = ClipData.newPlainText("兑换码",msg);
            clip.setPrimaryClip(clipData);
        }
    }

    public static String getClipboardText()
    {
        // Returns an empty string when there is no clip or when the first item's text is null or
        // zero length; only the first item is read.
        String cbTextStr = "";
        // 检查剪贴板是否有内容
        if (!clip.hasPrimaryClip()) {
            Log.e("getClipboardText", "hasPrimaryClip is false");
            return cbTextStr;
        }

        // 从剪贴板获取一个ClipData对象
        ClipData cbData = clip.getPrimaryClip();

        // 从ClipData对象中获取Item
        ClipData.Item cbItem = cbData.getItemAt(0);
        // 检查Item是否为文本类型
        CharSequence cbCharSeq = cbItem.getText();
        if (cbCharSeq == null || cbCharSeq.length() <= 0) {
            Log.e("getClipboardText", "getClipboardText is null");
            return cbTextStr;
        }
        cbTextStr = cbCharSeq.toString();
        Log.e("getClipboardText", cbTextStr);
        return cbTextStr;
    }

    public static String getAndroidDeviceId()
    {
        TelephonyManager tm = (TelephonyManager) game_context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice, tmSerial, androidId;
        // Concatenating with a string turns a null id into the text "null", so missing values
        // still hash rather than throw.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = ""+android.provider.Settings.Secure.getString(game_context.getContentResolver(),Settings.Secure.ANDROID_ID);
        // The UUID's high 64 bits are the Android id's hash. Its low 64 bits combine the device id
        // hash, shifted into the top half, with the SIM serial hash, so the same three inputs
        // always give the same id.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    public static void startLocalNotification(int secondsFromNow, String msg)
    {
        // Uses the same text for the ticker, the title and the body.
        addNotification( secondsFromNow, msg, msg, msg);
    }
    public static void addNotification(int secondsFromNow,
                                       String tickerText,
                                       String contentTitle,
                                       String contentText)
    {
        // Reads the counter fresh on each call, so numbering survives restarts; with nothing
        // stored it is the resource value, or else 1.
        index = Integer.valueOf(getPropertiesURL(Cocos2dxActivity.getContext(), "notificationIndex"));
        Intent intent = new Intent(Cocos2dxActivity.getContext(), MyReceiver.class);
        intent.putExtra("appName", getAppName());
        intent.putExtra("tickerText", tickerText);
        intent.putExtra("contentTitle", contentTitle);
        intent.putExtra("contentText", contentText);
        // The counter is the request code, so each alarm gets its own PendingIntent; with
        // FLAG_UPDATE_CURRENT, reusing a code would replace the earlier alarm's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Cocos2dxActivity.getContext(), index, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The fire time is now plus secondsFromNow, so 3600 schedules one hour ahead; RTC_WAKEUP
        // wakes the device at that wall-clock time.
        calendar.add(Calendar.SECOND, secondsFromNow);
        // 收到通知后提醒用户
        AlarmManager alarmManager = (AlarmManager) Cocos2dxActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        // Advances and stores the counter: a stored 3 schedules with code 3 and leaves 4.
        index ++;
        setPropertiesURL(Cocos2dxActivity.getContext(), "notificationIndex", String.valueOf(index));
    }

    public static String getAppName()
    {
        PackageInfo pkg = null;
        // Reads the app's display label through the package manager of tjxs.getInstance().
        try{
            pkg = tjxs.getInstance().getPackageManager().getPackageInfo(tjxs.getInstance().getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg.applicationInfo.loadLabel(tjxs.getInstance().getPackageManager()).toString();
    }

    public static void cancelAllLocalNotification()
    {
        String value = getPropertiesURL(Cocos2dxActivity.getContext(),"notificationIndex");
        // A non-numeric stored value makes Integer.valueOf throw NumberFormatException.
        int val = Integer.valueOf(value);
        // Walks codes from 1 through the stored counter inclusive. The counter is the next unused
        // code, so this covers every code handed out so far; for example, counter 4 cancels codes
        // 1 to 4.
        for (int i = 1; i <= val; i++)
        {
            // An intent without extras still matches, because PendingIntent matching ignores
            // extras and compares the component and the request code.
            Intent intent = new Intent(Cocos2dxActivity.getContext(), MyReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(Cocos2dxActivity.getContext(), i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) Cocos2dxActivity.getContext().getSystemService(Context.ALARM_SERVICE);

            alarmManager.cancel(pendingIntent);
        }
        Log.e("@@@ cancelAll", String.format("%s", val));
    }

    public static void setPropertiesURL(Context context,String tag,String url)
    {
        if (prop == null){
            prop = new Properties();
            // The resource is loaded only once. If it is missing or unreadable, the error is
            // printed and prop stays an empty Properties object.
            try (InputStream in = context.getResources().openRawResource(R.raw.notification)) {
                prop.load(in);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Written both to memory and, with a synchronous commit, to the notification
        // SharedPreferences, which getPropertiesURL reads first.
        prop.setProperty(tag, url);
        // 保存到 SharedPreferences，重启后 cancelAllLocalNotification 仍能取消之前的通知
        context.getSharedPreferences("notification", Context.MODE_PRIVATE).edit().putString(tag, url).commit();
    }

    public static String getPropertiesURL(Context context,String tag)
    {
        if (prop == null){
            prop = new Properties();
            try (InputStream in = context.getResources().openRawResource(R.raw.notification)) {
                prop.load(in);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Lookup order is SharedPreferences, then the resource properties, then "1", so on a first
        // run notificationIndex starts at 1 unless the resource sets it.
        return context.getSharedPreferences("notification", Context.MODE_PRIVATE).getString(tag, prop.getProperty(tag, "1"));
    }
}
