/*
 * Fetches one fixed URL on a new thread per button click, strips a leading marker with CancelHead,
 * unpacks the rest with SimpleCipher.decompressAfterdecrypt and shows the text. Success and
 * failure both post message 1 to a Handler that appends to the view on the main thread, so each
 * click yields one append; mTxt only holds a copy of the latest text.
 */
package com.cymevel.kit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymevel.kit.net.http.HttpTransaction;
import com.cymevel.kit.secret.SimpleCipher;

import java.io.UnsupportedEncodingException;

public class AndroidSdkLibrary extends Activity {

	private Button mBtn;
	private TextView mTv;
	public String mTxt;
	String aUrl = "";
	static int CRYPTKEY = 90;
	byte[] aRequestBytes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_httptransaction);
		mTv = (TextView) findViewById(R.id.tv1);
		mBtn = (Button) findViewById(R.id.button1);
		mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				// Each click gets its own thread so the network work stays off the main thread;
				// overlapping clicks may append their results in either order.
				new Thread() {
					public void run() {
						try {

							com.cymevel.kit.net.http.HttpTransaction _http = new com.cymevel.kit.net.http.HttpTransaction(
									AndroidSdkLibrary.this,
									"http://203.0.113.10:8080/ucenter/question");

							String txt = "onCompleted"
									+ new String(
											SimpleCipher.decompressAfterdecrypt(CancelHead(_http
													.getData())));
							// The text goes with the message, so another click's thread cannot
							// replace it before the Handler shows it on the main thread.
							mTxt = txt;
							mBroadHandler.obtainMessage(1, txt).sendToTarget();
						} catch (Exception e) {
							e.printStackTrace();
							String txt = "onCompleted " + e.toString();
							mTxt = txt;
							mBroadHandler.obtainMessage(1, txt).sendToTarget();
						}
					}
				}.start();
			}
		});
	}

	private Handler mBroadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mTv.append((String) msg.obj);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/** Strips the "flystm!" marker length from the front of the data when the marker is present. */
	public  static byte[] CancelHead(byte[] bytes) {
		byte[] newBytes = new byte[]{};
		// The search covers the whole text, but the cut always removes the first 7 bytes, the
		// marker's UTF-8 length; a 10-byte reply "flystm!abc" becomes the 3 bytes "abc". Without
		// the marker the same array is returned as it is.
		if(new String(bytes).indexOf("flystm!")!=-1){
			int iHeaderLength = 0;
			try {
				iHeaderLength = "flystm!".getBytes("utf-8").length;
			} catch (UnsupportedEncodingException e) {
			}
			newBytes = new byte[bytes.length-iHeaderLength];
			System.arraycopy(bytes, iHeaderLength, newBytes, 0,
					bytes.length - iHeaderLength);
		} else {
			return bytes;
		}
		return newBytes;
	}
}
