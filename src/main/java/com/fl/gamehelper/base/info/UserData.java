/*
 * Static accessors for the login record kept in a preferences store named "propertiesInfo": they
 * read and write single keys, copy the whole record into or out of a PropertiesInfo, and build or
 * save a UserInfo. All methods share one PreferencesUtil cached in mInfoUtil, created on first use
 * from whichever Context arrives first; later calls reuse it and ignore their own Context. Both
 * record shapes share the uuid, sign, timestamp, username and sourceid keys, so a write through
 * one shape is seen by the other.
 */
package com.fl.gamehelper.base.info;

import android.content.Context;

import com.fl.gamehelper.base.info.base.PropertiesInfo;
import com.cymevel.kit.preferences.PreferencesUtil;

/*************************************************************************
 * 
 * CLASS Name        : UserData
 * DESC              : 用户数据
 *
 ****************************************************************************/

public class UserData {
	public static final String USER_INFO = "propertiesInfo";
    
    /**
     * Set lazily by getPreferencesUtil; each method reassigns it from that call, which returns the
     * same instance once created.
     */
    public static PreferencesUtil mInfoUtil = null;
    
    public static String getAid(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("announce_aid", "0");
    }

    public static void saveAid(Context context,String aid){
        mInfoUtil = getPreferencesUtil(context);
        mInfoUtil.putString("announce_aid", aid);
    }
    
    public static  String getUuid(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("uuid");
    }

    public static String getSourceId(Context context){
        mInfoUtil = getPreferencesUtil(context);
        return mInfoUtil.getString("sourceid");
    }

    public static boolean isSelfByUuid(Context context,String uuid){
        String mUuid = getUuid(context);
        return (null != mUuid && mUuid.equals(uuid));
    }
    
    public static boolean isLogged(Context context){
        mInfoUtil = getPreferencesUtil(context);
        String status = mInfoUtil.getString("stauts");
        // Only a stored "1" in the "stauts" key counts as logged in; "0", a missing value or any
        // other text gives false.
        if("0".equals(status)){
            return false;
        }else if("1".equals(status)) {
            return true;
        }
        return false;
    }

    public static boolean isReload(Context context,String uuid){
        // True when the caller's uuid is null or differs from the stored one, e.g. stored "42"
        // with caller "7" returns true, while equal values return false.
        if (null == uuid || !uuid.equals(getUuid(context))) {
            return true;
        }
        return false;
    }
	public static void putPropertiesInfo(Context context,
			PropertiesInfo propertiesInfo) {
		mInfoUtil = getPreferencesUtil(context);
		mInfoUtil.putString("username", propertiesInfo.username);
		mInfoUtil.putString("uuid", propertiesInfo.uuid);
		mInfoUtil.putString("accountType", propertiesInfo.accountType);
		mInfoUtil.putString("isChecked", propertiesInfo.isChecked);
		mInfoUtil.putString("sourceid", propertiesInfo.sourceid);
		mInfoUtil.putString("stauts", propertiesInfo.stauts);
		mInfoUtil.putString("accountBound", propertiesInfo.accountBound);
		mInfoUtil.putString("sign", propertiesInfo.sign);
		mInfoUtil.putString("timestamp", propertiesInfo.timestamp);
	}

	public static void getPropertiesInfo(Context context,
			PropertiesInfo propertiesInfo) {
		mInfoUtil = getPreferencesUtil(context);
		// Missing keys fall back to these defaults, so an empty store gives accountType "-1" and
		// stauts "0".
		propertiesInfo.accountType = mInfoUtil.getString("accountType", "-1");
		propertiesInfo.isChecked = mInfoUtil.getString("isChecked", "0");
		propertiesInfo.sourceid = mInfoUtil.getString("sourceid", "0");
		propertiesInfo.stauts = mInfoUtil.getString("stauts", "0");
		propertiesInfo.username = mInfoUtil.getString("username");
		propertiesInfo.uuid = mInfoUtil.getString("uuid", "0");
		propertiesInfo.accountBound = mInfoUtil.getString("accountBound");
		propertiesInfo.sign = mInfoUtil.getString("sign", "0");
		propertiesInfo.timestamp = mInfoUtil.getString("timestamp");
	}
	protected static UserInfo getUserInfo(Context aContext)
	{
		mInfoUtil = getPreferencesUtil(aContext);
		UserInfo _userInfo = new UserInfo();
		_userInfo.setmUserName(mInfoUtil.getString("username"));
		_userInfo.setmUUid(mInfoUtil.getString("uuid","0"));
		// The account type is kept as text under "sourceid"; it must parse as a decimal int, e.g.
		// "3" gives 3, or Integer.parseInt throws.
		_userInfo.setmAccountType(Integer.parseInt(mInfoUtil.getString("sourceid", "0")));
		_userInfo.setmToken(mInfoUtil.getString("thirdtoken"));
		_userInfo.setmSign(mInfoUtil.getString("sign","0"));
		_userInfo.setmTimeStamp(mInfoUtil.getString("timestamp"));
		_userInfo.setIsLogin(mInfoUtil.getInt("isLogin"));
		return _userInfo;
	}
	
	public static void saveUserInfo(Context aContext,UserInfo aUserInfo)
	{
		 mInfoUtil = getPreferencesUtil(aContext);
		 mInfoUtil.putString("username", aUserInfo.getmUserName());
		 mInfoUtil.putString("uuid", aUserInfo.getmUUid());
		 mInfoUtil.putString("sourceid", Integer.toString(aUserInfo.getmAccountType()));
		 mInfoUtil.putString("sign", aUserInfo.getmSign());
		 mInfoUtil.putString("timestamp", aUserInfo.getmTimeStamp());
		 // A null token is skipped, so the previously stored "thirdtoken" survives; clearUserInfo
		 // passes "" to overwrite it.
		 if(aUserInfo.getmToken()!=null)
		 mInfoUtil.putString("thirdtoken", aUserInfo.getmToken());
		 // Stores getIsLogin(): 0 when uuid is empty, else the isLogin field.
		 mInfoUtil.putInt("isLogin", aUserInfo.getIsLogin());
	}

	private static PreferencesUtil getPreferencesUtil(Context context) {
		if (mInfoUtil == null)
			mInfoUtil = new PreferencesUtil(context, USER_INFO);
		return mInfoUtil;
	}
}
