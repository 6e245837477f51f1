/*
 * Uses getInt and getString, so a missing versionCode or url throws JSONException instead of
 * taking a default. A numeric string such as "12" is accepted as 12.
 */
package mobi.zendanix.integrate.model.parser;

import mobi.zendanix.integrate.model.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoParser implements BaseParser<UpdateInfo> {

	@Override
	public UpdateInfo parse(JSONObject data) throws JSONException {
		return new UpdateInfo(data.getInt("versionCode"), data.getString("url"));
	}

}
