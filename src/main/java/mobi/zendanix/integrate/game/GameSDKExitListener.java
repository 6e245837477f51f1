/*
 * Receives the result of a channel exit; both callbacks carry a code and a message.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKExitListener {

	void onExit(int errorCode, String errorMessage);

	void onCancel(int errorCode, String errorMessage);

}
