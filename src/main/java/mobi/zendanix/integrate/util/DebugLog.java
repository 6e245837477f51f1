/*
 * Gates verbose logging and stack traces behind the static debugEnabled flag, which is off by
 * default.
 */
package mobi.zendanix.integrate.util;

import android.util.Log;

public class DebugLog {

	public static boolean debugEnabled = false;
	
	public static void log(String message) {
		if (debugEnabled) {
			// Appending an empty string turns a null message into the text "null".
			Log.v("integrate_debug", message + "");
		}
	}
	
	public static void logException(Exception e) {
		if (debugEnabled) {
			e.printStackTrace();
		}
	}
	
}
