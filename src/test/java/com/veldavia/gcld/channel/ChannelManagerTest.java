/*
 * Launches the tjxs activity before each test and swaps System.out for a buffer named engine, so
 * the "engine message" lines the channel code prints can be read back; restore puts the console
 * back. Each test calls ChannelManager and checks what SQwanCore recorded in account, lastPay,
 * lastSubmit, lastCreate and lastUpgrade, together with the last printed line or SQwan log entry.
 */
package com.veldavia.gcld.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.sqwan.msdk.SQwanCore;
import com.veldavia.tjxs.sy37.tjxs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private final SQwanCore sdk = SQwanCore.getInstance();

    @Before
    public void start() {
        Robolectric.buildActivity(tjxs.class).setup();
        // Autoflush is on, so each println reaches the buffer immediately.
        System.setOut(new PrintStream(engine, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private String lastMessage() {
        // Takes the last line printed and resets the buffer, so the next call sees only newer
        // output; with nothing printed it returns "".
        String[] lines = new String(engine.toByteArray(), StandardCharsets.UTF_8).split("\n");
        engine.reset();
        return lines[lines.length - 1];
    }

    private void assertAccount(String action, Bundle account) {
        String message = lastMessage();
        // The line must report state=1 with the action, then pid, gid, the fixed channel id and
        // the token of the given account.
        assertTrue(message, message.startsWith("engine message: state=1 action=" + action + " "));
        assertTrue(message, message.contains(" pid=" + account.getString("pid") + " gid=" + account.getString("gid")
                + " channelId=and_tjxs_lmdg_no_logo_preview token=" + account.getString("token")));
    }

    @Test
    public void loginLogoutAndSdkSwitchReachTheEngine() {
        ChannelManager.getInstance().login();
        Bundle first = sdk.account;
        assertAccount("login", first);

        ChannelManager.getInstance().logout();
        Bundle second = sdk.account;
        // Logout leads to a fresh login with a new pid, reported to the engine as login again.
        assertNotEquals(first.getString("pid"), second.getString("pid"));
        assertAccount("login", second);

        sdk.switchAccount();
        Bundle third = sdk.account;
        assertNotEquals(second.getString("pid"), third.getString("pid"));
        // Switching inside the SDK reaches the engine with action switchAccount and yet another
        // pid.
        assertAccount("switchAccount", third);
    }

    @Test
    public void payReachesSdkWithAmountsAndUnpaidIsLogged() {
        ChannelManager.getInstance().pay("u9", "r42", "hero", "s3",
                "{orderId:'o-1', money:600, gold:'60', itemId:'i7', serverName:'Dragon'}");

        Bundle pay = sdk.lastPay;
        assertEquals("o-1", pay.getString("orderId"));
        // money 600 in the pay string arrives as 6, divided by 100.
        assertEquals(6, pay.getInt("money"));
        // goodsName is the gold amount with a fixed suffix, so "60" becomes "60金币".
        assertEquals("60金币", pay.getString("goodsName"));
        // merpriv joins server, itemId, roleId and the first argument with underscores: s3, i7,
        // r42, u9.
        assertEquals("s3_i7_r42_u9", pay.getString("merpriv"));
        assertEquals("Dragon", pay.getString("serverName"));
        assertEquals("r42", pay.getString("roleId"));
        assertEquals("hero", pay.getString("roleName"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SQwan");
        // The SDK's unpaid answer ends in this last log entry under the SQwan tag.
        assertEquals("@@@ user pay failed", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void updatePlayerInfoSubmitsCreatesAndUpgrades() {
        // Cleared first so the nulls below reflect only this call.
        sdk.lastSubmit = sdk.lastCreate = sdk.lastUpgrade = null;
        ChannelManager.getInstance().updatePlayerInfo("u9", "r42", "12", "hero", "s3",
                "{serverName:'Dragon', playerGold:'300', vipLv:'2', isCreateRole:false, isUpLv:0}");
        assertEquals("12", sdk.lastSubmit.get("roleLevel"));
        assertEquals("300", sdk.lastSubmit.get("balance"));
        assertEquals("hero", sdk.lastSubmit.get("roleName"));
        // isCreateRole false and isUpLv 0 submit the role without create or upgrade.
        assertNull(sdk.lastCreate);
        assertNull(sdk.lastUpgrade);

        ChannelManager.getInstance().updatePlayerInfo("u9", "r42", "13", "hero", "s3",
                "{serverName:'Dragon', playerGold:'300', vipLv:'2', isCreateRole:true, isUpLv:1}");
        // isCreateRole true and isUpLv 1 send both create and upgrade with the new level 13.
        assertEquals("13", sdk.lastCreate.get("roleLevel"));
        assertEquals("13", sdk.lastUpgrade.get("roleLevel"));
    }
}
