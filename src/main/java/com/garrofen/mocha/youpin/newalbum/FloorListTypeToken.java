/*
 * Gson type token capturing List<SubjectFloorPropertyModel>, so a JSON array can be parsed into a
 * typed list; it also keeps the NewAlbum.LoadMoreRepliesTask passed in.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;

import java.util.List;

/**
 * 回复列表类型标记
 * 
 */
final class FloorListTypeToken extends TypeToken<List<SubjectFloorPropertyModel>> {
	/**
	 * 所属监听器
	 */
	final NewAlbum.LoadMoreRepliesTask listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	FloorListTypeToken(final NewAlbum.LoadMoreRepliesTask listener) {
		this.listener = listener;
	}
}
