/*
 * Each test starts the server, launches the tjxs activity, signals a native crash and follows the
 * started intent into a CrashHandler screen, then presses report or close. Report runs a program
 * named logcat, posts its output to flash.crashreport.example and finishes; when the program
 * cannot start, the reason is shown as a toast and nothing is posted.
 */
package com.veldavia.gcld.helper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cymevel.kit.KitScreensTest;
import com.veldavia.lqfz.sy37.R;
import com.veldavia.tjxs.sy37.tjxs;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private StandInServer server;
    private CrashHandler screen;

    @Before
    public void crash() throws Exception {
        server = StandInServer.start();
        tjxs game = Robolectric.buildActivity(tjxs.class).setup().get();
        CrashHandler.onNativeCrashed();
        // onNativeCrashed must start CrashHandler from the game activity.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(CrashHandler.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(CrashHandler.class, next).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void reportSendsTheLogAndFinishes() throws Exception {
        screen.findViewById(R.id.report).performClick();
        KitScreensTest.waitFor(() -> screen.isFinishing());
        assertTrue(screen.isFinishing());

        List<StandInServer.Request> posts = server.to("flash.crashreport.example");
        assertEquals(1, posts.size());
        assertEquals("/root/flash/write.action", posts.get(0).path);
        // The body is form-encoded; decoding it as UTF-8 exposes the game and msg fields and the
        // captured log lines.
        String body = URLDecoder.decode(new String(posts.get(0).body, UTF_8), UTF_8);
        assertTrue(body, body.startsWith("game=mobile_gcld_android&msg=android版攻城略地崩溃了"));
        assertTrue(body, body.contains("--------- beginning of main\n"));
        assertTrue(body, body.contains(" I ps      : "));
    }

    @Test
    public void reportShowsWhyTheLogToolDidNotStart() {
        File logcat = new File("stubs/bin/logcat");
        // Clearing execute permission for all users makes starting logcat fail.
        assertTrue(logcat.setExecutable(false, false));
        try {
            screen.findViewById(R.id.report).performClick();
            KitScreensTest.waitFor(() -> screen.isFinishing());
        } finally {
            // Restored in finally so later tests can run the program again.
            logcat.setExecutable(true, false);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("java.io.IOException: Cannot run program \"logcat\""));
        // No report is posted when the log cannot be read.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void closeFinishes() {
        screen.findViewById(com.sy37.sdk.libs.R.id.close).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(server.requests.isEmpty());
    }
}
