package com.fl.gamehelper.base;

import com.cymevel.kit.HttpTransactionActivity;
import com.cymevel.kit.protocolbase.ResponseData;
import com.cymevel.kit.secret.SimpleCipher;

import org.json.JSONObject;

/**
 * Base for answers: the body is the "flystm!" marker, then the SimpleCipher-encoded JSON. A
 * result other than RESULT_SUCCESS means the server refused the request.
 */
public abstract class FlResponseBase extends ResponseData
{
	public static final int RESULT_SUCCESS = 1;

	public DataCollection dataSource = null;

	protected JSONObject iRootJsonNode = null;

	public FlResponseBase(DataCollection aDataSource)
	{
		this.dataSource = aDataSource;
	}

	public boolean decode(byte[] aData) throws Exception {
		// The marker is stripped first. The rest must be SimpleCipher output, or this throws.
		byte[] _json = SimpleCipher.decompressAfterdecrypt(HttpTransactionActivity.CancelHead(aData));
		iRootJsonNode = new JSONObject(new String(_json, "UTF-8"));
		// A missing result reads as 0, so it counts as a refusal.
		if (iRootJsonNode.optInt("result") != RESULT_SUCCESS) {
			return false;
		}
		// fetchData runs only after the result check has passed.
		fetchData();
		return true;
	}

	/** Reads this command's fields from iRootJsonNode; called only for an accepted answer. */
	protected abstract void fetchData();
}
