/*
 * Holds one shared Gson instance, set up with a date pattern and an exclusion rule driven by
 * @Expose, plus thin wrappers that parse and write JSON through it.
 */
package com.garrofen.mocha.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class GsonUtils {
    // Skips fields whose first @Expose annotation has serialize = false
    static ExclusionStrategy exposeStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // A field with no @Expose at all falls through to false and is written normally.
            if (f != null && f.getAnnotations() != null) {
                for (Annotation a : f.getAnnotations()) {
                    if (a instanceof Expose) {
                        Expose er = (Expose) a;
                        return !er.serialize();
                    }
                }
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    /**
     * The date pattern applies to Date fields both when writing and when reading. The exclusion
     * rule is added only for serialization, so a field marked serialize = false is still filled
     * when parsing.
     */
    public final static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .addSerializationExclusionStrategy(exposeStrategy)
            .create();

    public static <T> T fromJson(String json, Class<T> tClass){
        return gson.fromJson(json, tClass);
    }

    /**
     * Use this overload for generic targets such as lists, where a Class object cannot carry the
     * element type.
     */
    public static <T> T fromJson(String json, Type type){
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj){
        return gson.toJson(obj);
    }

}
