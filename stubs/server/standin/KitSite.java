/* Stand-in for the HTTP kit's demo addresses (portal.example, the question service): answers computed from each request. */
package standin;

import com.cymevel.kit.secret.SimpleCipher;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class KitSite {
	static void register() {
		// A page naming what was asked for.
		StandInServer.site("portal.example", request -> StandInServer.Answer.text(
				"<html><body>portal.example " + request.method + " " + request.path + "</body></html>"));
		// The question service: "flystm!" then the answer text, encoded with the kit's wire cipher.
		StandInServer.site("203.0.113.10:8080", request ->
				wire("question service answers " + request.method + " " + request.path));
	}

	/** An answer in the kit's wire form: "flystm!", then the text encoded with SimpleCipher. */
	static StandInServer.Answer wire(String text) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("flystm!".getBytes(StandardCharsets.UTF_8));
		out.write(SimpleCipher.ecryptAfterCompressData(text.getBytes(StandardCharsets.UTF_8)));
		return new StandInServer.Answer(200, "application/octet-stream", out.toByteArray());
	}
}
