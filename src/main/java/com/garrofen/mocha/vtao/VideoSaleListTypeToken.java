/*
 * Gson TypeToken subclass that records List<VideoSaleModel> for deserialization and keeps a
 * reference to a LoadMoreVideoTask.
 */
package com.garrofen.mocha.vtao;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.vtao.VideoSaleModel;

import java.util.List;

final class VideoSaleListTypeToken extends TypeToken<List<VideoSaleModel>> {
	final VideoSaleActivity.LoadMoreVideoTask listener;
	
	VideoSaleListTypeToken(VideoSaleActivity.LoadMoreVideoTask listener) {
		this.listener = listener;
	}
}
