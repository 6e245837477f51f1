/*
 * verifyLogin reports through onLoginSuccess, with account and session, or through onLoginFailed.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKLoginListener {

	void onLoginSuccess(UserInfo userInfo);

	void onLoginFailed(int errorCode, String errorMessage);

	void onLoginCancel();

}
