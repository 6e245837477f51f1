/*
 * Launch Activity of the game. After the Cocos2d-x setup in super.onCreate, it stores itself for
 * getInstance and then hands its context, clipboard and activity to the helper classes and to the
 * channel manager.
 */
package com.veldavia.tjxs.sy37;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.veldavia.gcld.channel.ChannelManager;
import com.veldavia.gcld.helper.CrashHandler;
import com.veldavia.gcld.helper.DeviceHelper;
import com.veldavia.gcld.helper.MessageBox;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏的启动Activity
 */
public class tjxs extends Cocos2dxActivity {
    private static tjxs instance;

    public static tjxs getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance overwrites this and nothing clears it, so getInstance returns the most
        // recently created Activity, even after it has been destroyed.
        instance = this;

        DeviceHelper.setContext(this);
        DeviceHelper.setClipboard((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
        CrashHandler.setContext(this);
        MessageBox.setContext(this);
        MessageBox.setActivity(this);
        ChannelManager.getInstance().initChannelManager(this, this);
    }
}
