/*
 * Reads and writes small text files in a per-package folder on external storage. getFilePath
 * builds the location and the other methods go through it, except writeFile, which takes a full
 * path. Failures are swallowed and reported as null, false or an empty string instead of being
 * thrown.
 */
package mobi.zendanix.integrate.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

public class FileUtils {

	/**
	 * Returns the external storage root plus /zendanix/<package name>/<fileName>, for example
	 * .../zendanix/com.example.game/channel.txt. Returns null when storage is not mounted or the
	 * package lookup fails.
	 */
	public static String getFilePath(Context context,String fileName) {
		try {
			boolean sdCardExist = Environment.getExternalStorageState()
					.equals(android.os.Environment.MEDIA_MOUNTED);
			
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String packageName = info.packageName;

			if (sdCardExist) {
				File sdDir = Environment.getExternalStorageDirectory();
				return sdDir.getAbsolutePath() + "/zendanix/" + packageName + "/" + fileName;
			}
		} catch (Exception e) {
			if (DebugLog.debugEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void deleteFile(final Activity activity,String fileName) {
		try {
			String SDCardPath = getFilePath(activity, fileName);
			if (SDCardPath != null) {
				File file = new File(getFilePath(activity, fileName));

				String path = file.getAbsolutePath();

				// A missing file is not an error: nothing is deleted and nothing is logged.
				if (file.exists()) {
					file.delete();
					DebugLog.log("delete file successful : " + path);
				}
			}
		} catch (Exception e) {}
	}

	public static boolean writeChannelInfo(Context context, String content,
			String fileName) {
		try {
			String path = getFilePath(context, fileName);

			if (path != null) {
				return writeFile(path, content);
			} else {
				DebugLog.log("the path is null");
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	public static boolean writeFile(String fileName, String content) {
		FileOutputStream fos = null;
		boolean result = false;
		try {
			File file = new File(fileName);

			File filepath = file.getParentFile();

			// Creates any missing parent folders first so the stream can open.
			if (filepath.exists()) {
				DebugLog.log("channle directory is already exists : "
						+ filepath.getAbsolutePath());
			} else {
				filepath.mkdirs();
			}

			if (!file.exists()) {
				file.createNewFile();
			} else {
				DebugLog.log("channle file is already exists : "
						+ file.getAbsolutePath());
			}

			// Opens without append, so existing content is replaced; the bytes use the platform
			// default charset.
			fos = new FileOutputStream(file);
			fos.write(content.getBytes());
			fos.flush();
			result = true;
		} catch (Exception e) {
			DebugLog.log("fail to write channel infomation to sdcard ");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {}
			}
		}
		return result;
	}

	public static String readFile(Context context, String fileName) {
		String info = "";
		File file = null;
		FileReader fr = null;
		BufferedReader br = null;
		try {
			// A null path from getFilePath makes the File constructor throw, which ends in the
			// catch and returns an empty string.
			file = new File(FileUtils.getFilePath(context, fileName));
			fr = new FileReader(file);
			br = new BufferedReader(fr);

			if (file.exists()) {
				String line = br.readLine();
				while (line != null) {
					// Line breaks are dropped, so lines "a" and "b" come back as "ab".
					info += line;
					line = br.readLine();
				}
			}
			if (fr != null) {
				fr.close();
			}
			if (br != null) {
				br.close();
			}
		} catch (Exception e) {}
		return info;
	}

}
