package com.cymevel.kit.protocolbase;

/**
 * Why a request got no answer that could be read.
 */
public class ResponseErrorInfo {
	private Exception mException;

	public ResponseErrorInfo(Exception aException) {
		mException = aException;
	}

	/**
	 * The exception that ended the request, exactly as NetDataEngine caught it.
	 */
	public Exception getmException() {
		return mException;
	}
}
