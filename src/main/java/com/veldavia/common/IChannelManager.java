package com.veldavia.common;

import android.app.Activity;
import android.content.Context;

public interface IChannelManager {

    void initChannelManager(Activity activity, Context context);

    void initSDK();

    String getChannelId();

    void login();

    void logout();

    void pay(String customOrderId, String configName, String goodsDesc, String goodsId, String money);

    void destorySDK();

    // 更新角色信息
    void updatePlayerInfo(String gid, String pid, String role, String gold,
                          String zoneID, String power);

}
