package com.cymevel.kit.protocolbase;

/**
 * The answer to a request: NetDataEngine hands it the body the server sent.
 */
public abstract class ResponseData {
	/**
	 * Reads the body; false when the server refused the request (a protocol error). Throws when
	 * the body cannot be read.
	 */
	public abstract boolean decode(byte[] aData) throws Exception;
}
