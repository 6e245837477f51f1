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
        NetDataEngine mDataEngine = new NetDataEngine(this, this);
        DataCollection mDataCollection = new DataCollection(this);
        mDataCollection.setmGameInfo(_gameInfo);
        ActiveUserRequest request = new ActiveUserRequest(mDataCollection);
        request.setmUrl("http://app.sdkportal.example/gamesdk/portal01");
        mDataEngine.setmRequest(request);
        ActiveUserResponse activeResponse = new ActiveUserResponse(mDataCollection);
        mDataEngine.setmResponse(activeResponse);
        mDataEngine.connection();
    }

    private void sendLogin() {
        /**
         * 如果账号为空，说明激活接口未成功，则重发激活接口
         */
        boolean isrequestAccountRecords = TextUtils.isEmpty(ServiceInfo.getUid(this));
        if (isrequestAccountRecords) {
            requestActive();
        } else {
            GameInfo _gameInfo = new GameInfo(this);
            NetDataEngine mDataEngine = new NetDataEngine(this, this);
            DataCollection mDataCollection = new DataCollection(this);
            mDataCollection.setmGameInfo(_gameInfo);
            MiniLoginRequest request = new MiniLoginRequest(mDataCollection);
            request.setmUrl("http://app.sdkportal.example/gamesdk/portal01");
            mDataEngine.setmRequest(request);
            MiniLoginResponse activeResponse = new MiniLoginResponse(mDataCollection);
            mDataEngine.setmResponse(activeResponse);
            mDataEngine.connection();
        }
    }

    @Override
    public void onResult(ResponseData data) {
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
