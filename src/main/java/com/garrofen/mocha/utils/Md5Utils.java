/*
 * Checks a downloaded file (an update apk or patch) against the MD5 the server gave for it.
 */
package com.garrofen.mocha.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    /** True when the file's MD5 equals the expected hex digest, case ignored. */
    public static boolean checkMd5(String md5, File file) {
        if (md5 == null || file == null || !file.isFile()) {
            return false;
        }
        String actual = fileMd5(file);
        return actual != null && actual.equalsIgnoreCase(md5.trim());
    }

    /** 32 lowercase hex characters; null when the file cannot be read. */
    static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
