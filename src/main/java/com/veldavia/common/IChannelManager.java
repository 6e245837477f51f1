/*
 * Contract the game uses to drive a distribution channel: initChannelManager supplies the Activity
 * and Context, then login, logout, pay, player-info updates and shutdown go through it.
 */
package com.veldavia.common;

import android.app.Activity;
import android.content.Context;

public interface IChannelManager {

    void initChannelManager(Activity activity, Context context);

    void initSDK();

    String getChannelId();

    void login();

    void logout();

    void pay(String uid, String playerId, String playerName, String serverId, String args);

    void destorySDK();

    // 更新角色信息
    void updatePlayerInfo(String uid, String playerId, String level, String nickName,
                          String serverId, String args);

}
