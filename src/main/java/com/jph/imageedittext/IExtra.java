/*
 * Exposes a type, a title and an id as strings.
 */
package com.jph.imageedittext;

public interface IExtra {
    String getXType();

    String getXTitle();

    String getXId();
}
