package com.veldavia.common;

import android.app.Activity;
import android.content.Context;

public interface IChannelSdk {

    public void initSDK(Activity activity, Context context);

    public void userLogin();

    public void guestLogin();

    public void userLogout();

    public void pay(String customOrderId, String configName, String goodsDesc, String goodsId, String money);

    public void destorySdk();

    // 更新角色信息
    public void updatePlayerInfo(String gid, String pid, String role, String gold,
                          String zoneID, String power);

}
