/*
 * Shows a shopping topic as a header picture with coloured text taken from the topic's entries, a
 * two-column grid of those entries inside a scroll view, and a cart badge. init either restores
 * the saved topic and renders it directly, or reads the topic id from the launch intent and
 * requests it through ApiManager. The result arrives in onTaskSuccess and is fed to setupRecycler
 * and setupPicDes, where mBeginIndex decides whether rows are replaced or appended. loadCartCount
 * refreshes the badge on load when the user is logged in, and again after returning from the cart.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.NewTopicListModel;
import com.garrofen.mocha.model.shopping.NewTopicModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.adapter.NewTopicDetailAdapter;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.widget.RecyclerScrollView;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.List;

@MLinkRouter(keys = {"shopping_subject"})
public class NewTopicDetailActivity extends BaseNetActivity {
    private static final String TOPIC_ID = "topic_id";
    private List<NewTopicListModel> mList;
    @BindView(R.id.shopping_topic_detail_feed)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_to_top)
    RecyclerViewBackTop mBackTop;
    @BindView(R.id.scroll_view)
    RecyclerScrollView mScrollView;
    @BindView(R.id.shopping_item_topic_detail_header_pic)
    SimpleDraweeView mPic;
    @BindView(R.id.shopping_item_topic_detail_header_txt)
    TextView mDes;
    @BindView(R.id.shopping_cart_count)
    BadgeView mCartCount;
    private NewTopicDetailAdapter mAdapter;
    // Zero means the next non-empty list replaces the adapter's rows; any other value makes it
    // append.
    private int mBeginIndex = 0;

    private static final String EXTRA_DATA = "list_data";
    private MyImageLoader mImageLoader;
    private NewTopicModel mModel;
    private int mTopicId;

    private static final int CART_REQUEST_CODE = 1020;
    private static final int LOGIN_REQUEST_CODE = 1120;

    @Override
    protected int getContentViewId() {
        return R.layout.shopping_activity_topic_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the whole model lets init rebuild the screen without a network request after the
        // activity is recreated.
        outState.putSerializable(EXTRA_DATA, mModel);
        outState.putInt(TOPIC_ID, mTopicId);
        super.onSaveInstanceState(outState);
    }

    // The topic id travels as the TOPIC_ID extra, which init reads when there is no saved state.
    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, NewTopicDetailActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            mModel = (NewTopicModel)savedInstanceState.getSerializable(EXTRA_DATA);
            mTopicId = savedInstanceState.getInt(TOPIC_ID);
        }
        // A restored model is rendered at once with no request, so the badge is not reloaded on
        // this path. mBeginIndex is still 0, so setupRecycler replaces rows.
        if (mModel != null) {
            mImageLoader = MyImageLoader.getInstance(this);
            initRecyclerView();
            setupRecycler(mModel.dataList);
            setupPicDes(mModel.dataList);
        } else {
            // On a fresh start the id comes from the launch intent and the topic is fetched.
            mTopicId = getIntentDataId(TOPIC_ID);
            mImageLoader = MyImageLoader.getInstance(this);
            initRecyclerView();
            loadData();
        }
        // mDataID is set on both paths; for example, topic 37 gives "37".
        mDataID = String.valueOf(mTopicId);
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 8dp of right and bottom spacing, so gaps between the two columns
                // and between rows are the same.
                outRect.right = ViewUtil.dpToPx(NewTopicDetailActivity.this, 8.0F);
                outRect.bottom = ViewUtil.dpToPx(NewTopicDetailActivity.this, 8.0F);
            }
        });
        mAdapter = new NewTopicDetailAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Posted to run after the pending layout pass, so the scroll view starts at its top, on
        // the header.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    protected void loadData() {
        // Resetting to 0 makes the coming result replace the grid rather than append to it, which
        // matters when loadData runs again after login.
        mBeginIndex = 0;
        ApiManager.getInstance(this).getTopicDetail(mTopicId, this);
        // Logged-out users get no cart request, and the badge is hidden.
        if (PreferenceStore.getInstance(this).isLoggedIn()) {
            loadCartCount();
        } else {
            mCartCount.hide();
        }
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        if(data != null) {
            mModel = (NewTopicModel)data;
            // mList is swapped for the model's list, but the adapter was built with the earlier
            // empty list, so rows change only through setList or addList.
            mList = mModel.dataList;
            setupRecycler(mList);
            setupPicDes(mList);
            // After a result this is non-zero, but loadData resets it, so a later load such as the
            // one after login replaces rather than appends.
            mBeginIndex = mAdapter.getAdapterItemCount();
        }
    }

    // dataType 0 carries the header text, 2 the header picture
    private void setupPicDes(List<NewTopicListModel> list) {
        // Entries are scanned in order, so when several carry text or a picture, the last of each
        // kind wins. colour must be a string Color.parseColor accepts, such as "#FF3300", or it
        // throws IllegalArgumentException.
        for(NewTopicListModel model : list){
            if (model.dataType == 0 && model.dataText != null && model.dataText.textData != null) {
                mDes.setText(model.dataText.textData);
                mDes.setTextColor(Color.parseColor(model.dataText.colour));
            } else if (model.dataType == 2 && model.dataPic != null && model.dataPic.picURL != null) {
                // The picture is sized to the full screen width, and its height is derived from
                // the URL for that width.
                mImageLoader.loadFixedSizeIfPresent(mPic, model.dataPic.picURL, ViewUtil.getScreenWidth(this), ImageUrlUtils.getHeightForWidth(model.dataPic.picURL, ViewUtil.getScreenWidth(this)));
            }
        }
    }

    private void setupRecycler(List<NewTopicListModel> list) {
        // An empty list leaves the adapter as it was, so earlier rows stay visible.
        if(list.size() != 0) {
            if(mBeginIndex == 0){
                mAdapter.setList(list);
            }else {
                mAdapter.addList(list);
            }
        }
    }

    @Override
    public void onTaskFailed(GsonModel failedModel) {
        super.onTaskFailed(failedModel);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @OnClick(R.id.shopping_topic_detail_back)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.shopping_topic_detail_share)
    public void onShare(View view){
        TCAgent.onEvent(mContext, "值得买活动_分享");
        ShareManager shareManager = new ShareManager(this);
        shareManager.shareTopic(mTopicId);
    }

    @OnClick(R.id.shopping_topic_detail_cart)
    public void onCart(View v) {
        TCAgent.onEvent(mContext, "值得买活动_购物车");
        // Logged-in users open the cart with CART_REQUEST_CODE. Others go to login, whose result
        // reloads the topic through onActivityResult.
        if (mAuthManager.isLoggedIn()) {
            startActivityForResult(new Intent(this, ShoppingCartActivity.class), CART_REQUEST_CODE);
        } else {
            Login.startLoginPage(this, LOGIN_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CART_REQUEST_CODE:
                    // After the cart closes with RESULT_OK the badge is refetched, and RESULT_OK
                    // is passed on so the screen that started this one also receives it.
                    loadCartCount();
                    setResult(RESULT_OK);
                    break;
                case LOGIN_REQUEST_CODE:
                    // After login, loadData refetches the topic and, because the user is now
                    // logged in, the cart count as well.
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadCartCount() {
        ApiManager.getInstance(this).loadCartCount(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                try {
                    String count = (String) result;
                    // The count arrives as a string: "0" hides the badge, and any other value,
                    // such as "3", is shown as it is.
                    if ("0".equals(count)) {
                        mCartCount.hide();
                    } else {
                        // A fully transparent badge is made opaque first so the shown count can be
                        // seen.
                        if (mCartCount.getAlpha() == 0) {
                            mCartCount.setAlpha(1.0f);
                        }
                        mCartCount.show();
                        mCartCount.setText(count);
                    }
                } catch (Exception e) {
                    mCartCount.hide();
                }
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {
                mCartCount.hide();
            }

            @Override
            public void onTaskFinish() {
            }
        });
    }
}
