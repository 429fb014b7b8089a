/*
 * Captures the generic type List<SelfieListModel> so that Gson can parse a JSON array into a typed
 * list. The owner task is stored but not read here.
 */
package com.garrofen.mocha.selfie;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.util.List;

final class GradeListTypeToken extends TypeToken<List<SelfieListModel>> {

	final SelfieGradeActivity.SelfieGradeTask owner;          //所属的任务对象
	
	/**
	 * 构造函数
	 */
	GradeListTypeToken(SelfieGradeActivity.SelfieGradeTask owner) {
		super();
		this.owner = owner;
	}

}
