/*
 * Background service that runs a user activation call on the portal endpoint each time it handles
 * an intent, and stops itself once the network engine reports a result, an error or a protocol
 * error. requestActive and sendLogin wire the same pieces in the same order: GameInfo into a
 * DataCollection, a request and matching response built on that collection, both set on a
 * NetDataEngine, then connection(). sendLogin falls back to activation when no uid is stored.
 */
package com.fl.gamehelper.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.fl.gamehelper.protocol.game.ActiveUserRequest;
import com.fl.gamehelper.protocol.game.ActiveUserResponse;
import com.fl.gamehelper.protocol.ucenter.MiniLoginRequest;
import com.fl.gamehelper.protocol.ucenter.MiniLoginResponse;
import com.cymevel.kit.protocolbase.NetDataCallBack;
import com.cymevel.kit.protocolbase.NetDataEngine;
import com.cymevel.kit.protocolbase.ResponseData;
import com.cymevel.kit.protocolbase.ResponseErrorInfo;

public class CountService extends IntentService implements NetDataCallBack {

    public CountService(String name) {
        super(name);
    }

    /**
     * A no-argument constructor is what the Android framework uses to instantiate a service
     * declared in the manifest.
     */
    public CountService() {
        super("CountService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 激活须在服务有了Context之后（不能在构造函数中）进行
        requestActive();
    }

    private void requestActive() {
        GameInfo _gameInfo = new GameInfo(this);
        // The service is passed twice because it serves as both the result callback and the
        // Context.
        NetDataEngine dataEngine = new NetDataEngine(this, this);
        DataCollection dataCollection = new DataCollection(this);
        dataCollection.setmGameInfo(_gameInfo);
        ActiveUserRequest request = new ActiveUserRequest(dataCollection);
        request.setmUrl("http://app.sdkportal.example/gamesdk/portal01");
        dataEngine.setmRequest(request);
        ActiveUserResponse activeResponse = new ActiveUserResponse(dataCollection);
        dataEngine.setmResponse(activeResponse);
        dataEngine.connection();
    }

    private void sendLogin() {
        /**
         * 如果账号为空，说明激活接口未成功，则重发激活接口
         */
        boolean isrequestAccountRecords = TextUtils.isEmpty(ServiceInfo.getUid(this));
        // TextUtils.isEmpty is true for a null or an empty uid, so either case sends activation
        // instead of login.
        if (isrequestAccountRecords) {
            requestActive();
        } else {
            GameInfo _gameInfo = new GameInfo(this);
            NetDataEngine dataEngine = new NetDataEngine(this, this);
            DataCollection dataCollection = new DataCollection(this);
            dataCollection.setmGameInfo(_gameInfo);
            MiniLoginRequest request = new MiniLoginRequest(dataCollection);
            request.setmUrl("http://app.sdkportal.example/gamesdk/portal01");
            dataEngine.setmRequest(request);
            MiniLoginResponse loginResponse = new MiniLoginResponse(dataCollection);
            dataEngine.setmResponse(loginResponse);
            dataEngine.connection();
        }
    }

    @Override
    public void onResult(ResponseData data) {
        // Every outcome callback stops the service, so one reply, good or bad, ends its work.
        this.stopSelf();
    }

    @Override
    public void onError(ResponseErrorInfo errorInfo) {
        this.stopSelf();
    }

    @Override
    public void onProtocolError(ResponseData data) {
        this.stopSelf();
    }

}
