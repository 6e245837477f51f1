/*
 * An immutable pair passed to onLoginSuccess. Either value is "" when the server's answer lacked
 * it.
 */
package mobi.zendanix.integrate.game;

public class UserInfo {

	private String loginAccount;
	private String sessionId;

	public UserInfo(String loginAccount, String sessionId) {
		this.loginAccount = loginAccount;
		this.sessionId = sessionId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getSessionId() {
		return sessionId;
	}

}
