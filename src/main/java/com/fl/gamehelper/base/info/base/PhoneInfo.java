package com.fl.gamehelper.base.info.base;

/*************************************************************************
 * 
 * CLASS Name        : PhoneInfo
 * DESC              : 手机系统信息
 *
 ****************************************************************************/

public class PhoneInfo {
	/** The SDK level as text, "" when the platform gives none. */
	public static String getSdkStr(String sdk) {
		// Surrounding spaces are trimmed, so " 19 " gives "19".
		return sdk == null ? "" : sdk.trim();
	}
}
