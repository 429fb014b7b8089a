/*
 * Lists recommended videos below an empty header slot at position 0, with one row per
 * RecommendVideoModel after it. The header is a bare View wrapped in NullViewHolder. Row binding
 * shifts each adapter position down by one to reach the data, e.g. adapter position 3 shows item
 * 2.
 */
package com.garrofen.mocha.module.video.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;

import java.util.List;

public class VideoRecommendAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RecommendVideoModel> {

  /**
   * View type returned for position 0 only.
   */
  private final static int ITEM_HEADER = 1;

  public VideoRecommendAdapter(List<RecommendVideoModel> list) {
    super(list);
  }

  @Override
  public int getAdapterItemCount() {
    // One extra slot for the header, so an empty list still has a count of 1.
    return super.getAdapterItemCount() + 1;
  }

  @Override
  public int getNewItemViewType(int position) {
    if (position == 0) {
      return ITEM_HEADER;
    } else {
      return super.getNewItemViewType(position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    if (viewType == ITEM_HEADER) {
      // A bare view with wrap_content layout params and no content stands in for the header.
      View nullView = new View(parent.getContext());
      nullView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      viewHolder = new NullViewHolder(nullView);
    } else {
      viewHolder = new RecommendListViewHolder(parent);
    }
    return viewHolder;
  }

  @Override
  public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Position 0 is the header and binds no data.
    if (position != 0) {
      int newPosition = position - 1;
      RecommendListViewHolder vh = (RecommendListViewHolder) holder;
      vh.showViewContent(getItem(newPosition));
      // The base hook receives the data index, not the adapter position.
      super.onNewBindViewHolder(holder, newPosition);
    }
  }

  class RecommendListViewHolder extends DataRecyclerViewHolder<RecommendVideoModel> {

    @BindView(R.id.recommend_cover)
    SimpleDraweeView mRecommendCover;
    @BindView(R.id.recommend_title)
    TextView mRecommendTitle;

    public RecommendListViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_video_recommend);
    }

    @Override
    public void showViewContent(RecommendVideoModel item) {
      Context context = itemView.getContext();
      // The dimension resource in pixels is passed to loadResized as the target width.
      int width = context.getResources().getDimensionPixelOffset(R.dimen.selected_top_live_width);
      // Clearing the old bitmap first keeps a reused holder from showing the previous cover until
      // the new one loads.
      mRecommendCover.setImageBitmap(null);
      MyImageLoader.getInstance(context).loadResized(mRecommendCover, item.picURL, width);
      mRecommendTitle.setText(item.title);
    }
  }

}
