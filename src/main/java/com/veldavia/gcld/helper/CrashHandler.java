/*
 * Shows a crash screen after native code reports a crash and lets the user upload recent logs.
 * onNativeCrashed starts this activity through the context stored by setContext, so setContext
 * must be called first. The report button launches LogTask behind a progress dialog and a 3-second
 * watchdog. LogTask reuses readAllOf and getMobileInfo to build the upload.
 */
package com.veldavia.gcld.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldavia.lqfz.sy37.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class CrashHandler extends Activity {

    public static final String TAG = "CrashHandler";
    private static Context context;

    public static void setContext(Context c){
    	context = c;
    }

    public static void onNativeCrashed(){
    	Log.e("gcld", "on native crashed");
        // The exception is only printed, never thrown, so execution goes on to start the crash
        // screen.
        new RuntimeException("crashed here (native trace should follow after the Java trace)").printStackTrace();
        context.startActivity(new Intent(context, CrashHandler.class));
    }

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);

		setTitle(R.string.crash_title);
		setContentView(R.layout.crashhandler);

		final TextView v = (TextView) findViewById(R.id.crashText);
		v.setText(this.getString(R.string.crash_tip));

		final Button  report = (Button)findViewById(R.id.report);
		// The close button's id comes from the SDK library's R class, not the app's.
		final Button  exit = (Button)findViewById(com.sy37.sdk.libs.R.id.close);
		report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				final ProgressDialog progress = new ProgressDialog(CrashHandler.this);
				progress.setMessage(getString(R.string.getting_log));
				progress.setIndeterminate(true);
				progress.setCancelable(false);
				progress.show();
				// When it completes normally, LogTask dismisses this progress dialog and finishes
				// this activity.
				final AsyncTask task = new LogTask(CrashHandler.this, progress).execute();

				// wait 3 seconds, if no response, remove progress dialog.
				report.postDelayed(new Runnable(){

					@Override
					public void run() {
						// If the task is still running after 3000 ms, the dialog is dismissed, the
						// task is cancelled with interruption and an alert is shown. A cancelled
						// task runs onCancelled instead of onPostExecute, so the crash screen then
						// stays open.
						if(task.getStatus() != AsyncTask.Status.FINISHED){
							progress.dismiss();
							task.cancel(true);
							new AlertDialog.Builder(CrashHandler.this)
							.setMessage(R.string.get_log_faild)
							.setCancelable(true)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.show();

						}
					}

				}, 3000);
			}

		});
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashHandler.this.finish();
			}

		});
	}


	static String readAllOf(InputStream stream) throws IOException{
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(stream), 8096);
		StringBuilder log = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			log.append(line);
			log.append("\n");
		}

		return log.toString();

	}

	public static String getMobileInfo() {
		StringBuffer sb = new StringBuffer();
		try {
			// Each field is read with get(null), as for a static field, and written as name=value
			// followed by <br/>. The first exception ends the loop, and the text gathered so far
			// is returned.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				String value = String.valueOf(field.get(null));
				sb.append( name + "=" + value);
				sb.append("<br/>");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
