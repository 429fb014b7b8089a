/*
 * Stand-in for the framework's hidden com.android.internal.util.Predicate, which Fresco 1.3.0's
 * image pipeline uses and which Android's newer framework (the SDK 35 jar that Robolectric runs)
 * no longer has. On an older device the framework's own class is loaded first.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
