/*
 * Request for the "user/playerinfo" action that reports a game character: callers set the five
 * public string fields, then getCommandInfo packs them into one JSON object under keys of the same
 * names.
 */
package com.fl.gamehelper.protocol.game;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.FlRequestBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报角色信息
 */
public class PlayerInfoRequest extends FlRequestBase{

    public PlayerInfoRequest(DataCollection dataSource) {
        super(dataSource);
        mAction = "user/playerinfo";
    }

    /**
     * Each field defaults to "-1", so any value the caller leaves unset is still sent as "-1".
     */
    public String serverid = "-1";
    public String guid = "-1";
    public String playerid = "-1";
    public String level = "-1";
    public String nickname = "-1";

    @Override
    protected JSONObject getCommandInfo() {
        JSONObject object;
        try {
            object = new JSONObject();
            object.put ("serverid", serverid);
            object.put ("guid", guid);
            object.put ("playerid", playerid);
            object.put ("level", level);
            object.put ("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }
}
