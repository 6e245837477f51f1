package com.cymevel.kit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file.
 */
public class PreferencesUtil {
	private SharedPreferences mPreferences;

	public PreferencesUtil(Context aContext, String aName) {
		// With MODE_PRIVATE, only this app can read the file.
		mPreferences = aContext.getSharedPreferences(aName, Context.MODE_PRIVATE);
	}

	/** null when nothing is stored under the key. */
	public String getString(String aKey) {
		return mPreferences.getString(aKey, null);
	}

	public String getString(String aKey, String aDefault) {
		return mPreferences.getString(aKey, aDefault);
	}

	public void putString(String aKey, String aValue) {
		// commit writes to disk on the calling thread, and its boolean result is ignored.
		mPreferences.edit().putString(aKey, aValue).commit();
	}

	/** 0 when nothing is stored under the key. */
	public int getInt(String aKey) {
		return mPreferences.getInt(aKey, 0);
	}

	public void putInt(String aKey, int aValue) {
		// Uses the same synchronous commit as putString.
		mPreferences.edit().putInt(aKey, aValue).commit();
	}
}
