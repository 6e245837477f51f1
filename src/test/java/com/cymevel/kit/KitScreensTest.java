/*
 * Robolectric tests that open each demo screen, tap its button and compare the text it shows with
 * what the server answers, with a StandInServer running for each test. tap builds the activity,
 * clicks, and polls through waitFor, which other test classes also call, until the text view is
 * non-empty; the requests the server recorded are then counted per host.
 */
package com.cymevel.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KitScreensTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper until done holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the tasks queued on the main looper, such as results posted from worker
			// threads, so done can turn true.
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) return;
			// done is checked before the deadline, so a condition met on the last pass still
			// succeeds; fail throws and ends the loop.
			if (System.currentTimeMillis() > end) fail("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private String tap(Class<? extends Activity> screen, int button, int shown) throws Exception {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		TextView text = activity.findViewById(shown);
		activity.findViewById(button).performClick();
		waitFor(() -> text.getText().length() > 0);
		return text.getText().toString();
	}

	private void asyncScreenShowsPage(Class<? extends Activity> screen) throws Exception {
		String shown = tap(screen, R.id.connect_server_button, R.id.body_content);
		// The expected text is the "onCompleted" prefix followed by the page body for GET / at
		// portal.example, trailing CRLF included.
		assertEquals("onCompleted<html><body>portal.example GET /</body></html>\r\n", shown);
		// Exactly one recorded request means the screen fetched the page only once.
		assertEquals(1, server.to("portal.example").size());
	}

	@Test
	public void androidSdkActivityShowsPage() throws Exception {
		asyncScreenShowsPage(AndroidSdkActivity.class);
	}

	@Test
	public void androidTestSdkLibraryShowsPage() throws Exception {
		asyncScreenShowsPage(AndroidTestSdkLibrary.class);
	}

	@Test
	public void httpTransactionAsynchronousActivityShowsPage() throws Exception {
		asyncScreenShowsPage(HttpTransactionAsynchronousActivity.class);
	}

	@Test
	public void syncScreensShowDecodedAnswer() throws Exception {
		for (Class<? extends Activity> screen : new Class[] { HttpTransactionActivity.class, AndroidSdkLibrary.class }) {
			assertEquals("onCompletedquestion service answers GET /ucenter/question",
					tap(screen, R.id.button1, R.id.tv1));
		}
		// Two screens, one request each, give two requests to that host.
		assertEquals(2, server.to("203.0.113.10:8080").size());
	}

	@Test
	public void syncScreenShowsExceptionWhenUnreachable() throws Exception {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// The port was bound and then released, so nothing listens there; requests sent through
		// the http.proxyPort setting are refused, giving the ConnectException the screen shows.
		System.setProperty("http.proxyPort", String.valueOf(closed));
		String shown = tap(HttpTransactionActivity.class, R.id.button1, R.id.tv1);
		assertTrue(shown, shown.startsWith("onCompleted java.net.ConnectException"));
	}
}
