/*
 * Gson TypeToken subclass whose superclass type argument records List<VideoSaleModel> for parsing;
 * it also holds a LoadMoreVideoSaleTask reference.
 */
package com.garrofen.mocha.vtao;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.vtao.VideoSaleModel;

import java.util.List;

final class SimpleSaleListTypeToken extends TypeToken<List<VideoSaleModel>> {
	final SimpleVideoSaleActivity.LoadMoreVideoSaleTask listener;

	SimpleSaleListTypeToken(SimpleVideoSaleActivity.LoadMoreVideoSaleTask listener) {
		this.listener = listener;
	}
}
