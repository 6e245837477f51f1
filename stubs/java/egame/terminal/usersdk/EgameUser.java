/* Stand-in for the egame sign-in SDK: start signs in at once and hands back a sign-in code made from the client id. */
package egame.terminal.usersdk;

import android.app.Activity;

public class EgameUser {

	private static int sSignIns;
	private static boolean sWindowShowing;
	private static boolean sResumed;

	public static void start(Activity activity, int clientId, CallBackListener listener) {
		sWindowShowing = true;
		if (clientId <= 0) {
			// 未配置的客户端编号不能登录
			sWindowShowing = false;
			listener.onFailed(-1);
			return;
		}
		String code = Integer.toHexString((clientId + ":" + activity.getPackageName() + ":" + (++sSignIns)).hashCode());
		sWindowShowing = false;
		listener.onSuccess(code);
	}

	public static void onResume(Activity activity) {
		sResumed = true;
	}

	public static void onPause(Activity activity) {
		sResumed = false;
	}

	public static boolean getLoginWindowState() {
		return sWindowShowing && sResumed;
	}

}
