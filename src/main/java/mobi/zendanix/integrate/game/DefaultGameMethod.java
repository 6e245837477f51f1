/*
 * Base for channel integrations. A subclass implements init, login and exit with its channel SDK
 * and calls initChannel and verifyLogin; pay, saveRoleInfo and logout are shared. Every server
 * call goes through post(), which sends a JSON body to SERVER_URL plus an action name. Each call
 * depends on the state that earlier calls stored: initChannel sets gameId, and verifyLogin sets
 * loginAccount and sessionId, which pay, saveRoleInfo and logout then send. Each step's listener
 * must be set before that step runs, because the callbacks call it without a null check.
 */
package mobi.zendanix.integrate.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Scanner;

import mobi.zendanix.integrate.model.OrderInfoResult;
import mobi.zendanix.integrate.model.parser.BaseParser;
import mobi.zendanix.integrate.net.RequestCallback;
import mobi.zendanix.integrate.net.RequestTask;
import mobi.zendanix.integrate.util.DebugLog;
import mobi.zendanix.integrate.util.DeviceInfo;
import mobi.zendanix.integrate.util.DeviceInfoCollector;
import mobi.zendanix.integrate.util.UpdateHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK核心：渠道类继承它，实现渠道的初始化、登录、支付和退出
 */
public abstract class DefaultGameMethod {

	/** SDK服务器接口地址 */
	protected static final String SERVER_URL = "http://www.update-service.example/api/sdk/";
	/** 渠道配置文件（assets） */
	public static final String CHANNEL_CONFIG = "channel_config.json";

	/**
	 * getInstance returns whatever is stored here; this class only reads it and never assigns it.
	 */
	protected static DefaultGameMethod instance;
	/** 游戏屏幕方向 */
	protected static int screenOrient;

	/**
	 * Starts as an empty object, so it is usable even when applicationInit never ran or could not
	 * read the asset.
	 */
	protected JSONObject channelConfig = new JSONObject();
	protected String gameName;
	/**
	 * Stays 0 until initChannel succeeds, and any request sent before then carries 0.
	 */
	protected int gameId;
	/**
	 * Null until verifyLogin succeeds and null again after logout. JSONObject.put with a null
	 * value removes the key, so requests sent while logged out carry no account or sessionId.
	 */
	protected String loginAccount;
	protected String sessionId;

	protected GameSDKInitListener initListener;
	protected GameSDKLoginListener loginListener;
	protected GameSDKLogoutListener logoutListener;
	protected GameSDKPaymentListener payListener;
	protected GameSDKExitListener exitListener;

	public static DefaultGameMethod getInstance() {
		return instance;
	}

	public static void setScreentOrient(int orient) {
		screenOrient = orient;
	}

	/**
	 * This is a static flag in DebugLog, so it switches logging on or off for all code that checks
	 * it.
	 */
	public static void setDebug(boolean debug) {
		DebugLog.debugEnabled = debug;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameSDKInitListener(GameSDKInitListener listener) {
		initListener = listener;
	}

	public void setGameSDKLoginListener(GameSDKLoginListener listener) {
		loginListener = listener;
	}

	public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
		logoutListener = listener;
	}

	public void setGameSDKPaymentListener(GameSDKPaymentListener listener) {
		payListener = listener;
	}

	public void setGameSDKExitListener(GameSDKExitListener listener) {
		exitListener = listener;
	}

	/**
	 * 读取渠道配置
	 */
	public void applicationInit(Context context) {
		try {
			Scanner scanner = new Scanner(context.getAssets().open(CHANNEL_CONFIG), "UTF-8");
			// The delimiter \A matches only at the start of the input, so next() returns the whole
			// file as one token. An empty file makes next() throw; that is caught like a missing
			// asset, and the previous config stays.
			channelConfig = new JSONObject(scanner.useDelimiter("\\A").next());
			scanner.close();
		} catch (Exception e) {
			DebugLog.logException(e);
		}
	}

	public abstract String getChannelLabel();

	public abstract String getVersion();

	protected abstract void init(Activity activity);

	public abstract void login(Activity activity);

	public abstract void exit(Activity activity);

	/**
	 * The subclass's init runs when the host Activity is created.
	 */
	public void onCreate(Activity activity) {
		init(activity);
	}

	/**
	 * 向SDK服务器登记设备和渠道，检查强制更新，再通知初始化结果
	 */
	protected void initChannel(final Activity activity, String appId) {
		// If collect gives null, an empty DeviceInfo is used instead, so the channel fields can
		// still be set and sent.
		DeviceInfo info = DeviceInfoCollector.collect(activity);
		if (info == null)
			info = new DeviceInfo();
		info.setChannelId(getChannelLabel());
		info.setChannelParam1(appId);
		JSONObject body;
		try {
			// If toJson does not yield valid JSON, the device and channel fields are lost, and
			// only gameName and sdkVersion are sent.
			body = new JSONObject(info.toJson());
		} catch (JSONException e) {
			body = new JSONObject();
		}
		post(activity, "init", put(body, "gameName", gameName, "sdkVersion", getVersion()), new RequestCallback() {
			@Override
			public void onSuccess(Object data) {
				// optInt gives 0 when the answer has no gameId.
				gameId = ((JSONObject) data).optInt("gameId");
				// 强制更新检查
				UpdateHelper.checkUpdate(activity, gameId, getChannelLabel());
				// The update check is started before the game hears onInitSuccess.
				initListener.onInitSuccess();
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				initListener.onInitFailed(errorCode, errorMessage);
			}
		});
	}

