package com.cymevel.kit.protocolbase;

/**
 * A request that NetDataEngine posts: encode() gives the body, getServerUrl() the address.
 */
public abstract class RequestData {
	/** The command this request carries. */
	protected String mAction;
	protected String mUrl;

	public void setmUrl(String aUrl) {
		mUrl = aUrl;
	}

	/**
	 * May return null, in which case NetDataEngine posts an empty body.
	 */
	public abstract byte[] encode();

	public abstract String getServerUrl();
}
