/*
 * Response for the mini-login request: fetchData calls fetchUser only when the parsed root JSON
 * has a "member" key, and a JSONException from it is swallowed.
 */
package com.fl.gamehelper.protocol.ucenter;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.FlResponseBase;

import org.json.JSONException;

public class MiniLoginResponse extends FlResponseBase {

    public MiniLoginResponse(DataCollection dataSource) {
        super(dataSource);
    }

    @Override
    protected void fetchData() {
        try {
            if (iRootJsonNode.has("member")) {
                fetchUser();
            }
        } catch (JSONException e) {
        }
    }

    private void fetchUser() throws JSONException {
    }
}
