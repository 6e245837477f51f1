package com.lanvobex.minisdk;

import android.content.Context;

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

	@Test
	public void run() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			System.out.println("channel (res/raw/parent): " + MiniSDKManager.FlGetFlCoopId(context));
			MiniSDKManager.getInstance().initMiniSDK(context);
			waitForRequests(server, 1);
			System.out.println("uid after initMiniSDK: " + ServiceInfo.getUid(context));
			MiniSDKManager.getInstance().initMiniSDK(context);
			MiniSDKManager.getInstance().statUserLogin("guid-1", "player-7", "12", "玩家", "3");
			waitForRequests(server, 2);
			for (StandInServer.Request r : server.requests) {
				System.out.println("portal got " + r.method + " " + r.path + ":\n  "
						+ new String(SimpleCipher.decompressAfterdecrypt(r.body), "UTF-8"));
			}
		} finally {
			server.stop();
		}
	}

	private static void waitForRequests(StandInServer server, int count) throws InterruptedException {
		for (int i = 0; i < 100 && server.requests.size() < count; i++) Thread.sleep(50);
		Thread.sleep(300);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}
}
