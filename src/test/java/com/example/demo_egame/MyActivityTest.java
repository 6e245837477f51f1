package com.example.demo_egame;

import static com.cymevel.kit.KitScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import cn.egame.terminal.paysdk.EgamePay;

import com.obvifen.sgxz.zendanix.R;

import java.nio.charset.StandardCharsets;

import mobi.zendanix.integrate.activity.view.GameUpdateActivity;
import mobi.zendanix.integrate.util.DownloadService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.IntegrationSite;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		MyActivity.loginAccount = "";
		EgamePay.lastPayParams = null;
	}

	@After
	public void tearDown() {
		server.stop();
		IntegrationSite.latestVersion = 1;
		IntegrationSite.latestFile = "game.apk";
	}

	@Test
	public void startInitsSdkWithChannelConfig() throws Exception {
		start();
		JSONObject init = lastBody("/api/sdk/init");
		assertEquals("egame", init.getString("channelId"));
		assertEquals("10001", init.getString("channelParam1"));
	}

	@Test
	public void loginVerifiesCodeAndSavesRole() throws Exception {
		MyActivity activity = start();
		activity.findViewById(R.id.login).performClick();
		// Polls until a save_role body has been recorded; lastBody returns null until then.
		waitFor(() -> lastBody("/api/sdk/save_role") != null);
		assertTrue(logged("zendanix_debug", "登陆成功"));
		// The login account is "egame_" plus the code sent for verification, so code "abc" gives
		// "egame_abc"; the saved role uses that same account as roleId.
		assertEquals("egame_" + lastBody("/api/sdk/login_verify").getString("code"), MyActivity.loginAccount);
		assertEquals(MyActivity.loginAccount, lastBody("/api/sdk/save_role").getString("roleId"));
	}

	@Test
	public void payCreatesOrderThenBills() throws Exception {
		MyActivity activity = start();
		activity.findViewById(R.id.pay).performClick();
		// With no answer set on EgamePay, the first press ends in the failure message; the order
		// it created and the bill parameters are still checked.
		waitFor(() -> logged("zendanix_debug", "支付失败"));
		String cpOrderId = lastBody("/api/sdk/create_order").getString("cpOrderId");
		assertEquals("1", EgamePay.lastPayParams.get("toolsPrice"));
		// cpParams ends with ":" and the cpOrderId sent to create_order, tying the bill to that
		// order.
		assertTrue(EgamePay.lastPayParams.get("cpParams").endsWith(":" + cpOrderId));

		// The second press is answered as paid and must log success.
		EgamePay.setNextAnswer(EgamePay.PAID);
		activity.findViewById(R.id.pay).performClick();
		waitFor(() -> logged("zendanix_debug", "支付成功"));
	}

	@Test
	public void logoutEndsSession() {
		MyActivity activity = start();
		activity.findViewById(R.id.login).performClick();
		waitFor(() -> logged("zendanix_debug", "登陆成功"));
		activity.findViewById(R.id.logout).performClick();
		waitFor(() -> logged("zendanix_debug", "登出成功"));
	}

	@Test
	public void floatButtonTogglesAndExitFinishes() {
		MyActivity activity = start();
		activity.findViewById(R.id.float_button).performClick();
		assertTrue(activity.isShow);
		activity.findViewById(R.id.float_button).performClick();
		assertFalse(activity.isShow);
		activity.findViewById(R.id.exit).performClick();
		// Pressing exit both logs the confirmation message and leaves the activity finishing.
		assertTrue(logged("zendanix_debug", "确定退出"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void forcedUpdateDownloadsApk() {
		// A reported version of 2 makes start lead to the update screen, as the wait below shows.
		IntegrationSite.latestVersion = 2;
		MyActivity activity = start();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent update = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameUpdateActivity.class.getName(), update.getComponent().getClassName());
		String url = update.getStringExtra("url");
		// The update intent carries the APK address in its url extra.
		assertTrue(url.endsWith(".apk"));

		GameUpdateActivity screen = Robolectric.buildActivity(GameUpdateActivity.class, update).setup().get();
		screen.findViewById(android.R.id.button1).performClick();
		Intent service = shadowOf(screen).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		// First start uses startId 1; the second onStartCommand call below uses startId 2.
		DownloadService download = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1).get();
		// Restarted after the system kills it, the service must get this intent again.
		assertEquals(Service.START_REDELIVER_INTENT, download.onStartCommand(service, 0, 2));
		DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = manager.query(new DownloadManager.Query());
		assertTrue(cursor.moveToFirst());
		// The download queued with DownloadManager points at the url from the update intent.
		assertEquals(url, cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
	}

	@Test
	public void updateWithoutApkOpensNothing() {
		IntegrationSite.latestVersion = 2;
		// An .html file instead of an APK makes the activity log under integrate_debug and start
		// no activity.
		IntegrationSite.latestFile = "game.html";
		MyActivity activity = start();
		waitFor(() -> logged("integrate_debug", "强更路径不对"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private MyActivity start() {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		waitFor(() -> logged("zendanix_debug", "初始化成功"));
		return activity;
	}

	/**
	 * Returns the body of the last request to that path, parsed as JSON, or null if none is
	 * recorded yet; a body that is not JSON fails the test.
	 */
	private JSONObject lastBody(String path) {
		JSONObject body = null;
		try {
			for (StandInServer.Request r : server.to("www.update-service.example"))
				if (r.path.equals(path)) body = new JSONObject(new String(r.body, StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return body;
	}

	/**
	 * Needs an exact message match under the tag; a partial match does not count.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message)) return true;
		return false;
	}

}
