/*
 * Holds one device and package description as plain fields with getters and setters, which
 * DeviceInfoCollector fills in. toJson serializes all sixteen fields into a JSON string. Fields
 * that are never set keep Java defaults: 0 for ints and null for strings.
 */
package mobi.zendanix.integrate.util;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
	
	private int gameId;
	/**
	 * Read by DeviceInfoCollector from the ZENDANIX_PACKAGE_ID metadata key, with 0 passed there
	 * as the default.
	 */
	private int packageId;
	/**
	 * DeviceInfoCollector always sets this to 1.
	 */
	private int platform;
	private String mac;
	private String imei;
	private String imsi;
	private String model;
	/**
	 * API level taken from Build.VERSION.SDK_INT when collected.
	 */
	private int osVersion;
	/**
	 * Code chosen by DeviceInfoCollector, one of 1 to 5, or 0 when it was never set.
	 */
	private int networkType;
	private int screenWidth;
	private int screenHeight;
	private String channelId;
	private String channelParam1;
	private String channelParam2;
	private String channelParam3;
	private String channelParam4;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(int osVersion) {
		this.osVersion = osVersion;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelParam1() {
		return channelParam1;
	}

	public void setChannelParam1(String channelParam1) {
		this.channelParam1 = channelParam1;
	}

	public String getChannelParam2() {
		return channelParam2;
	}

	public void setChannelParam2(String channelParam2) {
		this.channelParam2 = channelParam2;
	}

	public String getChannelParam3() {
		return channelParam3;
	}

	public void setChannelParam3(String channelParam3) {
		this.channelParam3 = channelParam3;
	}

	public String getChannelParam4() {
		return channelParam4;
	}

	public void setChannelParam4(String channelParam4) {
		this.channelParam4 = channelParam4;
	}

	/**
	 * Builds a fresh JSONObject on each call. org.json drops a key whose value is null, so unset
	 * string fields such as mac are left out of the output rather than written as null.
	 */
	public String toJson() {
		JSONObject jso = new JSONObject();
		// The catch only satisfies the checked exception: with constant keys and int or string
		// values, put has nothing to reject.
		try {
			jso.put("gameId", gameId);
			jso.put("packageId", packageId);
			jso.put("platform", platform);
			jso.put("mac", mac);
			jso.put("imei", imei);
			jso.put("imsi", imsi);
			jso.put("model", model);
			jso.put("osVersion", osVersion);
			jso.put("networkType", networkType);
			jso.put("screenWidth", screenWidth);
			jso.put("screenHeight", screenHeight);
			jso.put("channelId", channelId);
			jso.put("channelParam1", channelParam1);
			jso.put("channelParam2", channelParam2);
			jso.put("channelParam3", channelParam3);
			jso.put("channelParam4", channelParam4);
		} catch (JSONException e) {
		}
		return jso.toString();
	}

}
