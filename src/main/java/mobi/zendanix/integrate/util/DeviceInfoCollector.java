/*
 * Fills a DeviceInfo from system services and Build constants in one pass, and returns null if the
 * context is null or any step throws. The network type is written several times and the last write
 * wins: first a cellular class, then a proxy override, then a Wi-Fi override.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfoCollector {

	public static final String PACKAGE_ID_KEY = "ZENDANIX_PACKAGE_ID";

	public static DeviceInfo collect(Context context) {
		if (context == null) {
			return null;
		}
		DeviceInfo info = null;
		try {
			info = new DeviceInfo();
			// 设置渠道包编号
			info.setPackageId(MetaDataReader.getInt(context, PACKAGE_ID_KEY, 0));
			// 设置平台
			info.setPlatform(1);
			// 设置Mac地址
			WifiManager wifiMgr = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// A missing Wi-Fi service or connection leaves mac null.
			WifiInfo wifiInfo = wifiMgr == null ? null : wifiMgr
					.getConnectionInfo();
			if (wifiInfo != null) {
				info.setMac(wifiInfo.getMacAddress());
			}

			// 设置IMEI、IMSI、网络类型
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				info.setImei(telephonyManager.getDeviceId());
				info.setImsi(telephonyManager.getSubscriberId());
				// First value comes from the cellular type: the first list gives 3, the second
				// list gives 2, and any other type gives 5.
				switch (telephonyManager.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
					info.setNetworkType(3);
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					info.setNetworkType(2);
					break;
				default:
					info.setNetworkType(5);
					break;
				}

				// A default proxy host replaces the cellular value with 4.
				String proxyHost = Proxy.getDefaultHost();
				if (proxyHost != null) {
					info.setNetworkType(4);
				}
			}
			// 设置设备类型
			info.setModel(Build.MODEL);
			// 设置操作系统类型
			info.setOsVersion(Build.VERSION.SDK_INT);

			// This check sits outside the telephony branch, so a device without telephony can
			// still get 1; with neither, the value stays 0. Example: an HSPA device with a proxy,
			// on Wi-Fi, goes from 3 to 4 to 1.
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo != null) {
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						info.setNetworkType(1);
					}
				}
			}

			// 设置屏幕分辨率
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			if (windowManager != null) {
				Display display = windowManager.getDefaultDisplay();
				info.setScreenWidth(display.getWidth());
				info.setScreenHeight(display.getHeight());
			}

		} catch (Exception e) {
			// Any failure, such as a SecurityException when reading the phone identifiers, throws
			// away the partial result.
			info = null;
		}
		return info;
	}
}
