/*
 * In this class pay calls only onPayFailed, when creating the server order fails.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKPaymentListener {

	void onPaySuccess();

	void onPayFailed(int errorCode, String errorMessage);

	void onPayCancel();

}
