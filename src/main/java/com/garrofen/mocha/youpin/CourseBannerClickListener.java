/*
 * Handles a tap on a banner in CourseActivity. It finds the banner by the position stored as the
 * view's tag, reports an analytics event and an ad click, then opens the banner's target; nothing
 * happens while bannerList is null.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.util.ClickRouter;

final class CourseBannerClickListener implements View.OnClickListener {
  final CourseActivity activity;
  
  CourseBannerClickListener(CourseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    final int position = (Integer) v.getTag();
    if (activity.bannerList != null) {
      BannerListModel item = activity.bannerList.get(position);

      int sourceType = item.getSourceType();
      String uid = String.valueOf(item.getId());
      // For source type 4, the reported id is the banner's source data instead of its numeric id.
      if (sourceType == 4) {
        uid = item.getSourceData();
      }
      MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(position + 1, "学化妆Banner点击", sourceType, uid, activity.prefs.getUid()));
      MochaApi.logAdClick(item.getCpmURL(), "学化妆Banner", activity.context);

      ClickRouter.openBanner(activity.context, item, "学化妆");
    }
  }
}
