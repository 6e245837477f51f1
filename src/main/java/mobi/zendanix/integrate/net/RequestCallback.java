/*
 * Receives one request's outcome: parsed data on success, otherwise an error code with its
 * message.
 */
package mobi.zendanix.integrate.net;

public interface RequestCallback {

	void onSuccess(Object data);

	void onFailure(int errorCode, String errorMessage);

}
