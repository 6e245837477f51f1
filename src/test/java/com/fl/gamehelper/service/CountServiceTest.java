/*
 * Starts CountService once and waits until a uid has been stored; the first portal request,
 * decoded by MiniSDKManagerTest.sent, must be the user/active command, and the stored uid must be
 * all digits.
 */
package com.fl.gamehelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.cymevel.kit.KitScreensTest;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.lanvobex.minisdk.MiniSDKManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CountServiceTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startedServiceActivatesAndStoresUid() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, CountService.class);
		// Runs onCreate and then onStartCommand with startId 1.
		Robolectric.buildService(CountService.class, intent).create().startCommand(0, 1);
		// The uid appears once activation has been answered, so the test polls rather than
		// checking at once.
		KitScreensTest.waitFor(() -> !ServiceInfo.getUid(context).isEmpty());
		assertEquals("user/active", MiniSDKManagerTest.sent(server, 0).getString("command"));
		assertTrue(ServiceInfo.getUid(context).matches("\\d+"));
	}
}
