/*
 * Handles a tap on a banner in the fragment's banner strip. It finds the banner by the position
 * stored as the view's tag, reports an analytics event and an ad click, then opens the banner's
 * target. Nothing happens while mBannerList is null.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.util.ClickRouter;

final class YouPinBannerClickListener implements View.OnClickListener {
  final YouPinListFragment fragment;
  
  YouPinBannerClickListener(YouPinListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    final int position = (Integer) v.getTag();
    if (fragment.mBannerList != null) {
      BannerListModel item = fragment.mBannerList.get(position);
      int sourceType = item.getSourceType();
      String uid = String.valueOf(item.getId());
      // For source type 4, the reported id is the banner's source data instead of its numeric id.
      if (sourceType == 4) {
        uid = item.getSourceData();
      }
      // The reported position is one-based, so the first banner is sent as 1.
      MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(position + 1, "淘妆品Banner点击", sourceType, uid, fragment.mAuthManager.getUid()));
      MochaApi.logAdClick(item.getCpmURL(), "淘妆品Banner", fragment.mContext);
      
      ClickRouter.openBanner(fragment.mContext, item, "淘妆品");
    }
  }
}
