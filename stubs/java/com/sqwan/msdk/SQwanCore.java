// Stand-in for the channel's sign-in and billing SDK (com.sqwan.msdk.SQwanCore): local accounts; billing answers unpaid.
package com.sqwan.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;
import java.util.UUID;

public class SQwanCore {
    private static final SQwanCore instance = new SQwanCore();

    public String appKey;
    private int accounts = 0;
    public Bundle account; // 当前登录的账号
    private SQResultListener switchAccountListener;
    private boolean paid = false;

    // 记录最近一次调用收到的参数
    public Bundle lastPay;
    public HashMap<String, String> lastSubmit, lastCreate, lastUpgrade;
    public int exitDialogs = 0;

    public static SQwanCore getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, SQResultListener listener) {
        this.appKey = appKey;
        listener.onSuccess(new Bundle());
    }

    // 新开一个账号：pid 递增，gid 来自 appKey，token 随机
    private Bundle newAccount() {
        accounts++;
        account = new Bundle();
        account.putString("pid", String.valueOf(100000 + accounts));
        account.putString("gid", String.valueOf(String.valueOf(appKey).hashCode() & 0xffff));
        account.putString("token", UUID.randomUUID().toString().replace("-", ""));
        return new Bundle(account);
    }

    public void login(Context context, SQResultListener listener) {
        listener.onSuccess(account == null ? newAccount() : new Bundle(account));
    }

    public void changeAccount(Context context, SQResultListener listener) {
        listener.onSuccess(newAccount());
    }

    public void setSwitchAccountListener(SQResultListener listener) {
        switchAccountListener = listener;
    }

    // 模拟用户在 SDK 的悬浮窗里切换账号
    public void switchAccount() {
        Bundle bundle = newAccount();
        if (switchAccountListener != null) {
            switchAccountListener.onSuccess(bundle);
        }
    }

    // 只有测试自己的调用才能让支付成功
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Context context, String orderId, String goodsName, String goodsDesc, String serverId,
                    String serverName, String merpriv, String roleId, String roleName, int roleLevel,
                    int money, int ratio, SQResultListener listener) {
        lastPay = new Bundle();
        lastPay.putString("orderId", orderId);
        lastPay.putString("goodsName", goodsName);
        lastPay.putString("goodsDesc", goodsDesc);
        lastPay.putString("serverId", serverId);
        lastPay.putString("serverName", serverName);
        lastPay.putString("merpriv", merpriv);
        lastPay.putString("roleId", roleId);
        lastPay.putString("roleName", roleName);
        lastPay.putInt("roleLevel", roleLevel);
        lastPay.putInt("money", money);
        lastPay.putInt("ratio", ratio);
        if (paid) {
            listener.onSuccess(new Bundle(lastPay));
        } else {
            listener.onFailture(-1, "unpaid");
        }
    }

    public void submitRoleInfo(HashMap<String, String> infos) {
        lastSubmit = new HashMap<String, String>(infos);
    }

    public void creatRoleInfo(HashMap<String, String> infos) {
        lastCreate = new HashMap<String, String>(infos);
    }

    public void upgradeRoleInfo(HashMap<String, String> infos) {
        lastUpgrade = new HashMap<String, String>(infos);
    }

    // 退出对话框：用户确认退出
    public void showExitDailog(Activity activity, SQResultListener listener) {
        exitDialogs++;
        listener.onSuccess(new Bundle());
    }
}
