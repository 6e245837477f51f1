/*
 * Checks that SimpleCipher's decrypt-and-decompress undoes its compress-and-encrypt for empty
 * input, short UTF-8 JSON and 200000 random bytes, that null maps to null both ways, and that
 * plain text is refused.
 */
package com.cymevel.kit.secret;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class SimpleCipherTest {
	@Test
	public void decodeUndoesEncode() throws Exception {
		byte[] big = new byte[200000];
		// Seed 7 makes the random input the same on every run.
		new Random(7).nextBytes(big);
		for (byte[] plain : new byte[][] { new byte[0], "{\"command\":\"user/active\",\"名\":\"角色\"}".getBytes(StandardCharsets.UTF_8), big }) {
			byte[] wire = SimpleCipher.ecryptAfterCompressData(plain);
			// Even empty input must come out changed on the wire.
			assertFalse(Arrays.equals(plain, wire));
			assertArrayEquals(plain, SimpleCipher.decompressAfterdecrypt(wire));
		}
		assertNull(SimpleCipher.ecryptAfterCompressData(null));
		assertNull(SimpleCipher.decompressAfterdecrypt(null));
	}

	@Test
	public void plainTextIsNotDecoded() {
		try {
			// Plain text must raise IOException; returning normally reaches fail().
			SimpleCipher.decompressAfterdecrypt("not encoded at all".getBytes(StandardCharsets.UTF_8));
			fail();
		} catch (IOException expected) {
		}
	}
}
