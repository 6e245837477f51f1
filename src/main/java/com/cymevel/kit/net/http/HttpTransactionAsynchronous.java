package com.cymevel.kit.net.http;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET on its own thread (start()); everything it learns goes to the IHttpDebugCallback on that
 * thread.
 */
public class HttpTransactionAsynchronous extends Thread {
	protected Context mContext;
	protected String mUrl;
	protected IHttpDebugCallback mCallback;

	public HttpTransactionAsynchronous(Context aContext, String aUrl, IHttpDebugCallback aCallback) {
		mContext = aContext;
		mUrl = aUrl;
		mCallback = aCallback;
	}

	@Override
	public void run() {
		HttpURLConnection _conn = null;
		try {
			URL _url = new URL(mUrl);
			// An empty path goes out as "/", as HTTP asks (a proxy would be sent no path at all).
			_conn = (HttpURLConnection) (_url.getPath().length() == 0 ? new URL(_url, "/") : _url).openConnection();
			// Request headers can only be read before the connection is made.
			mCallback.onRequestHeader(_conn.getRequestProperties());
			// Connects and sends the request. From here on the request properties can no longer be
			// read.
			int _code = _conn.getResponseCode();
			mCallback.onResponseHeader(_conn.getHeaderFields());
			// getInputStream throws for an error status, so the error body comes from
			// getErrorStream. That can be null when the server sent no body.
			InputStream _in = _code >= 400 ? _conn.getErrorStream() : _conn.getInputStream();
			mCallback.onCompleted(_code, _in == null ? new byte[0] : HttpTransaction.readAll(_in));
		} catch (Exception e) {
			// Failures from the URL, the connection or any callback are reported here rather than
			// escaping the thread.
			mCallback.onException(e);
		} finally {
			if (_conn != null)
				_conn.disconnect();
		}
	}
}
