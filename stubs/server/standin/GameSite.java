/* Stand-in for the game's crash-report address (flash.crashreport.example): answers computed from each request. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class GameSite {
	static void register() {
		StandInServer.site("flash.crashreport.example", request -> {
			if (!"POST".equals(request.method) || !"/root/flash/write.action".equals(request.path)) {
				return new StandInServer.Answer(404, "text/plain", ("no page " + request.path).getBytes(StandardCharsets.UTF_8));
			}
			// 表单 game=...&msg=...：回答收到的游戏名和日志长度
			Map<String, String> form = StandInServer.form(new String(request.body, StandardCharsets.UTF_8));
			return StandInServer.Answer.text("written: game=" + form.getOrDefault("game", "") + ", "
					+ form.getOrDefault("msg", "").length() + " chars");
		});
	}
}
