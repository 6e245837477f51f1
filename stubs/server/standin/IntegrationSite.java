/* Stand-in for the integration SDK's server (www.update-service.example): answers computed from each request. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public final class IntegrationSite {

	/** The newest version the update service offers (the manifest's versionCode is 1) and its file name. */
	public static volatile int latestVersion = 1;
	public static volatile String latestFile = "game.apk";

	static void register() {
		StandInServer.site("www.update-service.example", IntegrationSite::answer);
	}

	private static StandInServer.Answer answer(StandInServer.Request r) throws Exception {
		JSONObject in = r.body.length > 0 ? new JSONObject(new String(r.body, StandardCharsets.UTF_8)) : new JSONObject();
		JSONObject data = new JSONObject();
		switch (r.path) {
		case "/api/sdk/get_update_tips": {
			Map<String, String> q = StandInServer.form(r.query);
			if (q.get("game_id") == null) return result(1, "no game_id", null);
			data.put("versionCode", latestVersion);
			data.put("url", "http://www.update-service.example/download/" + q.get("channel_label") + "/"
					+ q.get("game_id") + "/" + latestFile);
			return result(0, "ok", data);
		}
		case "/api/sdk/init":
			// each channel package is its own game here
			if (in.optInt("packageId") <= 0 || in.optString("channelId").isEmpty()) return result(1, "unknown package", null);
			return result(0, "ok", data.put("gameId", in.getInt("packageId")));
		case "/api/sdk/login_verify": {
			String code = in.optString("code");
			if (code.isEmpty()) return result(2, "invalid code", null);
			String account = in.optString("channelLabel") + "_" + code;
			data.put("account", account);
			data.put("sessionId", Integer.toHexString((account + ":" + in.optInt("gameId")).hashCode()));
			return result(0, "ok", data);
		}
		case "/api/sdk/create_order": {
			String cpOrderId = in.optString("cpOrderId");
			if (in.optInt("totalFee") <= 0 || cpOrderId.isEmpty()) return result(3, "bad order", null);
			String orderId = in.optInt("gameId") + "-" + Integer.toHexString(cpOrderId.hashCode());
			data.put("orderId", orderId);
			data.put("cpOrderId", cpOrderId);
			data.put("cpParams", orderId + ":" + cpOrderId);
			return result(0, "ok", data);
		}
		case "/api/sdk/save_role":
			if (in.optString("roleId").isEmpty()) return result(4, "no role", null);
			return result(0, "ok", data);
		case "/api/sdk/logout":
			if (in.optString("sessionId").isEmpty()) return result(5, "not logged in", null);
			return result(0, "ok", data);
		default:
			return new StandInServer.Answer(404, "text/plain", ("no " + r.path).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static StandInServer.Answer result(int code, String msg, JSONObject data) throws Exception {
		JSONObject out = new JSONObject().put("code", code).put("msg", msg);
		if (data != null) out.put("data", data);
		return new StandInServer.Answer(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
	}
}
