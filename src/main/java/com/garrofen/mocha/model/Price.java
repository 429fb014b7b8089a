/*
 * Pairs a filter key with its display text, both set by the constructor but public and writable.
 */
package com.garrofen.mocha.model;

public class Price {
    public String key;
    public String display;

    public Price(String key, String display) {
        this.key = key;
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    public String getKey() {
        return key;
    }
}
