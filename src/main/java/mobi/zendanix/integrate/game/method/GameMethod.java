/*
 * Adapts the shared DefaultGameMethod flow to the EgameUser and EgamePay SDK classes. Channel keys
 * are read once in applicationInit. init, login, pay and exit then hand work to the SDK and turn
 * its callbacks into calls on the inherited login, pay and exit listeners. clientId and appId are
 * static and shared by every call, so applicationInit has to run before init, login or pay use
 * them. Payment takes two steps: pay stamps appId on the PayInfo and defers to the base class, and
 * the SDK payment itself starts in onOrderCreated, which receives the order result.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import egame.terminal.usersdk.CallBackListener;
import egame.terminal.usersdk.EgameUser;

import java.util.HashMap;
import java.util.Map;

import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.util.DebugLog;
import mobi.zendanix.integrate.model.OrderInfoResult;

import org.json.JSONException;

public class GameMethod extends DefaultGameMethod {

	/**
	 * Filled from the channel config's CLIENT_ID and passed to EgameUser.start on login; stays 0
	 * if reading fails.
	 */
	public static int clientId = 0;
	public static String appId = "";
	
	private GameMethod(Context context) {
		
	}
	
	/**
	 * Lazy singleton on the inherited instance field; the first call creates it, and later calls
	 * return that object whatever context they pass.
	 */
	public static DefaultGameMethod getInstance(Context context) {
		if (instance == null)
			instance = new GameMethod(context);
		return instance;
	}
	
	public static DefaultGameMethod getInstance(Activity activity) {
		if (instance == null)
			instance = new GameMethod(activity);
		return instance;
	}
	
	@Override
	public String getChannelLabel() {
		return "egame";
	}

	@Override
	public String getVersion() {
		return "2.3.0";
	}
	
	@Override
	public void applicationInit(Context context) {
		super.applicationInit(context);
		try {
			// If CLIENT_ID is missing, the exception also skips the next line, so appId stays
			// empty as well.
			clientId = channelConfig.getInt("CLIENT_ID");
			appId = channelConfig.getString("APP_ID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the appId read in applicationInit, so applicationInit must have run first.
	 */
	@Override
	protected void init(Activity activity) {
		// 初始化
		initChannel(activity, appId);
		EgamePay.init(activity);
	}

	@Override
	public void onResume(Activity activity) {
		EgameUser.onResume(activity);
		super.onResume(activity);
	}
	
	@Override
	public void onPause(Activity activity) {
		EgameUser.onPause(activity);
		super.onPause(activity);
	}
	
	/**
	 * A result code of -10001 restarts the login flow before the base class sees the result; every
	 * other code goes straight to super.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// 登录页返回此结果码时重新登录
		if (resultCode == -10001)
			login(activity);
		super.onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Success passes the SDK's code together with appId to verifyLogin, and failure forwards the
	 * SDK error code to loginListener. Cancel always reports onLoginCancel; only the log text
	 * depends on whether the login window is still shown.
	 */
	@Override
	public void login(final Activity activity) {
		// 用户登录
		EgameUser.start(activity, clientId, new CallBackListener() {
			@Override
			public void onSuccess(String code) {
				DebugLog.log("登录成功，授权码是");
				
				verifyLogin(activity, appId, "", code, "");
			}

			@Override
			public void onFailed(int code) {
				DebugLog.log("登录失败， 错误码是" +code);
				
				loginListener.onLoginFailed(code, "登录失败");
			}

			@Override
			public void onCancel() {
				if (!EgameUser.getLoginWindowState())
					DebugLog.log("登陆窗消失");
				else
					DebugLog.log("取消登录");
				
				loginListener.onLoginCancel();
			}
		});
	}
	
	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		// 设置应用ID
		payInfo.setAppId(appId);
		
		super.pay(activity, payInfo);
	}
	
	@Override
	protected void onOrderCreated(final Activity activity, PayInfo payInfo, OrderInfoResult orderInfoResult) {
		super.onOrderCreated(activity, payInfo, orderInfoResult);
		
		// 配置支付参数
		HashMap<String, String> initParams = new HashMap<String, String>();
		// 价格
		initParams.put("toolsPrice", payInfo.getTotalFee() + "");
		// cp透传参数
		initParams.put("cpParams", orderInfoResult.getCpParams());
		// 支付优先级
		initParams.put("priority", "other");
		// 不使用短代支付
		initParams.put("useSmsPay", "false");
		// SDK outcomes map one to one onto payListener; the failure code is passed through and the
		// result maps are ignored.
		EgamePay.pay(activity, initParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> paramMap) {
				payListener.onPaySuccess();
			}

			@Override
			public void payFailed(Map<String, String> paramMap, int errorInt) {
				payListener.onPayFailed(errorInt, "支付失败");
			}

			@Override
			public void payCancel(Map<String, String> paramMap) {
				payListener.onPayCancel();
			}
		});
	}
	
	/**
	 * Both exit and cancel report code 1, so callers tell them apart only by which exitListener
	 * method fires.
	 */
	@Override
	public void exit(Activity activity) {
		// 退出游戏
		EgamePay.exit(activity, new EgameExitListener() {
			@Override
			public void exit() {
				exitListener.onExit(1, "游戏退出");
			}

			@Override
			public void cancel() {
				exitListener.onCancel(1, "取消退出");
			}
		});
	}
	
}
