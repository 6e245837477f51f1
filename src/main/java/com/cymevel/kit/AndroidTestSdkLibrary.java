/*
 * Starts one HttpTransactionAsynchronous request to a fixed URL on each button click and receives
 * its IHttpDebugCallback events. onCompleted and onException post their text as message 1 to a
 * main-thread Handler that appends it to the body view. The two header callbacks only write mtxt
 * and post nothing, so their text never reaches the screen.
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

public class AndroidTestSdkLibrary extends Activity implements
		IHttpDebugCallback {
	Button mButton;
	TextView mBodyText;
	String mtxt;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		mButton = (Button) findViewById(R.id.connect_server_button);
		mBodyText = (TextView) findViewById(R.id.body_content);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				// A new transaction is built per click, and this activity serves as both its
				// context and its callback target.
				HttpTransactionAsynchronous _http = new HttpTransactionAsynchronous(
						AndroidTestSdkLibrary.this, "http://portal.example",
						AndroidTestSdkLibrary.this);
				_http.start();
			}
		});
	}

	/**
	 * Handles only message 1, by appending its text on the main thread; other codes are passed to
	 * the default Handler.
	 */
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
		String txt = "onException" + aErrorCode.toString() + "\r\n";
		mtxt = txt;
		// Posting through the Handler lets this callback run on any thread, because only the main
		// thread touches the view.
		mBroadHandler.obtainMessage(1, txt).sendToTarget();
	}

	@Override
	public void onCompleted(final int aRespondCode, final byte[] aData) {
		String txt;
		try {
			// Every Java platform must support UTF-8, so the fallback text is not expected in
			// practice; the trailing "\r\n" puts each result on its own line.
			txt = "onCompleted" + new String(aData, "UTF-8") + "\r\n";
		} catch (UnsupportedEncodingException e) {
			txt = "onException UnsupportedEncodingException \r\n";
			e.printStackTrace();
		}
		mtxt = txt;
		mBroadHandler.obtainMessage(1, txt).sendToTarget();
	}

	@Override
	public void onRequestHeader(final Map<String, List<String>> aHeaderMap) {
		StringBuffer _sbuffer = new StringBuffer();
		Set<String> hdrKeys = aHeaderMap.keySet();
		for (String k : hdrKeys) {
			// Entries are joined with no separator, and each value is the list's toString form:
			// Host mapped to [portal.example] gives "R Key: Host\t\t\tValue: [portal.example]".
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
			// Response entries use a single tab and no "R" prefix, which tells them apart from
			// request entries.
			_sbuffer.append("Key: " + k + "\tValue: "
					+ String.valueOf(aHeaderMap.get(k)));
		}
		mtxt = _sbuffer.toString();

	}
}
