package com.garrofen.mocha.utils.upyun;

public class Base64Encoder {
	
	private static final String lineSeparator = System
	.getProperty("line.separator");

	private static final char[] alphabet = new char[64];
	
	private static final byte[] decodeTable = new byte[128];

	static {
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c = (char) (c + 1))
			alphabet[(i++)] = c;
	    for (char c = 'a'; c <= 'z'; c = (char) (c + 1))
	    	alphabet[(i++)] = c;
	    for (char c = '0'; c <= '9'; c = (char) (c + 1))
	    	alphabet[(i++)] = c;
	    alphabet[(i++)] = '+';
	    alphabet[(i++)] = '/';
	    
		// Entries for chars outside the alphabet stay -1; only ASCII below 128 fits the table.
		for (int j=0; j<decodeTable.length; j++)
			decodeTable[j] = -1; 
		for (int j = 0; j < 64; j++)
			decodeTable[alphabet[j]] = (byte) j; 
	}
	public static String encodeString(String data) {
		// Uses the platform default charset, so non-ASCII text may encode differently per device.
		return new String(encode(data.getBytes()));
	} 

	public static char[] encode(byte[] data) {
		return encode(data, 0, data.length);
	}

	/**
	 * Encode an array of bytes into Base64 characters.
	 * @param data an array of bytes, containing the input data.
	 * @param off the offset of where to begin encoding data.
	 * @param len the length of the data to encode.
	 * @return an array of Base64 characters representing the encoded data.
	 */

	public static char[] encode(byte[] data, int off, int len) {
		// Chars that carry real bits: 3 bytes give 4, 2 bytes give 3, 1 byte gives 2.
		int len2 = (len * 4 + 2) / 3;	// output length without padding
	    // Rounds up to whole 4-char groups: 1 to 3 bytes give 4 chars, 4 bytes give 8.
	    char[] out = new char[((len + 2) / 3) * 4];		// output would be this long even with padding
	    
	    int ip = off;

	    int iEnd = off + len;
	    int op = 0;

	    while (ip < iEnd) {
	      int i0 = data[ip++] & 0xff;
	      // Past the end, missing bytes read as zero so the last partial group can still be split
	      // into 6-bit pieces.
	      int i1 = ip < iEnd ? data[ip++] & 0xff : 0;
	      int i2 = ip < iEnd ? data[ip++] & 0xff : 0;
	      int o0 = i0 >>> 2;
	      int o1 = ((i0 & 0x3) << 4) | (i1 >>> 4);
	      int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
	      // Low six bits of the third byte; for 1 input byte, e.g. 0x4D, output is "TQ==".
	      int o3 = i2 & 0x3f;

	      out[(op++)] = alphabet[o0];
	      out[(op++)] = alphabet[o1];
	      // Positions at or past len2 carry no data and become '='; e.g. len 1 gives len2 2, so
	      // out[2] and out[3] are padding.
	      out[op] = (op < len2) ? alphabet[o2] : '=';
	      op++;
	      out[op] = (op < len2) ? alphabet[o3] : '=';
	      op++;
	    }

	    return out;
	}

}
