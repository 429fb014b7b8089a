/*
 * Holds one shared Gson for the app. It reads and writes dates as "yyyy-MM-dd HH:mm:ss" and, only
 * when serializing, leaves out fields that ExposeExclusionStrategy rejects. The static helpers
 * just forward to it.
 */
package com.garrofen.mocha.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtil {
	static ExclusionStrategy exclusionStrategy = new ExposeExclusionStrategy();
	public final static Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss")
					.addSerializationExclusionStrategy(exclusionStrategy)
					.create();
	
    public static <T> T fromJson(String json, Class<T> cls) {
    	return gson.fromJson(json, cls);
    }
    
    /**
     * Use this overload for generic targets such as a list type, whose element type a Class object
     * cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
    	return gson.fromJson(json, type);
    }
    
    public static String toJson(Object object) {
    	return gson.toJson(object);
    }
}
