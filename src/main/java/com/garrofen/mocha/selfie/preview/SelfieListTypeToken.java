/*
 * Gson TypeToken subclass whose superclass captures List<SelfieListModel>. This lets Gson parse a
 * JSON array into that list type for LoadListTask.
 */
package com.garrofen.mocha.selfie.preview;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.util.List;

/**
 * 匿名类-列表预览项-类型。
 */
final class SelfieListTypeToken extends TypeToken<List<SelfieListModel>> {
	/**
	 * 字段：外部类LoadListTask实例引用。
	 */
	final SelfieImagePreviewActivity.LoadListTask owner;

	/**
	 * 构造函数：匿名类-列表预览项-类型。
	 * 
	 * @param owner 外部类LoadListTask实例。
	 */
	SelfieListTypeToken(SelfieImagePreviewActivity.LoadListTask owner) {
		this.owner = owner;
	}
}
