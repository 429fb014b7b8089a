/*
 * Shows one free-try campaign: a product header, a description of text and pictures, a section of
 * user avatars, and a list of apply reasons or, once the try has ended, trial reports. Below it
 * sits a bottom bar whose buttons follow the user's try status. The id comes from the launching
 * intent or from saved state. loadData fetches the full page, and onTaskSuccess either rebuilds
 * everything through setupListView and setupHeaderView or appends a further page of rows, fetched
 * when the list is scrolled to its footers. Pull-to-refresh and the login, lottery and address
 * results all reload, and a successful apply arms one-time highlight overlays for the share and
 * lottery buttons.
 */
package com.garrofen.mocha.module.freetry.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.freetry.FreeTryDataModel;
import com.garrofen.mocha.model.freetry.FreeTryFloorModel;
import com.garrofen.mocha.model.freetry.FreeTryInfoModel;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.model.freetry.FreeTryUserModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.freetry.CommitReportActivity;
import com.garrofen.mocha.module.freetry.LotteryActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.TryBtnLightView;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

@MLinkRouter(keys = "freetry_details")
public class TryDetailActivity extends NewBaseCoinActivity {

    public static final String EXTRAL_TRY_ID = "try_id";
    public static final String EXTRAL_TRY_STATUS = "try_status";
    /**
     * These request codes are told apart only in onActivityResult, and a successful return from
     * any of the three triggers the same full reload.
     */
    public static final int REQUEST_CODE_LOGIN = 10001;
    public static final int REQUEST_CODE_LOTTERY = 10002;
    public static final int REQUEST_CODE_ADDRESS = 10003;
    @BindView(R.id.try_detail_share_btn)
    TextView mShareBtn;
    @BindView(R.id.try_detail_apply_btn)
    TextView mApplyBtn;
    @BindView(R.id.try_detail_lottery_btn)
    TextView mLotteryBtn;
    @BindView(R.id.try_detail_listview)
    ListView mListView;
    @BindView(R.id.back_to_top)
    BackTop mBackTop;
    @BindView(R.id.try_detail_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.bottom_bar)
    View mBottomBar;
    @BindView(R.id.try_back_btn)
    View mBackBtn;
    @BindView(R.id.try_detail_btn_layout)
    View mBtnLayout;

    /**
     * The last fully loaded page. It is saved as a Serializable in onSaveInstanceState, so a
     * recreated activity can redraw without a network call.
     */
    private FreeTryInfoModel mInfoModel;

    private HeaderViewHolder mHeaderHolder;
    private View mHeaderView;

    /**
     * mIsTryEnd chooses the adapter, the empty hint and the tab label, and it switches paging off.
     * It is reset from every model passed to setupListView.
     */
    private int mTryID;
    private boolean mIsTryEnd;

    private TextView mEmptyView;

    private TryDetailAdapter mAdapter;
    private TryEndDetailAdapter mEndAdapter;

    /**
     * Screen width minus 16 dp, the target width for every image load in the header and
     * description. For example, a 1080 px screen at density 3 gives 1080 − 48 = 1032.
     */
    private int mImageWith;

    private ShareManager mShareManager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity, such as an application context.
     */
    public static void showTryDetailActivity(Context context, int tryId) {
        Intent intent = new Intent(context, TryDetailActivity.class);
        intent.putExtra(EXTRAL_TRY_ID, tryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.freetry_activity_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("model", mInfoModel);
        outState.putInt("freetry_id", mTryID);
        outState.putBoolean("freetry_status", mIsTryEnd);
        outState.putBoolean("lottery_tips", mShowLotteryTips);
        outState.putBoolean("share_tips", mShowShareTips);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Computed before anything is drawn, because setupHeaderView and getPicDataView read it on
        // the first load.
        mImageWith = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext, 16.0F);

        Intent intent = getIntent();
        // A VIEW intent carries the id in its data, which ViewUtil parses. Otherwise the int extra
        // is read first, and the string extra "id" is used only when that extra is missing or
        // zero.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mTryID = ViewUtil.parseIdFromIntent(intent);
        } else {
            mTryID = getIntent().getIntExtra(EXTRAL_TRY_ID, 0);
            if (mTryID == 0) {
                mTryID = Integer.valueOf(getIntent().getStringExtra("id"));
            }
        }

