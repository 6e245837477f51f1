/*
 * Activation request bound to the "user/active" action; it carries the shared request data and
 * supplies no command JSON (getCommandInfo returns null).
 */
package com.fl.gamehelper.protocol.game;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.FlRequestBase;

import org.json.JSONObject;

public class ActiveUserRequest extends FlRequestBase{

    public ActiveUserRequest(DataCollection dataSource) {
        super(dataSource);
        mAction = "user/active";
    }

    @Override
    protected JSONObject getCommandInfo() {
        return null;
    }

}
