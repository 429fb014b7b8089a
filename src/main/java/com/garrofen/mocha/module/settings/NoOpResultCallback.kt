/*
 * Implements ApiManager.ResultCallBack with empty handlers, for requests whose outcome is ignored
 * entirely.
 */
package com.garrofen.mocha.module.settings

import com.garrofen.mocha.model.GsonModel
import com.garrofen.mocha.web.ApiManager

internal class NoOpResultCallback: ApiManager.ResultCallBack {
    override fun onTaskSuccess(data: Any) {
    }

    override fun onTaskFailed(result: GsonModel) {
    }

    override fun onTaskFinish() {
    }
}
