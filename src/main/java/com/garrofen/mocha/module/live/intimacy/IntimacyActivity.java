/*
 * Shows a host's intimacy header and a paged fan ranking for the user id passed in by
 * startActivity. initView reads that id, sets up the recycler and issues the first request through
 * ApiManager with offset 0; scrolling to the end sets the offset to the adapter's item count and
 * requests again. Each successful response refreshes the header, decides whether the bottom
 * watcher row shows, and merges the page into mDataList, which mirrors the adapter's contents.
 * mIsFirstLoad limits the blurred background load to the first response, and onTaskFinish releases
 * the load-more state.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.model.live.LiveIntimacyModel;
import com.garrofen.mocha.module.live.PraiseRankAdapter;
import com.garrofen.mocha.module.live.WatcherSupport;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.utils.BitmapUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.ItemDecoration2;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IntimacyActivity extends BaseInitActivity {
    @BindView(R.id.intimacy_head_view)
    UserHeadView mHeadView;
    @BindView(R.id.intimacy_txt_hostname)
    TextView mHostname;
    @BindView(R.id.intimacy_txt_rank)
    TextView mIntimacyRank;
    @BindView(R.id.intimacy_txt_value)
    TextView mIntimacyValue;
    @BindView(R.id.watcher_item)
    View mWatcherView;
    @BindView(R.id.intimacy_img_bg)
    ImageView mBgImg;
    @BindView(R.id.recycler_view)
    CZRecyclerView mRecyclerView;


    private MyImageLoader mImageLoader;
    private List<IntimacyModel> mDataList;
    private PraiseRankAdapter mAdapter;
    private int mUserId;
    private int mBeginIndex;
    private WatcherSupport mWatcherSupport;
    private boolean mIsFirstLoad = true;

    @Override
    protected int getContentViewId() {
        return R.layout.collapse_intimacy_activity;
    }

    /**
     * Passes the id as the user_id extra that initView reads; a launch without it yields 0.
     */
    public static void startActivity(Activity activity, int id){
        Intent intent = new Intent(activity, IntimacyActivity.class);
        intent.putExtra("user_id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mUserId = getIntent().getIntExtra("user_id", 0);
        mDataList = new ArrayList<>();
        // The adapter starts with its own empty list; rows arrive only through setList in
        // onTaskSuccess.
        mAdapter = new PraiseRankAdapter(new ArrayList<IntimacyModel>(), false, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ItemDecoration2(this, 1, R.drawable.normal_recycler_divider, 73));
        mRecyclerView.setAdapter(mAdapter);
        mImageLoader = MyImageLoader.getInstance(getApplicationContext());
        mWatcherSupport = new WatcherSupport(mWatcherView, getSupportFragmentManager());
        // Runs while mBeginIndex is still 0, so the first response clears mDataList before adding
        // to it.
        loadData();
        mDataID = String.valueOf(mUserId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 20 rows shown, mBeginIndex becomes 20, so the next page is
                // requested from index 20 and appended instead of replacing the list.
                mBeginIndex = mAdapter.getAdapterItemCount();
                // Later pages must not reload the blurred background, which onUpdateHead does only
                // while this flag is true.
                mIsFirstLoad = false;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends the user id and start offset, with this activity as the first argument of the
        // request.
        ApiManager.getInstance(mContext)
                .getTotalIntimacyList(IntimacyActivity.this, mUserId, mBeginIndex);
    }

    @Override
    public void onTaskSuccess(Object model) {
        super.onTaskSuccess(model);

        // A null result leaves the header, the watcher row and the list untouched.
        if(model == null)
            return;

        // The cast throws ClassCastException for any other result type.
        LiveIntimacyModel intimacyModel = (LiveIntimacyModel)model;
        onUpdateHead(intimacyModel.liveUser);

        if(intimacyModel.curUser != null) {
            // The watcher row is hidden when the live room state is 1 and the user is logged in,
            // or when no curUser came back; otherwise it is shown above a 66dp bottom margin so it
            // does not cover the last rows.
            if(LiveRoomManager.getInstance().getLiveState() == 1 && mAuthManager.isLoggedIn())
                mWatcherView.setVisibility(View.GONE);
            else{
                //更新recyclerView margin
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)mRecyclerView.getLayoutParams();
                params.bottomMargin = ViewUtil.dpToPx(mContext.getApplicationContext(), 66f);
                mRecyclerView.setLayoutParams(params);

                mWatcherView.setVisibility(View.VISIBLE);
                mWatcherSupport.bindWatcher(mContext, intimacyModel.curUser);
            }
        }
        else
            mWatcherView.setVisibility(View.GONE);

        List<IntimacyModel> list = intimacyModel.fansList;
        // Each page is appended to mDataList, and a copy of the whole list goes to the adapter.
        if(mBeginIndex == 0)
            mDataList.clear();
        // A null page adds nothing; on the first page the list has already been cleared, so no
        // rows are shown.
        if(list != null)
            mDataList.addAll(list);
        // Because a copy is passed, later changes to mDataList do not reach the adapter until
        // setList is called again.
        mAdapter.setList(new ArrayList<IntimacyModel>(mDataList));
    }

    @OnClick({R.id.img_back, R.id.back})
    void onBackClick(View v){
        finish();
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends the load-more indicator once a request completes, so another scroll to the end can
        // trigger the next page.
        mRecyclerView.stopLoadMore();
    }

    /**
     * Shows the blurred bundled profiles_bg3 image at once, then replaces it with the blurred
     * remote image when that loads; a failed load keeps the bundled one.
     */
    private void setBackgroundBlur(String url){
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.profiles_bg3);
        // The cast assumes the resource decodes to a BitmapDrawable and throws otherwise.
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        if(bitmap != null)
            bitmap = BitmapUtils.blurBitmap(mContext, bitmap);
        if(bitmap != null)
            mBgImg.setImageBitmap(bitmap);

        mImageLoader.loadBitmap(mContext, url, new MyImageLoader.LoadBitmapCallbackAdapter() {
            @Override
            public void loadFailed(Throwable e) {

            }

            @Override
            public void loadComplete(Bitmap bitmap) {
                if(bitmap != null)
                    bitmap = BitmapUtils.blurBitmap(mContext, bitmap);
                if(bitmap != null)
                    mBgImg.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * The avatar, name, value and rank are rewritten on every response, while the background is
     * set only on the first.
     */
    private void onUpdateHead(IntimacyModel liveUser){
        if(mIsFirstLoad){
            setBackgroundBlur(liveUser.user.bgImgUrl);
            mIsFirstLoad = false;
        }

        mHeadView.setHeadImage(liveUser.user.headUrl);
        mHostname.setText(liveUser.user.name);

        // Concatenating with an empty string makes a String, so setText receives a CharSequence
        // rather than a number it could treat as a resource id.
        mIntimacyValue.setText(liveUser.intimacyValue + "");

        // A rank of 0 hides the label; any other value is substituted into the intimacy_week_rank
        // format string.
        if(liveUser.intimacyRank == 0){
            mIntimacyRank.setVisibility(View.GONE);
        }else {
            mIntimacyRank.setVisibility(View.VISIBLE);
            mIntimacyRank.setText(String.format(mContext.getString(R.string.intimacy_week_rank), liveUser.intimacyRank));
        }
    }
}
