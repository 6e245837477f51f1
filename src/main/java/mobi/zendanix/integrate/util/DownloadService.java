/*
 * Downloads an APK through the system DownloadManager and, when it finishes, opens the installer
 * only if the archive is signed like the running app. onStartCommand stores the URL, file name and
 * download id in fields that the completion receiver reads later. A new start therefore replaces
 * them, and the earlier download's completion is then ignored. The service stops itself once its
 * download completes, and onDestroy unregisters the receiver.
 */
package mobi.zendanix.integrate.util;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {

	private String url;
	private long downloadId;
	private String fileName = "update.apk";
	
	private DownloadManager downloadManager;
	private BroadcastReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Callers pass the URL as the url extra, as UpdateHelper.downloadApk does.
		url = intent.getStringExtra("url");
		
		long timeStamp = System.currentTimeMillis();
		// The file is named after whole seconds, so 12345678 ms gives 12345.apk; two starts within
		// the same second get the same name.
		fileName = timeStamp/1000 + ".apk";
		
		DebugLog.log(url + "----" + fileName);
		
		// Only one receiver is kept registered; the previous one is removed before it is replaced.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				
				// The broadcast fires for every DownloadManager download, so only the id stored by
				// startDownload is acted on.
				if (downloadId == completeDownloadId) {
					Toast.makeText(DownloadService.this, "下载完成", Toast.LENGTH_SHORT).show();
					// This path must match the destination set in startDownload: the public
					// Downloads directory plus fileName.
					File apkFile = new File((Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName));
					if (hasSameSignature(apkFile)) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
						startActivity(i);
					} else {
						DebugLog.log("apk签名不一致，不安装");
					}
					
					// Stops after the tracked download whether or not installation was offered.
					DownloadService.this.stopSelf();
				}
			}
		};
		registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		startDownload();
		// If the process is killed, the system restarts the service with the same intent, and
		// onStartCommand begins a new download.
		return START_REDELIVER_INTENT;
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	private void startDownload() {
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setMimeType("application/vnd.android.package-archive");
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		
		downloadId = downloadManager.enqueue(request);
	}
	
	/**
	 * Returns false when either signature set cannot be read, when the archive has none, or when
	 * anything throws. Otherwise it returns true only if both arrays hold equal signatures in the
	 * same order.
	 */
	private boolean hasSameSignature(File apkFile) {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
					|| installedInfo == null || installedInfo.signatures == null) {
				return false;
			}
			return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (Exception e) {
			DebugLog.logException(e);
			return false;
		}
	}
}
