/*
 * Serialises one analytics event to JSON with JsonUtil and wraps it with MochaApi.buildSignedForm.
 * The form is then posted to the event endpoint, and the reply is not examined.
 */
package com.garrofen.mocha.net;

import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.util.JsonUtil;

final class AnalysisEventUploader implements Runnable {
	final AnalysisEventModel event;

	AnalysisEventUploader(AnalysisEventModel eventModel) {
        this.event = eventModel;
	}

    @Override
	public final void run() {
		String json = JsonUtil.toJson(this.event);
		MochaApi.postForm("https://api.service.example/front/event", MochaApi.buildSignedForm(json));
	}
}
