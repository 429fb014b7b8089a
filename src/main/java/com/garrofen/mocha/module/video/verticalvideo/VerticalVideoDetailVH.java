/*
 * Draws one cell of the recommended vertical video grid. The constructor looks up the three views
 * once. Each bind clears the old cover, loads the new one at half the screen width, and sets the
 * title and the formatted view count.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;
import com.garrofen.mocha.utils.PriceFormatter;

/**
 * 竖视频推荐格子: 封面, 标题, 播放数
 */
public class VerticalVideoDetailVH extends DataRecyclerViewHolder<RecommendVideoModel> {
  private final SimpleDraweeView mCoverImg;
  private final TextView mTitleTxt;
  private final TextView mViewCountTxt;

  public VerticalVideoDetailVH(ViewGroup parent) {
    super(parent, R.layout.video_item_vv_recommend);
    // The views are looked up by hand once per holder and kept in final fields.
    mCoverImg = (SimpleDraweeView) itemView.findViewById(R.id.vv_item_img_cover);
    mTitleTxt = (TextView) itemView.findViewById(R.id.vv_item_txt_title);
    mViewCountTxt = (TextView) itemView.findViewById(R.id.vv_item_txt_view_count);
  }

  /**
   * Two covers share the screen width.
   */
  public void showViewContent(RecommendVideoModel item, int position) {
    super.showViewContent(item);
    // Clearing the image first keeps a recycled cell from showing the previous item's cover while
    // the new one loads.
    mCoverImg.setImageBitmap(null);
    // The width is half the screen's pixel width, using integer division. On a 1080-pixel-wide
    // screen, for example, each cover is requested at 540 pixels.
    MyImageLoader.getInstance(mContext).loadResized(mCoverImg, item.picURL, mContext.getResources().getDisplayMetrics().widthPixels / 2);
    mTitleTxt.setText(item.title);
    // The raw view count goes through PriceFormatter.formatCount rather than being shown as a
    // plain number.
    mViewCountTxt.setText(PriceFormatter.formatCount(item.viewCount));
  }
}
