/*
 * Loads a ServiceLifecycle implementation from a library file. It builds a class loader over the
 * file, with the app's loader as parent, then loads the named class and instantiates it through
 * its no-argument constructor.
 */
package com.alibaba.cchannel.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.utils.DynamicLibHelper;

import java.io.File;

final class ServiceFactory {
    private static ClassLoader classLoader;

    public static ServiceLifecycle loadService(Context context, File file, String className) {
        ServiceLifecycle service = null;
        // Each call replaces the shared static loader with a new one for the given file.
        classLoader = DynamicLibHelper.createClassLoader(context, file, context.getClassLoader());

        if (classLoader != null) {
            Class clazz;
            try {
                clazz = classLoader.loadClass(className);
                service = (ServiceLifecycle) clazz.newInstance();
            } catch (Throwable e) {
              Log.e("ServiceFactory","failed to load class",e);
            }

        }
        return service;
    }
}
