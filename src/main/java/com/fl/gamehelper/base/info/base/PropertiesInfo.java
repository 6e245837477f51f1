/*
 * Mutable copy of the stored login record as public strings, filled by UserData.getPropertiesInfo
 * on construction and again on each ReloadPropertiesInfo call; UserData.putPropertiesInfo writes
 * it back.
 */
package com.fl.gamehelper.base.info.base;

import android.content.Context;

import com.fl.gamehelper.base.info.UserData;

/*************************************************************************
 * 
 * CLASS Name        : PropertiesInfo
 * DESC              : 用户的数据
 *
 ****************************************************************************/

public class PropertiesInfo {
	/**
	 * These empty initial values are overwritten by the load in the constructor.
	 */
	public String accountType = "";

	public String isChecked = "";
	public String sourceid ="";
	public String stauts ="";
	public String username = "";
	public String uuid = "";
	public String accountBound = "";
	public String sign = "";
	public String timestamp = "";

	public PropertiesInfo(Context context) {
		UserData.getPropertiesInfo(context, this);
	}

	public void ReloadPropertiesInfo(Context context) {
		UserData.getPropertiesInfo(context, this);
	}
}
