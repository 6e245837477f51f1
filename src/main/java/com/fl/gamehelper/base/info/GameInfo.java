/*
 * Reads the host app's partner key and integer app id from the manifest meta-data, plus its
 * version name, once in the constructor, and exposes them through getters with a fixed cooperation
 * id of "-1". If the package lookup fails, the stack trace is printed and key, id and version stay
 * null; nothing retries later.
 */
package com.fl.gamehelper.base.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

/*************************************************************************
 * 
 * CLASS Name        : GameInfo
 * DESC              : 游戏信息：从清单元数据读取AppKey、AppId，并获取游戏版本号
 *
 ****************************************************************************/

public class GameInfo {
	
	/**
	 * Comes from the FL_PARTNER_KEY meta-data string; null when that entry is absent or not a
	 * string.
	 */
	private String mAppKey;
	/**
	 * Decimal text of the integer FLGAMESDK_APP_ID entry; Bundle.getInt yields 0 when the entry is
	 * missing or not an int, so this reads "0" rather than null unless the lookup itself failed.
	 */
	private String mAppId;
	private String mCoopId;
	private String mGameVersion;
	
	public final static String GAME_INFO = "fl_sdk_gameInfo";
	public GameInfo(Context aContext) {
		try {
		    PackageManager pm = aContext.getPackageManager();
			PackageInfo info = pm.getPackageInfo(aContext.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
		    // metaData is null when the manifest declares no meta-data; it then reads as empty.
		    ApplicationInfo appInfo = pm.getApplicationInfo(aContext.getPackageName(),PackageManager.GET_META_DATA);
		    Bundle metaData = appInfo.metaData != null ? appInfo.metaData : Bundle.EMPTY;
		    mAppKey = metaData.getString("FL_PARTNER_KEY");
		    mAppId = Integer.toString(metaData.getInt("FLGAMESDK_APP_ID"));
		    mGameVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Set outside the try so the cooperation id is "-1" whether or not the package lookup
		// succeeded.
		mCoopId = "-1";
	}
	public String getmAppKey() {
		return mAppKey;
	}

	public String getmCoopId() {
		return mCoopId;
	}

	public String getmGameVersion() {
		return mGameVersion;
	}
	
	public String getmAppId() {
		return mAppId;
	}
    // 从 res/raw/parent 读取渠道号，失败时返回 "-1"
    private String getChannelNum(Context context) {
        String channelNum = "-1";
        try {
            Resources resources = context.getResources();
            Class<?> className = Class.forName(context.getPackageName() + ".R$raw");
            Field field = className.getField("parent");
            Integer result = (Integer) field.get(className);
            InputStream _ins = resources.openRawResource(result);
            BufferedReader _bufferReader = new BufferedReader(new InputStreamReader(_ins));
            channelNum = _bufferReader.readLine().trim();
        } catch (Exception e) {
        }
        return channelNum;
    }
}
