/*
 * Passes the application context to applicationInit once, at process start, before any Activity
 * exists.
 */
package com.example.demo_egame;

import android.app.Application;

import mobi.zendanix.integrate.game.method.GameMethod;

public class DemoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 读取渠道配置
		GameMethod.getInstance(this).applicationInit(this);
	}

}
