/*
 * Names the value types the security box can keep as custom state: String, Boolean, Integer, Long
 * and Float (the boxed classes, compared by class name).
 */
package com.alibaba.cchannel.utils;

public final class TypeUtils {

    public static boolean isSupportedType(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        String name = clazz.getName();
        return isString(name) || isBoolean(name) || isInteger(name) || isLong(name) || isFloat(name);
    }

    public static boolean isString(String className) {
        return String.class.getName().equals(className);
    }

    public static boolean isBoolean(String className) {
        return Boolean.class.getName().equals(className);
    }

    public static boolean isInteger(String className) {
        return Integer.class.getName().equals(className);
    }

    public static boolean isLong(String className) {
        return Long.class.getName().equals(className);
    }

    public static boolean isFloat(String className) {
        return Float.class.getName().equals(className);
    }
}
