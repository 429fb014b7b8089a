/*
 * Shows a vertical video's detail page: a two-column grid with a header about the video and its
 * recommended videos beneath. Data comes from the fragment's arguments, which newInstance sets.
 * When no argument is present, the hosting VerticalVideoActivity is asked to load instead. setData
 * takes loaded data and shows the bad-network layout when it is null. Tapping a recommended item
 * opens it through VideoNavigator, and the close button pops the fragment off the back stack.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.video.RecommendVideoModel;
import com.garrofen.mocha.module.video.VideoNavigator;

/**
 * 竖视频详情页面
 */
public class VerticalVideoDetailFragment extends VerticalVideoFragment {
  public static final String EXTRA_VIDEO_INFO = "video_info";

  @BindView(R.id.vv_recycler_view)
  RecyclerView mRecyclerView;

  private Context mContext;


  public static VerticalVideoDetailFragment newInstance(VideoInfoModel videoInfo) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_VIDEO_INFO, videoInfo);
    VerticalVideoDetailFragment fragment = new VerticalVideoDetailFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.vertical_video_detail_layout;
  }

  @OnClick(R.id.vv_img_close)
  void onClickClose() {
    getFragmentManager().popBackStack();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context is saved for the layout manager built in initializeData, which needs it.
    mContext = context;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    hideLoadingLayout();
    // getArguments is expected to be set, as newInstance does, and the activity is expected to be
    // a VerticalVideoActivity, since both fallbacks cast it.
    VideoInfoModel videoInfo = (VideoInfoModel) getArguments().getSerializable(EXTRA_VIDEO_INFO);
    if (videoInfo != null) {
      initializeData(videoInfo);
    } else {
      VerticalVideoActivity parent = (VerticalVideoActivity) getActivity();
      if (parent != null) parent.loadData();
    }
  }

  @Override
  public void setData(@Nullable VideoInfoModel data) {
    if (data == null) {
      showBadNetworkLayout();
    } else {
      initializeData(data);
    }
  }

  private void initializeData(VideoInfoModel videoInfo) {
    // A fresh layout manager and adapter are set on each call, so new data replaces the whole list
    // rather than adding to it.
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
    VerticalVideoDetailAdapter adapter = new VerticalVideoDetailAdapter(videoInfo);
    mRecyclerView.setAdapter(adapter);
    initItemClick(videoInfo, adapter);
  }

  @Override
  protected void loadData() {
    VerticalVideoActivity parent = (VerticalVideoActivity) getActivity();
    if (parent != null) parent.loadData();
  }

  private void initItemClick(final VideoInfoModel videoInfo, final VerticalVideoDetailAdapter adapter) {
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The item is looked up in the same recommend list the adapter shows; a null entry is
        // ignored.
        RecommendVideoModel video = videoInfo.recommendVideoList.get(position);
        if (video != null) {
          VideoNavigator.open(view.getContext(), video.isVertical, video.id);
        }
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });
  }
}
