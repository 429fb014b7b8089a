/*
 * Keeps the channel service library that can be loaded at run time: a jar/dex file bundled with the
 * app (resource "cchannel_sdk.jar") is extracted to a private directory and loaded through a
 * DexClassLoader.
 */
package com.alibaba.cchannel.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dalvik.system.DexClassLoader;

public final class DynamicLibHelper {

    private static final String LIB_NAME = "cchannel_sdk.jar";

    public static File getLibDir(Context context) {
        return context.getDir("cchannel_lib", Context.MODE_PRIVATE);
    }

    public static File getLibFile(Context context) {
        return new File(getLibDir(context), LIB_NAME);
    }

    /**
     * Writes the bundled library to target; fails when the app bundles none.
     */
    public static void extractLib(File target) throws IOException {
        InputStream in = DynamicLibHelper.class.getClassLoader().getResourceAsStream(LIB_NAME);
        if (in == null) {
            throw new FileNotFoundException(LIB_NAME + " is not bundled");
        }
        StreamUtils.copy(in, new FileOutputStream(target));
    }

    /**
     * Extracts the library when it is missing, or always when force is set.
     */
    public static void install(Context context, boolean force) throws IOException {
        File file = getLibFile(context);
        if (force || !file.canRead()) {
            extractLib(file);
        }
    }

    /**
     * Null when the library file is missing.
     */
    public static ClassLoader createClassLoader(Context context, File file, ClassLoader parent) {
        if (file == null || !file.canRead()) {
            return null;
        }
        File optimized = context.getDir("cchannel_dex", Context.MODE_PRIVATE);
        return new DexClassLoader(file.getAbsolutePath(), optimized.getAbsolutePath(), null, parent);
    }
}
