/*
 * Holds one user's login session: uuid, account type, third-party token, sign, timestamp, name and
 * a login flag. It is loaded from and saved to storage through UserData, either as a fresh copy
 * via getUserInfo or in place via updateUserInfo, and clearUserInfo logs a user out by blanking
 * the session fields and saving. getIsLogin ties the login flag to a non-empty uuid.
 */
package com.fl.gamehelper.base.info;

import android.content.Context;
import android.text.TextUtils;

/*************************************************************************
 * 
 * CLASS Name        : UserInfo
 * DESC              : 用户登录信息，用于获取用户相关信息<br>
 ****************************************************************************/
public class UserInfo {
	String         mUUid;
	/**
	 * Persisted as text under the "sourceid" key by UserData.
	 */
	int            mAccountType;
	String         mToken;
	String         mSign;
	String         mTimeStamp;
	String         mUserName;
	/**
	 * Raw flag; read it through getIsLogin, which forces 0 while mUUid is null or empty.
	 */
	int            isLogin=0;


	public String getmUserName() {
		return mUserName;
	}
	
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	public void updateUserInfo(Context aContext)
	{
		 UserInfo _userInfo = UserData.getUserInfo(aContext);
		 mUUid = _userInfo.getmUUid();
		 mAccountType = _userInfo.getmAccountType();
		 mToken = _userInfo.getmToken();
		 mSign = _userInfo.getmSign();
		 mTimeStamp = _userInfo.getmTimeStamp();
		 mUserName = _userInfo.getmUserName();
		 // Copied via getIsLogin of the loaded copy, so a stored uuid of "" leaves this 0 whatever
		 // flag was saved.
		 isLogin = _userInfo.getIsLogin();
}
	/**
	 * Blanks the session fields but keeps uuid and account type, marks the user logged out, then
	 * saves.
	 */
	public static void clearUserInfo(Context aContext,UserInfo aUserInfo){
		 aUserInfo.setmToken("");
		 aUserInfo.setmSign("");
		 aUserInfo.setmTimeStamp("");
		 aUserInfo.setmUserName("");
		 aUserInfo.setIsLogin(0);
		 UserData.saveUserInfo(aContext, aUserInfo);
	}
	public static UserInfo getUserInfo(Context aContext)
	{
		return UserData.getUserInfo(aContext);
	}
	public String getmUUid() {
		return mUUid;
	}

	public void setmUUid(String mUUid) {
		this.mUUid = mUUid;
	}

	public int getmAccountType() {
		return mAccountType;
	}

	public void setmAccountType(int mAccountType) {
		this.mAccountType = mAccountType;
	}

	public String getmToken() {
		return mToken;
	}

	public void setmToken(String mToken) {
		this.mToken = mToken;
	}

	public String getmSign() {
		return mSign;
	}

	public void setmSign(String mSign) {
		this.mSign = mSign;
	}

	public String getmTimeStamp() {
		return mTimeStamp;
	}
	public int getIsLogin(){
		// An empty uuid is never logged in; otherwise the flag set by setIsLogin decides.
		return TextUtils.isEmpty(mUUid)?0:isLogin;
	}
	public void setIsLogin(int login)
	{
		isLogin=login;
	}
	public void setmTimeStamp(String mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}
}
