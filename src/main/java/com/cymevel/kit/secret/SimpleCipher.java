package com.cymevel.kit.secret;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The wire encoding: data is deflated, then every byte is XORed with CRYPTKEY; decoding undoes
 * both in reverse order.
 */
public class SimpleCipher {
	public static final int CRYPTKEY = 90;

	/** Compresses then encrypts; null gives null. */
	public static byte[] ecryptAfterCompressData(byte[] aData) {
		if (aData == null)
			return null;
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		try {
			// close() writes the final deflate block. Without it the output cannot be inflated.
			DeflaterOutputStream _zip = new DeflaterOutputStream(_out);
			_zip.write(aData);
			_zip.close();
		} catch (IOException e) {
			// A ByteArrayOutputStream does not throw.
			throw new IllegalStateException(e);
		}
		// The order matters: decompressAfterdecrypt XORs first and then inflates.
		return crypt(_out.toByteArray());
	}

	/** Decrypts then decompresses; null gives null, data that is not so encoded throws. */
	public static byte[] decompressAfterdecrypt(byte[] aData) throws IOException {
		if (aData == null)
			return null;
		// Empty input also throws, because the stream ends before any deflate data.
		InflaterInputStream _in = new InflaterInputStream(new ByteArrayInputStream(crypt(aData)));
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		byte[] _buf = new byte[4096];
		for (int n; (n = _in.read(_buf)) != -1;) {
			_out.write(_buf, 0, n);
		}
		_in.close();
		return _out.toByteArray();
	}

	/**
	 * XOR with one key is its own inverse, so this serves both directions. For example, 0 ^ 90 =
	 * 90 and 90 ^ 90 = 0.
	 */
	private static byte[] crypt(byte[] aData) {
		byte[] _res = new byte[aData.length];
		for (int i = 0; i < aData.length; i++) {
			_res[i] = (byte) (aData[i] ^ CRYPTKEY);
		}
		return _res;
	}
}
