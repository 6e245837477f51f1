/*
 * An immutable create_order result: the server's orderId and cpParams, each "" when the answer
 * lacked it.
 */
package mobi.zendanix.integrate.model;

public class OrderInfoResult {

	private String orderId;
	private String cpParams;

	public OrderInfoResult(String orderId, String cpParams) {
		this.orderId = orderId;
		this.cpParams = cpParams;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getCpParams() {
		return cpParams;
	}

}
