/*
 * Asks a remote update service for a newer build and hands APK downloads to DownloadService.
 * checkUpdate sends the game id and channel label. Its callback opens GameUpdateActivity with the
 * APK URL when the reported version code is above the installed one. downloadApk starts
 * DownloadService with a URL.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import mobi.zendanix.integrate.activity.view.GameUpdateActivity;
import mobi.zendanix.integrate.net.RequestCallback;
import mobi.zendanix.integrate.net.RequestTask;
import mobi.zendanix.integrate.model.parser.UpdateInfoParser;
import mobi.zendanix.integrate.model.UpdateInfo;

public class UpdateHelper {
	public static void checkUpdate(final Context context, int gameId, String channelLabel) {
		String url = "http://www.update-service.example/api/sdk/get_update_tips?" +
				"game_id=" + gameId + "&channel_label=" + channelLabel;
		RequestTask<UpdateInfo> requestTask = new RequestTask<UpdateInfo>(context, null, 
				new UpdateInfoParser(), new RequestCallback() {
					
					@Override
					public void onSuccess(Object data) {
						// 强制更新判断
						checkForceUpdate((UpdateInfo)data);
					}
					
					public void checkForceUpdate(UpdateInfo updateInfo) {
						// getVersionCode returns -1 on failure, in which case any reported code of
						// 0 or more counts as newer. Installed 5 against reported 6 triggers the
						// update; 6 against 6 does not.
						if (updateInfo.getVersionCode() > getVersionCode(context)) {
							// Only URLs ending in .apk open the update screen; any other URL is
							// logged and skipped.
							if(updateInfo.getUrl().endsWith(".apk")){
								DebugLog.log("强更开始");
								Intent intent = new Intent(context, GameUpdateActivity.class);
								intent.putExtra("url", updateInfo.getUrl());
								context.startActivity(intent);
							}else{
								DebugLog.log("强更路径不对");
							}
						}
					}
					
					@Override
					public void onFailure(int errorCode, String errorMessage) {
						// A failed request is only logged, and no update screen opens.
						DebugLog.log("强更信息获取失败");
					}
				});
		requestTask.execute(url);
	}
	
	public static int getVersionCode(Context context) {
		int currentVersionCode = -1;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			currentVersionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentVersionCode;
	}
	
	public static void downloadApk(Context context, String url) {
		// DownloadService reads the url extra in onStartCommand; URLs not ending in .apk are
		// logged and never downloaded.
		if (url.endsWith(".apk")) {
			DebugLog.log("调用系统下载并安装服务");
			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra("url", url);
			context.startService(intent);
		} else	DebugLog.log("不是apk，不能下载");
	}
}
