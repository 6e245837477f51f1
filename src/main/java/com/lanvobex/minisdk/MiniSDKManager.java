/*
 * Singleton entry point for the mini SDK: initMiniSDK stores the Context and, if no uid is stored
 * yet, sends the activation request; statUserLogin reports a character's account, id, level,
 * nickname and server. Both build a DataCollection, attach a request and matching response to a
 * fresh NetDataEngine with this manager as callback, and call connection(). initMiniSDK must run
 * before the others because they read mContext.
 */
package com.lanvobex.minisdk;

import android.content.Context;
import android.text.TextUtils;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.base.info.base.ClientInfo;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.fl.gamehelper.protocol.game.ActiveUserRequest;
import com.fl.gamehelper.protocol.game.ActiveUserResponse;
import com.fl.gamehelper.protocol.game.PlayerInfoRequest;
import com.fl.gamehelper.protocol.game.PlayerInfoResponse;
import com.cymevel.kit.protocolbase.NetDataCallBack;
import com.cymevel.kit.protocolbase.NetDataEngine;
import com.cymevel.kit.protocolbase.ResponseData;
import com.cymevel.kit.protocolbase.ResponseErrorInfo;

/**
 * Mini SDK 工具类
 * <p/>
 */
public class MiniSDKManager implements NetDataCallBack {
    // 单例模式
    private MiniSDKManager() {

    }

    /**
     * Created lazily by getInstance on its first call and then kept in this static field.
     */
    private static MiniSDKManager miniSDKManager;

    /**
     * Set only by initMiniSDK; requestActive and statUserLogin pass it to every engine and
     * collection they create.
     */
    private Context mContext;

    public static MiniSDKManager getInstance() {
        if (miniSDKManager == null) {
            miniSDKManager = new MiniSDKManager();
        }
        return miniSDKManager;
    }

    /**
     * 对外提供接口参数为Context
     */
    public void initMiniSDK(Context context) {
        mContext = context;
        // 检测uid是否为空
        if (TextUtils.isEmpty(ServiceInfo.getUid(context))) {
            requestActive();
        }
    }

    /**
     * 激活接口
     */
    private void requestActive() {
        GameInfo _gameInfo = new GameInfo(mContext);
        NetDataEngine dataEngine = new NetDataEngine(this, mContext);
        DataCollection dataCollection = new DataCollection(mContext);
        dataCollection.setmGameInfo(_gameInfo);
        ActiveUserRequest request = new ActiveUserRequest(dataCollection);
        request.setmUrl("http://app.sdkportal.example/gamesdk/portal01");
        dataEngine.setmRequest(request);
        ActiveUserResponse activeResponse = new ActiveUserResponse(dataCollection);
        dataEngine.setmResponse(activeResponse);
        dataEngine.connection();
    }

    /**
     * 上报用户数据
     *
     * @param guid     游戏账号ID
     * @param playerId 角色ID
     * @param level    角色等级
     * @param nickName 角色昵称
     * @param serverId 服务器ID
     */
    public void statUserLogin(String guid, String playerId, String level, String nickName, String serverId) {
        NetDataEngine dataEngine = new NetDataEngine(this, mContext);
        DataCollection dataCollection = new DataCollection(mContext);
        PlayerInfoRequest request = new PlayerInfoRequest(dataCollection);
        // Arguments are assigned as given, so a null argument replaces the "-1" default of
        // PlayerInfoRequest.
        request.guid = guid;
        request.playerid = playerId;
        request.level = level;
        request.nickname = nickName;
        request.serverid = serverId;
        request.setmUrl("http://app.sdkportal.example/gamesdk/portal01");
        dataEngine.setmRequest(request);
        PlayerInfoResponse playerInfoResponse = new PlayerInfoResponse(dataCollection);
        dataEngine.setmResponse(playerInfoResponse);
        dataEngine.connection();
    }

    /**
     * Replies and errors for both activation and player reports land here and are ignored.
     */
    @Override
    public void onResult(ResponseData data) {

    }

    @Override
    public void onError(ResponseErrorInfo errorInfo) {

    }

    @Override
    public void onProtocolError(ResponseData data) {

    }

    /**
     * 通过该方法返回ChannelId
     *
     * @param context 上下文环境
     */
    public static String FlGetFlCoopId(Context context) {
        // Static and independent of initMiniSDK: it reads the channel number straight from the
        // given context.
        return ClientInfo.getChannelNum(context);
    }

}
