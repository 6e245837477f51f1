/*
 * Login request for the "user/minilogin" action; it relies on the shared request data from its
 * DataCollection and returns null as its command JSON.
 */
package com.fl.gamehelper.protocol.ucenter;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.FlRequestBase;

import org.json.JSONObject;

public class MiniLoginRequest extends FlRequestBase {

    public MiniLoginRequest(DataCollection dataSource) {
        super(dataSource);
        mAction = "user/minilogin";
    }

    @Override
    protected JSONObject getCommandInfo() {
        return null;
    }

}
