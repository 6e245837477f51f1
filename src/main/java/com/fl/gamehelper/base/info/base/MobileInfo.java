/*
 * Collects device, network, locale and screen values from Build, system services and resources.
 * The String getters turn a null into "". The telephony getters also catch any exception, such as
 * a SecurityException when the permission is missing, and return "" instead.
 */
package com.fl.gamehelper.base.info.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.Locale;

/*************************************************************************
 * 
 * CLASS Name        : MobileInfo
 * DESC              : 手机硬件及网络信息；取不到的值为空字符串
 *
 ****************************************************************************/

public class MobileInfo {
	private Context mContext;

	public MobileInfo(Context context) {
		mContext = context;
	}

	/**
	 * Looked up again on each call. A null manager makes the telephony getters throw, and they
	 * turn that into "".
	 */
	private TelephonyManager getTelephony() {
		return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public String getModel() {
		return orEmpty(Build.MODEL);
	}

	/** The mobile network's APN name, "" on other networks or with none. */
	public String getAPN() {
		ConnectivityManager _cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing connectivity service and no active network give "".
		NetworkInfo _info = _cm == null ? null : _cm.getActiveNetworkInfo();
		return _info == null ? "" : orEmpty(_info.getExtraInfo());
	}

	// 需要 READ_PHONE_STATE 权限，无权限时为空
	public String getIMEI() {
		try {
			return orEmpty(getTelephony().getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	/** The platform offers apps no way to read the SMS centre. */
	public String getSMSCenter() {
		return "";
	}

	public String getCellID() {
		try {
			// On a CDMA network the location is not a GsmCellLocation, so the cast throws; that
			// exception is caught as well and gives "".
			GsmCellLocation _location = (GsmCellLocation) getTelephony().getCellLocation();
			// getCid returns -1 when the cell is unknown, and that is returned as the text "-1",
			// not as "".
			return _location == null ? "" : String.valueOf(_location.getCid());
		} catch (Exception e) {
			return "";
		}
	}

	public String getIMSI() {
		try {
			return orEmpty(getTelephony().getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Pixel sizes from the current display metrics, so height and width follow the screen's
	 * present orientation.
	 */
	public int getHeight() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}

	public int getWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public String getCpuHardware() {
		return orEmpty(Build.HARDWARE);
	}
}
