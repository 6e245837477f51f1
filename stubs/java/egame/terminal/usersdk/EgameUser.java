/* Stand-in for the egame sign-in SDK: start signs in at once and hands back a sign-in code made from the client id. */
package egame.terminal.usersdk;

import android.app.Activity;

public class EgameUser {

	private static int sSignIns;

	public static void start(Activity activity, int clientId, CallBackListener listener) {
		if (clientId <= 0) {
			// 未配置的客户端编号不能登录
			listener.onFailed(-1);
			return;
		}
		String code = Integer.toHexString((clientId + ":" + activity.getPackageName() + ":" + (++sSignIns)).hashCode());
		listener.onSuccess(code);
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	/** The sign-in window closes as soon as start answers, so it is never showing afterwards. */
	public static boolean getLoginWindowState() {
		return false;
	}

}
