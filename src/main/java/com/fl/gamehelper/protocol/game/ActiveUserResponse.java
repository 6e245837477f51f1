/*
 * fetchData is called only after FlResponseBase has accepted the answer. It copies the uid and
 * both times into the shared ServiceInfo and saves them straight away.
 */
package com.fl.gamehelper.protocol.game;

import com.fl.gamehelper.base.DataCollection;
import com.fl.gamehelper.base.FlResponseBase;
import com.fl.gamehelper.base.info.base.ServiceInfo;

import org.json.JSONObject;

/**
 * 激活结果：保存服务端分配的uid和时间
 */
public class ActiveUserResponse extends FlResponseBase {

    public ActiveUserResponse(DataCollection dataSource) {
        super(dataSource);
    }

    @Override
    protected void fetchData() {
        JSONObject service = iRootJsonNode.optJSONObject("serviceInfo");
        // An answer without "serviceInfo" leaves the stored values as they were. When the object
        // is present, a missing key is stored as "", because optString defaults to "".
        if (service != null) {
            ServiceInfo serviceInfo = dataSource.getServiceInfo();
            serviceInfo.uid = service.optString("uid");
            serviceInfo.activeTime = service.optString("activeTime");
            serviceInfo.resourceUpdateTime = service.optString("resourceUpdateTime");
            serviceInfo.saveServiceInfo(dataSource.Context());
        }
    }
}
