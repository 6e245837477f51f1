/*
 * Runs one request cycle, so setmRequest and setmResponse must both be called before connection().
 * The worker thread reads mRequest in post() and mResponse when decoding; if either is null, the
 * NullPointerException is caught and reported as onError. The worker builds exactly one Runnable
 * and posts it to a Handler on the main looper, so no callback runs on the worker thread.
 */
package com.cymevel.kit.protocolbase;

import android.content.Context;
import android.os.Handler;

import com.cymevel.kit.net.http.HttpTransaction;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the request's encoded body to its URL on a new thread, gives the answer to the response to
 * decode, and reports the outcome to the callback on the main thread.
 */
public class NetDataEngine {
	private NetDataCallBack mCallBack;
	private Context mContext;
	private RequestData mRequest;
	private ResponseData mResponse;

	public NetDataEngine(NetDataCallBack aCallBack, Context aContext) {
		mCallBack = aCallBack;
		mContext = aContext;
	}

	public void setmRequest(RequestData aRequest) {
		mRequest = aRequest;
	}

	public void setmResponse(ResponseData aResponse) {
		mResponse = aResponse;
	}

	public void connection() {
		// The Handler is bound to the main looper, not the calling thread's, so connection() may
		// be called from any thread.
		final Handler _handler = new Handler(mContext.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				// Only one of the two branches assigns this, so each call posts one outcome.
				Runnable _outcome;
				try {
					// decode runs on the worker thread, so the response's fields are filled before
					// the Runnable that reads them is posted.
					final boolean _accepted = mResponse.decode(post());
					_outcome = new Runnable() {
						public void run() {
							if (_accepted)
								mCallBack.onResult(mResponse);
							else
								mCallBack.onProtocolError(mResponse);
						}
					};
				} catch (final Exception e) {
					_outcome = new Runnable() {
						public void run() {
							mCallBack.onError(new ResponseErrorInfo(e));
						}
					};
				}
				_handler.post(_outcome);
			}
		}.start();
	}

	/**
	 * A null body still opens and closes the output stream, so an empty POST is sent. An error
	 * status makes getInputStream throw, and connection() turns that into onError.
	 */
	private byte[] post() throws Exception {
		HttpURLConnection _conn = (HttpURLConnection) new URL(mRequest.getServerUrl()).openConnection();
		try {
			_conn.setRequestMethod("POST");
			_conn.setDoOutput(true);
			_conn.setRequestProperty("Content-Type", "application/octet-stream");
			byte[] _body = mRequest.encode();
			OutputStream _out = _conn.getOutputStream();
			if (_body != null)
				_out.write(_body);
			// Closing the stream ends the request body before the response is read.
			_out.close();
			return HttpTransaction.readAll(_conn.getInputStream());
		} finally {
			_conn.disconnect();
		}
	}
}
