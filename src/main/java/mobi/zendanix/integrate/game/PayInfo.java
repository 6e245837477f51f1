/*
 * Holds the payment parameters, and pay() uses toJson() as the base of its create_order body. An
 * unset int is sent as 0. An unset String is left out, because put with a null value removes the
 * key.
 */
package mobi.zendanix.integrate.game;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo {

	private String appId;
	private int gameServerId;
	private String cpOrderId;
	private int totalFee;
	private int ratio;
	private String coinName;
	private String callBackUrl;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setGameServerId(int gameServerId) {
		this.gameServerId = gameServerId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	/**
	 * This is the only getter, so apart from toJson the amount is the one field that can be read
	 * back.
	 */
	public int getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public JSONObject toJson() {
		JSONObject jso = new JSONObject();
		// The keys are fixed non-null strings, and put with an int throws only for a null name, so
		// this catch is not reached.
		try {
			jso.put("appId", appId);
			jso.put("gameServerId", gameServerId);
			jso.put("cpOrderId", cpOrderId);
			jso.put("totalFee", totalFee);
			jso.put("ratio", ratio);
			jso.put("coinName", coinName);
			jso.put("callBackUrl", callBackUrl);
		} catch (JSONException e) {
		}
		return jso;
	}

}
