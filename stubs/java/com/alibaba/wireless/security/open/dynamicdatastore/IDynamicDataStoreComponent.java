/*
 * Stand-in for the security guard SDK's store of values that change at run time.
 */
package com.alibaba.wireless.security.open.dynamicdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IDynamicDataStoreComponent {

    String getString(String key) throws SecException;

    int getInt(String key) throws SecException;

    boolean getBoolean(String key) throws SecException;

    long getLong(String key) throws SecException;

    float getFloat(String key) throws SecException;

    void putString(String key, String value) throws SecException;

    void putInt(String key, int value) throws SecException;

    void putBoolean(String key, boolean value) throws SecException;

    void putLong(String key, long value) throws SecException;

    void putFloat(String key, float value) throws SecException;
}
