package com.cymevel.kit.net.http;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of HttpTransactionAsynchronous, called on its own thread: the request headers, the
 * response headers, then the status code and body, or the exception instead.
 */
public interface IHttpDebugCallback {
	/**
	 * May follow onRequestHeader or onResponseHeader when the failure comes later.
	 */
	void onException(Exception aErrorCode);

	void onCompleted(int aRespondCode, byte[] aData);

	void onRequestHeader(Map<String, List<String>> aHeaderMap);

	void onResponseHeader(Map<String, List<String>> aHeaderMap);
}
