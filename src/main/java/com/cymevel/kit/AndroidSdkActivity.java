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

/**
 * Demo screen that sends one request through HttpTransactionAsynchronous and shows the callback
 * text; every callback only stores its text in mtxt.
 */
public class AndroidSdkActivity extends Activity implements IHttpDebugCallback {
	Button mButton;
	TextView mBodyText;
	String mtxt;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        mButton = (Button)findViewById(R.id.connect_server_button);
        mBodyText = (TextView)findViewById(R.id.body_content);
        mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				HttpTransactionAsynchronous _http = new HttpTransactionAsynchronous(AndroidSdkActivity.this, "http://portal.example" , AndroidSdkActivity.this);
				_http.start();
			}
		});
    }
	/**
	 * The Handler is built on the main thread, so message 1 appends mtxt to the view there rather
	 * than on the thread that delivered the callback.
	 */
	private Handler mBroadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mBodyText.append(mtxt);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onException(Exception aErrorCode) {
		// This text is stored but no message is sent, so it shows only if a later onCompleted
		// posts one. "/r/n" is appended as those four characters, not as a line break.
		mtxt = "onException" + aErrorCode.toString() + "/r/n";

	}

	@Override
	public void onCompleted(final int aRespondCode, final byte[] aData) {
			try {
				mtxt = "onCompleted" + new String(aData, "UTF-8") + "/r/n";
			} catch (UnsupportedEncodingException e) {
				mtxt = "onException UnsupportedEncodingException /r/n";
				e.printStackTrace();
			}
			// Only this callback posts to the UI; header text stored earlier is overwritten before
			// it is ever shown.
			mBroadHandler.sendEmptyMessage(1);
	}

	@Override
	public void onRequestHeader(final Map<String, List<String>> aHeaderMap) {
		StringBuffer _sbuffer = new StringBuffer();
		Set<String> hdrKeys = aHeaderMap.keySet();
		// Entries are joined with no separator between them; a null header key prints as "null".
		for (String k : hdrKeys) {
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
			_sbuffer.append("Key: " + k + "\tValue: "
					+ String.valueOf(aHeaderMap.get(k)));
		}
		mtxt = _sbuffer.toString();

	}
}
