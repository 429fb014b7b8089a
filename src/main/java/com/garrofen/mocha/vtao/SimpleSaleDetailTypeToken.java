/*
 * Gson TypeToken subclass that captures List<VideoSaleModel> as a generic type for parsing,
 * keeping a reference to a LoadVideoSaleTask.
 */
package com.garrofen.mocha.vtao;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.vtao.VideoSaleModel;

import java.util.List;

final class SimpleSaleDetailTypeToken extends TypeToken<List<VideoSaleModel>> {
	final SimpleVideoSaleActivity.LoadVideoSaleTask listener;

	SimpleSaleDetailTypeToken(SimpleVideoSaleActivity.LoadVideoSaleTask loadVideoSaleTask) {
		this.listener = loadVideoSaleTask;
	}
}
