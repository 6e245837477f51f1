package mobi.zendanix.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndStorageTest {

	@Test
	public void collectGivesPackageIdAndDeviceFields() {
		DeviceInfo info = DeviceInfoCollector.collect(RuntimeEnvironment.getApplication());
		assertEquals(37, info.getPackageId());
		assertEquals(1, info.getPlatform());
		assertEquals(Build.MODEL, info.getModel());
		assertEquals(Build.VERSION.SDK_INT, info.getOsVersion());
		assertTrue(info.getScreenWidth() > 0 && info.getScreenHeight() > 0);
	}

	@Test
	public void channelFileIsWrittenReadAndDeleted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertTrue(FileUtils.writeChannelInfo(activity, "egame:10001", "channel.txt"));
		assertEquals("egame:10001", FileUtils.readFile(activity, "channel.txt"));
		FileUtils.deleteFile(activity, "channel.txt");
		assertFalse(new File(FileUtils.getFilePath(activity, "channel.txt")).exists());
	}

	@Test
	public void prefsStoreKeepsValue() {
		PrefsStore.create(RuntimeEnvironment.getApplication()).putString("channel", "egame");
		assertEquals("egame", PrefsStore.create(RuntimeEnvironment.getApplication()).getString("channel"));
	}
}
