/*
 * Runs one HttpTransaction against a fixed URL on a fresh worker thread for each button click. The
 * reply passes through CancelHead to drop a leading marker, then through
 * SimpleCipher.decompressAfterdecrypt, and the text goes as message 1 to a Handler that appends it
 * to the view on the main thread. Errors follow the same path, so each click ends in exactly one
 * append.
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

public class HttpTransactionActivity extends Activity {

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
				// The transaction and unpacking run on this thread; only the Handler touches the
				// view.
				new Thread() {
					public void run() {
						try {

							com.cymevel.kit.net.http.HttpTransaction _http = new com.cymevel.kit.net.http.HttpTransaction(
									HttpTransactionActivity.this,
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
							// Errors from the request, CancelHead or decryption are all reported
							// here with the same "onCompleted " label as success.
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

	/**
	 * Created as a field while the activity is constructed, so it is bound to the main thread's
	 * looper.
	 */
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
		// new String uses the default charset only to search for the marker; the copy then drops
		// the first 7 bytes, so "flystm!xyz" leaves "xyz". Data without the marker is returned
		// unchanged, as the same array.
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
