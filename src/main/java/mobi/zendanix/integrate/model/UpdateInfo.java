/*
 * An immutable version code and download URL, built by UpdateInfoParser.
 */
package mobi.zendanix.integrate.model;

public class UpdateInfo {

	private int versionCode;
	private String url;

	public UpdateInfo(int versionCode, String url) {
		this.versionCode = versionCode;
		this.url = url;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getUrl() {
		return url;
	}

}
