/*
 * Checks that PropertiesInfo saved through DataCollection reads back, switches UserData's login
 * and uuid checks, and reaches the properties object that PlayerInfoRequest sends; and that
 * clearing a saved UserInfo keeps its uuid but stores it as logged out.
 */
package com.fl.gamehelper.base.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.base.PropertiesInfo;
import com.fl.gamehelper.protocol.game.PlayerInfoRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// UserData keeps its preferences in a static; drop the one of an earlier test's application.
		UserData.mInfoUtil = null;
	}

	@Test
	public void propertiesRoundTripIntoTheEnvelope() throws Exception {
		DataCollection data = new DataCollection(context);
		PropertiesInfo empty = data.getPropertiesInfo();
		// Defaults of a fresh store, joined with spaces: accountType -1, and isChecked, stauts and
		// uuid 0.
		assertEquals("-1 0 0 0", empty.accountType + " " + empty.isChecked + " " + empty.stauts + " " + empty.uuid);
		assertNull(empty.username);
		assertFalse(UserData.isLogged(context));
		// A null uuid is not taken as self while nothing is saved.
		assertFalse(UserData.isSelfByUuid(context, null));

		empty.username = "玩家";
		empty.uuid = "u-9";
		empty.stauts = "1";
		empty.accountType = "2";
		// The saved values come back unchanged, the non-ASCII username included.
		data.setPropertiesInfo(empty);
		PropertiesInfo back = data.getPropertiesInfo();
		assertEquals("玩家 u-9 1 2", back.username + " " + back.uuid + " " + back.stauts + " " + back.accountType);
		assertTrue(UserData.isLogged(context));
		assertTrue(UserData.isSelfByUuid(context, "u-9"));

		// getDataBytes is UTF-8 JSON whose properties object holds the values saved above.
		JSONObject sent = new JSONObject(new String(new PlayerInfoRequest(data).getDataBytes(), "UTF-8"));
		JSONObject properties = sent.getJSONObject("properties");
		assertEquals("1", properties.getString("stauts"));
		assertEquals("u-9", properties.getString("uuid"));
		assertEquals("玩家", properties.getString("username"));
	}

	@Test
	public void clearedUserIsSavedLoggedOut() {
		UserInfo user = UserInfo.getUserInfo(context);
		user.setmUUid("u-9");
		user.setIsLogin(1);
		UserData.saveUserInfo(context, user);
		assertEquals(1, UserInfo.getUserInfo(context).getIsLogin());

		// Clearing keeps the uuid but stores the login flag as 0, as the joined "u-9 0" shows.
		UserInfo.clearUserInfo(context, user);
		UserInfo back = UserInfo.getUserInfo(context);
		assertEquals("u-9 0", back.getmUUid() + " " + back.getIsLogin());
	}
}
