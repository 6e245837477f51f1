/*
 * Reads an int from the application's manifest meta-data, returning defaultValue when the lookup
 * throws, no meta-data exists, or the key is absent.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {

	public static int getInt(Context context, String key, int defaultValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data entries at all.
			if (info.metaData != null) {
				return info.metaData.getInt(key, defaultValue);
			}
		} catch (Exception e) {
			DebugLog.logException(e);
		}
		return defaultValue;
	}

}
