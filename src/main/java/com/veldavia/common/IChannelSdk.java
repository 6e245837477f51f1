/*
 * Contract for one channel's SDK, initialised with the game Activity and Context; pay and
 * updatePlayerInfo take the same arguments as in IChannelManager, so a manager can forward them
 * unchanged.
 */
package com.veldavia.common;

import android.app.Activity;
import android.content.Context;

public interface IChannelSdk {

    public void initSDK(Activity activity, Context context);

    public void userLogin();

    public void guestLogin();

    public void userLogout();

    public void pay(String uid, String playerId, String playerName, String serverId, String args);

    public void destorySdk();

    // 更新角色信息
    public void updatePlayerInfo(String uid, String playerId, String level, String nickName,
                          String serverId, String args);

}
