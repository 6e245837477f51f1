/*
 * Holds the role's details as strings. saveRoleInfo sends toJson() together with gameId, account
 * and sessionId. A field left unset is omitted rather than sent as null, because put with a null
 * value removes the key.
 */
package mobi.zendanix.integrate.game;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo {

	private String roleId;
	private String roleName;
	private String areaId;
	private String area;
	private String sociaty;
	private String vip;
	private String level;
	private String extInfo;

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	/**
	 * Builds a new object on every call, so setting a field afterwards does not change a JSON
	 * already returned.
	 */
	public JSONObject toJson() {
		JSONObject jso = new JSONObject();
		try {
			jso.put("roleId", roleId);
			jso.put("roleName", roleName);
			jso.put("areaId", areaId);
			jso.put("area", area);
			jso.put("sociaty", sociaty);
			jso.put("vip", vip);
			jso.put("level", level);
			jso.put("extInfo", extInfo);
		} catch (JSONException e) {
		}
		return jso;
	}

}
