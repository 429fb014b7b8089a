/*
 * Handles a tap on a banner view of a SelectedFragment. The view's tag holds the banner's list
 * index, which selects the model used to log an ad click, send an analysis event and open the
 * banner through ClickRouter.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ClickRouter;

/**
 * Banner点击事件
 */
final class BannerClickListener implements View.OnClickListener {

    private final SelectedFragment fragment;

    BannerClickListener(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be the Integer index set when the banner view was built; unboxing a missing
        // tag fails.
        int index = (Integer) v.getTag();
        if (fragment.mBannerList != null) {
            BannerListModel model = fragment.mBannerList.get(index);
            MochaApi.logAdClick(model.getCpmURL(), "首页Banner", fragment.mContext);

            int type = model.getSourceType();
            String sourceId = String.valueOf(model.getId());
            // For source type 4, the source data string is reported in place of the numeric id.
            if (type == 4) {
                sourceId = model.getSourceData();
            }

            // The position is reported 1-based, so the first banner (index 0) is sent as 1.
            MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(
                    index + 1, "首页Banner点击", type, sourceId, fragment.mAuthManager.getUid()));
            ClickRouter.openBanner(fragment.mContext, model, "精选");
        }
    }
}
