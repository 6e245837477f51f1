/*
 * Wraps the app's private ZendaNix SharedPreferences. Each write commits synchronously. Empty keys
 * are ignored on write and answered with fixed values on read.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
	public static final String PREFS_NAME = "ZendaNix";
	private SharedPreferences prefs;

	private PrefsStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static PrefsStore create(Context context) {
		return new PrefsStore(context);
	}

	public boolean contains(String key) {
		if (StringUtils.isEmpty(key)) {
			return false;
		}
		return prefs.contains(key);
	}

	/**
	 * An empty value is not stored, so it can neither overwrite nor clear an existing entry.
	 */
	public void putString(String key, String value) {
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
			return;
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Only the first optional default is used. With none given, a missing key returns an empty
	 * string, and an empty key returns null.
	 */
	public String getString(String key,String... defaultValue) {
		if (StringUtils.isEmpty(key)) {
			return null;
		}
		return prefs.getString(key, defaultValue.length >= 1 ? defaultValue[0] : "");
	}
	
	public void putInt(String key, int value) {
		if (StringUtils.isEmpty(key)) {
			return;
		}
		prefs.edit().putInt(key, value).commit();
	}
	
	public int getInt(String key, int defaultValue) {
		if (StringUtils.isEmpty(key)) {
			// Returns -1 for an empty key, whatever defaultValue is.
			return -1;
		}
		return prefs.getInt(key, defaultValue);
	}

}
