/*
 * Drives NetDataEngine with real request and response objects against the server and records which
 * of its three callbacks fires. connect resets outcome, wires request, URL and response into a new
 * engine, calls connection and waits until a callback has set outcome, while got keeps the object
 * that callback passed. The tests map an accepted answer to onResult, a refused command to
 * onProtocolError, and an unreadable or missing answer to onError.
 */
package com.cymevel.kit.protocolbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.cymevel.kit.KitScreensTest;
import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.protocol.UrlDef;
import com.fl.gamehelper.protocol.game.PlayerInfoRequest;
import com.fl.gamehelper.protocol.game.PlayerInfoResponse;
import com.fl.gamehelper.protocol.ucenter.MiniLoginRequest;
import com.fl.gamehelper.protocol.ucenter.MiniLoginResponse;

import java.net.ConnectException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetDataEngineTest implements NetDataCallBack {
	private StandInServer server;
	private final Context context = RuntimeEnvironment.getApplication();
	private final DataCollection data = new DataCollection(context);
	private String outcome;
	private Object got;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	public void onResult(ResponseData d) { done("result", d); }
	public void onError(ResponseErrorInfo e) { done("error", e); }
	public void onProtocolError(ResponseData d) { done("protocol", d); }

	private void done(String what, Object o) {
		// Every callback must arrive on the main thread, or this assertion fails the test.
		assertSame(Looper.getMainLooper(), Looper.myLooper());
		// Names are joined with "+", so a second callback yields for example "result+error" and
		// breaks the equality checks.
		outcome = outcome == null ? what : outcome + "+" + what;
		got = o;
	}

	private void connect(RequestData request, String url, ResponseData response) throws Exception {
		outcome = null;
		request.setmUrl(url);
		NetDataEngine engine = new NetDataEngine(this, context);
		engine.setmRequest(request);
		engine.setmResponse(response);
		engine.connection();
		KitScreensTest.waitFor(() -> outcome != null);
	}

	@Test
	public void acceptedAnswerIsResult() throws Exception {
		PlayerInfoResponse response = new PlayerInfoResponse(data);
		connect(new PlayerInfoRequest(data), UrlDef.GMAE_TEST_URL, response);
		assertEquals("result", outcome);
		assertSame(response, got);
	}

	@Test
	public void refusedCommandIsProtocolError() throws Exception {
		MiniLoginResponse response = new MiniLoginResponse(data);
		// Same URL as the accepted case; only the command differs, and the engine hands back the
		// same response object through onProtocolError.
		connect(new MiniLoginRequest(data), UrlDef.GMAE_TEST_URL, response);
		assertEquals("protocol", outcome);
		assertSame(response, got);
	}

	@Test
	public void noAnswerOrUnreadableAnswerIsError() throws Exception {
		// An answer without the wire encoding (a plain page).
		connect(new PlayerInfoRequest(data), "http://portal.example/", new PlayerInfoResponse(data));
		assertEquals("error", outcome);
		// No server at all.
		try (ServerSocket socket = new ServerSocket(0)) {
			// The socket is closed when the try ends, so the port has no listener when connect
			// runs.
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
		connect(new PlayerInfoRequest(data), UrlDef.GMAE_TEST_URL, new PlayerInfoResponse(data));
		assertEquals("error", outcome);
		// got is the ResponseErrorInfo, carrying the ConnectException from the refused connection.
		assertTrue(((ResponseErrorInfo) got).getmException() instanceof ConnectException);
	}
}
