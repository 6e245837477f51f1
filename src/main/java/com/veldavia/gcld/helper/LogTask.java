/*
 * Collects the last 100 logcat lines in the background and posts them, with device details, to a
 * crash report endpoint. CrashHandler creates it with its activity and a progress dialog that is
 * already showing. doInBackground runs logcat, reads the output with CrashHandler.readAllOf and
 * uploads it with reportError on the worker thread. onPostExecute then dismisses the dialog and
 * finishes the activity, and if CrashHandler cancels the task, onCancelled destroys the logcat
 * process instead.
 */
package com.veldavia.gcld.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.veldavia.lqfz.sy37.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class LogTask extends AsyncTask<Void, Void, Void> {

	Activity activity;
	ProgressDialog progress;
	/**
	 * Kept as a field so onCancelled can destroy the logcat process; it is assigned in
	 * doInBackground.
	 */
	Process process;
	String logText;
	LogTask (Activity a, ProgressDialog p){ activity = a; progress = p;}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Log.e("crash", "doInBackground begin");
			process = Runtime.getRuntime().exec(
					new String[] {"logcat", "-d", "-t", "100", "-v", "threadtime"});
			final InputStream istream = process.getInputStream();
			logText = CrashHandler.readAllOf(istream);
			// readAllOf returns only at end of stream, so the output has been read in full before
			// the process is destroyed and the upload starts.
			process.destroy();
			reportError(logText);
			Log.e("crash", "doInBackground end");
		} catch (IOException e) {
			e.printStackTrace();
			final String error = e.toString();
			// Toasts must run on the UI thread, so the error text is posted there; the task still
			// returns, and onPostExecute still finishes the activity.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
				}
			});
		}
		return null;
	}


	@Override
	protected void onCancelled() {
		Log.e("crash", "onCancelled");
		process.destroy();
	}


	@Override
	protected void onPostExecute(Void result) {
		Log.e("crash", "onPostExecute");
		progress.setMessage(activity.getString(R.string.over));
		progress.dismiss();
		// Closes the crash screen after a normal completion, whether or not the upload succeeded.
		activity.finish();
		Log.e("crash", "onPostExecute over");
	}

	public void reportError(String logText)
	{
        Log.e("gcld", "--------------------游戏崩溃了-------------------");
		String mobileInfo = CrashHandler.getMobileInfo();
        StringBuilder sb = new StringBuilder();
        // The body is form-encoded: a fixed game field, then msg holding the URL-encoded UTF-8
        // report.
        sb.append("game=mobile_gcld_android");
        sb.append("&msg=");
        // The report text is a heading, the device info from getMobileInfo with its <br/>
        // separators, a separator line, and then the log.
        StringBuilder msg = new StringBuilder();
        msg.append("android版攻城略地崩溃了\n");
        msg.append("手机硬件信息：\n");
        msg.append(mobileInfo);
        msg.append("========================\n");
        msg.append(logText+"\n");
        try {
			sb.append(URLEncoder.encode(msg.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        
        HttpURLConnection conn = null;
        try {
        	Log.e("gcld", "--------------------上传崩溃信息【开始】-------------------");
			URL url = new URL("http://flash.crashreport.example/root/flash/write.action");
			conn =  (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// Connecting gives up after 5000 ms; the resulting exception is caught below.
			conn.setConnectTimeout(5000);

			OutputStream dop = conn.getOutputStream();
			// Writing and closing the stream sends the POST body before the response code is read.
			dop.write(sb.toString().getBytes("utf-8"));
			dop.close();
			
	    	int code = conn.getResponseCode();
	    	String msg_r = conn.getResponseMessage();
	    	
	    	Log.e("gcld", "--------------------上传崩溃信息【结束】-------------------");
	    	Log.e("gcld", "上传结果: "+code + "\n "+ msg_r);
	    	// Only a 200 response body is read, and it is only logged; other codes end after the
	    	// status line is logged.
	    	if(HttpURLConnection.HTTP_OK == code){
	    		StringBuffer sb_reponse = new StringBuffer();
		    	String lines;
		    	BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
		    	while ((lines = reader.readLine()) != null) {
		    		sb_reponse.append(lines).append("\n");
		    	}
		    	reader.close();
		    	String reponse = sb_reponse.toString();
		    	Log.e("reponse: %s", reponse);
	    	}
	    	
		} catch (Exception e) {
			// Any network or I/O failure is only printed, and the crash screen continues as though
			// the upload had finished.
			e.printStackTrace();
		} finally{
			// Disconnect runs on both the success and the failure path.
			if(conn != null)
				conn.disconnect();
		}
	}
}
