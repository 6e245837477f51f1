/*
 * Handles the game's exit request. It shows a confirmation dialog unless sdkconfig sets
 * isSkipExitConfirm to true, then shows the SDK's exit dialog and calls nativeExitApp when that
 * succeeds. setContext and setActivity must be called first. Loading the class loads the
 * cocos2dlua native library that nativeExitApp needs.
 */
package com.veldavia.gcld.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.veldavia.lqfz.sy37.R;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MessageBox {

	private static Handler mHandler;
	private static Context context;
	private static Activity activity;
	private static Properties prop = null;

	static
	{
		// Runs once, when the class is first used, so the native method is bound before any call
		// to it.
		System.loadLibrary("cocos2dlua");
	}

	static public void setContext(Context c)
	{
		context  = c;
	}
	static public void setActivity(Activity a)
	{
			activity = a;
	}
	public static String getPropertiesURL(Context context,String tag)
	{
		if (prop == null){
			prop = new Properties();
			try (InputStream in = context.getResources().openRawResource(R.raw.sdkconfig)) {
				prop.load(in);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A missing key and a failed resource load both give an empty string, so only the exact
		// text "true" skips the dialog.
		return prop.getProperty(tag, "");
	}
	/*
	 * 点击确定以后就关闭游戏
	 */
	private static void sdkLogoutConfirm() {
		// On success of the SDK exit dialog, focus returns to the game view and native code is
		// told to exit; on failure nothing happens and the game keeps running.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SQwanCore.getInstance().showExitDailog(activity, new SQResultListener() {
					@Override
					public void onSuccess(Bundle bundle) {
						Cocos2dxGLSurfaceView.getInstance().requestFocus();
						MessageBox.nativeExitApp();
						return;
					}
					@Override
					public void onFailture(int code, String msg) {
					}
				});
			}
		});

	}

	public static void ShowExitConfirm(String title, String message) {

		// title and message are only logged; the dialog below uses its own fixed texts.
		Log.e("gcld_helper", "log from java : "+title + "\t"+message);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					if(getPropertiesURL(context,"isSkipExitConfirm").equals("true")){
						sdkLogoutConfirm();
					}else{
					new AlertDialog.Builder(context).setTitle("提示")
							.setMessage("你确定退出游戏吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									sdkLogoutConfirm();
								}
							})
							.setNegativeButton("取消", null).show();
				}
			}
		});
	}

	/**
	 * Implemented in the cocos2dlua native library loaded in the static block above.
	 */
	public static native void nativeExitApp();
}
