/*
 * Hosts FloorFragment for one video. It reads the video id and an optional floor index from the
 * intent, attaches the fragment or reuses it by tag, then requests the video info. On success it
 * passes the info to the fragment and loads the cover image. The fragment starts with no model, so
 * its list stays empty until the request returns. Back presses go to the fragment first.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.ApiManager;

public class VerticalFloorActivity extends BaseInitActivity {

  /**
   * Intent keys written by startActivity and read in initData.
   */
  private static final String EXTRA_VIDEO_ID = "extra_video_id";
  private static final String EXTRA_LIGHT_FLOOR_INDEX = "extra_light_floor_index";
  private static final String TAG_FLOOR_FRAGMENT = "floor_List";

  private int mVideoId;
  /**
   * 0 means no floor to light. A positive value makes the fragment scroll on its first load and is
   * sent with the video info request.
   */
  private int mLightFloorIndex = 0;
  private FloorFragment mFloorFragment;

  @BindView(R.id.video_img_cover)
  SimpleDraweeView mCoverImg;

  /**
   * Starts through NavigationHelper.startSafely rather than calling the context's startActivity
   * directly.
   */
  public static void startActivity(Context context, int videoId, int lightFloorIndex) {
    Intent intent = new Intent(context, VerticalFloorActivity.class);
    intent.putExtra(EXTRA_VIDEO_ID, videoId);
    intent.putExtra(EXTRA_LIGHT_FLOOR_INDEX, lightFloorIndex);
    NavigationHelper.startSafely(context, intent);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.video_activity_vertical_floor;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    addFloorFragment();

    loadData();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mVideoId = getIntentDataId(EXTRA_VIDEO_ID);
    mLightFloorIndex = getIntent().getIntExtra(EXTRA_LIGHT_FLOOR_INDEX, 0);
  }

  @Override
  public void onBackPressed() {
    // The fragment consumes the press when it collapses an open emoji panel; otherwise the
    // activity handles it normally.
    if (mFloorFragment != null && mFloorFragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void loadData() {
    super.loadData();

    // The light floor index goes with the request; this activity receives the result in
    // onTaskSuccess.
    ApiManager.getInstance(this).getDanPingVideoInfo(mVideoId, mLightFloorIndex, this);
  }

  @Override
  public void onTaskSuccess(Object response) {
    super.onTaskSuccess(response);
    VideoInfoModel videoInfoModel = (VideoInfoModel) response;

    // The fragment builds its floor list from the same model via setData.
    if (mFloorFragment != null) {
      mFloorFragment.setData(videoInfoModel);
    }

    MyImageLoader.getInstance(this).loadPortraitFullWidth(mCoverImg, videoInfoModel.picURL);
  }

  /**
   * 添加评论条目的Fragment
   */
  private void addFloorFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // After recreation the FragmentManager already holds the tagged fragment, so reusing it avoids
    // adding a duplicate.
    mFloorFragment = (FloorFragment) fragmentManager.findFragmentByTag(TAG_FLOOR_FRAGMENT);
    if (mFloorFragment == null) {
      // Created with the close flag so its close button finishes this activity, and told to light
      // a floor only when an index was passed.
      mFloorFragment = FloorFragment.newInstance(mVideoId, null, true,
          mLightFloorIndex > 0);
    }

    // An already attached fragment is only shown; a new one is added under the tag used for the
    // lookup above.
    if (mFloorFragment.isAdded()) {
      transaction.show(mFloorFragment);
    } else {
      transaction.add(R.id.video_layout_frag_container, mFloorFragment, TAG_FLOOR_FRAGMENT);
    }

    transaction.commit();
  }
}
