/*
 * Demonstrates HttpTransactionAsynchronous: each button click starts one request to a fixed URL,
 * with this activity as its IHttpDebugCallback. onCompleted and onException post their text as
 * message 1 to a main-thread Handler, which appends it to the body view. The header callbacks only
 * store a formatted string in mtxt without posting it.
 */
package com.cymevel.kit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymevel.kit.net.http.HttpTransactionAsynchronous;
import com.cymevel.kit.net.http.IHttpDebugCallback;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpTransactionAsynchronousActivity extends Activity implements
		IHttpDebugCallback {
	Button mButton;
	TextView mBodyText;
	String mtxt;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_httptransaction);
		// The title view is written once here; mBodyText is then repointed to body_content, the
		// view the Handler appends to afterwards.
		mBodyText = (TextView) findViewById(R.id.headtitle);
		mBodyText.append("HttpTransactionAsynchronousActivity");

		mButton = (Button) findViewById(R.id.connect_server_button);
		mBodyText = (TextView) findViewById(R.id.body_content);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				// A new transaction is created on every click, so repeated clicks run separate
				// requests whose results are appended as they finish.
				HttpTransactionAsynchronous _http = new HttpTransactionAsynchronous(
						HttpTransactionAsynchronousActivity.this,
						"http://portal.example", HttpTransactionAsynchronousActivity.this);
				_http.start();
			}
		});
	}

	private Handler mBroadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mBodyText.append((String) msg.obj);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onException(Exception aErrorCode) {
		// The Handler hop moves the append onto the main thread whichever thread reports the
		// error.
		String txt = "onException" + aErrorCode.toString() + "\r\n";
		mtxt = txt;
		mBroadHandler.obtainMessage(1, txt).sendToTarget();
	}

	@Override
	public void onCompleted(final int aRespondCode, final byte[] aData) {
		String txt;
		try {
			// The "\r\n" ends each result's line in the view; with UTF-8 always available, the
			// catch branch is not expected to run.
			txt = "onCompleted" + new String(aData, "UTF-8") + "\r\n";
		} catch (UnsupportedEncodingException e) {
			txt = "onException UnsupportedEncodingException \r\n";
			e.printStackTrace();
		}
		// Text from the header callbacks is replaced before it is displayed.
		mtxt = txt;
		mBroadHandler.obtainMessage(1, txt).sendToTarget();
	}

	@Override
	public void onRequestHeader(final Map<String, List<String>> aHeaderMap) {
		StringBuffer _sbuffer = new StringBuffer();
		Set<String> hdrKeys = aHeaderMap.keySet();
		for (String k : hdrKeys) {
			// Each entry reads like "R Key: Host\t\t\tValue: [portal.example]", using the list's
			// toString, and entries follow one another with no separator.
			_sbuffer.append("R Key: " + k + "\t\t\tValue: "
					+ String.valueOf(aHeaderMap.get(k)));
		}
		mtxt = _sbuffer.toString();

	}

	@Override
	public void onResponseHeader(final Map<String, List<String>> aHeaderMap) {
		StringBuffer _sbuffer = new StringBuffer();
		Set<String> hdrKeys = aHeaderMap.keySet();
		for (String k : hdrKeys) {
			// Same layout as the request headers but with one tab and no "R" prefix.
			_sbuffer.append("Key: " + k + "\tValue: "
					+ String.valueOf(aHeaderMap.get(k)));
		}
		mtxt = _sbuffer.toString();

	}
}
