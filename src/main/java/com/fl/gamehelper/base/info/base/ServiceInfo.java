/*
 * Keeps the activation values in the "serviceInfo" preferences file. The constructor loads them,
 * callers change the public fields, and saveServiceInfo writes all three back. Each field is ""
 * until a value has been stored.
 */
package com.fl.gamehelper.base.info.base;

import android.content.Context;

import com.cymevel.kit.preferences.PreferencesUtil;

/*************************************************************************
 * 
 * CLASS Name        : ServiceInfo
 * DESC              : 服务端下发的激活信息（uid、激活时间、资源更新时间），保存在本地
 *
 ****************************************************************************/

public class ServiceInfo {
	public static final String SERVICE_INFO = "serviceInfo";

	public String resourceUpdateTime = "";
	public String activeTime = "";
	public String uid = "";

	public ServiceInfo(Context context) {
		ReloadServiceInfo(context);
	}

	/** Re-reads the stored values. */
	public void ReloadServiceInfo(Context context) {
		PreferencesUtil _util = new PreferencesUtil(context, SERVICE_INFO);
		resourceUpdateTime = _util.getString("resourceUpdateTime", "");
		activeTime = _util.getString("activeTime", "");
		uid = _util.getString("uid", "");
	}

	/** Stores the current values, where ReloadServiceInfo and getUid read them. */
	public void saveServiceInfo(Context context) {
		PreferencesUtil _util = new PreferencesUtil(context, SERVICE_INFO);
		// Each putString commits on its own, so the three values go to disk in three separate
		// commits.
		_util.putString("resourceUpdateTime", resourceUpdateTime);
		_util.putString("activeTime", activeTime);
		_util.putString("uid", uid);
	}

	/** The stored uid, "" before an activation. */
	public static String getUid(Context context) {
		// Builds a fresh instance each time, so the file is re-read and the result reflects the
		// last save.
		return new ServiceInfo(context).uid;
	}
}
