/* Stand-in for the egame sign-in SDK's result listener (only the members the code calls). */
package egame.terminal.usersdk;

public interface CallBackListener {

	void onSuccess(String code);

	void onFailed(int code);

	void onCancel();

}
