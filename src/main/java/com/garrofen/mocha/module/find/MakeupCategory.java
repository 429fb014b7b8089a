/*
 * Maps a tag group id from 1 to 5 to its fixed Chinese category label.
 */
package com.garrofen.mocha.module.find;

/**
 * 分类
 */
public class MakeupCategory {
    /**
     * 根据ID获取分类名称
     */
    public static String getCategoryName(int groudId) {
        String categoryName = null;
        switch (groudId) {
            case 1:
                categoryName = "妆品分类";
                break;
            case 2:
                categoryName = "妆品功效";
                break;
            case 3:
                categoryName = "基础彩妆";
                break;
            case 4:
                categoryName = "基础护肤";
                break;
            case 5:
                categoryName = "化妆风格";
                break;
        }
        // Ids outside 1 to 5 match no case and return null, so callers must handle null.
        return categoryName;
    }
}
