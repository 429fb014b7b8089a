/*
 * Encodes a string as Base64 with '=' padding and no line breaks, using an alphabet built once in
 * the static block. encode takes the text's bytes in the platform default charset and passes them
 * to encodeToChars, which packs each three bytes into a 24-bit number and writes four characters.
 */
package com.garrofen.mocha.forum.post.upyun;

/**
 * Base64编码
 */
public final class Base64Encoder {

	private final static String LINE_SEPARATOR = System.getProperty("line.separator");

	// 编码表
	private final static char[] ENCODE_ALPHABET;
	private final static byte[] DECODE_TABLE;

	static {
		// Indexes 0-25 hold A-Z, 26-51 a-z, 52-61 the digits, 62 '+' and 63 '/'.
		ENCODE_ALPHABET = new char[64];
		int i = 0;
		for (char j = 'A'; j <= 'Z';) {
			ENCODE_ALPHABET[i++] = j++;
		}
		for (char j = 'a'; j <= 'z';) {
			ENCODE_ALPHABET[i++] = j++;
		}
		for (char j = '0'; j <= '9';) {
			ENCODE_ALPHABET[i++] = j++;
		}
		ENCODE_ALPHABET[i++] = '+';
		ENCODE_ALPHABET[i++] = '/';

		DECODE_TABLE = new byte[128];
		for (i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (i = 0; i < 64; i++) {
			DECODE_TABLE[ENCODE_ALPHABET[i]] = (byte) i;
		}
	}

	public static String encode(String text) {
		byte[] source = text.getBytes();
		return new String(encodeToChars(source, source.length));
	}

	private static char[] encodeToChars(byte[] source, int len) {
		// 不含填充符 '=' 的输出长度
		int len43 = (len * 4 + 2) / 3;
		char[] out = new char[((len + 2) / 3) * 4];

		for (int s = 0, d = 0; s < len;) {
			int i = source[s++] & 0xff;
			// Missing trailing bytes read as 0, and the padding checks below replace the
			// characters they would produce.
			i = (i << 8) | (s < len ? source[s++] & 0xff : 0);
			i = (i << 8) | (s < len ? source[s++] & 0xff : 0);

			out[d++] = ENCODE_ALPHABET[(i >>> 18) & 0x3f];
			out[d++] = ENCODE_ALPHABET[(i >>> 12) & 0x3f];
			out[d] = d < len43 ? ENCODE_ALPHABET[(i >>> 6) & 0x3f] : '=';
			d++;
			out[d] = d < len43 ? ENCODE_ALPHABET[(i) & 0x3f] : '=';
			d++;
		}
		return out;
	}

}
