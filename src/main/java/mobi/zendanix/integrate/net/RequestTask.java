/*
 * Each execute call starts its own worker thread and reuses the same post body, parser and
 * callback, so outcomes of overlapping calls may reach the callback in either order. request
 * performs the HTTP exchange and returns the body text, execute reads the code, msg and data
 * envelope from it, and a Handler on the main looper delivers the outcome.
 */
package mobi.zendanix.integrate.net;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mobi.zendanix.integrate.model.parser.BaseParser;
import mobi.zendanix.integrate.util.DebugLog;

import org.json.JSONObject;

/**
 * 在后台线程请求服务器（postData为null时用GET），应答 {"code":0,"msg":"","data":{...}} 的data由parser解析，
 * 结果或失败回到主线程的RequestCallback
 */
public class RequestTask<T> {

	private Context context;
	private String postData;
	private BaseParser<T> parser;
	private RequestCallback callback;

	public RequestTask(Context context, String postData, BaseParser<T> parser, RequestCallback callback) {
		this.context = context;
		this.postData = postData;
		this.parser = parser;
		this.callback = callback;
	}

	public void execute(final String url) {
		// Bound to the main looper rather than the caller's, so the callback runs on the main
		// thread whichever thread calls execute.
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				String message = null;
				T result = null;
				try {
					JSONObject jso = new JSONObject(request(url));
					// A missing or non-numeric code reads as -1; for example
					// {"code":3,"msg":"denied"} ends in onFailure(3, "denied").
					code = jso.optInt("code", -1);
					message = jso.optString("msg");
					if (code == 0) {
						JSONObject data = jso.optJSONObject("data");
						// Missing or non-object data is parsed as an empty JSONObject instead of
						// being passed as null.
						result = parser.parse(data != null ? data : new JSONObject());
					}
				} catch (Exception e) {
					DebugLog.logException(e);
					// HTTP, JSON and parser failures all end as code -1 with the exception text,
					// replacing any code already read.
					code = -1;
					message = e.toString();
				}
				final T data = result;
				final int errorCode = code;
				final String errorMessage = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Success depends on a non-null result, not on code, so code 0 with a
						// parser that returns null still reaches onFailure(0, msg).
						if (data != null)
							callback.onSuccess(data);
						else
							callback.onFailure(errorCode, errorMessage);
					}
				});
			}
		}).start();
	}

	private String request(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Writing a body makes the request a POST; with postData null nothing is written and
			// it stays GET.
			if (postData != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream os = conn.getOutputStream();
				os.write(postData.getBytes("UTF-8"));
				os.close();
			}
			// Any status but 200, other 2xx codes included, throws with text such as "HTTP 404",
			// which execute turns into code -1.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

}
