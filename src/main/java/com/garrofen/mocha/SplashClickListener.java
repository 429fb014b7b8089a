/*
 * Handles a tap on the splash: it sends an analysis event built from type 0, a fixed label, the
 * splash model's source type and data, and the user's uid. It then routes home to that source
 * target through ClickRouter and finally reports an ad click to the model's cpm URL.
 */
package com.garrofen.mocha;

import android.view.View;

import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ClickRouter;

final class SplashClickListener implements View.OnClickListener {
    final Home home;
    final SplashListModel model;

    SplashClickListener(Home home, SplashListModel model) {
        this.home = home;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // log分析事件参数对象
        AnalysisEventModel analysisEventModel = AnalysisEventModel.newInstance(0, "\u95ea\u5c4f\u9875\u70b9\u51fb", this.model.sourceType, this.model.sourceData, this.home.prefsHolder.getUid());
        MochaApi.sendAnalysisEvent(analysisEventModel);

        // The same source type and data feed both the analytics event above and this navigation,
        // so both describe the same target.
        ClickRouter.openTarget(this.home, this.model.sourceType, this.model.sourceData, "\u95ea\u5c4f\u9875\u70b9\u51fb\u6b21\u6570");

        // 请求cpm的点击监测链接
        String cpmUrl = this.model.getCpmURL();
        // The click report is sent after navigation starts, using the application context rather
        // than the activity.
        MochaApi.logAdClick(cpmUrl, "\u95ea\u5c4f\u9875", this.home.getApplicationContext());
    }
}
