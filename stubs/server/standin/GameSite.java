/* Stand-in for the game's crash-report address (flash.crashreport.example): answers computed from each request. */
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class GameSite {
	static void register() {
		StandInServer.site("flash.crashreport.example", request -> {
			if (!"POST".equals(request.method) || !"/root/flash/write.action".equals(request.path)) {
				return new StandInServer.Answer(404, "text/plain", ("no page " + request.path).getBytes(StandardCharsets.UTF_8));
			}
			// 表单 game=...&msg=...：回答收到的游戏名和日志长度
			String game = "", msg = "";
			for (String pair : new String(request.body, StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
				if (kv[0].equals("game")) game = value;
				if (kv[0].equals("msg")) msg = value;
			}
			return StandInServer.Answer.text("written: game=" + game + ", " + msg.length() + " chars");
		});
	}
}
