package com.garrofen.mocha.forum.view;

/**
 * 论坛 Tab 接口
 */
public interface TabIconProvider {
    /**
     * 本地Icon ResId
     */
    int getIconResId(int position);

    /**
     * 图标URL
     */
    String getIconUrl2(int position);
}
