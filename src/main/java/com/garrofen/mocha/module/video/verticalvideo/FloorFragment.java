/*
 * Shows the comment floors of one video as a paged list with a reply input and emoji panel. Floors
 * arrive by three routes: a VideoInfoModel (from the arguments or a later setData call), a
 * saved-state bundle, or paged ApiManager.getSourceMoreFloors requests. All three routes end in
 * onLoadedSuccess, which uses mLastFloorIndex as the paging cursor. The adapter, the data-change
 * listener and mReplyInputManager are shared by FloorReplyListener, FloorOperationHandler and
 * FloorActivityResultHandler, which also share the video id and the constant 2. Data can only be
 * set after initData has created mAdapter and initView has created mCommentCountController.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.floor.DarkFloorDivider;
import com.garrofen.mocha.module.floor.FloorActivityResultHandler;
import com.garrofen.mocha.module.floor.FloorOperationHandler;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.FloorReplyListener;
import com.garrofen.mocha.module.floor.IFloorUIContainer;
import com.garrofen.mocha.module.floor.ReplyInputManager;
import com.garrofen.mocha.module.floor.scroll.FloorScroller;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloorFragment extends VerticalVideoFragment implements EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener, IFloorUIContainer {

  /**
   * Keys for the floor list, author id and scroll state that onSaveInstanceState writes and init
   * reads back.
   */
  private static final String SAVE_AUTHOR_ID = "SAVE_AUTHOR_ID";
  private static final String SAVE_RECYCLER_STATE = "SAVE_RECYCLER_STATE";
  private static final String SAVE_ADAPTER_LIST = "SAVE_ADAPTER_LIST";
  /**
   * Argument keys written by newInstance and read in initData and init.
   */
  private static final String EXTRA_VIDEO_ID = "extra_source_id";
  private static final String EXTRA_VIDEO = "extra_video";
  private static final String EXTRA_COULD_CLOSE_ACTIVITY = "extra_could_close_activity";
  private static final String EXTRA_LIGHT_FIRST_FLOOR = "extra_light_first_floor";

  @BindView(R.id.floor_layout_root)
  ResizeRelativeLayout mRootView;
  @BindView(R.id.floor_recycler)
  CZRecyclerView mFloorRecyclerView;
  @BindView(R.id.floor_layout_input)
  ViewGroup mReplyLayout;
  @BindView(R.id.floor_txt_title)
  TextView mTitleTxt;
  @BindView(R.id.floor_back_top)
  RecyclerViewBackTop mBackTop;

  /**
   * Video whose floors are shown; used for paged requests and by the reply, operation and
   * activity-result handlers.
   */
  private int mVideoId;
  /**
   * Paging cursor: 0 means the next result replaces the list, otherwise it holds the floorIndex of
   * the last loaded floor and new results are appended.
   */
  private int mLastFloorIndex = 0;
  private FloorRecyclerAdapter mAdapter;
  /**
   * When true the close button finishes the host activity, otherwise it pops this fragment off the
   * back stack.
   */
  private boolean mIsCouldCloseActivity = false;
  /**
   * One-shot flag: onLoadedSuccess clears it after the first replacing load has scrolled.
   */
  private boolean mIsLightFirstFloor = false;
  private VerticalFloorDataChangeListener mFloorDataChangeListener;
  private CommentCountController mCommentCountController;
  private ReplyInputManager mReplyInputManager;
  private FloorActivityResultHandler mFloorResultHandler;
  private Handler mHandler = new Handler();

  /**
   * Defaults to a fragment that neither closes the activity nor lights the first floor.
   */
  public static FloorFragment newInstance(int sourceId, VideoInfoModel videoModel) {
    return newInstance(sourceId, videoModel, false, false);
  }

  /**
   * videoModel may be null; init then sets no data, and floors appear only when setData is called
   * later.
   */
  public static FloorFragment newInstance(int sourceId, VideoInfoModel videoModel,
                                          boolean couldCloseActivity, boolean isLightFirstFloor) {
    Bundle bundle = new Bundle();
    bundle.putInt(EXTRA_VIDEO_ID, sourceId);
    bundle.putSerializable(EXTRA_VIDEO, videoModel);
    bundle.putBoolean(EXTRA_COULD_CLOSE_ACTIVITY, couldCloseActivity);
    bundle.putBoolean(EXTRA_LIGHT_FIRST_FLOOR, isLightFirstFloor);
    FloorFragment floorFragment = new FloorFragment();
    floorFragment.setArguments(bundle);
    return floorFragment;
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.video_fragment_vertical_floor;
  }

  @Override
  protected void init(LayoutInflater inflater, View root, Bundle savedInstanceState) {
    super.init(inflater, root, savedInstanceState);

    // Resetting the cursor makes the restored or initial list replace the adapter contents instead
    // of being appended.
    mLastFloorIndex = 0;
    // The restore path is taken only when a list was saved. The scroll state is applied after the
    // list is set, so it refers to the restored items.
    if (savedInstanceState != null && savedInstanceState.getSerializable(SAVE_ADAPTER_LIST) != null) {
      int authorId = savedInstanceState.getInt(SAVE_AUTHOR_ID);
      List<FloorModel> floorList = (List<FloorModel>) savedInstanceState.getSerializable(SAVE_ADAPTER_LIST);
      setData(authorId, floorList);
      mFloorRecyclerView.onRestoreInstanceState(savedInstanceState.getParcelable(SAVE_RECYCLER_STATE));
    } else {
      // May be null when the host passes no model; setData ignores null.
      VideoInfoModel videoModel = (VideoInfoModel) getArguments().getSerializable(EXTRA_VIDEO);
      setData(videoModel);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Nothing is saved before the adapter has a list. The list is cast to Serializable, so the
    // adapter's list type must implement it.
    if (mAdapter != null && mAdapter.getList() != null) {
      outState.putSerializable(SAVE_ADAPTER_LIST, (Serializable) mAdapter.getList());
      outState.putInt(SAVE_AUTHOR_ID, mAdapter.getResourceAuthorId());
      outState.putParcelable(SAVE_RECYCLER_STATE, mFloorRecyclerView.onSaveInstanceState());
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void setData(@Nullable VideoInfoModel videoInfoModel) {
    if (videoInfoModel != null) {
      List<FloorModel> floorList = FloorRecyclerAdapter
          .mergeAdapterList(mContext, videoInfoModel.hotReplyList, videoInfoModel.replyList);
      int authorId = videoInfoModel.authUser == null ? 0 : videoInfoModel.authUser.uid;
      setData(authorId, floorList);
    }
  }

  /**
   * Goes through onLoadedSuccess, so it replaces the list only while mLastFloorIndex is 0 and
   * appends once pages have been loaded. onTaskFinish ends the load-more state.
   */
  private void setData(int authorId, List<FloorModel> floorList) {
    mAdapter.setResourceAuthorId(authorId);

    hideLoadingLayout();
    onLoadedSuccess(floorList);
    onTaskFinish();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);

    mVideoId = getArguments().getInt(EXTRA_VIDEO_ID);
    mIsCouldCloseActivity = getArguments().getBoolean(EXTRA_COULD_CLOSE_ACTIVITY);
    mIsLightFirstFloor = getArguments().getBoolean(EXTRA_LIGHT_FIRST_FLOOR);

    // Created here, before init's setData call dereferences it.
    mAdapter = new FloorRecyclerAdapter(new ArrayList<FloorModel>());
    mAdapter.setShowType(1);
  }

  @Override
  public void initView(View rootView) {
    super.initView(rootView);

    mFloorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    mFloorRecyclerView.addItemDecoration(new DarkFloorDivider(getContext()));
    mFloorRecyclerView.setAdapter(mAdapter);
    // The back-to-top button follows this list's scroll position.
    mBackTop.setView(mFloorRecyclerView);
    mCommentCountController = new CommentCountController(mTitleTxt);
    // The title shows 0 until onLoadedSuccess sets the real count.
    mCommentCountController.setCommentCount(0);

    // The count controller is passed as the CommentCountChangeListener, so adding a floor bumps
    // the title count. This listener must exist before the reply listener and result handler below
    // take it.
    mFloorDataChangeListener = new VerticalFloorDataChangeListener(mFloorRecyclerView, mAdapter, mCommentCountController);
    mReplyInputManager = new ReplyInputManager(this, mRootView, mReplyLayout, mFloorRecyclerView, mVideoId);
    mReplyInputManager.setReplyInputListener(new FloorReplyListener(this, mFloorDataChangeListener,
        this, mVideoId, 2));
    mFloorResultHandler = new FloorActivityResultHandler(this, mVideoId,
        2, mAdapter, mFloorDataChangeListener);
  }

  @Override
  public void initListener() {
    super.initListener();

    // Any touch on the list saves the reply draft. Returning false lets the touch still reach the
    // list for scrolling.
    mFloorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        mReplyInputManager.saveDraft();
        return false;
      }
    });
    mAdapter.setFloorOperationListener(new FloorOperationHandler(this, this,
        mFloorDataChangeListener, mVideoId, 2));

    mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        mReplyInputManager.saveDraft();
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });

    // Reaching the list end requests the page after mLastFloorIndex.
    mFloorRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadData();
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mFloorResultHandler != null) {
      mFloorResultHandler.handleActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onBackPressed() {
    return mReplyInputManager != null && mReplyInputManager.collapseEmojiPanel();
  }

  @Override
  protected void loadData() {
    super.loadData();

    ApiManager.getInstance(getContext()).getSourceMoreFloors(String.valueOf(mVideoId),
        2, mLastFloorIndex, this);
  }

  @Override
  public void onTaskFailed(GsonModel model) {
    super.onTaskFailed(model);
  }

  @Override
  public void onTaskFinish() {
    // Stops the list's load-more state so a later scroll to the end can request another page.
    super.onTaskFinish();

    mFloorRecyclerView.stopLoadMore();
  }

  @Override
  public void onTaskSuccess(Object response) {
    // The response is expected to be a list of FloorModel; onLoadedSuccess appends it because the
    // cursor is non-zero after the first page.
    super.onTaskSuccess(response);

    onLoadedSuccess((List<FloorModel>) response);
  }

  @Override
  public ReplyInputManager getReplyInputManager() {
    return mReplyInputManager;
  }

  @Override
  public int getResourceAuthorId() {
    return mAdapter.getResourceAuthorId();
  }

  @Override
  public GroupInfoModel getGroupInfo() {
    return null;
  }

  @Override
  public RecyclerViewBackTop getRecyclerBackTop() {
    return mBackTop;
  }

  @Override
  public void onEmojiconBackspaceClicked(View v) {
    mReplyInputManager.deleteEmojicon(v);
  }

  @Override
  public void onEmojiconClicked(Emojicon emojicon) {
    mReplyInputManager.insertEmojicon(emojicon);
  }

  @OnClick(R.id.floor_img_close)
  public void onClickClose(View view) {
    if (mIsCouldCloseActivity) {
      getActivity().finish();
    } else {
      onBackPressed();
      ViewUtil.hideKeyboard(getActivity());
      getFragmentManager().popBackStack();
    }
  }

  /**
   * When mLastFloorIndex is 0 the list is replaced, otherwise it is appended. The cursor then
   * moves to the last item's floorIndex. Example: a first page ending at floorIndex 20 sets the
   * cursor to 20, so the next loadData asks for floors after 20.
   */
  private void onLoadedSuccess(List<FloorModel> response) {
    if (mLastFloorIndex == 0) {
      mAdapter.setList(response);

      // Scrolls only once, and only after setList, so that the scroller sees the new items.
      if (mIsLightFirstFloor) {
        lightFirstFloor();
        mIsLightFirstFloor = false;
      }

      // An empty first page shows the "no comment" view instead of an empty list.
      if (ListUtils.isEmpty(response)) {
        showNoDataView(mContext.getString(R.string.video_no_comment), true, false);
      } else {
        showNoDataView(false);
      }
    } else {
      mAdapter.addList(response);
    }

    // An empty page leaves the cursor unchanged, so the next load-more repeats the same request.
    if (!ListUtils.isEmpty(response)) {
      mLastFloorIndex = ListUtils.getLast(response).floorIndex;
    }

    // The title count is the adapter's item count, which covers merged hot and ordinary floors.
    mCommentCountController.setCommentCount(mAdapter.getAdapterItemCount());
  }

  // 点亮第一层
  private void lightFirstFloor() {
    // Scrolls the list just filled by onLoadedSuccess to its newest-title position.
    FloorScroller floorScroller = new FloorScroller(mFloorRecyclerView, mAdapter);
    floorScroller.scrollToNewestTitle();
  }
}
