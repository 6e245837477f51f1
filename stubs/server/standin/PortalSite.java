/* Stand-in for the statistics SDK's portal (app.sdkportal.example): answers computed from each request. */
package standin;

import com.cymevel.kit.secret.SimpleCipher;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

final class PortalSite {
	private static final AtomicInteger NEXT_UID = new AtomicInteger(100001);

	static void register() {
		StandInServer.site("app.sdkportal.example", request -> {
			if (!request.path.equals("/gamesdk/portal01")) {
				return new StandInServer.Answer(404, "text/plain", ("no " + request.path).getBytes(StandardCharsets.UTF_8));
			}
			JSONObject in = new JSONObject(new String(SimpleCipher.decompressAfterdecrypt(request.body), StandardCharsets.UTF_8));
			String command = in.getString("command");
			JSONObject out = new JSONObject();
			out.put("protocolType", "response");
			out.put("protocol", in.optString("protocol"));
			out.put("command", command);
			if (command.equals("user/active")) {
				// A new uid for the device; both times are the moment of activation.
				String now = String.valueOf(System.currentTimeMillis() / 1000);
				JSONObject service = new JSONObject();
				service.put("uid", String.valueOf(NEXT_UID.getAndIncrement()));
				service.put("activeTime", now);
				service.put("resourceUpdateTime", now);
				out.put("result", 1);
				out.put("serviceInfo", service);
			} else if (command.equals("user/playerinfo")) {
				out.put("result", in.has("commandInfo") ? 1 : 0);
			} else {
				out.put("result", 0);
				out.put("message", "unknown command " + command);
			}
			return KitSite.wire(out.toString());
		});
	}
}
