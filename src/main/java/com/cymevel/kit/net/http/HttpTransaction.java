package com.cymevel.kit.net.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Synchronous GET: getData blocks until the whole body is read, so callers run it off the main
 * thread.
 */
public class HttpTransaction {
	protected Context mContext;
	protected String mUrl;

	public HttpTransaction(Context aContext, String aUrl) {
		mContext = aContext;
		mUrl = aUrl;
	}

	/** Returns the body's bytes; a failed connection or an error status throws. */
	public byte[] getData() throws IOException {
		// openConnection does not send anything yet. getInputStream below makes the request and
		// throws for a status of 400 or more.
		HttpURLConnection _conn = (HttpURLConnection) new URL(mUrl).openConnection();
		try {
			return readAll(_conn.getInputStream());
		} finally {
			// Runs whether the read succeeded or threw, so the connection is released either way.
			_conn.disconnect();
		}
	}

	/** Reads the stream to its end and closes it. */
	public static byte[] readAll(InputStream aIn) throws IOException {
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		byte[] _buf = new byte[4096];
		try {
			// n can be less than the buffer size, so only the first n bytes are copied each time.
			for (int n; (n = aIn.read(_buf)) != -1;) {
				_out.write(_buf, 0, n);
			}
		} finally {
			// Closes even when read throws, and the exception still reaches the caller.
			aIn.close();
		}
		return _out.toByteArray();
	}
}
