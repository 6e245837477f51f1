/*
 * Holds an Android Context and hands out the device, client, service, game and property info
 * objects that request builders serialise. Client, mobile and service info are created lazily on
 * the first get and cached until their setters replace them. Game info and properties are rebuilt
 * on every call, so a value passed to setmGameInfo is replaced by the next getmGameInfo. The aid
 * is cached in memory and backed by UserData storage. Properties are read from and written to that
 * storage directly rather than held here.
 */
package com.fl.gamehelper.base;

import android.content.Context;

import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.base.info.UserData;
import com.fl.gamehelper.base.info.base.ClientInfo;
import com.fl.gamehelper.base.info.base.MobileInfo;
import com.fl.gamehelper.base.info.base.PropertiesInfo;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.cymevel.kit.text.TextUtil;

public class DataCollection
{

    public DataCollection(Context conext) {
        mContext = conext;
    }

    private Context mContext;

    public Context Context()
    {
        return mContext;
    }
    
    private String mAid;

    /**
     * Gets the m aid.
     *
     * @return the m aid
     */
    public String getmAid() {
        // Falls back to stored data whenever the cached value is empty, so an aid that is also
        // empty in storage is re-read on every call.
        if (TextUtil.isEmpty(mAid))
            mAid = UserData.getAid(mContext);
        return mAid;
    }

    /**
     * Sets the m aid.
     *
     * @param mAid the new m aid
     */
    public void setmAid(String mAid) {
        // Empty values are ignored: they are neither persisted nor cached, so this setter cannot
        // clear the aid.
        if (!TextUtil.isEmpty(mAid)) {
            UserData.saveAid(mContext, mAid);
            this.mAid = mAid;
        }
    }

    private ServiceInfo serviceInfo = null;

    public ServiceInfo getServiceInfo()
    {
        if (serviceInfo == null)
            serviceInfo = new ServiceInfo(mContext);
        return serviceInfo;

    }

    public void setServerInfo(ServiceInfo serversInfo)
    {
        serviceInfo = serversInfo;
    }

    private MobileInfo mobileInfo = null;

    public MobileInfo getMobileInfo()
    {
        if (mobileInfo == null)
            mobileInfo = new MobileInfo(mContext);

        return mobileInfo;
    }

    public void setMobileInfo(MobileInfo mobileInfo)
    {
        this.mobileInfo = mobileInfo;
    }
    
    private ClientInfo clientInfo = null;

    public ClientInfo getClientInfo()
    {
        if (clientInfo == null)
            clientInfo = new ClientInfo(mContext);

        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo)
    {
        this.clientInfo = clientInfo;
    }
    
    
    private GameInfo mGameInfo = null;

	public GameInfo getmGameInfo() {
		// A new GameInfo is built from the context on every call, replacing whatever the field
		// held.
		mGameInfo = new GameInfo(mContext);
		return mGameInfo;
	}

	public void setmGameInfo(GameInfo aGameInfo) {
		this.mGameInfo = aGameInfo;
	}
    
    
	public PropertiesInfo getPropertiesInfo() {
		// Starts from a fresh object and fills it from stored user data, so each call reflects
		// what setPropertiesInfo last persisted.
		PropertiesInfo _prop = new PropertiesInfo(mContext);
		UserData.getPropertiesInfo(mContext, _prop);
		return _prop;
	}

	public void setPropertiesInfo(PropertiesInfo propertiesInfo) {
		// Only persists the object; nothing is cached in this class.
		UserData.putPropertiesInfo(mContext, propertiesInfo);
	}

}
