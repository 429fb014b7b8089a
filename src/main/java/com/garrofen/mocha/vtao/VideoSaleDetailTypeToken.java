/*
 * Gson TypeToken subclass that captures List<VideoSaleModel> for parsing and holds a reference to
 * a LoadVideoTask.
 */
package com.garrofen.mocha.vtao;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.vtao.VideoSaleModel;

import java.util.List;

final class VideoSaleDetailTypeToken extends TypeToken<List<VideoSaleModel>> {
	final VideoSaleActivity.LoadVideoTask listener;

	VideoSaleDetailTypeToken(VideoSaleActivity.LoadVideoTask loadVideoTask) {
		this.listener = loadVideoTask;
	}
}
