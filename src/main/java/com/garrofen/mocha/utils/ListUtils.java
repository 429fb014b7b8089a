/*
 * Null-tolerant List helpers: null counts as empty, and the add helpers return false instead of
 * throwing on a null list or item.
 */
package com.garrofen.mocha.utils;

import android.support.annotation.Nullable;

import java.util.HashSet;
import java.util.List;

public class ListUtils {
    public static boolean isNull(List list) {
        return list == null;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static int sizeOf(List list){
        return list == null ? 0 : list.size();
    }

    //添加List, 不改变原类型
    public static boolean addAllIfNotNull(List src, List dest) {
        // Returns false when dest is null or src is null or empty; otherwise returns dest.addAll's
        // result.
        if (isNull(dest) || isEmpty(src)){
            return false;
        }

        return dest.addAll(src);
    }

    public static <T> boolean addIfNotNull(T dest, List<T> set) {
        if (isNull(set) || dest == null) {
            return false;
        }

        return set.add(dest);
    }

    public static void addMissing(List src, List dest) {
        if (isNull(dest) || isEmpty(src)){
            return;
        }

        // The snapshot is taken once, so duplicates inside src are all added: src [a, a] into an
        // empty dest gives [a, a].
        HashSet entrySet = new HashSet(dest);

        for (Object obj : src){
            if (!entrySet.contains(obj)){
                dest.add(obj);
            }
        }
    }

    public static <T> T getLast(@Nullable List<T> list){
        // Null for a null or empty list; a null last element also gives null.
        if (isEmpty(list)){
            return null;
        }else {
            return list.get(list.size() -1);
        }
    }
}
