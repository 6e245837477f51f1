package com.veldavia.gcld.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sqwan.msdk.SQwanCore;
import com.veldavia.tjxs.sy37.tjxs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void start() {
        Robolectric.buildActivity(tjxs.class).setup();
        System.setOut(new PrintStream(engine, true));
    }

    @After
    public void restore() throws Exception {
        System.setOut(stdout);
        setSdkConfig(null);
    }

    private static void setSdkConfig(Properties config) throws Exception {
        Field prop = MessageBox.class.getDeclaredField("prop");
        prop.setAccessible(true);
        prop.set(null, config);
    }

    @Test
    public void exitConfirmGoesThroughSdkDialogToEngineExit() {
        int exitDialogs = SQwanCore.getInstance().exitDialogs;
        MessageBox.ShowExitConfirm("title", "message");

        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertEquals("你确定退出游戏吗？", shadowOf(box).getMessage().toString());
        assertEquals("", engine.toString());

        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(box.isShowing());
        assertEquals(exitDialogs + 1, SQwanCore.getInstance().exitDialogs);
        assertEquals("engine: exit app", engine.toString().trim());
    }

    @Test
    public void skipExitConfirmGoesToSdkDialogAtOnce() throws Exception {
        Properties config = new Properties();
        config.setProperty("isSkipExitConfirm", "true");
        setSdkConfig(config);

        MessageBox.ShowExitConfirm("title", "message");

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("engine: exit app", engine.toString().trim());
    }
}
