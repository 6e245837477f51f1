package com.veldavia.gcld.channel;

import android.content.Context;

/**
 * 各个渠道的抽象类
 */
public abstract class ChannelSdk {
	// 初始化接口
    public abstract void initSDK(Context context);

    // 登录接口
    public abstract void userLogin();
}
