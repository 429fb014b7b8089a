/*
 * Captures the same List<SelfieListModel> type as SelfieListTypeToken, but is held by SearchTask.
 * Subclassing TypeToken is what keeps the generic element type available to Gson at runtime.
 */
package com.garrofen.mocha.selfie.preview;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.util.List;

/**
 * 匿名类-列表预览项-类型。
 */
final class SelfieListTypeTokenSecond extends TypeToken<List<SelfieListModel>> {
    /**
     * 字段：外部类SearchTask实例引用。
     */
    final SelfieImagePreviewActivity.SearchTask owner;

    /**
     * 构造函数：匿名类-列表预览项-类型。
     *
     * @param owner 外部类SearchTask实例。
     */
    SelfieListTypeTokenSecond(SelfieImagePreviewActivity.SearchTask owner) {
        this.owner = owner;
    }
}
