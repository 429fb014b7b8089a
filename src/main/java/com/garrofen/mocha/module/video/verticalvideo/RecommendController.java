/*
 * Drives a recommendation panel. The constructor binds the views with ButterKnife and puts the
 * replay view 20% of the screen height down. showVideos makes the panel visible and fills a
 * two-column grid of up to four videos, and a tap opens the chosen video through VideoNavigator.
 * The replay listener set later is applied straight to the bound view.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class RecommendController {

  private View rootView;
  private View.OnClickListener replayClickListener;

  @BindView(R.id.recommend_layout_videos)
  RecyclerView mRecommendRv;
  @BindView(R.id.recommend_v_replay)
  View mReplayV;

  public RecommendController(View rootView) {
    this.rootView = rootView;

    bindViews();
  }

  private void bindViews() {
    ButterKnife.bind(this, rootView);

    // The cast requires the replay view's parent to be a LinearLayout. Example: a 1920 px screen
    // gives a top margin of 384 px.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mReplayV.getLayoutParams();
    layoutParams.topMargin = (int) (ViewUtil.getScreenHeight(rootView.getContext()) * 0.2f);
    mReplayV.setLayoutParams(layoutParams);
    mReplayV.setOnClickListener(replayClickListener);
  }

  public void setReplayClickListener(View.OnClickListener replayClickListener) {
    // The views are bound in the constructor, so the listener takes effect at once.
    this.replayClickListener = replayClickListener;
    if (mReplayV != null) {
      mReplayV.setOnClickListener(replayClickListener);
    }
  }

  public void showVideos(List<RecommendVideoModel> recommendVideoList) {
    // The panel becomes visible even for an empty list; the grid is filled only when the list has
    // items, so an empty list leaves any earlier adapter in place.
    rootView.setVisibility(View.VISIBLE);
    bindRecommendList(recommendVideoList);
  }

  private void bindRecommendList(final List<RecommendVideoModel> list) {
    if (!ListUtils.isEmpty(list)) {
      // A new layout manager and adapter are installed on each call.
      mRecommendRv.setLayoutManager(new GridLayoutManager(mRecommendRv.getContext(), 2,
          GridLayoutManager.VERTICAL, false));
      RecommendAdapter recommendAdapter = new RecommendAdapter(list);
      mRecommendRv.setAdapter(recommendAdapter);
      // Freezes the grid's layout and scrolling.
      mRecommendRv.setLayoutFrozen(true);
      setItemClickListener(list, recommendAdapter);
    }
  }

  private void setItemClickListener(final List<RecommendVideoModel> list, RecommendAdapter recommendAdapter) {
    recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Positions come from the adapter, which shows at most four rows, so only the first four
        // entries of the list can be opened.
        RecommendVideoModel recommendVideoModel = list.get(position);
        if (recommendVideoModel != null) {
          VideoNavigator.open(view.getContext(), recommendVideoModel.isVertical, recommendVideoModel.id);
        }
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });
  }

  /**
   * Hides the panel without clearing its adapter.
   */
  public void hide() {
    rootView.setVisibility(View.GONE);
  }
}
