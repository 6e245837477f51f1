/*
 * Connects the game's channel interface to the SQwanCore SDK for login, account switching, payment
 * and role reporting. initSDK must run first, because every other call posts its work through the
 * stored activity and uses it or the stored context for SDK calls and toasts. A successful login
 * or account switch goes back to native code as one message built between
 * ChannelManager.nativeMessageBegin and nativeMessageEnd. pay and updatePlayerInfo read extra
 * fields from a JSON string argument. Each SDK call runs on the UI thread, and the login, account
 * switch and payment success paths end by giving focus back to the Cocos2dx GL view.
 */
package com.veldavia.gcld.channel.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.veldavia.common.IChannelSdk;
import com.veldavia.gcld.channel.ChannelManager;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class SQwan implements IChannelSdk {
    private final  String TAG ="SQwan";
    public  boolean isInitSuccess = false;
    private Activity activity;
    private Context context;
    private String appkey ="YOUR_APP_KEY";

    @Override
    public void initSDK(Activity activity, Context context) {
        // Only stores the references; later methods dereference activity, so calling them before
        // this throws a NullPointerException.
        this.activity = activity;
        this.context =  context;
        Log.e(TAG, "@@@ qqqqqq");
    }

    @Override
    public void destorySdk() {

    }

    @Override
    public void userLogin() {
        Log.e(TAG, "@@@ user login ");

        // runOnUiThread runs the login at once when already on the UI thread and queues it
        // otherwise; the listener answers later.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SQwanCore.getInstance().login(activity, new SQResultListener() {
                    @Override
                    public void onFailture(int aCode, String aMsg) {
                        Log.e(TAG,"@@@ user login failed");
                        Log.e("错误码:",String.format("%s",aCode));
                        Log.e("错误原因",aMsg);
                        Toast.makeText(activity, aMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        Log.e(TAG,"@@@ user login onSuccess");
                        // Builds one native message in a fixed order: begin, then state 1, the
                        // action, the pid, gid and token from the SDK bundle plus this build's
                        // channel id, and finally end.
                        ChannelManager.nativeMessageBegin();
                        ChannelManager.nativeAddInt("state", 1);
                        ChannelManager.nativeAddString("action", "login");
                        ChannelManager.nativeAddString("pid", bundle.getString("pid"));
                        ChannelManager.nativeAddString("gid", bundle.getString("gid"));
                        ChannelManager.nativeAddString("channelId", ChannelManager.getInstance().getChannelId());
                        ChannelManager.nativeAddString("token", bundle.getString("token"));
                        ChannelManager.nativeMessageEnd();
                        // Gives input focus back to the Cocos2dx GL view once the result has
                        // arrived.
                        Cocos2dxGLSurfaceView.getInstance().requestFocus();
                    }
                });
            }
        });

    }

    @Override
    public void userLogout() {
        // On success, switching account sends exactly the same message as userLogin, including
        // action "login", built from the new account's bundle.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SQwanCore.getInstance().changeAccount(activity, new SQResultListener() {

                    @Override
                    public void onFailture(int aCode, String aMsg) {
                        // Failure is handled as in userLogin: logs and a toast, and no native
                        // message.
                        Log.e(TAG,"@@@ user changeAccount failed");
                        Log.e("错误码:",String.format("%s",aCode));
                        Log.e("错误原因",aMsg);
                        Toast.makeText(activity, aMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        Log.e(TAG,"@@@ user changeAccount onSuccess");
                        ChannelManager.nativeMessageBegin();
                        ChannelManager.nativeAddInt("state", 1);
                        ChannelManager.nativeAddString("action", "login");
                        ChannelManager.nativeAddString("pid", bundle.getString("pid"));
                        ChannelManager.nativeAddString("gid", bundle.getString("gid"));
                        ChannelManager.nativeAddString("channelId", ChannelManager.getInstance().getChannelId());
                        ChannelManager.nativeAddString("token", bundle.getString("token"));
                        ChannelManager.nativeMessageEnd();
                        Cocos2dxGLSurfaceView.getInstance().requestFocus();
                    }
                });
            }
        });
    }

    @Override
    public void guestLogin() {
            // Guest login makes no SDK call and sends no message; it only gives focus back to the
            // game view.
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
    }
    @Override
    public void pay(final String uid,final String playerId,final String playerName,final String serverId, final String args) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    try {
                        // args must be a JSON object with orderId, money, gold, itemId and
                        // serverName. A missing or mistyped key throws JSONException, which is
                        // caught below, so the SDK pay call is then skipped.
                        JSONObject jsonObject = new JSONObject(args);
                        String orderId = jsonObject.getString("orderId");
                        int money = jsonObject.getInt("money");
                        // Integer division gives the amount passed to the SDK: 600 gives 6, and
                        // 650 also gives 6 because the remainder is dropped.
                        int realMoney = money/100;
                        String gold =   jsonObject.getString("gold");
                        String itemId = jsonObject.getString("itemId");
                        // The item name is the gold value followed by the fixed currency word, so
                        // gold "60" gives "60金币".
                        String goodsName = String.format("%s金币",gold);
                        String serverName = jsonObject.getString("serverName");
                        // Joins four ids with underscores into the merchant field passed to the
                        // SDK; for example serverId 3, itemId 12, playerId 88 and uid 5 give
                        // "3_12_88_5".
                        String merpriv = String.format("%s_%s_%s_%s",serverId,itemId,playerId,uid);
                        SQwanCore.getInstance().pay(context,orderId,goodsName,"金币",serverId,serverName,merpriv,playerId,playerName,1,realMoney,10, new SQResultListener() {
                            @Override
                            public void onFailture(int aCode, String aMsg) {
                                // A payment failure is only logged; neither the user nor native
                                // code is told.
                                Log.e(TAG,"@@@ user pay failed");
                            }

                            @Override
                            public void onSuccess(Bundle bundle) {
                                Log.e(TAG,"@@@ user pay success");
                                Cocos2dxGLSurfaceView.getInstance().requestFocus();
                            }
                        });

                    } catch (JSONException e) {
                        // Apart from this stack trace, a malformed args string ends the payment
                        // without any other signal.
                        e.printStackTrace();
                    }

            }
        });
    }

    @Override
    public void updatePlayerInfo(final String uid,final String playerId,final String level,final String nickName,final String serverId, final String args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // serverName, playerGold and vipLv are required string keys, and
                        // isCreateRole and isUpLv are read further down.
                        JSONObject jsonObject = new JSONObject(args);
                        String serverName = jsonObject.getString("serverName");
                        String playerGold = jsonObject.getString("playerGold");
                        String vipLv = jsonObject.getString("vipLv");
                        // The same map feeds submitRoleInfo, creatRoleInfo and upgradeRoleInfo;
                        // partyName is always sent empty.
                        HashMap<String,String> infos =  new HashMap<String,String>();
                        infos.put("serverId",serverId);
                        infos.put("serverName",serverName);
                        infos.put("roleId",playerId);
                        infos.put("roleName",nickName);
                        infos.put("roleLevel",level);
                        infos.put("balance",playerGold);
                        infos.put("partyName","");
                        infos.put("vipLevel",vipLv);
                        // 提交角色信息
                        SQwanCore.getInstance().submitRoleInfo(infos);
                        Log.e(TAG,"@@@ user updatePlayerInfo");
                        // 创建角色
                        Boolean isCreateRole = jsonObject.getBoolean("isCreateRole");
                        // submitRoleInfo has already run before isCreateRole and isUpLv are read.
                        // If either key is missing, the JSONException stops the later reports but
                        // the role info has still been submitted.
                        if (isCreateRole){
                            SQwanCore.getInstance().creatRoleInfo(infos);
                            System.out.println("创建角色");
                        }else {
                            System.out.println("没有创建角色");
                        }
                        // 角色升级
                        int isUpLv = jsonObject.getInt("isUpLv");
                        // Only the exact value 1 triggers the upgrade report, and the create and
                        // upgrade reports can both fire in one call.
                        if (isUpLv == 1){
                            SQwanCore.getInstance().upgradeRoleInfo(infos);
                            System.out.println("角色升级");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
    }
}
