package com.lanvobex.minisdk;

import android.content.Context;

import com.cymevel.kit.KitScreensTest;
import com.cymevel.kit.secret.SimpleCipher;
import com.fl.gamehelper.base.info.base.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Example for the statistics SDK (a library): activates, reports a player, and prints what the
 * portal received. Left out of the plain test run: mvn -q test -Dtest=MiniSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class MiniSdkExample {

	/**
	 * Prints instead of asserting. The second initMiniSDK sends nothing, so the two requests are
	 * the activation and the role report.
	 */
	@Test
	public void run() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			System.out.println("channel (res/raw/parent): " + MiniSDKManager.FlGetFlCoopId(context));
			MiniSDKManager.getInstance().initMiniSDK(context);
			KitScreensTest.waitFor(() -> !ServiceInfo.getUid(context).isEmpty());
			System.out.println("uid after initMiniSDK: " + ServiceInfo.getUid(context));
			MiniSDKManager.getInstance().initMiniSDK(context);
			MiniSDKManager.getInstance().statUserLogin("guid-1", "player-7", "12", "玩家", "3");
			KitScreensTest.waitFor(() -> server.requests.size() == 2);
			for (StandInServer.Request r : server.requests) {
				// Bodies are encrypted and compressed on the wire, so they are decoded before
				// printing.
				System.out.println("portal got " + r.method + " " + r.path + ":\n  "
						+ new String(SimpleCipher.decompressAfterdecrypt(r.body), "UTF-8"));
			}
		} finally {
			// Stops the server even when a wait times out.
			server.stop();
		}
	}
}
