/*
 * Tests MiniSDKManager's activation and role reporting against the portal. activate calls
 * initMiniSDK, waits for a stored uid and checks that the first request is user/active; sent
 * decodes any portal request so the envelope fields can be checked. setUp drops UserData's static
 * preferences so each test starts from this test's application.
 */
package com.lanvobex.minisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.cymevel.kit.KitScreensTest;
import com.cymevel.kit.secret.SimpleCipher;
import com.fl.gamehelper.base.info.UserData;
import com.fl.gamehelper.base.info.base.ServiceInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MiniSDKManagerTest {
	private StandInServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// UserData keeps its preferences in a static; drop the one of an earlier test's application.
		UserData.mInfoUtil = null;
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The portal requests, decoded. */
	public static JSONObject sent(StandInServer server, int index) throws Exception {
		// Only requests to app.sdkportal.example are indexed, and each must have gone to
		// /gamesdk/portal01.
		List<StandInServer.Request> requests = server.to("app.sdkportal.example");
		assertEquals("/gamesdk/portal01", requests.get(index).path);
		// The body is reversed with decompressAfterdecrypt and read as UTF-8 JSON.
		return new JSONObject(new String(SimpleCipher.decompressAfterdecrypt(requests.get(index).body), "UTF-8"));
	}

	private String activate() throws Exception {
		MiniSDKManager.getInstance().initMiniSDK(context);
		KitScreensTest.waitFor(() -> !ServiceInfo.getUid(context).isEmpty());
		assertEquals("user/active", sent(server, 0).getString("command"));
		return ServiceInfo.getUid(context);
	}

	@Test
	public void initActivatesOnce() throws Exception {
		String uid = activate();
		assertTrue(uid, uid.matches("\\d+"));
		assertTrue(new ServiceInfo(context).activeTime.matches("\\d+"));
		MiniSDKManager.getInstance().initMiniSDK(context);
		// The pause gives a second request time to show up before the count; only the first init
		// may send anything.
		Thread.sleep(300);
		assertEquals(1, server.requests.size());
		assertEquals(uid, ServiceInfo.getUid(context));
	}

	@Test
	public void initActivatesWithoutMetaData() throws Exception {
		// Removing all manifest meta-data makes the envelope carry appid "0".
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData = null;
		activate();
		assertEquals("0", sent(server, 0).getJSONObject("gameInfo").getString("appid"));
	}

	@Test
	public void statUserLoginSendsRoleInFullEnvelope() throws Exception {
		String uid = activate();
		MiniSDKManager.getInstance().statUserLogin("g1", "p2", "30", "勇者", "s4");
		// Waits until the report shows up as the second recorded request.
		KitScreensTest.waitFor(() -> server.requests.size() == 2);
		JSONObject body = sent(server, 1);
		assertEquals("request", body.getString("protocolType"));
		assertEquals("user/playerinfo", body.getString("command"));
		JSONObject role = body.getJSONObject("commandInfo");
		// The five statUserLogin arguments map in order to guid, playerid, level, nickname and
		// serverid.
		assertEquals("g1 p2 30 勇者 s4", role.getString("guid") + " " + role.getString("playerid") + " "
				+ role.getString("level") + " " + role.getString("nickname") + " " + role.getString("serverid"));
		// The report reuses the uid stored by activation.
		assertEquals(uid, body.getJSONObject("serviceInfo").getString("uid"));
		// subCoopId equals the channel FlGetFlCoopId returns, checked in the last test.
		assertEquals("10086", body.getJSONObject("clientInfo").getString("subCoopId"));
		JSONObject game = body.getJSONObject("gameInfo");
		assertEquals("fl_partner_key_demo 1001", game.getString("appkey") + " " + game.getString("appid"));
		assertTrue(body.getJSONObject("mobileInfo").has("imei"));
		assertTrue(body.getJSONObject("properties").has("stauts"));
	}

	@Test
	public void coopIdIsTheParentFile() {
		assertEquals("10086", MiniSDKManager.FlGetFlCoopId(context));
	}
}
