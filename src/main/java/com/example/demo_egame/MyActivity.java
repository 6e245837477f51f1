/*
 * Demo screen that wires a game SDK into an Android activity. onCreate sets the SDK's static
 * options, registers five callback listeners on the GameMethod singleton and then hands the
 * activity to it. Every lifecycle override calls super and then forwards the event to that same
 * singleton. Button taps routed through onClick start login, payment, logout or exit, and the
 * results come back through the listeners, which only log through showToast. A successful login
 * stores the account in the static loginAccount and immediately saves a role built from it, so
 * role saving depends on login having happened first.
 */
package com.example.demo_egame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.veldavia.lqfz.sy37.R;

import java.util.UUID;

import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

public class MyActivity extends Activity {

	/**
	 * 登录账号
	 */
	public static String loginAccount = "";

	/*
	 * 初始化sdk
	 */
	private GameSDKInitListener gameSDKInitListener = new GameSDKInitListener() {

		@Override
		public void onInitSuccess() {
			showToast("初始化成功");
		}

		@Override
		public void onInitFailed(int errorCode, String errorMessage) {
			showToast("初始化失败");
		}
	};

	/*
	 * 登陆回调
	 */
	private GameSDKLoginListener gameSDKLoginListener = new GameSDKLoginListener() {

		@Override
		public void onLoginFailed(int errorCode, String errorMessage) {
			showToast("登录失败");
		}

		@Override
		public void onLoginSuccess(final UserInfo userInfo) {
			showToast("登陆成功");

			// Must be assigned before saveRoleInfo runs, because the role id is read from this
			// field rather than passed in.
			loginAccount = userInfo.getLoginAccount();

			Log.e("zendanix", "登录验证SessionId已获取");
			// 存储角色信息
			saveRoleInfo();

		}

		@Override
		public void onLoginCancel() {
			showToast("登录取消");
		}
	};

	/*
	 * 注销回调
	 */
	private GameSDKLogoutListener gameSDKLogoutListener = new GameSDKLogoutListener() {

		@Override
		public void onLogoutSuccess() {

			showToast("登出成功");
			// 注销成功接口，在回调方法中加上你自己的逻辑

		}

		@Override
		public void onLogoutFailed(int errorCode, String errorMessage) {
			showToast("登出失败");
			// 注销失败接口，在回调方法中加上你自己的逻辑

		}

	};

	/*
	 * 支付回调
	 */
	private GameSDKPaymentListener gameSDKPaymentListener = new GameSDKPaymentListener() {

		@Override
		public void onPaySuccess() {
			showToast("支付成功");
		}

		@Override
		public void onPayFailed(int errorCode, String errorMessage) {
			showToast("支付失败");
		}

		@Override
		public void onPayCancel() {
			showToast("支付取消");
		}
	};

	/*
	 * 退出回调
	 */
	private GameSDKExitListener gameSDKExitListener = new GameSDKExitListener() {

		@Override
		public void onExit(int errorCode, String errorMessage) {
			showToast("确定退出");
			// The activity ends only when the SDK reports a confirmed exit; the cancel path below
			// leaves it running.
			finish();
		}

		@Override
		public void onCancel(int errorCode, String errorMessage) {
			showToast("退出取消");
		}
	};

    /**
     * Starts false and is flipped on each tap of the float button.
     */
    boolean isShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crashhandler);

		/*
		 * 设置游戏屏幕方向
		 */
		GameMethod.setScreentOrient(2);

		/*
		 * 开启调试模式
		 */
		GameMethod.setDebug(true);

		/*
		 * 设置游戏名称
		 */
		GameMethod.getInstance().setGameName("烈焰战魂");

		// All five listeners are set before the SDK's own onCreate receives this activity, so they
		// are in place from the start of its initialisation.
		GameMethod.getInstance().setGameSDKInitListener(gameSDKInitListener);
		GameMethod.getInstance().setGameSDKLoginListener(gameSDKLoginListener);
		GameMethod.getInstance().setGameSDKLogoutListener(gameSDKLogoutListener);
		GameMethod.getInstance().setGameSDKPaymentListener(gameSDKPaymentListener);
		GameMethod.getInstance().setGameSDKExitListener(gameSDKExitListener);

		// Every later lifecycle forward passes this same activity, after the super call.
		GameMethod.getInstance().onCreate(this);

    }
	
	@Override
	public void onStop() {
		super.onStop();

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onDestroy(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onConfigurationChanged(this, newConfig);
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		/*
		 * Activity声明周期方法
		 */
		GameMethod.getInstance().onNewIntent(this, intent);

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});

	}

	public void onClick(View view) {
		// Dispatches on the tapped view's id; an id that matches no case does nothing.
		switch (view.getId()) {
		case com.obvifen.sgxz.zendanix.R.id.login:

			/*
			 * 用户登陆接口
			 */
			GameMethod.getInstance().login(this);

			break;
		case com.obvifen.sgxz.zendanix.R.id.pay:

			/*
			 * 用户支付接口
			 */

			// 创建支付信息类
			PayInfo payInfo = new PayInfo();

			// 设置服务器Id
			payInfo.setGameServerId(1);

			// 设置游戏订单Id
			payInfo.setCpOrderId(UUID.randomUUID().toString());

			// 设置支付金额
			payInfo.setTotalFee(1);

			// 设置货币比率
			payInfo.setRatio(100);

			// 设置货币名称
			payInfo.setCoinName("元宝");

			// 设置支付结果通知Url
			payInfo.setCallBackUrl("http://callback.example/");

			// Each tap builds a fresh PayInfo whose order id is a new random UUID, so repeated
			// taps never reuse an order id. The server id, fee, ratio, coin name and callback URL
			// are fixed values.
			GameMethod.getInstance().pay(this, payInfo);

			break;
		case com.obvifen.sgxz.zendanix.R.id.logout:

			/*
			 * 用户注销接口
			 */
			GameMethod.getInstance().logout(this);

			break;
		case com.obvifen.sgxz.zendanix.R.id.float_button:

			// First tap sets it to true, second back to false, and so on.
			isShow = !isShow;

			break;
		case com.obvifen.sgxz.zendanix.R.id.exit:

			/*
			 * 用户退出接口
			 */
			GameMethod.getInstance().exit(this);

			break;
		}
	}

	/**
	 * 保存角色信息
	 */
	private void saveRoleInfo() {

		// Only the role id varies between calls, taken from loginAccount. All other fields are
		// constants and extInfo is an empty string.
		RoleInfo info = new RoleInfo();
		info.setRoleId(loginAccount);
		info.setRoleName("无名");
		info.setAreaId("11");
		info.setArea("十一区XXX");
		info.setSociaty("XX公会");
		info.setVip("vip10");
		info.setLevel("99");
		info.setExtInfo("");

		GameMethod.getInstance().saveRoleInfo(this, info);

	}

	/**
	 * 输出提示信息到日志
	 */
	private void showToast(String toast) {

		// Despite its name, this writes to the error log under a fixed tag and shows nothing on
		// screen.
		Log.e("zendanix_debug", toast);
	}

}