        initUI();

        initListView();

        // Restoring runs after the intent has been read, so the saved id, end flag and tip flags
        // replace those values. This is how a pending tip survives recreation.
        if (savedInstanceState != null) {
            mInfoModel = (FreeTryInfoModel) savedInstanceState.getSerializable("model");
            mTryID = savedInstanceState.getInt("freetry_id", 0);
            mIsTryEnd = savedInstanceState.getBoolean("freetry_status", false);
            mShowShareTips = savedInstanceState.getBoolean("share_tips");
            mShowLotteryTips = savedInstanceState.getBoolean("lottery_tips");
        }

        // A restored model is drawn at once; only a fresh start goes to the network.
        if (mInfoModel != null) {
            setupListView(mInfoModel);
        } else {
            loadData();
        }
        mDataID = String.valueOf(mTryID);

    }

    private void initUI() {
        // Back-to-top selects position 0, the empty placeholder header added in initListView.
        mBackTop.setListener(new BackTop.OnBackClickListener() {
            @Override
            public void onClick() {
                if (mListView != null) {
                    mListView.setSelection(0);
                }
            }
        });
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.mocha));
        // Pull-to-refresh reuses loadData, and onTaskFinish stops this spinner when mLoadMore is
        // not set.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing until a model has loaded, since shareTry reads both ids from
                // mInfoModel.freeTry.
                if (mInfoModel != null) {
                    shareTry();
                }
            }
        });

        mLotteryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mApplyId comes from the loaded product or from a successful apply, and it stays
                // 0 until one of them sets it.
                LotteryActivity.showLotteryActivityForResult(TryDetailActivity.this, mApplyId, REQUEST_CODE_LOTTERY);
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a successful share, a pending lottery tip is shown 300 ms later, and only when
        // mAuthManager.nextTryLotteryTip() agrees. Clearing mShowLotteryTips stops later shares
        // from showing it again.
        mListener = new OnShareCallBack() {
            @Override
            public void onGetShareBill(int coin) {

            }

            @Override
            public void onShareSucess() {
                if (mShowLotteryTips && mAuthManager.nextTryLotteryTip()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showHighLight(false);
                        }
                    }, 300);
                    mShowLotteryTips = false;
                }
            }
        };
    }

    private void initListView() {

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // totalCount is cached from onScroll because onScrollStateChanged receives no item
            // count. It includes both headers and the three footers.
            int totalCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // Example: with 10 rows, the list holds 2 headers + 10 rows + 3 footers =
                        // 15 items. The threshold is 15 − 3 = 12, the first footer, so paging
                        // starts once any footer is in view when scrolling stops.
                        boolean scorllToBottom = mListView.getLastVisiblePosition() >= totalCount - mListView.getFooterViewsCount();
                        // Paging applies only to an open try, and only once the apply-reason
                        // adapter holds at least one row.
                        if (scorllToBottom && !mIsTryEnd) {
                            if (mAdapter != null) {
                                if (shouldLoadMore(mAdapter.getList())) {
                                    loadMore(totalCount);
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                totalCount = totalItemCount;

                mBackTop.setFirstVisibleItem(firstVisibleItem);

            }
        });

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // This empty view stays at position 0. The product header is added after it on the first
        // load and so sits at position 1.
        mListView.addHeaderView(new View(this));
        // Footers in order: the empty hint, a spacer, then the load-more spinner. That makes
        // getFooterViewsCount three for the bottom test in onScrollStateChanged.
        mListView.addFooterView(getEmptyView(inflater));

        mListView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
        mListView.addFooterView(getLoadModeView());
    }

    private View getEmptyView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_try_detail_footer_empty, null);
        mEmptyView = (TextView) view.findViewById(R.id.empty_tip);
        return view;
    }

    /**
     * Picks the empty footer's text and top icon: report-empty wording for an ended try, generic
     * empty wording otherwise.
     */
    private void setEmptyStatus(boolean isEnd) {
        if (isEnd) {
            mEmptyView.setText(mContext.getResources().getString(R.string.report_empty_hint));
            mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.trial_report_none, 0, 0);
        } else {
            mEmptyView.setText(mContext.getResources().getString(R.string.empty_text));
            mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.product_none, 0, 0);
        }
    }

    /**
     * A null or empty row list gives no offset to page after, so no page request is made.
     */
    private boolean shouldLoadMore(List<FreeTryFloorModel> list) {
        return (list != null && list.size() != 0);
    }

    /**
     * Redraws the screen from model. It is called for a restored model and for every full-page
     * result, so a null model leaves the screen as it was.
     */
    private void setupListView(FreeTryInfoModel model) {
        if (model == null) {
            return;
        }

        mIsTryEnd = model.isEnd;

        // The empty hint shows when the list behind the chosen adapter is null or has no items.
        if (mIsTryEnd) {
            if (model.report == null || model.report.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);

            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            if (model.applyReason == null || model.applyReason.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        setEmptyStatus(mIsTryEnd);

        // The header is inflated and bound once and added before setAdapter on the first call.
        // Later loads only refill its views.
        if (mHeaderView == null) {
            mHeaderHolder = new HeaderViewHolder();
            mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.freetry_detail_header_list, mListView, false);
            ButterKnife.bind(mHeaderHolder, mHeaderView);
            setupHeaderView();
            mListView.addHeaderView(mHeaderView);
        } else {
            setupHeaderView();
        }

        // A new adapter is built on each call, so a reload drops rows appended by paging. Only the
        // adapter for the current state is replaced; the other keeps any earlier instance.
        if (mIsTryEnd) {
            mEndAdapter = new TryEndDetailAdapter(mContext, model.report);
            mListView.setAdapter(mEndAdapter);
        } else {
            mAdapter = new TryDetailAdapter(mContext, model.applyReason);
            mListView.setAdapter(mAdapter);
        }

        processStatus(model.freeTry.tryStatus);

    }

    /**
     * Reads mInfoModel rather than a parameter, so callers must store the model first, as
     * onTaskSuccess does.
     */
    private void setupHeaderView() {
        if (mInfoModel == null) {
            return;
        }
        FreeTryProductModel productModel = mInfoModel.freeTry;
        if (productModel != null) {
            ViewUtil.displayImage(mHeaderHolder.mProductImg, productModel.infoPicURL, mImageWith, 1);
            // Html.fromHtml colours only the values: the count with its unit string in orange, and
            // on the next line the price in green.
            mHeaderHolder.mProductCount.setText(Html.fromHtml(getResources().getString(R.string.copies) + " <font color=\"#ffa531\">" + productModel.tryCount + getResources().getString(R.string.part) + "</font>"));
            mHeaderHolder.mProductValue.setText(Html.fromHtml(getResources().getString(R.string.value) + " " + "<font color=\"#61b11f\">" + productModel.price + "</font>"));
            mHeaderHolder.mProductPeople.setText(getResources().getString(R.string.apply_people_count) + " " + productModel.applyCount + getResources().getString(R.string.people));
            // Each header fill also refreshes mApplyId, which the lottery, report and share-tip
            // actions use.
            mApplyId = productModel.applyID;
            mHeaderHolder.mProductName.setText("" + productModel.title);
            mHeaderHolder.mLeftTime.setText(productModel.leftTime + "");
        }

        addPicData(mHeaderHolder.mContainer, mInfoModel.detail);

        addUserPhoto(mHeaderHolder.mPhotoContainer, mInfoModel.freeTryUser);

        // The tab label follows mIsTryEnd, matching the adapter that setupListView chose.
        mHeaderHolder.mTabTxt.setText(mIsTryEnd ? getResources().getString(R.string.try_report) : getResources().getString(R.string.apply_free_try_reason));
        mHeaderHolder.mParticipateDes.setText(String.format(getString(R.string.participate_des),productModel.perTryCount));
    }

    /**
     * Lays users out in rows of six, each row a horizontal LinearLayout with a 15 dp top margin. A
     * null or empty list hides the whole prize section instead. Example: 14 users give 14 / 6 = 2
     * rows, plus one for the remainder of 2, so rows of 6, 6 and 2.
     */
    private void addUserPhoto(LinearLayout container, List<FreeTryUserModel> list) {
        if (list == null || list.size() == 0) {
            mHeaderHolder.mPrizeLayout.setVisibility(View.GONE);
            return;
        }
        mHeaderHolder.mPrizeLayout.setVisibility(View.VISIBLE);
        // Old rows are removed first so a reload does not stack avatars twice.
        container.removeAllViews();
        int part = list.size() / 6;
        if (list.size() % 6 != 0) {
            part++;
        }
        int startIndex = 0;
        for (int j = 0; j < part; j++) {
            LinearLayout groupView = getGroupView(container.getContext());
            for (int i = startIndex; i < startIndex + 6 && i < list.size(); i++) {
                groupView.addView(getPhotoView(mContext, list.get(i),startIndex));
            }
            startIndex = startIndex + 6;
            container.addView(groupView);
        }
    }

    private LinearLayout getGroupView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.topMargin = ViewUtil.dpToPx(context, 15.0F);
        linearLayout.setLayoutParams(param);
        linearLayout.setGravity(Gravity.LEFT);
        return linearLayout;
    }

    /**
     * Each cell is 57 by 45 dp, holding a 40 dp head and a 15 dp role badge. Tapping the head
     * opens that user's profile.
     */
    private View getPhotoView(final Context context, final FreeTryUserModel user,int id) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(context, 57.0F), ViewUtil.dpToPx(context, 45.0F));
        relativeLayout.setLayoutParams(param);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        relativeLayout.setId(id);
        UserHeadView userHeadView = new UserHeadView(context);
        userHeadView.setHeadImageParams(ViewUtil.dpToPx(context, 40.0F), 0);
        userHeadView.setRoleImageParams(ViewUtil.dpToPx(context, 15.0F));
        userHeadView.setHeadImage(user.userHeadPic);
        // The badge shows roleImg and falls back to levelPicURL only when roleImg is null.
        userHeadView.setUserRole(user.roleImg == null? user.levelPicURL : user.roleImg);
        userHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActicvity.viewUserProfile(context, user.userID);
            }
        });
        relativeLayout.addView(userHeadView);

        return relativeLayout;
    }

    /**
     * addPicData fills both together. mPicURLs holds every picture URL in display order, and
     * mImgPosition maps a picture's model id to its index there; the preview opens at that index.
     */
    private ArrayList<String> mPicURLs = new ArrayList<>();
    private Map<Integer,Integer> mImgPosition = new HashMap<>();

    /**
     * Builds the description in list order. Example: text, picture id 7, picture id 9, text,
     * picture id 3 gives three URLs, with 7→0, 9→1 and 3→2. Items whose dataType is neither 0 nor
     * 2 are skipped.
     */
    private void addPicData(LinearLayout container, List<FreeTryDataModel> list) {
        // A null or empty list returns before anything is cleared, so earlier description views
        // and picture lists stay in place.
        if (list == null || list.size() == 0) {
            return;
        }
        container.removeAllViews();
        mPicURLs.clear();
        mImgPosition.clear();
        boolean isAfterTextData = false;
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            FreeTryDataModel model = list.get(i);
            // dataType 0: text, 2: picture
            if (model.dataType == 0) {
                isAfterTextData = true;
                View view = getTextDataView(model);
                if (view != null) {
                    container.addView(view);
                }
            } else if (model.dataType == 2) {
                // If two pictures share an id, the later index overwrites the earlier one in the
                // map, and tapping either opens the preview there.
                mImgPosition.put(model.id,position);
                mPicURLs.add(model.dataInfo);
                position++;

                // isAfterTextData tells the picture whether text came just before it. It is reset
                // after each picture, so only the first of a run of pictures gets the extra
                // margin.
                View view = getPicDataView(model, i, isAfterTextData);
                if (view != null) {
                    container.addView(view);
                }
                isAfterTextData = false;
            }
        }
    }

    private View getPicDataView(final FreeTryDataModel model, int index, boolean isAfterTextData) {
        View view = null;
        if (model != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.freetry_detail_view_pic, null);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.img);
            // A 20 dp top margin is given to the very first item and to any picture that directly
            // follows text.
            if (index == 0 || isAfterTextData) {
                LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                parmas.topMargin = ViewUtil.dpToPx(mContext, 20.0F);
                imageView.setLayoutParams(parmas);
                imageView.setTag(Integer.valueOf(index));
            }
            ViewUtil.displayImage(imageView, model.dataInfo, mImageWith, 1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lookup uses the model id rather than i, because text items are
                    // interleaved and i counts them too.
                    imageBrower(mImgPosition.get(model.id), mPicURLs);
                }
            });
        }
        return view;
    }

    /**
     * The preview receives the live mPicURLs list and the start index, under the extras image_urls
     * and image_index.
     */
    private void imageBrower(int index, ArrayList<String> urls) {
        Intent intent = new Intent(TryDetailActivity.this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        startActivity(intent);
    }


    private View getTextDataView(FreeTryDataModel model) {
        View view = null;
        if (model != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.freetry_detail_view_text, null);
            TextView textView = (TextView) view.findViewById(R.id.content);
            textView.setText(model.dataInfo + "");
        }
        return view;
    }

    /**
     * The ShareManager is created on first use and then reused. Each share sends the try id and
     * the apply id from the loaded product.
     */
    private void shareTry() {
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        mShareManager.shareFreeTry(mInfoModel.freeTry.id, mInfoModel.freeTry.applyID);
    }

    /**
     * Maps the try status to the bottom bar. Each call reassigns the apply button's listener, so
     * the latest status decides its action. Values other than 0, 10, 20, 30, 40 and 50 leave the
     * bar visible with the buttons as they were.
     */
    private void processStatus(int status) {
        mBottomBar.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                mApplyBtn.setVisibility(View.VISIBLE);
                mBtnLayout.setVisibility(View.GONE);
                mApplyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is sent to login first; on RESULT_OK, onActivityResult
                        // reloads the page rather than opening the dialog.
                        if (!mAuthManager.isLoggedIn()) {
                            Login.startLoginPage(TryDetailActivity.this, REQUEST_CODE_LOGIN);
                        } else {
                            showApplyDialog();
                        }
                    }
                });
                break;
            case 10:
                //等待抽奖
                mApplyBtn.setVisibility(View.GONE);
                mBtnLayout.setVisibility(View.VISIBLE);
                // The share tip needs both a recent successful apply and
                // mAuthManager.nextTryShareTip(). The 300 ms delay gives the newly shown buttons
                // time to be measured, since showHighLight skips zero sizes.
                if (mShowShareTips && mAuthManager.nextTryShareTip()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showHighLight(true);
                        }
                    }, 300);
                    mShowShareTips = false;
                }
                break;
            case 20:
            case 30:
                mApplyBtn.setVisibility(View.VISIBLE);
                mBtnLayout.setVisibility(View.GONE);
                // Statuses 20 and 30 share one action and one request code; only the label
                // differs.
                mApplyBtn.setText(status == 20 ? getResources().getString(R.string.add_shipping_address) : getResources().getString(R.string.send_try_report));
                mApplyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommitReportActivity.startActivityForResult(TryDetailActivity.this, mApplyId, REQUEST_CODE_ADDRESS);
                    }
                });
                break;
            case 40:
                //查看我的试用报告
                mApplyBtn.setVisibility(View.VISIBLE);
                mBtnLayout.setVisibility(View.GONE);
                mApplyBtn.setText(getResources().getString(R.string.look_my_try_report));
                mApplyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mInfoModel != null) {
                            // A report of type 2 opens the photo-post screen; any other type opens
                            // the regular post screen.
                            if (mInfoModel.type == 2) {
                                PostPhotoDetailActivity.showPostPhotoDetails(mContext, mInfoModel.postID);
                            } else {
                                PostDetailsActivity.start(mContext, mInfoModel.postID);
                            }
                        }
                    }
                });
                break;
            // Status 50 hides the bar completely.
            case 50:
                mBottomBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set by showLoadMore and cleared by stopLoadMore. While it is set, further idle scrolls at
     * the bottom do not queue more page requests.
     */
    private boolean mLoadMoreRefreshing;

    /**
     * Shows the spinner at once but sends the request 800 ms later. mLoadMore is raised only then,
     * just before loadData, which uses it to choose the page request.
     */
    private void loadMore(int totalCount) {
        if (!mLoadMoreRefreshing) {
            mListView.setSelection(totalCount + 1);
            showLoadMore();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMore = true;
                    loadData();
                }
            }, 800);

        }
    }

    private View mLoadText;
    private ProgressBar mProgressBar;

    private View getLoadModeView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_load_more, null);
        mLoadText = view.findViewById(R.id.load_text);
        mLoadText.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) view.findViewById(R.id.listview_header_progressbar);
        IndeterminateCircularProgressDrawable drawable = new IndeterminateCircularProgressDrawable(this);
        mProgressBar.setIndeterminateDrawable(drawable);
        mProgressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * The spinner and its text are shown together, and only when no page load is already running.
     */
    public void showLoadMore() {
        if (!mLoadMoreRefreshing) {
            mLoadMoreRefreshing = true;
            mProgressBar.setVisibility(View.VISIBLE);
            mLoadText.setVisibility(View.VISIBLE);
        }
    }

    public void stopLoadMore() {
        mLoadMoreRefreshing = false;
        mProgressBar.setVisibility(View.GONE);
        mLoadText.setVisibility(View.GONE);
    }

    /**
     * A Handler made while the activity is constructed, used for the delayed tips, the paging
     * request and the spinner resets.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void loadData() {
        // With mLoadMore set, only the next page is requested, passing the adapter's current row
        // count. Otherwise the full detail is fetched. Both report back to this activity's
        // onTaskSuccess, onTaskFinish and onTaskFailed.
        if (mLoadMore) {
            ApiManager.getInstance(mContext)
                    .getFreeTryDetailFloorData(mTryID, mAdapter.getCount(), this);
        } else {
            ApiManager.getInstance(mContext)
                    .getFreeTryDetailData(mTryID, this);
        }
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // The reset runs 300 ms after the task ends. While mLoadMore is still true, the paging
        // spinner is stopped and the flag is cleared; otherwise the pull-to-refresh spinner is
        // stopped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadMore) {
                    mLoadMore = false;
                    stopLoadMore();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        }, 300);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        if (result instanceof List || mLoadMore && result == null) {
            // A page of rows comes as a list, whatever mLoadMore reads by now, and is appended.
            // An empty list ends nothing; the next bottom scroll simply requests again.
            List<FreeTryFloorModel> modelList = (List<FreeTryFloorModel>) result;
            if (modelList != null && modelList.size() > 0) {
                if (mAdapter != null) {
                    mAdapter.addAll(modelList);
                }
            }
        } else {
            // Any other result is treated as the full page model, which is stored and then redraws
            // the screen.
            mInfoModel = (FreeTryInfoModel) result;
            setupListView(mInfoModel);
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    private int mApplyId;


    /**
     * The dialog is wrapped in a DialogFragment and its content is built in onCreate. It cannot be
     * closed by touching outside, only by its two buttons.
     */
    private void showApplyDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.DialogFragment dialogFragment = WrapDialogFragment.newDialogFragment().setDialog(new Dialog(this) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                Window window = getWindow();
                // The title feature must be requested before setContentView, which is why the view
                // is set last.
                requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置无标题，背景透明
                setCanceledOnTouchOutside(false);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View view = getLayoutInflater().inflate(R.layout.freetry_view_apply_dialog, null);

                final EditText applyContent = (EditText) view.findViewById(R.id.apply_content);
                TextView mOkBtn = (TextView) view.findViewById(R.id.ok_btn);
                TextView mCanelBtn = (TextView) view.findViewById(R.id.cancel_btn);
                mOkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a reason with non-blank text is sent, and it is sent untrimmed;
                        // blank input shows the hint toast. The dialog closes either way.
                        if (applyContent != null && applyContent.getText().toString().trim().length() > 0) {
                            applyFreeTry(applyContent.getText().toString());
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.try_reason_hint));
                        }
                        dismiss();
                    }
                });
                mCanelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The keyboard is toggled 200 ms after creation.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.toggleKeyboard(mContext);
                    }
                }, 200);
                setContentView(view);
            }
        });
        // The fragment is tagged with the activity's class name.
        String tag = getClass().getName();
        dialogFragment.show(fragmentManager, tag);
    }


    /**
     * Shows the loading overlay and posts the reason. On success it stores the returned apply id
     * and arms both one-time tips before a full reload, whose status 10 then shows the share tip.
     */
    private void applyFreeTry(String reason) {
        showLoadingLayout();
        ApiManager.getInstance(mContext)
                .applyFreeTry(mTryID, reason, new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskFinish() {

                    }

                    @Override
                    public void onTaskSuccess(Object result) {
                        try {
                            // A result that is not an integer leaves the earlier mApplyId in
                            // place.
                            mApplyId = Integer.parseInt(result.toString());
                        } catch (NumberFormatException e) {

                        }
                        mShowShareTips = true;
                        mShowLotteryTips = true;
                        loadData();
                    }

                    @Override
                    public void onTaskFailed(GsonModel model) {
                        // The overlay goes, and the failure is shown as a failed load's is: over a
                        // page already shown, that is the network toast.
                        hideLoadingLayout();
                        showBadNetworkLayout();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and any other request code, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                case REQUEST_CODE_LOTTERY:
                case REQUEST_CODE_ADDRESS:
                    showLoadingLayout();
                    loadData();
                    break;
            }
        }
    }

    private boolean mShowLotteryTips;
    private boolean mShowShareTips;

    /**
     * Places a highlight over the share or lottery button, taking its rectangle relative to
     * mRootView from both window locations. Example: a root at (0, 75) and a 270 by 120 button at
     * (540, 1800) give left 540, top 1725, right 810, bottom 1845.
     */
    private void showHighLight(boolean isShare) {
        View view = null;
        if (isShare) {
            view = mShareBtn;
        } else {
            view = mLotteryBtn;
        }
        if (mRootView == null || view == null) {
            return;
        }
        if (mRootView.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] mRootPosition = new int[2];
        mRootView.getLocationInWindow(mRootPosition);

        int[] clickPostion = new int[2];
        view.getLocationInWindow(clickPostion);

        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        int left = clickPostion[0] - mRootPosition[0];
        int top = clickPostion[1] - mRootPosition[1];
        // A zero offset or size skips the overlay, as happens before the button is laid out or
        // when it touches the root's left or top edge. The tip flag was already cleared, so the
        // tip is not retried.
        if (left == 0 || top == 0 || width == 0 || height == 0) {
            return;
        }

        RectF rectF = new RectF(left, top,
                left + width, top + height);
        showHighLightView(rectF, isShare);
    }

    /**
     * The overlay is added to mRootView. Tapping its highlighted button runs the same share or
     * lottery action as the real button and removes the overlay; any other tap only removes it.
     */
    private void showHighLightView(RectF rectF, final boolean isShare) {
        if (rectF != null) {
            final TryBtnLightView lightView = new TryBtnLightView(mContext);
            lightView.showView(rectF, isShare ? R.drawable.trial_guide_1 : R.drawable.trial_guide_2
                    , isShare ? R.color.try_share_btn_stoke_color : R.color.try_lottery_btn_stoke_color, isShare);
            lightView.setOnBtnOnclickListener(new TryBtnLightView.OnBtnOnclickListener() {
                @Override
                public void onClick() {
                    if (isShare) {
                        if (mInfoModel != null) {
                            shareTry();
                        }
                    } else {
                        LotteryActivity.showLotteryActivityForResult(TryDetailActivity.this, mApplyId, REQUEST_CODE_LOTTERY);
                    }

                    if (lightView != null) {
                        mRootView.removeView(lightView);
                    }
                }
            });

            lightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lightView != null) {
                        mRootView.removeView(lightView);
                    }
                }
            });
            if (lightView != null) {
                mRootView.addView(lightView);
            }
        }

    }

    /**
     * Holds the product header's views. setupListView fills it with ButterKnife.bind on the
     * inflated header, which runs the matching binding class.
     */
    static class HeaderViewHolder {
        @BindView(R.id.product_img)
        SimpleDraweeView mProductImg;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.product_count)
        TextView mProductCount;
        @BindView(R.id.product_value)
        TextView mProductValue;
        @BindView(R.id.people_count)
        TextView mProductPeople;

        @BindView(R.id.container)
        LinearLayout mContainer;

        @BindView(R.id.left_time_txt)
        TextView mLeftTime;

        @BindView(R.id.photo_container)
        LinearLayout mPhotoContainer;

        @BindView(R.id.free_try_prize_layout)
        View mPrizeLayout;

        @BindView(R.id.free_try_details_tab)
        TextView mTabTxt;

        @BindView(R.id.participate_des)
        TextView mParticipateDes;
    }
}