	/**
	 * 由服务器把渠道的登录授权码换成玩家账号
	 */
	protected void verifyLogin(Activity activity, String appId, String uid, String code, String ext) {
		// gameId is whatever initChannel stored, or 0 if it has not succeeded. A null uid, code or
		// ext drops its key from the body.
		JSONObject body = put(new JSONObject(), "gameId", gameId, "channelLabel", getChannelLabel(),
				"appId", appId, "uid", uid, "code", code, "ext", ext);
		post(activity, "login_verify", body, new RequestCallback() {
			@Override
			public void onSuccess(Object data) {
				// optString gives "" for a missing key, so a success answer without these fields
				// still reports a login, with empty strings.
				loginAccount = ((JSONObject) data).optString("account");
				sessionId = ((JSONObject) data).optString("sessionId");
				loginListener.onLoginSuccess(new UserInfo(loginAccount, sessionId));
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				loginListener.onLoginFailed(errorCode, errorMessage);
			}
		});
	}

	/**
	 * 先在服务器创建订单，再交给渠道支付
	 */
	public void pay(final Activity activity, final PayInfo payInfo) {
		// gameId, channel and session keys are added to the payment fields. None of these names
		// occurs in PayInfo.toJson, so no payment field is overwritten.
		JSONObject body = put(payInfo.toJson(), "gameId", gameId, "channelLabel", getChannelLabel(),
				"account", loginAccount, "sessionId", sessionId);
		post(activity, "create_order", body, new RequestCallback() {
			@Override
			public void onSuccess(Object data) {
				JSONObject order = (JSONObject) data;
				// Only the server order is created here. onOrderCreated is where the channel
				// payment continues, and this class never reports success to payListener.
				onOrderCreated(activity, payInfo, new OrderInfoResult(order.optString("orderId"), order.optString("cpParams")));
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				payListener.onPayFailed(errorCode, errorMessage);
			}
		});
	}

	/**
	 * By default this only logs, so without an override a created order goes no further.
	 */
	protected void onOrderCreated(Activity activity, PayInfo payInfo, OrderInfoResult orderInfoResult) {
		DebugLog.log("订单已创建：" + orderInfoResult.getOrderId());
	}

	/**
	 * 上报角色信息
	 */
	public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
		JSONObject body = put(roleInfo.toJson(), "gameId", gameId, "account", loginAccount, "sessionId", sessionId);
		post(activity, "save_role", body, new RequestCallback() {
			@Override
			public void onSuccess(Object data) {
				DebugLog.log("角色信息已保存");
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				DebugLog.log("角色信息保存失败：" + errorMessage);
			}
		});
	}

	/**
	 * 结束服务器上的会话
	 */
	public void logout(Activity activity) {
		JSONObject body = put(new JSONObject(), "gameId", gameId, "account", loginAccount, "sessionId", sessionId);
		post(activity, "logout", body, new RequestCallback() {
			@Override
			public void onSuccess(Object data) {
				// Cleared only on a confirmed logout. After a failure the session stays, and later
				// requests keep sending it.
				loginAccount = null;
				sessionId = null;
				logoutListener.onLogoutSuccess();
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				logoutListener.onLogoutFailed(errorCode, errorMessage);
			}
		});
	}

	/**
	 * The lifecycle hooks from here on do nothing by default; a subclass overrides the ones its
	 * channel SDK needs.
	 */
	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	/**
	 * Takes keys and values in turn, so the count must be even and every key a String. A
	 * JSONException, for example from a NaN value, stops adding at that pair and returns what was
	 * added so far.
	 */
	private static JSONObject put(JSONObject jso, Object... pairs) {
		try {
			for (int i = 0; i < pairs.length; i += 2)
				jso.put((String) pairs[i], pairs[i + 1]);
		} catch (JSONException e) {
		}
		return jso;
	}

	/**
	 * SERVER_URL ends in a slash, so the path becomes its last segment, for example init. The
	 * parser passes the data object through unchanged, which is why the callbacks above cast their
	 * result to JSONObject.
	 */
	private static void post(Activity activity, String path, JSONObject body, RequestCallback callback) {
		new RequestTask<JSONObject>(activity, body.toString(), new BaseParser<JSONObject>() {
			@Override
			public JSONObject parse(JSONObject data) {
				return data;
			}
		}, callback).execute(SERVER_URL + path);
	}

}
