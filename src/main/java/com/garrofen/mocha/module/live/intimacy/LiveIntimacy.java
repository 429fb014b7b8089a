/*
 * Loads one intimacy ranking for a live room, either the current session or the total, page by
 * page, and shows it in a vertical list. init reads the arguments stored by newInstance, then
 * loadData picks the current or total request from the is_current flag. Each successful response
 * goes through handleData, which reports the host and the viewer's own entry to the
 * OnUpdateHeadListener and then fills or extends the adapter. Reaching the end of the list calls
 * onLoadMore, which requests the next page from the adapter's item count. The OnCloseListener is
 * told when a current-session request fails.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.model.live.LiveIntimacyModel;
import com.garrofen.mocha.module.live.IShowUserCard;
import com.garrofen.mocha.module.live.PraiseRankAdapter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.ItemDecoration2;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveIntimacy extends BaseInitFragment implements CZRecyclerView.OnLoadMoreListener {

    /**
     * Passed as the state to OnUpdateHeadListener.onUpdateItem, telling the listener which ranking
     * the viewer's entry belongs to.
     */
    public static final int STATE_CURRENT = 0;
    public static final int STATE_TOTAL = 1;

    @BindView(R.id.recycler_view)
    CZRecyclerView mRecyclerView;
    @BindView(R.id.praise_txt_no_data)
    TextView mNoDataTxt;

    private Context mContext;
    private PraiseRankAdapter mAdapter;

    private boolean mIsCurrent;
    private int mLiveId;
    private int mLiveUserId;
    private int mState;
    /**
     * Offset of the next page request. Zero means the first page, which replaces the list instead
     * of appending to it.
     */
    private int mBeginIndex;

    /**
     * Cleared by the first onLoadMore, so the no-data text can only appear when the very first
     * page is empty.
     */
    private boolean mIsFirstLoad = true;

    private OnUpdateHeadListener mUpdateHeadListener;
    private OnCloseListener mOnCloseListener;

    /**
     * Stores the room, the host and the ranking kind as arguments, so initiate can read them back
     * after the fragment is created, including when the system re-creates it.
     */
    public static LiveIntimacy newInstance(int liveId, int liveUserId, boolean isCurrent) {
        Bundle args = new Bundle();
        args.putBoolean("is_current", isCurrent);
        args.putInt("live_id", liveId);
        args.putInt("live_user_id", liveUserId);
        LiveIntimacy fragment = new LiveIntimacy();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.item_intimacy_rank;
    }

    @Override
    protected void init(LayoutInflater inflater, View layout, Bundle intentExtras) {
        super.init(inflater, layout, intentExtras);

        // initiate has to run before loadData, because the request uses mLiveId and mLiveUserId
        // and the callbacks use mAdapter.
        initiate();
        loadData();
    }

    private void initiate() {
        mIsCurrent = getArguments().getBoolean("is_current");
        mLiveId = getArguments().getInt("live_id");
        mLiveUserId = getArguments().getInt("live_user_id");

        mAdapter = new PraiseRankAdapter(new ArrayList(), false, true);
        mAdapter.setDataID(mLiveId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.live_recycler_divider));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnLoadMoreListener(this);
        mAdapter.setOnAvatarClickListener(new PraiseRankAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int uId) {
                // Avatar taps reach the host activity only while the fragment is attached and the
                // activity implements IShowUserCard.
                if (getActivity() == null) {
                    return;
                }

                if (getActivity() instanceof IShowUserCard) {
                    IShowUserCard showUserCard = (IShowUserCard) getActivity();

                    if (showUserCard != null) {
                        showUserCard.showUserCard(uId);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // mState is set before every request, including load-more requests, so handleData tags the
        // viewer's entry with the matching ranking kind.
        if (mIsCurrent) {
            mState = STATE_CURRENT;
            loadCurrent();
        } else {
            mState = STATE_TOTAL;
            loadTotal();
        }
    }

    private void loadCurrent() {
        ApiManager.getInstance(mContext.getApplicationContext()).getCurIntimacyList(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                handleData(data);
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                // A failed current-session request closes the host; a failed total request only
                // stops the load-more spinner.
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            }

            @Override
            public void onTaskFinish() {

            }
        }, mLiveId, mLiveUserId, mBeginIndex);
    }

    private void loadTotal() {
        // The total-ranking request sends only the host id and the offset, not the live id.
        ApiManager.getInstance(mContext.getApplicationContext()).getTotalIntimacyList(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                handleData(data);
            }

            @Override
            public void onTaskFailed(GsonModel model) {
                mRecyclerView.stopLoadMore();
            }

            @Override
            public void onTaskFinish() {

            }
        }, mLiveUserId, mBeginIndex);
    }

    private void handleData(Object data) {
        if (data == null) {
            return;
        }

        // The response is cast without a type check, so the ApiManager callbacks used here must
        // deliver a LiveIntimacyModel.
        LiveIntimacyModel model = (LiveIntimacyModel) data;

        if (mUpdateHeadListener != null) {
            mUpdateHeadListener.onUpdateHead(model.liveUser);
            mUpdateHeadListener.onUpdateItem(mState, model.curUser);
        }

        List<IntimacyModel> tempList = model.fansList;
        // Example: if the first request returns zero fans, the list is made invisible and the
        // no-data text is shown. An empty later page leaves both views as they are.
        if (tempList.size() == 0 && mIsFirstLoad) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mNoDataTxt.setVisibility(View.VISIBLE);
        }

        // The first page replaces the list and later pages are appended, then the load-more
        // spinner is stopped.
        if (mBeginIndex == 0) {
            mAdapter.setList(tempList);
        } else {
            mAdapter.addList(tempList);
        }
        mRecyclerView.stopLoadMore();
    }

    public void setOnUpdateHeadListener(OnUpdateHeadListener updateHeadListener) {
        this.mUpdateHeadListener = updateHeadListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    @Override
    public void onLoadMore() {
        // Example: with 20 rows already shown, the next request starts at index 20, and handleData
        // then appends because the offset is not zero.
        mBeginIndex = mAdapter.getAdapterItemCount();
        mIsFirstLoad = false;
        loadData();
    }

    public interface OnUpdateHeadListener {
        void onUpdateHead(IntimacyModel model);

        void onUpdateItem(int state, IntimacyModel model);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
