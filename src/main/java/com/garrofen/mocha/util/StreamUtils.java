/*
 * Reads a whole stream into a String through a reader in 4096-char chunks, then closes the reader.
 * It returns null instead of throwing when reading fails.
 */
package com.garrofen.mocha.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public final class StreamUtils {

    public static String readStreamToString(final InputStream inputStream, String encoding) {
        String textResult = null;
        Reader reader = null;
        StringWriter writer = new StringWriter();

        try {
            // A null or blank encoding uses the platform default charset.
            if (encoding == null || "".equals(encoding.trim())) {
                reader = new InputStreamReader(inputStream);
            } else {
                reader = new InputStreamReader(inputStream, encoding);
            }
            char[] buffer = new char[4096];
            int readCount = 0;
            while ((readCount = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, readCount);
            }
            textResult = writer.toString();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
			// Closing the InputStreamReader also closes the underlying stream, so the caller's
			// stream is closed whenever a reader was created.
			try {
				if (reader != null) {
					reader.close();
					reader = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 

        return textResult;
    }
}
