package com.cymevel.kit.protocolbase;

/**
 * NetDataEngine's outcomes, called on the main thread: exactly one per connection().
 */
public interface NetDataCallBack {
	/** The server accepted the request; data has decoded its answer. */
	void onResult(ResponseData data);

	/** No answer, or one that could not be read. */
	void onError(ResponseErrorInfo errorInfo);

	/** The server answered but refused the request. */
	void onProtocolError(ResponseData data);
}
