/*
 * Response paired with PlayerInfoRequest; its fetchData is empty, so no field of the reply is read
 * here.
 */
package com.fl.gamehelper.protocol.game;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.FlResponseBase;

public class PlayerInfoResponse extends FlResponseBase {
    public PlayerInfoResponse(DataCollection dataSource) {
        super(dataSource);
    }

    @Override
    protected void fetchData() {
    }
}
