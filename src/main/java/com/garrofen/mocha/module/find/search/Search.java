/*
 * Single-method callback that starts a search for a given word.
 */
package com.garrofen.mocha.module.find.search;

/**
 * 搜索接口
 */
public interface Search {
    void onSearch(String word);
}
