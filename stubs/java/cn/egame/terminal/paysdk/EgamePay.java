/* Stand-in for the egame billing SDK: pay answers unpaid unless a test's own call sets the next answer; exit answers exit. */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class EgamePay {

	public static final int PAID = 0;
	public static final int UNPAID = 1;
	public static final int CANCELLED = 2;

	/** The parameters of the last pay call. */
	public static Map<String, String> lastPayParams;

	private static boolean sInited;
	private static int sNextAnswer = UNPAID;

	public static void init(Activity activity) {
		sInited = true;
	}

	/** For tests only: the answer of the next pay call (then it is unpaid again). */
	public static void setNextAnswer(int answer) {
		sNextAnswer = answer;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		lastPayParams = new HashMap<String, String>(params);
		int answer = sInited ? sNextAnswer : UNPAID;
		sNextAnswer = UNPAID;
		if (answer == PAID)
			listener.paySuccess(params);
		else if (answer == CANCELLED)
			listener.payCancel(params);
		else
			listener.payFailed(params, -1);
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}

}
