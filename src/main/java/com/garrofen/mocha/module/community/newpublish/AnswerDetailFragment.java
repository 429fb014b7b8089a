/*
 * Shows one answer's content as a scrolling list inside a page of AnswerDetailActivity. When the
 * page's model has no details yet, they are fetched over the network. The AnswerIDListModel comes
 * from the fragment arguments, or from saved state when there is one. Once an AnswerInfoModel
 * exists, initRecyclerView builds the adapter with its scroll, touch and click hooks. processImage
 * then indexes the picture items so that a click opens the image preview at the right picture. A
 * successful load stores the info on the model, rebuilds the list and asks the activity to refresh
 * its header. Scrolling hides or shows the activity's title and button bars.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetFragment;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.question.AnswerIDListModel;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.web.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerDetailFragment extends BaseNetFragment {
    @BindView(R.id.fragment_recycler_view)
    RecyclerView mFragmentRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Used to post the delayed first load and the delayed refresh.
     */
    private Handler mHandler = new Handler();
    private AnswerIDListModel mAnswerModel;
    /**
     * Maps each picture item's dataIndex to that picture's position in mImgs.
     */
    private Map<Integer,Integer> mImgPosition= new HashMap<>();
    /**
     * Picture URLs in list order, handed to the image preview as one list.
     */
    private ArrayList<String> mImgs = new ArrayList<>();
    private HidingScrollListener mScrollListener;

    public AnswerIDListModel getAnswerModel() {
        return mAnswerModel;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.answer_detail_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole model, including any infoModel already loaded, so a restored fragment
        // can render without fetching again.
        outState.putSerializable("info_model", mAnswerModel);
    }

    @Override
    protected void init(LayoutInflater inflater, View v, Bundle savedInstanceState) {
        super.init(inflater, v, savedInstanceState);

        //获取详情中id,预览图片，ID异步请求
        mAnswerModel = (AnswerIDListModel) getArguments()
                .getSerializable(AnswerPageAdapter.EXTRAL_MODEL);
        // The saved copy wins over the arguments because it may carry an infoModel loaded after
        // the fragment was created.
        if (savedInstanceState != null) {
            //获取详情中所有信息
            mAnswerModel = (AnswerIDListModel) savedInstanceState.getSerializable("info_model");
        }

        initRefreshView();
        // With details already present the list is drawn at once. Otherwise the spinner is shown
        // and loadData runs from a runnable posted 500 ms later.
        if (mAnswerModel.infoModel != null) {
            initRecyclerView(mAnswerModel.infoModel);
            processImage(mAnswerModel.infoModel);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(true);
                    loadData();
                }
            }, 500);
        }
    }

    /**
     * 刷新View
     */
    private void initRefreshView(){
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mocha));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reloads the same answer id. The spinner is stopped in
                // onTaskFinish.
                loadData();
            }
        });
    }

    /**
     * recyclerview设置
     */
    private void initRecyclerView(final AnswerInfoModel infoModel) {
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mFragmentRecyclerView.setLayoutManager(layoutManager);
        // 创建适配器对象
        AnswerDetailAdapter adapter = new AnswerDetailAdapter(infoModel.dataAnswer.dataList);
        mFragmentRecyclerView.setAdapter(adapter);

        // The footer is inflated with no parent and then handed to the adapter.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.answer_owner_tips, null);
        adapter.addFooterView(footView);

        // initRecyclerView runs again after each successful load, so the old listener is removed
        // first. Otherwise hide and show callbacks would stack up.
        if (mScrollListener != null) {
            mFragmentRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new HidingScrollListener() {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        };
        mFragmentRecyclerView.addOnScrollListener(mScrollListener);
        // Returning false lets the RecyclerView still handle the touch. The activity's getTitleTop
        // is called for each touch event.
        mFragmentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AnswerDetailActivity activity = (AnswerDetailActivity) getActivity();
                if (activity != null) {
                    activity.getTitleTop();
                }
                return false;
            }
        });
        // item点击
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击后RecyclerView显示到顶部
                mFragmentRecyclerView.smoothScrollToPosition(0);

                // type 2 is a picture item
                if (infoModel.dataAnswer != null && infoModel.dataAnswer.dataList != null
                        && infoModel.dataAnswer.dataList.get(position).dataType == 2) {
                    // Converts the item's dataIndex to its slot in mImgs. With the mImgPosition
                    // map {5:0, 9:1}, a click on the picture with dataIndex 9 opens the preview at
                    // index 1.
                    int realPosition = infoModel.dataAnswer.dataList.get(position).dataIndex;
                    imageBrower(mImgPosition.get(realPosition), mImgs);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                //长按
            }
        });
    }

    /**
     * 进入预览大图界面
     */
    private void imageBrower(int index, ArrayList<String> imageUrls) {
        // The preview receives the full URL list as "image_urls" and the starting picture as
        // "image_index".
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", index);
        startActivity(intent);
    }

    /**
     * 隐藏所有View,含toptitle和buttonBar
     */
    private void hideViews() {
        AnswerDetailActivity activity = (AnswerDetailActivity) getActivity();
        if (activity != null){
            activity.hideViews();
        }
    }

    /**
     * 显示所有View,含toptitle和buttonBar
     */
    private void showViews() {
        AnswerDetailActivity activity = (AnswerDetailActivity) getActivity();
        if (activity != null){
            activity.showViews();
        }
    }

    @Override
    protected void loadData() {
        // The request passes this fragment as its listener, so the result comes back through the
        // onTask callbacks below.
        ApiManager.getInstance(mContext).getAnswerInfo(mAnswerModel.id, this);
    }

    /**
     * Same delayed spinner-and-load sequence that init uses, offered for callers outside the
     * fragment.
     */
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
                loadData();
            }
        }, 500);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Stops the spinner started by init, by onRefresh or by the pull gesture.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        AnswerInfoModel answerInfoModel = (AnswerInfoModel) result;
        // A null result leaves the current list, the model and the image index unchanged.
        if (answerInfoModel != null) {
            // Stored on the model so that onSaveInstanceState keeps it and updateHeadData can read
            // it. It must be set before updateHeadData runs.
            mAnswerModel.infoModel = answerInfoModel;
            initRecyclerView(answerInfoModel);
            //刷新head
            updateHeadData();
            // Rebuilds the picture index to match the newly created adapter's list.
            processImage(answerInfoModel);
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    public void updateHeadData() {
        AnswerDetailActivity activity = (AnswerDetailActivity) getActivity();
        if (activity != null
                && mAnswerModel != null
                && mAnswerModel.infoModel != null) {
            activity.updateIDList(mAnswerModel.infoModel);
        }
    }

    private void processImage(AnswerInfoModel infoModel) {
        // Both collections are cleared before the null check, so an answer without data leaves
        // them empty rather than stale.
        mImgs.clear();
        mImgPosition.clear();
        int index = 0;
        if (infoModel == null || infoModel.dataAnswer == null) return;
        List<ReplyDataModel> dataModels = infoModel.dataAnswer.dataList;
        if (dataModels != null) {
            for (ReplyDataModel dataModel: dataModels) {
                // type 2 is a picture item
                if (dataModel.dataType == 2) {
                    // Pictures are numbered in list order. If dataList holds types [1,2,1,2] with
                    // dataIndex 5 and 9 on the pictures, the map becomes {5:0, 9:1} and mImgs
                    // holds their two URLs.
                    mImgPosition.put(dataModel.dataIndex, index);
                    mImgs.add(dataModel.dataPic.picURL);
                    index++;
                }
            }
        }
    }
}
