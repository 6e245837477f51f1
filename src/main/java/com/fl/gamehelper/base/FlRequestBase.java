/*
 * Base for requests that serialise device and app state into one JSON envelope. getDataBytes
 * writes a fixed header carrying the action, then client, mobile, service, properties and game
 * sections pulled from the DataCollection, then an optional commandInfo section supplied by the
 * subclass. encode passes those UTF-8 bytes to SimpleCipher.ecryptAfterCompressData. Subclasses
 * implement only getCommandInfo, while mAction and mUrl come from RequestData. Each serialisation
 * reloads service info and rebuilds game and properties info, so the sent values reflect stored
 * state at call time.
 */
package com.fl.gamehelper.base;

import android.os.Build;

import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.base.info.base.ClientInfo;
import com.fl.gamehelper.base.info.base.MobileInfo;
import com.fl.gamehelper.base.info.base.PropertiesInfo;
import com.fl.gamehelper.base.info.base.ServiceInfo;
import com.cymevel.kit.protocolbase.RequestData;
import com.cymevel.kit.secret.SimpleCipher;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlRequestBase extends RequestData
{ 
	/**
	 * Every section builder reads from this, so it must be set before getDataBytes is called.
	 */
	public DataCollection dataSource = null;
	
	public FlRequestBase(DataCollection aDataSource)
	{
		this.dataSource = aDataSource;
	}
	
	public String getServerUrl() {
		return mUrl;
	}

	/**
	 * Serialises first; getDataBytes yields null when no action is set or when building the JSON
	 * fails.
	 */
	public byte[] encode() {
		return SimpleCipher.ecryptAfterCompressData(getDataBytes());
	}
	
	public byte[] getDataBytes() {
		byte[] bs = null;
		// Without an action no payload is built at all.
		if (mAction != null) {
			try {
				JSONObject holder = new JSONObject();
				holder = getHead(holder);

				holder.put("clientInfo", getClientJson());
				holder.put("mobileInfo", getMobileJson());
				holder.put("serviceInfo", getServiceJson());
				holder.put("properties",getPropertiesJson());
				holder.put("gameInfo", getGameInfoJson());
				JSONObject tCommandInfo = getCommandInfo();
				// The commandInfo key is left out entirely when the subclass returns null, rather
				// than written as null.
				if (tCommandInfo != null) {
					holder.put("commandInfo", tCommandInfo);
				}
				bs = holder.toString().getBytes("UTF-8");
			} catch (JSONException e) {
				// On either failure the stack trace is printed and bs stays null, so callers get
				// null instead of a partial payload.
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return bs;

	}

	/**
	 * Returns the command-specific body; returning null drops the commandInfo section.
	 */
	protected abstract JSONObject getCommandInfo();

	protected final JSONObject getHead(JSONObject aObj) throws JSONException
	{
		aObj.put("protocolType", "request");
		// The protocol version is a constant here, identical for every request.
		aObj.put("protocol", "1.2.0");
		aObj.put("command", mAction);
		return aObj;
	}

	protected final
	JSONObject getMobileJson() throws JSONException
	{
		MobileInfo mobileInfo = dataSource.getMobileInfo();
		JSONObject holder = new JSONObject();
		holder.put("model", mobileInfo.getModel());
		holder.put("apn", mobileInfo.getAPN());
		holder.put("imei", mobileInfo.getIMEI());
		holder.put("smsCenter", mobileInfo.getSMSCenter());
		holder.put("cellId", mobileInfo.getCellID());
		holder.put("imsi", mobileInfo.getIMSI());
		holder.put("height", mobileInfo.getHeight());
		holder.put("language",mobileInfo.getLanguage() );
		holder.put("width", mobileInfo.getWidth());
		holder.put("country", mobileInfo.getCountry());
		// The CPU ABI is read straight from Build rather than from MobileInfo.
		holder.put("cpu", Build.CPU_ABI);
		holder.put("cpuHardware", mobileInfo.getCpuHardware());
		return holder;
	}
	

	protected final
	JSONObject getClientJson() throws JSONException
	{
		ClientInfo clientInfo = dataSource.getClientInfo();
		JSONObject holder = new JSONObject();
		holder.put("editionId", clientInfo.getEditionID());
		holder.put("subCoopId", clientInfo.getSubCoopID());
		holder.put("softLanguage", clientInfo.getSoftLanguage());
		holder.put("platformId", clientInfo.getPlatformID());
		holder.put("productId", clientInfo.getProductId());
		return holder;
	}
	


	final protected JSONObject getServiceJson() throws JSONException
	{
		JSONObject holder = new JSONObject();
		ServiceInfo serviceInfo  = dataSource.getServiceInfo();
		// Refreshes the cached ServiceInfo from the context before its fields are read, so the
		// shared cached object is updated on every serialisation.
		serviceInfo.ReloadServiceInfo(dataSource.Context());
	    holder.put("resourceUpdateTime", serviceInfo.resourceUpdateTime);
	    holder.put("activeTime", serviceInfo.activeTime);
	    holder.put("uid", serviceInfo.uid);
		return holder;
	}
	final protected JSONObject getPropertiesJson() throws JSONException
	{
		JSONObject holder = new JSONObject();
		// A fresh object loaded from stored user data on each call.
		PropertiesInfo propertiesInfo  = dataSource.getPropertiesInfo();
	    holder.put("accountBound", propertiesInfo.accountBound);
	    holder.put("accountType", propertiesInfo.accountType);
	    holder.put("isChecked", propertiesInfo.isChecked);
	    holder.put("sourceid", propertiesInfo.sourceid);
	    holder.put("stauts", propertiesInfo.stauts);
	    holder.put("username", propertiesInfo.username);
	    holder.put("uuid", propertiesInfo.uuid);
	    holder.put("timestamp", propertiesInfo.timestamp);
	    holder.put("sign", propertiesInfo.sign);
		return holder;
	}
 


	protected final JSONObject getGameInfoJson() throws JSONException {
	
		
		JSONObject holder = new JSONObject();
		// getmGameInfo builds a new GameInfo on each call, so an object passed to setmGameInfo is
		// not the one read here.
		GameInfo _gameInfo = dataSource.getmGameInfo();
	    holder.put("appkey", _gameInfo.getmAppKey());
	    holder.put("appid", _gameInfo.getmAppId());
	    holder.put("gameversion", _gameInfo.getmGameVersion());
	    holder.put("coopid", _gameInfo.getmCoopId());
		return holder;
	}
	
	
	
}
