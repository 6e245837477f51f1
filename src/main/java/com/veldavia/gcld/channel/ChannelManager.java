/*
 * Channel manager backed by an SQwan SDK wrapper and SQwanCore. initChannelManager stores the game
 * Activity and Context, creates and initialises the wrapper, starts SQwanCore with the app key and
 * records the outcome, and registers a switch-account listener that passes the new account to
 * native game code. login, logout, pay and updatePlayerInfo forward to the wrapper, so
 * initChannelManager must run first or those calls throw NullPointerException.
 */
package com.veldavia.gcld.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.veldavia.common.IChannelManager;
import com.veldavia.gcld.channel.sdk.SQwan;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 渠道管理类
 */
public class ChannelManager implements IChannelManager {
    private final String TAG = "ChannelManager";
    private static final ChannelManager instance = new ChannelManager();
    /**
     * Static, so each initChannelManager call replaces the Context for the whole class.
     */
    private static Context context;
    private SQwan channelSdk;

    // 游戏的Activity
    private Activity activity;

    // 渠道Sdk管理的appkey
    private String appkey = "YOUR_APP_KEY";

    /**
     * Written from the SQwanCore init callbacks: true after onSuccess, false after onFailture.
     */
    private boolean isInitSuccess = false;

    public int channelId = 0;

    public static ChannelManager getInstance() {
        return instance;
    }

    public ChannelManager() {

    }

    @Override
    public void initChannelManager(Activity gameActivity, Context gameContext) {
        activity = gameActivity;
        context = gameContext;

        channelSdk = new SQwan();
        channelSdk.initSDK(activity, context);

        // 进行渠道包初始化
        SQwanCore.getInstance().init(gameActivity, appkey, new SQResultListener() {
            @Override
            public void onFailture(int resultCode, String msg) {
                // 初始化失败
                Log.e(TAG, "@@@ 初始化失败");
                isInitSuccess = false;
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // 初始化成功
                Log.e(TAG, "@@@ 初始化完成");
                Cocos2dxGLSurfaceView.getInstance().requestFocus();
                isInitSuccess = true;
            }
        });

        SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                // 切换账号
                ChannelManager.nativeMessageBegin();
                ChannelManager.nativeAddInt("state", 1);
                ChannelManager.nativeAddString("action", "switchAccount");
                ChannelManager.nativeAddString("pid", bundle.getString("pid"));
                ChannelManager.nativeAddString("gid", bundle.getString("gid"));
                ChannelManager.nativeAddString("channelId", ChannelManager.getInstance().getChannelId());
                ChannelManager.nativeAddString("token", bundle.getString("token"));
                ChannelManager.nativeMessageEnd();
                Cocos2dxGLSurfaceView.getInstance().requestFocus();
            }

            @Override
            public void onFailture(int code, String msg) {
                // 切换账号失败

            }
        });
    }

    @Override
    public void initSDK() {
    }

    @Override
    public String getChannelId() {
        // Returns a fixed string regardless of the channelId field, and this string is what the
        // switch-account message sends as channelId.
        return "and_tjxs_lmdg_no_logo_preview";
    }

    @Override
    public void login() {
        Log.e(TAG, "@@@ user login ");
        channelSdk.userLogin();
    }

    @Override
    public void logout() {
        channelSdk.userLogout();
    }

    @Override
    public void pay(String uid, String playerId, String playerName, String serverId, String args) {
        channelSdk.pay(uid, playerId, playerName, serverId, args);
    }

    @Override
    public void destorySDK() {
        // 游戏退出
    }

    @Override
    public void updatePlayerInfo(String uid, String playerId, String level, String nickName, String serverId, String args) {
        channelSdk.updatePlayerInfo(uid, playerId, level, nickName, serverId, args);
    }

    /**
     * 调用native函数
     */
    public native static void nativeAddFloat(String key, float val);

    public native static void nativeAddInt(String key, int val);

    public native static void nativeAddBoolean(String key, boolean val);

    public native static void nativeAddString(String key, String val);

    public native static void nativeMessageBegin();

    public native static void nativeMessageEnd();
}
