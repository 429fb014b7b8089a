/*
 * Shows one product's details: a list whose header holds the photo, score, star spread, shop rows,
 * recommended videos and related posts, and whose rows are comments from one of three tabs. init
 * reads the id and mode flags from the Intent or saved state. loadData fetches a
 * ProductDetailsModel, which onTaskSuccess splits into the tab lists before setUpHeaderView draws
 * the header. Paging, planting, voting, commenting and blocking each run through their own
 * ApiManager callback. They share mType for the current tab, mPlantState and mLikeImg's selection
 * for the bottom button, and mComment with mHasPublish for the comment flow.
 */
package com.garrofen.mocha.module.product;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.PlantResultModel;
import com.garrofen.mocha.model.ProductUsedModel;
import com.garrofen.mocha.model.TDEventModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.product.details.ProductCommentModel;
import com.garrofen.mocha.model.product.details.ProductDetailsModel;
import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;
import com.garrofen.mocha.model.product.details.VoteResultModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.ShoppingDetailDataModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.shopping.PriceRules;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.module.shopping.WantProductViews;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.CenteredImageSpan;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.PlantOperationView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.StarView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.UserHeadView;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MLinkRouter(keys = "product_details")
public class ProductDetailsActivity extends NewBaseCoinActivity {
    /**
     * Holds the same value as BLOCK_COMMENT, so the showDialog call made for a block request
     * reaches the confirm branch of onCreateDialog.
     */
    public static final int DIAlOG_COMMENT = 10001;
    /**
     * Tab names that loadMoreFloor sends with each page request: TYPE_BEST goes with "best",
     * TYPE_GOOD with "favorable" and TYPE_POOR with "poor".
     */
    public static final String TYPE_BEST_TEXT = "best";
    public static final String TYPE_GODD_TEXT = "favorable";
    public static final String TYPE_poor_TEXT = "poor";

    /**
     * Tab ids kept in mType. setUpTabListView, loadMoreFloor and updateListView switch on them,
     * and each does nothing for any other value.
     */
    public static final int TYPE_BEST = 1;
    public static final int TYPE_GOOD = 2;
    public static final int TYPE_POOR = 3;
    /**
     * Number of product rows shown while folded. A longer list also shows the more-products row,
     * so 4 rows show 3 plus that row.
     */
    public static final int DEFAULT_PRODUCT_SHOW = 3;
    /**
     * The more-video click treats a container holding exactly this many rows as folded and expands
     * it; setRecommendVideo folds to two rows.
     */
    public static final int DEFAULT_VIDEO_SHOW = 2;
    /**
     * Values of the jumpType extra. jump scrolls to the recommended videos for 1 and to the
     * comment tabs for 2; the default 0 does not scroll.
     */
    public static final int JUMP_TYPE_VIDEO = 1;
    public static final int JUMP_TYPE_COMMEND = 2;

    /**
     * Values of the voteType extra, read only when mIsVote is set. 1 loads "jiaren" data and votes
     * with voteJiaRenProduct; 2 loads the activity data and votes with voteActivity.
     */
    public static final int TYPE_VOTE_JIAREN = 1;
    public static final int TYPE_VOTE_ACTIVITY = 2;
    public static final String TYPE_JIAREN = "jiaren";
    /**
     * A prefix only: getLoadType appends mActivityType, so activity type 3 sends "activity_3".
     */
    public static final String TYPE_ACTIVITY = "activity_";
    public static final String TYPE_NORMAL = "normal";


    /**
     * Set in init to the application context; resources, inflation, toasts and analytics events
     * all go through it.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private RefreshListView mListView;
    private TitleBar mTitleBar;
    private TextView mFullscreenTextView;
    private View mFullscreenLayout;
    private MyImageLoader mImageLoader;
    private ProductDetailsAdapter mAdapter;
    /**
     * listview的表头数据
     */
    private SimpleDraweeView mProductPhoto;
    private TextView mProductName;
    private TextView mStarNumber;
    private TextView mCommentCount;
    private StarView mProductStar;
    private TextView mProductContent;
    private TextView mBestTab;
    private View mBestLine;
    private TextView mGoodTab;
    private View mGoodLine;
    private TextView mPoorTab;
    private View mPoorLine;
    //星级分布比例
    private LinearLayout mStarProcessContainer;

    /**
     * 添加商品封装
     */
    private LinearLayout mBuyProductContainer;
    /**
     * Holds the rows that addShoppingProData builds from mWantList.
     */
    private LinearLayout mProductContainer;
    /**
     * Its child count tells the more-video click whether the videos are folded.
     */
    private LinearLayout mRecommendContainer;
    /**
     * Rebuilt from the model's resourceList on each header draw. It and its title row are hidden
     * when that list is empty.
     */
    private LinearLayout mChaYouSayContainer;
    //查有说
    private View mChaYouSayTitle;

    //推荐视频封装
    private View mRecommendLayout;

    //tab循环封装
    private View mTabLayout;

    //更多商品封装
    private View mMoreShopLayout;
    /**
     * Its left drawable switches between the down and up arrows as addProductView folds or expands
     * the rows.
     */
    private TextView mMoreShopText;

    //更多视频封装
    private View mMoreVideoLayout;
    /**
     * Same role as mMoreShopText, but for the videos; addRecommendVideoView sets its arrow.
     */
    private TextView mMoreVideoText;

    //商品详情封装
    private View mProductContainerLayout;

    //商品图片集合(适用于所有的)
    private ArrayList<String> mProductImgs = null;

    //商品id
    private int mProductId;
    //商品详情的model
    private ProductDetailsModel mProductInfoModel;
    //三个循环封装
    private List<ProductCommentModel> mBestList;//最佳多人
    /**
     * These three tab lists are the model's own list objects. Pages that updateListView appends
     * therefore land in the model too, and onSaveInstanceState saves them with it. A null list is
     * replaced by a new empty list that is not part of the model.
     */
    private List<ProductCommentModel> mGoodList;//最值得购买
    private List<ProductCommentModel> mPoorList;//不推荐
    //表尾
    private View mEmptyFootView;

    //底部点评、种草模块
    private TextView mLikeText;
    /**
     * In vote mode its selected state is the current vote. Otherwise it is the want state from the
     * last load. getLikeText reads it.
     */
    private ImageView mLikeImg;
    private TextView mCommentText;
    /**
     * Selected when the model reports the product as used, or after a publish. The comment button
     * uses it to decide whether to fetch the user's comment first.
     */
    private ImageView mCommentImg;
    //自定义对话框
    private PopupWindow mCommentWindow;
    /**
     * Replaced by each initComment; publishComment reads its text.
     */
    private EditText mUserComment;
    //评星等级
    private int mStarNum;
    //点评内容
    private String mContent;

    /**
     * Set by publishComment and cleared when loadComment succeeds. While it is set, the comment
     * button fetches the user's comment again, so the popup shows the saved version.
     */
    private boolean mHasPublish;
    private PlantOperationView mWantButton;
    /**
     * Commodities from the last model. A non-empty list means mWantList was rebuilt from it.
     */
    private List<WantProductModel.CommodityModel> mCommodityList;
    /**
     * One WantProductModel per commodity, each copied from the product-level want flag and count.
     */
    private List<WantProductModel> mWantList;
    /**
     * Only the last row built in setUpHeaderView's loop is left here.
     */
    private WantProductModel mWantProductModel;
    private View mCouponLayout;
    private ImageView mPlantTimes;
    /**
     * Created on the first share and reused.
     */
    private ShareManager mShareManager;
    //栽种状态，1为可栽种，2为已栽种
    private int mPlantState;
    //表示是否为投票模式
    private boolean mIsVote;
    //评论tab类型
    private int mType = TYPE_BEST;
    //评论block编号
    private int mBlockId;
    /**
     * Read once in init from the jumpType extra and passed to jump on every header draw.
     */
    private int mJumpType;
    /**
     * Set by the isRecommend extra. onTaskSuccess opens the comment flow once and then clears it.
     */
    private boolean mIsRecommend;
    //the user has recommended
    private CommentModel mComment;
    //vote type
    private int mVoteType;
    //activity type
    private int mActivityType;
    //屏蔽评论对话框
    private static final int BLOCK_COMMENT=10001;
    //agent
    private Agent mAgent;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage and every
     * runnable posted here run on the UI thread. These include the scrolls, the keyboard, coin
     * rewards and label images.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 swaps the coupon layout for the plant-times image and drops it in with
            // guidance_trans_from_top.
            if (msg.what == 1) {
                mCouponLayout.setVisibility(View.GONE);
                mPlantTimes.setVisibility(View.VISIBLE);
                mPlantTimes.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.guidance_trans_from_top));
            }
        }
    };

    /**
     * 该接口用于显示其他模块的商品
     *
     * @param context
     * @param productId
     */
    public static void showProductDetails(Context context, int productId) {
        // Opens the plain page: not vote, not recommend, no jump, vote type 0 and activity type 0.
        showProductDetails(context, productId, false, false, 0,0,0);
    }

    /**
     * Puts only productID and agent, so init falls back to false and 0 for the other flags.
     * likeProduct later sends this agent with a plant request.
     */
    public static void showProductDetails(Context context, int productId,Agent agent) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productID", productId);
        intent.putExtra("agent",agent);
        // Needed for startActivity from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 百大赏进入到商品详情页
     *
     * @param context
     * @param productId
     * @param isVote
     */
    public static void showJiarenProductDetails(Context context, int productId, boolean isVote, boolean isRecommend, int jumpType) {
        // Fixes vote type and activity type to 1. When isVote is true, the page loads "jiaren"
        // data and votes through voteJiaRenProduct.
        showProductDetails(context, productId, isVote, isRecommend, jumpType,1,1);
    }

    /**
     * The extra keys here must match the ones init reads.
     */
    public static void showProductDetails(Context context, int productId, boolean isVote, boolean isRecommend, int jumpType,int voteType,int activityType) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productID", productId);
        intent.putExtra("isVote", isVote);
        intent.putExtra("isRecommend", isRecommend);
        intent.putExtra("jumpType",jumpType);
        intent.putExtra("voteType",voteType);
        intent.putExtra("activityType",activityType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keys must match the ones init reads back. Saving the whole model as a Serializable lets a
     * recreated activity redraw from it instead of calling loadData.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("model", mProductInfoModel);
        savedInstanceState.putInt("pid", mProductId);
        savedInstanceState.putBoolean("isVote", mIsVote);
        savedInstanceState.putInt("tabType", mType);
        savedInstanceState.putInt("vote_type", mVoteType);
        savedInstanceState.putInt("activity_type", mActivityType);
    }

    /**
     * The layout id used as this activity's content; initTitle, initButtonTab and initListView
     * look up their views in it.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_product_details;
    }

    /**
     * Reads the launch data, finds the views, then either redraws from saved state or starts
     * loadData.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mContext = this.getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = MyImageLoader.getInstance(mContext);
        // The login check in BottomButtonListener and the first-plant tip in likeProduct read this
        // store.
        mAuthManager = PreferenceStore.getInstance(mContext);
        Intent intent = getIntent();
        String action = intent.getAction();
        // An ACTION_VIEW launch carries the id in its data, which ViewUtil.parseIdFromIntent
        // reads. Any other launch uses the int extra productID.
        if (Intent.ACTION_VIEW.equals(action)) {
            mProductId = ViewUtil.parseIdFromIntent(intent);
        } else {
            mProductId = getIntent().getIntExtra("productID", 0);
            // A missing or zero productID falls back to the string extra "id". Integer.valueOf
            // throws NumberFormatException when that extra is absent or not a number.
            if (mProductId == 0) {
                mProductId = Integer.valueOf(getIntent().getStringExtra("id"));
            }
        }
        mIsVote = getIntent().getBooleanExtra("isVote", false);
        mIsRecommend=getIntent().getBooleanExtra("isRecommend",false);
        mJumpType=getIntent().getIntExtra("jumpType",0);
        mVoteType=getIntent().getIntExtra("voteType",0);
        mActivityType=getIntent().getIntExtra("activityType",0);
        mAgent=(Agent)getIntent().getSerializableExtra("agent");
        // Inflated before initHeader and initListView, which both take it. It has no parent until
        // the list adds it as a header.
        mHeaderView = mInflater.inflate(R.layout.view_new_product_details_header, null);
        TCAgent.onEvent(mContext, "妆品详情页的展现次数");
        // The order matters. initTitle finds the title bar and fullscreen views, initButtonTab the
        // bottom bar, initHeader the header views, and initListView adds the header.
        // setUpHeaderView needs all of them.
        initTitle();
        initButtonTab();
        initHeader(mHeaderView);
        initListView();
        // Saved values win over the Intent for the model, id, vote flag and both types.
        // mIsRecommend, mJumpType and mAgent keep their Intent values.
        if (savedInstanceState != null) {
            mProductInfoModel = (ProductDetailsModel) savedInstanceState.getSerializable("model");
            mIsVote = savedInstanceState.getBoolean("isVote");
            mProductId = savedInstanceState.getInt("pid");
            mVoteType=savedInstanceState.getInt("vote_type");
            mActivityType=savedInstanceState.getInt("activity_type");
            if (mProductInfoModel != null) {
                mBestList = mProductInfoModel.bestCommentsList;
                mGoodList = mProductInfoModel.favorableCommentsList;
                mPoorList = mProductInfoModel.poorCommentsList;
                // The tab list is set up before the header. setUpTabListView creates mAdapter, and
                // setUpHeaderView reaches addShoppingProData, which calls
                // mAdapter.notifyDataSetChanged.
                setUpTabListView(mType);
                setUpHeaderView(mProductInfoModel);
            }
        }
        // A network load runs only when nothing was restored, which includes a saved model that
        // was null.
        if (mProductInfoModel == null) {
            loadData();
        }
        // Takes the final id, after any restore.
        mDataID=String.valueOf(mProductId);
    }

    private View mHeaderView;

    /**
     * 初始化表头控件
     *
     * @param headerView
     */
    private void initHeader(View headerView) {
        // Each lookup is by id inside the header layout, so these fields refer to views of
        // mHeaderView and not of the activity content.
        mProductPhoto = (SimpleDraweeView) headerView.findViewById(R.id.photo);
        /**
         * 详情页的Header数据
         */
        mProductName = (TextView) headerView.findViewById(R.id.product_name);
        mStarNumber = (TextView) headerView.findViewById(R.id.number);
        mCommentCount = (TextView) headerView.findViewById(R.id.comment_count);
        mProductStar = (StarView) headerView.findViewById(R.id.product_star);
        mProductContent = (TextView) headerView.findViewById(R.id.product_content);
        mBestTab = (TextView) headerView.findViewById(R.id.best_comment);
        mBestLine = headerView.findViewById(R.id.best_line);
        mGoodTab = (TextView) headerView.findViewById(R.id.good_comment);
        mGoodLine = headerView.findViewById(R.id.good_line);
        mPoorTab = (TextView) headerView.findViewById(R.id.poor_comment);
        mPoorLine = headerView.findViewById(R.id.poor_line);


        /*******************************表头容器封装*********************************/
        mProductContainerLayout = headerView.findViewById(R.id.product_container_layout);
        mStarProcessContainer = (LinearLayout) headerView.findViewById(R.id.star_count_container);
        mBuyProductContainer = (LinearLayout) headerView.findViewById(R.id.buy_container);
        mProductContainer = (LinearLayout) headerView.findViewById(R.id.container);
        mRecommendContainer = (LinearLayout) headerView.findViewById(R.id.recommend_video_container);
        mChaYouSayContainer = (LinearLayout) headerView.findViewById(R.id.say_container);
        mChaYouSayTitle = headerView.findViewById(R.id.say_title_layout);
        mRecommendLayout = headerView.findViewById(R.id.recommend_layout);
        mTabLayout = headerView.findViewById(R.id.tab_layout);

        //更多商品布局
        mMoreShopLayout = headerView.findViewById(R.id.more_shop_layout);
        mMoreShopText = (TextView) headerView.findViewById(R.id.more_shop_text);
        mMoreShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //更多视频布局
        mMoreVideoLayout = headerView.findViewById(R.id.more_video_layout);
        mMoreVideoText = (TextView) headerView.findViewById(R.id.more_video_text);
        mMoreVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first load are ignored.
                if (mProductInfoModel != null) {
                    // Exactly DEFAULT_VIDEO_SHOW rows means folded, so the click shows every
                    // video; any other count folds back. With 5 videos: 2 rows, then a click gives
                    // 5, then another gives 2.
                    if (mRecommendContainer.getChildCount() == DEFAULT_VIDEO_SHOW) {
                        addRecommendVideoView(mProductInfoModel.videoList, true);
                    } else {
                        addRecommendVideoView(mProductInfoModel.videoList, false);
                    }
                }
            }
        });

        /*************************三个表头TAB*************************************/
        TabClickListener l = new TabClickListener();
        // One listener serves all three tabs by switching on the clicked id.
        headerView.findViewById(R.id.best_layout).setOnClickListener(l);
        headerView.findViewById(R.id.good_layout).setOnClickListener(l);
        headerView.findViewById(R.id.poor_layout).setOnClickListener(l);
    }

    /**
     * 应用下方按钮tab
     */
    private void initButtonTab() {
        // One listener for both bottom buttons, which it tells apart by id.
        BottomButtonListener l = new BottomButtonListener();
        findViewById(R.id.like_layout).setOnClickListener(l);
        findViewById(R.id.comment_layout).setOnClickListener(l);
        mLikeText = (TextView) findViewById(R.id.like_text);
        mLikeImg = (ImageView) findViewById(R.id.like_img);
        mCommentText = (TextView) findViewById(R.id.comment_text);
        mCommentImg = (ImageView) findViewById(R.id.comment_img);
    }

    /**
     * In vote mode the label follows mLikeImg's selection, so callers change the selection before
     * building the text. Outside vote mode it is always the plant label.
     */
    private String getLikeText() {
        if (mIsVote) {
            return mLikeImg.isSelected() ? mContext.getResources().getString(R.string.already_vote)
                    : mContext.getResources().getString(R.string.vote);
        }
        return mContext.getResources().getString(R.string.plant);
    }

    /**
     * Every click first needs a login. A logged-out user is sent to the login page and nothing
     * else happens.
     */
    class BottomButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!mAuthManager.isLoggedIn()) {
                Login.startLoginPage(mContext);
            } else {
                switch (v.getId()) {
                    case R.id.like_layout:
                        TCAgent.onEvent(mContext, "妆品详情页底部种草点击次数");
                        // Ignored until a model has loaded, since the vote and plant paths read
                        // it.
                        if(mProductInfoModel!=null) {
                            // A finished vote only shows the vote_end toast and changes nothing.
                            if (mIsVote && mProductInfoModel != null && mProductInfoModel.isTerminated) {
                                ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.vote_end));
                            } else {
                                if(mIsVote) {
                                    // The vote is shown at once and sent as the new state; a
                                    // failed request flips it back.
                                    if(mVoteType==TYPE_VOTE_JIAREN) {
                                        voteFailedState();
                                        voteProduct(mProductId, mLikeImg.isSelected());
                                    }
                                    else if(mVoteType==TYPE_VOTE_ACTIVITY){
                                        voteFailedState();
                                        voteActivityProduct(mProductId,mLikeImg.isSelected(),mActivityType);
                                    }
                                } else{
                                    // Outside vote mode the button plants or unplants, chosen by
                                    // mPlantState.
                                    likeProduct(mProductId);
                                }
                            }
                        }
                        break;
                    // The comment button works the same in both modes; only the analytics event
                    // differs.
                    case R.id.comment_layout:
                        if (mIsVote) {
                            TCAgent.onEvent(mContext, "百大赏详情页点评点击次数");
                        }
                        // Right after a publish, or when the product is marked used but no comment
                        // is cached, loadComment fetches the user's comment and opens the popup
                        // with it. Otherwise the popup opens at once, filled from mComment when
                        // set or with three stars.
                        if (mHasPublish) {
                            loadComment();
                        } else if (mComment == null && mCommentImg.isSelected()) {
                            loadComment();
                        } else {
                            initComment();
                        }
                        break;
                }
            }
        }
    }

    //点赞
    private void likeProduct(int productId) {
        // plant is true in state 1, so the request plants, and false in state 2, so it unplants.
        // The final copy keeps the callbacks on the choice made at click time.
        final boolean plant = mPlantState == 1;
        // A missing agent is replaced by new Agent(0,0,0), which is kept for later requests.
        if(mAgent==null){
            mAgent=new Agent(0,0,0);
        }
        // hideLoadingLayout runs in onTaskFinish.
        showLoadingLayout();
        ApiManager.getInstance(mContext).plantGrass(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // A null result changes nothing, so the icon keeps its look from before the click.
                if (result != null) {
                    PlantResultModel model = (PlantResultModel) result;
                    // The count comes from the reply, not from a local plus or minus one. For
                    // example, a reply of 12 redraws the label with 12 and stores 12 in the model.
                    if (plant) {
                        setPlantText(model.productWantCount);
                        mProductInfoModel.setWantCount(model.productWantCount);
                        mLikeImg.setImageResource(R.drawable.grass_icon_ok);
                        // The plant tip toast shows only when markFirstPlant returns true.
                        if (mAuthManager.markFirstPlant()) {
                            ToastUtils.showToastRes(getApplicationContext(), R.string.plant_tip);
                        }
                        mPlantState = 2;
                        // A non-empty mCommodityList means mWantList was built from it in
                        // setUpHeaderView. Index 0 is updated and the product
                        // rows are redrawn with the new want count.
                        if (mCommodityList != null && mCommodityList.size() != 0) {
                            mWantList.get(0).setWanted(true);
                            mWantList.get(0).setProductWantCount(model.productWantCount);
                            addProductView(mProductContainer, false);
                        }
                    } else if (!plant) {
                        setPlantText(model.productWantCount);
                        mLikeImg.setImageResource(R.drawable.grass_icon);
                        mProductInfoModel.setWantCount(model.productWantCount);
                        mPlantState = 1;
                        if (mCommodityList != null && mCommodityList.size() != 0) {
                            mWantList.get(0).setWanted(false);
                            mWantList.get(0).setProductWantCount(model.productWantCount);
                            addProductView(mProductContainer, false);
                        }
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {
                // The icon goes back to its look before the click: grass_icon after a failed
                // plant, grass_icon_ok after a failed unplant.
                if (plant) {
                    mLikeImg.setImageResource(R.drawable.grass_icon);
                } else {
                    mLikeImg.setImageResource(R.drawable.grass_icon_ok);
                }
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, productId,mAgent, plant);
    }

    /**
     * Builds the label, a line break, the count and a fixed suffix; the label part comes from
     * getLikeText.
     */
    private void setPlantText(int productWantCount) {
        mLikeText.setText(getLikeText() + "\n" + productWantCount + "人");
    }

    /**
     * 投票
     */
    private void voteProduct(int productId, final boolean isLike) {
        // Success passes the reply's mochaBill to gainCoins, and a null reply does nothing. No
        // loading layout is shown for votes, so onTaskFinish has nothing to hide.
        TCAgent.onEvent(mContext, "百大赏详情页投票点击次数");
        ApiManager.getInstance(this).voteJiaRenProduct(productId, isLike, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                VoteResultModel resultModel = (VoteResultModel) result;
                if (resultModel != null) {
                    gainCoins(resultModel.mochaBill);
                }
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {
                voteFailedState();
            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    /**
     * vote activity
     */
    private void voteActivityProduct(int productId,boolean isLike,int activityType){
        // Same flow as voteProduct, with mActivityType sent along.
        ApiManager.getInstance(this).voteActivity(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                VoteResultModel resultModel = (VoteResultModel) result;
                if (resultModel != null) {
                    gainCoins(resultModel.mochaBill);
                }
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {
                voteFailedState();
            }

            @Override
            public void onTaskFinish() {

            }
        },productId,isLike,activityType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Flips mLikeImg's selection and moves likeNum by one the same way. It then redraws the label
     * after the flip, so getLikeText sees the new state. Selected with 8 becomes unselected with
     * 7; unselected with 7 becomes selected with 8.
     */
    private void voteFailedState() {
        if (mProductInfoModel != null) {
            if (mLikeImg.isSelected()) {
                mLikeImg.setSelected(false);
                mProductInfoModel.setLikeNum(mProductInfoModel.likeNum - 1);
            } else {
                mLikeImg.setSelected(true);
                mProductInfoModel.setLikeNum(mProductInfoModel.likeNum + 1);
            }
            mLikeText.setText(getLikeText() + "\n" + mProductInfoModel.likeNum);
        }
    }

    /**
     * Draws every header part and the bottom bar from model, then calls jump, so each load or
     * refresh can scroll again.
     */
    private void setUpHeaderView(ProductDetailsModel model) {
        mImageLoader.loadSmall(mProductPhoto, model.picURL);
        mProductName.setText(model.name);
        // averageStar is shown on a ten-point scale with at most one decimal: 4.25 gives "8.5",
        // 3.0 gives "6" and 0 gives "0".
        String number = new DecimalFormat("0.#").format(model.averageStar * 2);
        /********百大赏的页面处理**********/
        if (mIsVote && number != null && number.equals("0")) {
            // In vote mode, a score that formats as "0" shows a hint in the small text size and
            // hides the comment count and stars. The else path makes both visible again.
            mStarNumber.setText(mContext.getResources().getString(R.string.product_details_star_hint));
            mStarNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
            mCommentCount.setVisibility(View.INVISIBLE);
            mProductStar.setVisibility(View.INVISIBLE);
        } else {
            mStarNumber.setText("" + number);
            mStarNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.product_details_number));
            mCommentCount.setVisibility(View.VISIBLE);
            mProductStar.setVisibility(View.VISIBLE);
        }
        // Shows the comment count followed by the text of R.string.profile_comment_text.
        mCommentCount.setText(model.commentNum + mContext.getResources().getString(R.string.profile_comment_text));
        mProductStar.setStarNumber(model.averageStar);
        mBestTab.setText(mContext.getResources().getString(R.string.best_comment_text));
        // The good and poor tabs show their count after the label through getHtmlText; the best
        // tab shows no count.
        mGoodTab.setText(getHtmlText(mContext.getResources().getString(R.string.good_comment_text), model.favorableCommentCount));
        mPoorTab.setText(getHtmlText(mContext.getResources().getString(R.string.poor_comment_text), model.poorCommentCount));

        /************表头容器封装*********************************/
        /***********更多数据封装(商品，视频)*****/
        mCommodityList = model.commodityList;
        //购买商品view数据
        mBuyProductContainer.setVisibility(View.GONE);

        //商品数据封装
        if (mCommodityList != null && mCommodityList.size() != 0) {
            // mWantList is rebuilt for every model. Each row copies mProductInfoModel's isWanted
            // and wantCount, and both callers set that field to this model before calling.
            mWantList = new ArrayList<>();
            for (WantProductModel.CommodityModel mCommodityModel : mCommodityList) {
                mWantProductModel = new WantProductModel();
                mWantProductModel.setCommodityModel(mCommodityModel);
                mWantProductModel.setProductId(mProductId);
                // All rows share one want state, which likeProduct updates through index 0.
                mWantProductModel.setWanted(mProductInfoModel.isWanted);
                mWantProductModel.setProductWantCount(mProductInfoModel.wantCount);
                mWantProductModel.setTargetType("product");
                mWantList.add(mWantProductModel);
            }
            // mMoreShopLayout is shown here, but addShoppingProData sets it again from the row
            // count and hides it for three rows or fewer.
            mProductContainerLayout.setVisibility(View.VISIBLE);
            mMoreShopLayout.setVisibility(View.VISIBLE);
            mProductContainerLayout.setVisibility(View.VISIBLE);
            // Rows start folded to DEFAULT_PRODUCT_SHOW.
            addProductView(mProductContainer, false);
        } else {
            // No commodities hides all three product views; mWantList keeps its previous contents.
            mProductContainer.setVisibility(View.GONE);
            mMoreShopLayout.setVisibility(View.GONE);
            mProductContainerLayout.setVisibility(View.GONE);
        }

        //推荐视频view数据
        addRecommendVideoView(model.videoList, false);
        //查有说
        addChaYouSayView(mChaYouSayContainer, mChaYouSayTitle, model.resourceList);

        // Cleared first because this runs on every load and refresh. Rows go from five stars down
        // to one.
        mStarProcessContainer.removeAllViews();
        mStarProcessContainer.addView(getStarLayoutData(5, model.star5Percent));
        mStarProcessContainer.addView(getStarLayoutData(4, model.star4Percent));
        mStarProcessContainer.addView(getStarLayoutData(3, model.star3Percent));
        mStarProcessContainer.addView(getStarLayoutData(2, model.star2Percent));
        mStarProcessContainer.addView(getStarLayoutData(1, model.star1Percent));

        // In vote mode the description shows in full with no arrow. Otherwise it is one line
        // ending in an ellipsis with a go icon, and a tap opens it full screen.
        if (mIsVote) {
            mProductContent.setSingleLine(false);
            mProductContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mProductContent.setSingleLine(true);
            mProductContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_go_icon, 0);
            mProductContent.setEllipsize(TextUtils.TruncateAt.END);
        }

        String detail = model.detail;
        // A null or empty detail shows the no_product_tips text; otherwise the trimmed text is
        // shown.
        if (detail != null && !detail.equals("")) {
            mProductContent.setText(detail.trim());
            // The fullscreen listeners are set only outside vote mode. A tap on the fullscreen
            // text closes it again.
            if (!mIsVote) {
                mFullscreenTextView.setText(detail.trim());
                mFullscreenTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFullscreenDescription();
                    }
                });
                mProductContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFullscreenLayout.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_enter);
                        mFullscreenLayout.startAnimation(animation);
                    }
                });
            }
        } else {
            mProductContent.setText(mContext.getResources().getString(R.string.no_product_tips));
        }

        // The want state sets mPlantState (2 wanted, 1 not) and the button selection.
        if (model.isWanted) {
            mPlantState = 2;
            mLikeImg.setSelected(true);
        } else {
            mPlantState = 1;
            mLikeImg.setSelected(false);
        }
        mTitleBar.setTitle("" + model.name);
        // Called after the selection is set, so a vote-mode label matches the button.
        setPlantText(model.wantCount);

        mCommentText.setText(mContext.getResources().getString(R.string.comment_Text));
        // isUsed 1 selects the comment icon, which the comment button reads.
        mCommentImg.setSelected(model.isUsed == 1);
        jump(mJumpType);
    }

    private void jump(final int jumpType) {
        // Waits 500 ms, then scrolls the list by the target view's getTop, its offset inside its
        // parent, over 600 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (jumpType){
                    case JUMP_TYPE_VIDEO:
                        mListView.smoothScrollBy(mRecommendLayout.getTop(), 600);
                        break;
                    case JUMP_TYPE_COMMEND:
                        mListView.smoothScrollBy(mTabLayout.getTop(),600);
                        break;
                }
            }
        }, 500);
    }

    /**
     * Marks the best tab, stores mType and shows its list. A null list becomes an empty one, so
     * the empty tip shows and later pages have a list to append to. The good and poor tab methods
     * work the same way.
     */
    private void clickBestTab() {
        show(true, mBestTab, mBestLine);
        show(false, mGoodTab, mGoodLine);
        show(false, mPoorTab, mPoorLine);
        mType = TYPE_BEST;
        if (mBestList == null) {
            mBestList = new ArrayList<>();
        }
        setUpListView(mBestList);
    }

    private void clickGoodTab() {
        show(false, mBestTab, mBestLine);
        show(true, mGoodTab, mGoodLine);
        show(false, mPoorTab, mPoorLine);
        mType = TYPE_GOOD;
        if (mGoodList == null) {
            mGoodList = new ArrayList<>();
        }
        setUpListView(mGoodList);
    }

    private void clickPoorTab() {
        show(false, mBestTab, mBestLine);
        show(false, mGoodTab, mGoodLine);
        show(true, mPoorTab, mPoorLine);
        mType = TYPE_POOR;
        if (mPoorList == null) {
            mPoorList = new ArrayList<>();
        }
        setUpListView(mPoorList);
    }

    /**
     * Any value other than the three tab ids leaves the list as it is.
     */
    private void setUpTabListView(int tabType) {
        switch (tabType) {
            case TYPE_BEST:
                clickBestTab();
                break;
            case TYPE_GOOD:
                clickGoodTab();
                break;
            case TYPE_POOR:
                clickPoorTab();
                break;
        }
    }

    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.best_layout:
                    // A click on the tab already selected does nothing, so its list is not
                    // redrawn.
                    if (!mBestTab.isSelected()) {
                        clickBestTab();
                    }
                    break;
                case R.id.good_layout:
                    if (!mGoodTab.isSelected()) {
                        clickGoodTab();
                    }
                    break;
                case R.id.poor_layout:
                    if (!mPoorTab.isSelected()) {
                        clickPoorTab();
                    }
                    break;
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the underline's space in the layout.
     */
    private void show(boolean flag, TextView itemView, View itemLine) {
        if (flag) {
            itemView.setSelected(true);
            itemLine.setVisibility(View.VISIBLE);
        } else {
            itemView.setSelected(false);
            itemLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates one row of the star spread; percent is a fraction of one.
     */
    private View getStarLayoutData(int starNumber, float percent) {
        View starView = mInflater.inflate(R.layout.view_new_product_details_starcount, null);
        TextView starText = (TextView) starView.findViewById(R.id.star_name);
        ProgressBar countBar = (ProgressBar) starView.findViewById(R.id.star_count_progress);
        TextView starPercent = (TextView) starView.findViewById(R.id.star_percent);
        starText.setText(starNumber + mContext.getResources().getString(R.string.star));
        // Progress and text both use percent times 100. 0.456 sets the bar through
        // ViewUtil.roundToInt(45.6) and shows "45.6%"; 0.5 shows "50%".
        countBar.setProgress(ViewUtil.roundToInt(percent * 100));
        starPercent.setText(new DecimalFormat("0.##").format(percent * 100) + "%");
        return starView;
    }


    /**
     * Wraps the number in a grey font tag for Html.fromHtml, so the label keeps its look and the
     * count turns grey. Any HTML in text is parsed too.
     */
    private CharSequence getHtmlText(String text, int number) {
        return Html.fromHtml(text + "<font color=\"#8b8b8b\">" + number + "</font>");
    }

    /**
     * The left title button closes the screen and the right one shares the product.
     */
    private void initTitle() {
        mTitleBar = (TitleBar) findViewById(com.alibaba.mobileim.R.id.title_bar);
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {
                shareProduct();
            }
        });
        // The fullscreen description views belong to the activity layout, not to the list header.
        mFullscreenTextView = (TextView) findViewById(R.id.fullscreen_content);
        mFullscreenLayout = findViewById(R.id.content_scroll);
    }

    /**
     * mShareManager is created on the first share and reused for later shares.
     */
    private void shareProduct() {
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        mShareManager.shareProduct(mProductId);
    }

    /**
     * Finds the list, links the back-to-top view, and adds the footers and header.
     */
    private void initListView() {
        mListView = (RefreshListView) findViewById(R.id.listview);
        BackTop backTop = (BackTop) findViewById(R.id.back_to);
        backTop.setListView(mListView);
        // Paging stays off until setUpListView enables it, so no page request runs before a tab
        // list exists.
        mListView.setCanLoadMore(false);
        // Footer order: the empty-tip footer first, then a blank one.
        mListView.addFooterView(getmEmptyFootView(mInflater));
        mListView.addFooterView(mInflater.inflate(R.layout.view_list_empty_footer, null));
        mListView.setLoadMoreView(mInflater.inflate(R.layout.listview_load_more, null));
        // Pull-to-refresh reloads the whole model. Load more fetches the next page of the current
        // tab.
        mListView.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadMoreFloor(mType);
            }

            @Override
            public void onBeforeChangeHeight() {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The header is added last; setAdapter comes later, in setUpListView.
        mListView.addHeaderView(mHeaderView);
    }


    private View getmEmptyFootView(LayoutInflater inflater) {
        View emptyView = inflater.inflate(R.layout.listview_footer_product_empty, null);
        mEmptyFootView = emptyView.findViewById(R.id.empty_tip);
        return emptyView;
    }

    /**
     * The activity is its own callback, so the reply arrives in onTaskSuccess, onTaskFailed and
     * onTaskFinish below.
     */
    @Override
    protected void loadData() {
        // In vote mode with a vote type other than 1 or 2, the type is null.
        String type=getLoadType();
        ApiManager.getInstance(this).getProductDetailsData(mProductId,type, this);
    }

    @Override
    public void onTaskFailed(GsonModel failedModel) {
        super.onTaskFailed(failedModel);
    }

    /**
     * Each load or refresh replaces the model and tab lists. It redraws the current tab, then the
     * header, in the same order as init.
     */
    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        ProductDetailsModel model = (ProductDetailsModel) result;
        // A null result leaves the previous model on screen.
        if (model != null) {
            mProductInfoModel = model;
            mBestList = mProductInfoModel.bestCommentsList;
            mGoodList = mProductInfoModel.favorableCommentsList;
            mPoorList = mProductInfoModel.poorCommentsList;
            setUpTabListView(mType);
            setUpHeaderView(mProductInfoModel);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // An isRecommend launch opens the comment flow once, after the first load. Clearing the
        // flag keeps refreshes from reopening it.
        if(mIsRecommend){
            mIsRecommend=false;
            // Same choice as the comment button, except that mHasPublish is not checked.
            if(mComment==null&&mCommentImg.isSelected()){
                loadComment();
            }else{
                initComment();
            }
        }
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        hideLoadingLayout();
        // A local Handler, separate from the field. The refresh animation stops 300 ms after the
        // load ends.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListView != null)
                    mListView.stopRefresh();
            }
        }, 300);
    }

    /**
     * The type sent with loads and pages is "normal" outside vote mode and "jiaren" for vote type
     * 1. For type 2 it is "activity_" plus mActivityType, so activity type 4 gives "activity_4".
     * Other vote types give null.
     */
    private String getLoadType(){
        String type=null;
        if(mIsVote){
            if(mVoteType==TYPE_VOTE_JIAREN){
                type=TYPE_JIAREN;
            }
            else if(mVoteType==TYPE_VOTE_ACTIVITY){
                type=TYPE_ACTIVITY+mActivityType;
            }
        }else{
            type=TYPE_NORMAL;
        }
        return type;
    }

    /**
     * The offset is the size of the tab's list so far, or 0 when it is null; 20 best comments
     * gives loadMore("best", 20).
     */
    private void loadMoreFloor(int type) {
        switch (type) {
            case TYPE_BEST:
                loadMore(TYPE_BEST_TEXT, mBestList == null ? 0 : mBestList.size());
                break;
            case TYPE_GOOD:
                loadMore(TYPE_GODD_TEXT, mGoodList == null ? 0 : mGoodList.size());
                break;
            case TYPE_POOR:
                loadMore(TYPE_poor_TEXT, mPoorList == null ? 0 : mPoorList.size());
                break;
        }
    }

    /**
     * 加载更多资源
     */
    private void loadMore(String type, int offset) {
        String loadType=getLoadType();
        // Captures the tab at request time. A page that arrives after the user switched tabs is
        // dropped.
        final int requestType = mType;
        ApiManager.getInstance(this).getProductCommentMoreData(mProductId, offset, type,loadType, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                List<ProductCommentModel> commentModels = (List<ProductCommentModel>) result;
                // An empty page changes nothing, and paging stays on.
                if (commentModels != null && commentModels.size() != 0 && requestType == mType) {
                    updateListView(commentModels);
                }
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {

            }

            @Override
            public void onTaskFinish() {
                // The load-more footer stops 300 ms after the request ends, posted on the field
                // handler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListView != null)
                            mListView.stopLoadMore();
                    }
                }, 300);
            }
        });

    }

    /**
     * Fetched pages are appended to the current tab. loadMore only calls this while the tab that
     * made the request is still current.
     */
    private void updateListView(List<ProductCommentModel> commentModels) {
        // The list for mType is non-null here. The tab methods, including the one onTaskSuccess
        // reaches through setUpTabListView, replace a null list before paging is enabled.
        switch (mType) {
            case TYPE_BEST:
                mBestList.addAll(commentModels);
                setUpListView(mBestList);
                break;
            case TYPE_GOOD:
                mGoodList.addAll(commentModels);
                setUpListView(mGoodList);
                break;
            case TYPE_POOR:
                mPoorList.addAll(commentModels);
                setUpListView(mPoorList);
                break;
        }
    }

    /**
     * Enables paging and toggles the empty tip for the list shown. The first call creates the
     * adapter with the block listener; later calls hand it the new list.
     */
    private void setUpListView(List<ProductCommentModel> commentModels) {
        mListView.setCanLoadMore(true);
        shouldShowEmptyTip(commentModels, mEmptyFootView);
        if (mAdapter == null) {
            ProductDetailsAdapter.onCommentBlockListener listener = new ProductDetailsAdapter.onCommentBlockListener() {
                @Override
                public void onBlock(int commentId) {
                    mBlockId = commentId;
                    // The block dialog opens with mBlockId already set, and blockComment reads it
                    // after confirmation.
                    showDialog(DIAlOG_COMMENT);
                }
            };
            mAdapter = new ProductDetailsAdapter(mContext, commentModels,listener);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(commentModels);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list shows the empty tip footer; anything else hides it.
     */
    protected void shouldShowEmptyTip(List<ProductCommentModel> commentModels, View footer) {
        if (commentModels == null || commentModels.size() == 0) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * The arrow points up when expanded and down when folded.
     */
    private void addRecommendVideoView(List<NewVideoListModel> data, boolean isShowAll) {
        int drawable = R.drawable.video_list_down;
        if (isShowAll) {
            drawable = R.drawable.video_list_up;
            setRecommendVideo(data, isShowAll);
        } else {
            setRecommendVideo(data, isShowAll);
        }
        mMoreVideoText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * Rebuilds the video rows from scratch. More than two videos shows the more-video row and,
     * unless isShowAll, only the first two rows. The last row built hides its divider. With 5
     * videos folded, rows 0 and 1 are built and row 1 counts as last.
     */
    private void setRecommendVideo(List<NewVideoListModel> data, boolean isShowAll) {
        if (data != null && data.size() != 0) {
            mRecommendContainer.setVisibility(View.VISIBLE);
            mRecommendContainer.removeAllViews();
            mRecommendLayout.setVisibility(View.VISIBLE);
            final int totalCount = data.size();
            if (totalCount > 2) {
                mMoreVideoLayout.setVisibility(View.VISIBLE);
            } else {
                mMoreVideoLayout.setVisibility(View.GONE);
            }
            int max = totalCount;
            if (!isShowAll && data.size() > 2) {
                max = 2;
            }

            boolean isLast = false;
            for (int i = 0; i < max; i++) {
                if (i == max - 1)
                    isLast = true;
                View view = getRecommendVideoView(data.get(i), isLast);
                if (view != null)
                    mRecommendContainer.addView(view);
            }
        } else {
            mRecommendLayout.setVisibility(View.GONE);
            mRecommendContainer.setVisibility(View.GONE);
            mMoreVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the related-post rows. A null or empty list hides the container and its title.
     */
    private void addChaYouSayView(LinearLayout layout, View view, List<ShoppingDetailDataModel> resourceList) {
        layout.removeAllViews();
        if (resourceList != null && resourceList.size() != 0) {
            layout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            final int listSize = resourceList.size();
            boolean isLast = false;
            for (int i = 0; i < resourceList.size(); i++) {
                // Only the final item is marked last and loses its divider; null items are
                // skipped.
                if (i == listSize - 1)
                    isLast = true;
                View mView = getChaYouSayView(resourceList.get(i), isLast);
                if (mView != null) {
                    layout.addView(mView);
                }
            }
        } else {
            layout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null for a null model, which the caller skips.
     */
    private View getChaYouSayView(final ShoppingDetailDataModel model, boolean isLast) {
        View result = null;
        if (model != null) {
            result = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_chayou_say, null);
            ChayouSayViewHolder holder = new ChayouSayViewHolder(result, model);
            // INVISIBLE keeps the divider's space on the last row.
            if (isLast) {
                holder.vDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.vDivider.setVisibility(View.VISIBLE);
            }
            holder.bindData(model);
        }
        return result;
    }

    /**
     * Holds the views of one related-post row. As an inner class it reaches mContext, mImageLoader
     * and mProductId of the activity.
     */
    final class ChayouSayViewHolder {
        @BindView(R.id.chayou_say_v_divider)
        View vDivider;
        @BindView(R.id.chayou_say_head)
        UserHeadView head;
        @BindView(R.id.chayou_say_txt_name)
        TextView txtName;
        @BindView(R.id.chayou_say_txt_content)
        TextView txtContent;
        @BindView(R.id.chayou_say_img_post_photo_1)
        SimpleDraweeView imgPhoto1;
        @BindView(R.id.chayou_say_img_post_photo_2)
        SimpleDraweeView imgPhoto2;
        @BindView(R.id.chayou_say_img_post_photo_3)
        SimpleDraweeView imgPhoto3;
        @BindView(R.id.chayou_say_layout_post_photo)
        ViewGroup layoutPhoto;

        public ChayouSayViewHolder(View view,final ShoppingDetailDataModel model) {
            // Fills the @BindView fields through the generated
            // ProductDetailsActivity$ChayouSayViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dataType 1 opens a post, 2 a video and 3 a photo post, each with dataInfo
                    // read as an int id; other types do nothing.
                    if (model != null) {
                        try {
                            switch (model.dataType) {
                                case 1:
                                    PostDetailsActivity.start(ProductDetailsActivity.this,ParseUtils.toInt(model.dataInfo));
                                    break;
                                case 2:
                                    // Parsing comes before the analytics event, so a bad id throws
                                    // before anything happens and the catch below prints it.
                                    final int videoId=Integer.parseInt(model.dataInfo);
                                    Map<String,Object> attr=new HashMap<>();
                                    attr.put("商品详情页",mProductId);
                                    TCAgent.onEvent(mContext,"茶友怎么说视频点击数",String.valueOf(videoId),attr);
                                    VideoNavigator.open(ProductDetailsActivity.this,model.isVertical,videoId);
                                    break;
                                case 3:
                                    PostPhotoDetailActivity.showPostPhotoDetails(ProductDetailsActivity.this,Integer.parseInt(model.dataInfo));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Shows the author, the text when it is not empty, and the picture row when the list is
         * not empty.
         */
        public void bindData(ShoppingDetailDataModel model) {
            bindAuthor(model.authorUser);
            if (TextUtils.isEmpty(model.content)) {
                txtContent.setVisibility(View.GONE);
            } else {
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(model.content);
            }
            if (model.picURLList != null && !model.picURLList.isEmpty()) {
                layoutPhoto.setVisibility(View.VISIBLE);
                // All three previews get listeners, each opening the list at its own index; hidden
                // views cannot be tapped.
                imgPhoto1.setOnClickListener(new ImageClickListener(mContext, model.picURLList, 0));
                imgPhoto2.setOnClickListener(new ImageClickListener(mContext, model.picURLList, 1));
                imgPhoto3.setOnClickListener(new ImageClickListener(mContext, model.picURLList, 2));
                int layoutSize = mContext.getResources().getDimensionPixelOffset(R.dimen.shopping_detail_say_post_photo_size);
                // Lists of one, two or three pictures show that many views, loaded at the
                // shopping_detail_say_post_photo_size dimension.
                switch (model.picURLList.size()) {
                    case 1:
                        imgPhoto1.setVisibility(View.VISIBLE);
                        imgPhoto2.setVisibility(View.GONE);
                        imgPhoto3.setVisibility(View.GONE);
                        mImageLoader.loadResized(imgPhoto1, model.picURLList.get(0), layoutSize);
                        break;
                    case 2:
                        imgPhoto1.setVisibility(View.VISIBLE);
                        imgPhoto2.setVisibility(View.VISIBLE);
                        imgPhoto3.setVisibility(View.GONE);
                        mImageLoader.loadResized(imgPhoto1, model.picURLList.get(0), layoutSize);
                        mImageLoader.loadResized(imgPhoto2, model.picURLList.get(1), layoutSize);
                        break;
                    case 3:
                        imgPhoto1.setVisibility(View.VISIBLE);
                        imgPhoto2.setVisibility(View.VISIBLE);
                        imgPhoto3.setVisibility(View.VISIBLE);
                        mImageLoader.loadResized(imgPhoto1, model.picURLList.get(0), layoutSize);
                        mImageLoader.loadResized(imgPhoto2, model.picURLList.get(1), layoutSize);
                        mImageLoader.loadResized(imgPhoto3, model.picURLList.get(2), layoutSize);
                        break;
                }
            } else {
                layoutPhoto.setVisibility(View.GONE);
            }
        }

        /**
         * A null author leaves the head and name as the layout has them.
         */
        private void bindAuthor(UserModel authorUser) {
            if (authorUser != null) {
                head.setHeadImage(authorUser.photoURL);
                head.setUserBadge(authorUser.roleImg, authorUser.levelPicURL);
                txtName.setText(authorUser.userName);
            }
        }
    }


    /**
     * Builds one video row; a null model returns null, which the caller skips.
     */
    private View getRecommendVideoView(final NewVideoListModel model, boolean isLast) {
        View view = null;
        if (model != null) {
            view = mInflater.inflate(R.layout.view_buy_recommend_video, null);
            SimpleDraweeView icon = (SimpleDraweeView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView content = (TextView) view.findViewById(R.id.content);
            TextView like = (TextView) view.findViewById(R.id.like);
            TextView weiguan = (TextView) view.findViewById(R.id.weiguan);

            // Cleared before picUrl is loaded.
            icon.setImageDrawable(null);
            mImageLoader.loadSmall(icon, model.picUrl);
            weiguan.setText(model.viewCount + mContext.getResources().getString(R.string.weiguan));
            like.setText(model.likeCount + mContext.getResources().getString(R.string.like));
            if (model.title != null) {
                title.setText(setDefaultIcon(model.title, model.videoType));
            }
            if (model.des != null) {
                content.setText(model.des);
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
            // The last row hides its divider line.
            View line = view.findViewById(R.id.divider_line);
            if (isLast) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // A tap opens the video with its orientation flag and id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    VideoNavigator.open(mContext,model.isVertical,model.id);
                }
            });
        }
        return view;
    }

    /**
     * For video types 1 and 2 the title gets a prefix whose first character is drawn as a centred
     * icon: good_product for 1 and course for 2. Other types keep the plain title. Type 2 with
     * "Tips" gives "  | Tips", with character 0 replaced by the course icon.
     */
    private SpannableString setDefaultIcon(String title, int videoType) {
        SpannableString spaString;
        switch (videoType) {
            case 1:
            case 2:
                String assitString = "  | " + title;
                spaString = new SpannableString(assitString);
                final int drawable = videoType == 1 ? R.drawable.good_product : R.drawable.course;
                spaString.setSpan(new CenteredImageSpan(mContext, drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            default:
                spaString = new SpannableString(title);
                break;
        }
        return spaString;
    }

    /**
     * 添加购物商品View
     */
    private void addProductView(LinearLayout layout, boolean isShowAll) {
        // The arrow points up when expanded and down when folded.
        int drawable = R.drawable.video_list_down;
        if (isShowAll) {
            drawable = R.drawable.video_list_up;
            addShoppingProData(layout, isShowAll);
        } else {
            addShoppingProData(layout, isShowAll);
        }
        mMoreShopText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * Rebuilds the product rows from mWantList. More than DEFAULT_PRODUCT_SHOW rows shows the
     * more-products row and, unless isShowAll, only three rows; 5 rows folded builds rows 0 to 2,
     * with row 2 as last. It ends with mAdapter.notifyDataSetChanged, so the adapter must exist
     * first.
     */
    private void addShoppingProData(LinearLayout layout, boolean isShowAll) {
        layout.removeAllViews();
        if (mWantList != null && mWantList.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            final int listSize = mWantList.size();
            if (listSize > DEFAULT_PRODUCT_SHOW) {
                mMoreShopLayout.setVisibility(View.VISIBLE);
            } else {
                mMoreShopLayout.setVisibility(View.GONE);
            }
            int count = listSize;
            if (!isShowAll && mWantList.size() > DEFAULT_PRODUCT_SHOW) {
                count = DEFAULT_PRODUCT_SHOW;
            }
            boolean isLast = false;
            // One analytics model is shared by every row.
            TDEventModel mTDEventModel = TDEventModel.newInstance(mProductId, "妆品详情页-妆品条目", "妆品详情页");
            for (int i = 0; i < count; i++) {
                if (i == count - 1)
                    isLast = true;
                View view = WantProductViews.createProductView(this, mWantList.get(i), mTDEventModel, isLast, true);
                layout.addView(view);
            }
        } else {
            mMoreShopLayout.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加购物商品View
     */
    private void addProductData(LinearLayout layout, List<VideoDanPinInfoModel> mHasProductInfoList, boolean isShowAll) {
        // Same folding as addShoppingProData, for VideoDanPinInfoModel rows. It also appends their
        // pictures to mProductImgs for the preview and likewise needs mAdapter.
        layout.removeAllViews();
        if (mHasProductInfoList != null && mHasProductInfoList.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            // setProductImgs adds every picURL, null included, so a row's index matches its
            // picture's position when mProductImgs started empty.
            setProductImgs(mHasProductInfoList);
            final int listSize = mHasProductInfoList.size();
            if (listSize > DEFAULT_PRODUCT_SHOW) {
                mMoreShopLayout.setVisibility(View.VISIBLE);
            } else {
                mMoreShopLayout.setVisibility(View.GONE);
            }
            int count = listSize;
            if (!isShowAll && mHasProductInfoList.size() > DEFAULT_PRODUCT_SHOW) {
                count = DEFAULT_PRODUCT_SHOW;
            }
            for (int i = 0; i < count; i++) {
                View mView = getNewProductView(mHasProductInfoList.get(i), i);
                layout.addView(mView);
            }
        } else {
            mMoreShopLayout.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Builds one shop row. index tags the picture for the preview and hides the top line on row 0.
     */
    private View getNewProductView(final VideoDanPinInfoModel model, int index) {
        View view = mInflater.inflate(R.layout.view_danpinvideo_product_item, null);
        final SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.product_img);
        image.setImageResource(R.drawable.task_detail_moren);
        image.setTag(index);
        mImageLoader.loadSmall(image, model.picURL);
        ((TextView) view.findViewById(R.id.product_price)).setText("￥" + model.salePrice);
        TextView offerText = (TextView) view.findViewById(R.id.price_offer);

        // Exactly "0.00" shows free shipping, any other non-null value shows the postage, and null
        // hides the text.
        if (model.shipping != null && !model.shipping.equals("0.00")){
            offerText.setText(mContext.getResources().getString(R.string.postage) + ":" + model.shipping);
            offerText.setTextColor(mContext.getResources().getColor(R.color.mocha_text_grey));
            offerText.setBackgroundDrawable(null);
            offerText.setVisibility(View.VISIBLE);
        } else if (model.shipping != null && model.shipping.equals("0.00")){
            offerText.setText(mContext.getResources().getString(R.string.free_shipping));
            offerText.setVisibility(View.VISIBLE);
        } else {
            offerText.setVisibility(View.GONE);
        }

        SimpleDraweeView shopIcon = (SimpleDraweeView) view.findViewById(R.id.shop_icon);
        if (model.shopTypeLogo != null) {
            mImageLoader.loadDefault(shopIcon, model.shopTypeLogo);
        }
        TextView shopName = (TextView) view.findViewById(R.id.shop_name);
        if (model.shopName != null) {
            shopName.setVisibility(View.VISIBLE);
            shopName.setText(model.shopName);
        } else {
            shopName.setVisibility(View.GONE);
        }

        SimpleDraweeView shopLevelIcs = (SimpleDraweeView) view.findViewById(R.id.shop_level);
        // A credit level containing "http" is loaded as an image; otherwise the icon is hidden. A
        // null level leaves it as the layout has it.
        if (model.creditLevel != null) {
            if (model.creditLevel.contains("http")) {
                shopLevelIcs.setVisibility(View.VISIBLE);
                mImageLoader.loadDefault(shopLevelIcs, model.creditLevel);
            } else {
                shopLevelIcs.setVisibility(View.GONE);
            }
        }
        final ImageView shopTypeImg = (ImageView) view.findViewById(R.id.shop_type_img);
        // Hidden and cleared first, then shown again only for a non-empty label URL.
        shopTypeImg.setVisibility(View.GONE);
        shopTypeImg.setImageDrawable(null);
        final String labelUrl = model.labelPicURL;
        if (!TextUtils.isEmpty(labelUrl)) {
            shopTypeImg.setVisibility(View.VISIBLE);
            ViewUtil.setViewSizeFromUrl(shopTypeImg, labelUrl, ViewUtil.dpToPx(mContext, 58));
            shopTypeImg.setScaleType(ImageView.ScaleType.FIT_XY);
            // The URL is kept as the tag, so the downloaded picture is drawn only if the view
            // still holds the same URL.
            shopTypeImg.setTag(labelUrl);
            ImageDownLoader.loadImage(labelUrl, mContext, new ImageDownLoader.ImageDownLoadedListener() {
                @Override
                public void downloaded(final Drawable mImgDrawable) {
                    // The download callback posts to mHandler, so the drawable is set on the UI
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (shopTypeImg != null && labelUrl.equals(shopTypeImg.getTag())) {
                                shopTypeImg.setImageDrawable(mImgDrawable);
                            }
                        }
                    });
                }
            });
        }
        TextView saleCount = (TextView) view.findViewById(R.id.sale_count);
        TextView favCount = (TextView) view.findViewById(R.id.collect_count);
        saleCount.setText(mContext.getResources().getString(R.string.month_sale_count) + ":" + model.sellCount);
        favCount.setText(mContext.getResources().getString(R.string.profile_collected_text) + ":" + model.favCount);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(mContext, "妆品详情页-淘宝购买链接的点击数");
                // A non-zero targetID, or a zero one with dataType 2, opens dataInfo in Browser;
                // other rows ignore the tap.
                if (model.targetID != 0) {
                    Browser.openUrl(model.dataInfo, mContext);
                } else {
                    if (model.dataType == 2) {
                        Browser.openUrl(model.dataInfo, mContext);
                    }
                }
            }
        });
        // The tag set above is the row index, used as the start position in mProductImgs.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductImgs != null) {
                    imageBrower((Integer) v.getTag(), mProductImgs);
                }
            }
        });
        View lineView = view.findViewById(R.id.line);
        // Row 0 hides the line above it.
        lineView.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * Builds one row per shopping product, with no folding; their pictures go into mProductImgs
     * first.
     */
    private void addBuyProData(LinearLayout layout, List<ShoppingProductInfoModel> mShoppingProductInfoList) {
        layout.removeAllViews();
        if (mShoppingProductInfoList != null && mShoppingProductInfoList.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            setBuyProImages(mShoppingProductInfoList);
            for (int i = 0; i < mShoppingProductInfoList.size(); i++) {
                View mView = getBuyProductView(mShoppingProductInfoList.get(i), i);
                if (mView != null)
                    layout.addView(mView);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private View getBuyProductView(final ShoppingProductInfoModel product, int index) {
        View view = mInflater.inflate(R.layout.view_danpinvideo_buyproduct_item, null);
        final SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.product_img);
        image.setImageResource(R.drawable.task_detail_moren);
        image.setTag(index);
        // product.defaultPrice must be non-null, since its fields are read directly below.
        Price priceInfo = product.defaultPrice;
        mImageLoader.loadSmall(image, product.picURL);

        ((TextView) view.findViewById(R.id.product_price)).setText(mContext.getResources().getString(R.string.yuan) + new DecimalFormat("0.##").format(priceInfo.salePrice));

        TextView price = (TextView) view.findViewById(R.id.price);
        // Adds the strikethrough flag while keeping the paint's other flags.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (priceInfo.originPrice != 0) {
            price.setVisibility(View.GONE);
            String priceText = new DecimalFormat("0.##").format(priceInfo.originPrice);
            price.setText(mContext.getResources().getString(R.string.yuan) + priceText);
        } else {
            price.setVisibility(View.GONE);
        }

        TextView offerText = (TextView) view.findViewById(R.id.price_offer);
        // The discount text shows only when PriceRules.isWithinRange accepts it. It is formatted
        // with one decimal, so 8.5 gives "8.5" followed by the discount text.
        if (PriceRules.isWithinRange(priceInfo.discount)) {
            offerText.setText(new DecimalFormat("0.#").format(priceInfo.discount) + mContext.getResources().getString(R.string.discount_text));
            offerText.setVisibility(View.VISIBLE);
        } else {
            offerText.setVisibility(View.GONE);
        }

        TextView shopName = (TextView) view.findViewById(R.id.shop_name);
        // Every row shows the app name as its shop.
        shopName.setText(mContext.getResources().getString(R.string.app_name));
        TextView genuine = (TextView) view.findViewById(R.id.genuine_type);
        // shopType is shown as text when it is not null.
        if (product.shopType != null) {
            genuine.setText("" + product.shopType);
            genuine.setVisibility(View.VISIBLE);
        } else {
            genuine.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // targetType 1 opens the shopping detail and 2 the seckill page; other values
                // ignore the tap.
                if (product.targetType == 1) {
                    ShoppingDetailActivity.openDetail(mContext, product.id, "妆品详情页");
                } else if (product.targetType == 2) {
                    ShoppingDetailActivity.openSeckill(mContext, product.id);
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductImgs != null) {
                    imageBrower((Integer) v.getTag(), mProductImgs);
                }
            }
        });
        View lineView = view.findViewById(R.id.line);
        lineView.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * Appends non-null pictures to mProductImgs, creating it on first use; this method never
     * clears it.
     */
    private void setBuyProImages(List<ShoppingProductInfoModel> mShoppingProductInfoList) {
        if (mProductImgs == null) {
            mProductImgs = new ArrayList<>();
        }
        for (ShoppingProductInfoModel mInfoModel : mShoppingProductInfoList) {
            if (mInfoModel.picURL != null) {
                mProductImgs.add(mInfoModel.picURL);
            }
        }
    }

    /**
     * Appends every picture, null included, creating the list on first use.
     */
    private void setProductImgs(List<VideoDanPinInfoModel> mHasProductInfoList) {
        if (mProductImgs == null) {
            mProductImgs = new ArrayList<>();
        }
        for (VideoDanPinInfoModel mInfoModel : mHasProductInfoList) {
            mProductImgs.add(mInfoModel.picURL);
        }
    }

    /**
     * Opens ImagePreviewActivity at position within urls.
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Keeps the list and index given at bind time; the list is cast to ArrayList on click.
     */
    private class ImageClickListener implements View.OnClickListener {
        private Context context;
        private List<String> imageUrls;
        private int index;

        public ImageClickListener(Context context, List<String> imageUrls, int index) {
            this.context = context;
            this.imageUrls = imageUrls;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            ImagePreviewActivity.start(context, index, (ArrayList<String>) imageUrls);
        }
    }

    /**
     * The exit animation starts, and the layout is set GONE right after.
     */
    private void hideFullscreenDescription() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_exit);
        mFullscreenLayout.startAnimation(animation);
        mFullscreenLayout.setVisibility(View.GONE);
    }

    /**
     * 评论功能
     */
    private void initComment() {
        // Each call builds a new full-screen popup, fills it from mComment or with three stars,
        // and raises the keyboard 400 ms later.
        View contentView = mInflater.inflate(R.layout.view_comment_dialog, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // A tap on the popup background toggles the soft keyboard when the input method is
                // active.
                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        final TextView statusText = (TextView) contentView.findViewById(R.id.status_text);
        final TextView hintText = (TextView) contentView.findViewById(R.id.hint_text);
        TextView okView = (TextView) contentView.findViewById(R.id.ok);
        TextView cancelView = (TextView) contentView.findViewById(R.id.cancle);
        // OK runs publishComment, which checks the length and closes the popup itself.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishComment();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(ProductDetailsActivity.this);
                mCommentWindow.dismiss();
            }
        });
        StarView star = (StarView) contentView.findViewById(R.id.product_star);

        // Lets the user change the stars in this popup.
        star.setChanged(true);

        star.setOnStarChangedListener(new StarView.onStarChangedListener() {
            @Override
            public void onStarChanged(int number) {
                // Stars 1 to 5 each choose a status text. Any star number is stored in mStarNum
                // for the request.
                switch (number) {
                    case 1:
                        statusText.setText(mContext.getResources().getString(R.string.status_hard_use));
                        break;
                    case 2:
                        statusText.setText(mContext.getResources().getString(R.string.status_not_like));
                        break;
                    case 3:
                        statusText.setText(mContext.getResources().getString(R.string.status_general));
                        break;
                    case 4:
                        statusText.setText(mContext.getResources().getString(R.string.status_like_better));
                        break;
                    case 5:
                        statusText.setText(mContext.getResources().getString(R.string.status_best_recommend));
                        break;
                }
                mStarNum = number;
            }
        });
        mUserComment = (EditText) contentView.findViewById(R.id.comment_edit);
        mUserComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // IME_NULL, which an enter key press reports, also publishes; other actions return
                // false.
                if (actionId == EditorInfo.IME_NULL) {
                    publishComment();
                    flag = true;
                }
                return flag;
            }
        });
        mUserComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 801 minus the current length, so 11 characters show 790.
                hintText.setText(mContext.getResources().getString(R.string.haisheng) +
                        (801 - s.length()) +
                        mContext.getResources().getString(R.string.word_text));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // An existing comment fills the stars and text; otherwise the stars start at 3.
        if (mComment != null) {
            star.setStarNumber(mComment.star);
            mUserComment.setText(mComment.content);
        } else {
            star.setStarNumber(3);
        }

        // Focusable, so the EditText in it can take the keyboard.
        mCommentWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Outside touches close the popup, and closing it always hides the keyboard.
        mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.hideKeyboard(ProductDetailsActivity.this);
            }
        });
        mCommentWindow.setFocusable(true);
        mCommentWindow.setOutsideTouchable(true);
        mCommentWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // The decor view's current size is used as negative offsets when the popup is shown.
        int hei = this.getWindow().getDecorView().getHeight();
        int wid = this.getWindow().getDecorView().getWidth();
        PopupWindow window = mCommentWindow;
        View parent = getWindow().getDecorView();
        final int width = wid;
        final int height = hei;
        // mCommentWindow is a PopupWindow, so the VdsAgent.showAsDropDown branch runs, anchored on
        // the decor view.
        if (!(window instanceof PopupWindow)) {
            window.showAsDropDown(parent, -width, -height);
        } else {
            VdsAgent.showAsDropDown(window, parent, -width, -height);
        }
        // 延迟唤出软键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 400 ms after the popup is shown.
                ViewUtil.toggleKeyboard(ProductDetailsActivity.this);
            }
        }, 400);
    }

    /**
     * Publishes the text in the popup. Trimmed text under 10 characters shows a toast and keeps
     * the popup; "  good  " counts only 4. Otherwise it closes the popup, marks the comment as
     * published, and creates a comment when mComment is null or updates mComment otherwise.
     */
    protected void publishComment() {
        mContent = mUserComment.getText().toString();
        if (mContent.trim().length() < 10) {
            ToastUtils.showText(getApplicationContext(), "最少要10个字哦 :)");
        } else {
            ViewUtil.hideKeyboard(ProductDetailsActivity.this);
            if (mCommentWindow != null)
                mCommentWindow.dismiss();
            // Setting mHasPublish and the icon before the request makes the next comment-button
            // tap fetch the saved comment.
            mHasPublish = true;
            mCommentImg.setSelected(true);
            showLoadingLayout();
            if (mComment == null) {
                commentProduct();
            } else {
                updateComment();
            }
        }
    }

    /**
     * Returns 1 or 2 in vote mode when mVoteType is one of those, otherwise 0. The same value goes
     * with create, update and fetch.
     */
    private int getCommentSourceType(){
        int type=0;
        if(mIsVote) {
            if (mVoteType == TYPE_VOTE_JIAREN) {
                type = mVoteType;
            } else if (mVoteType == TYPE_VOTE_ACTIVITY) {
                type = mVoteType;
            }
        }
        return type;
    }


    // 点评产品
    private void commentProduct() {
        // Sends mContent and mStarNum from the popup.
        int type=getCommentSourceType();
        ApiManager.getInstance(this).commentProduct(mProductId, mContent, mStarNum, type, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // The reply must be a non-null CommentModel. Its bill goes to addCoins, and then a
                // list refresh starts.
                CommentModel resultModel = (CommentModel) result;
                MochaBillModel mCoinModel = resultModel.mochaBill;
                addCoins(mCoinModel);
                if (mListView != null)
                    mListView.startRefresh(true);
            }

            // initComment builds a fresh popup, and the text typed before is put back into it.
            @Override
            public void onTaskFailed(GsonModel failedModel) {
                ToastUtils.showToast(mContext, "点评失败");
                initComment();
                mUserComment.setText(mContent);
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

    /**
     * A null bill shows a comment "+1" toast; otherwise gainCoins runs 800 ms later on mHandler.
     */
    private void addCoins(final MochaBillModel mCoinModel) {
        if (mCoinModel == null) {
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.profile_comment_text) + "+1");
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gainCoins(mCoinModel);
                }
            }, 800);
        }
    }

    // 更新点评
    private void updateComment() {
        // Updates the cached comment by its id with the new text and stars; a failure shows
        // nothing.
        int type=getCommentSourceType();
        ApiManager.getInstance(this).updateProductComment(mComment.id, mContent, mStarNum,type, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                ToastUtils.showToast(mContext, "更新点评成功");
                if (mListView != null)
                    mListView.startRefresh(true);
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

    // 获取用户继续点评需要的数据
    private void loadComment() {
        // Shows loading until the request ends.
        showLoadingLayout();
        int type=getCommentSourceType();
        ApiManager.getInstance(this).getProductUsedData(mProductId, true,type, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                // Clears mHasPublish, caches usedModel.comment in mComment and opens the popup
                // with it. usedModel must not be null.
                mHasPublish = false;
                ProductUsedModel usedModel = (ProductUsedModel) result;
                mComment = usedModel.comment;
                initComment();
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {

            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }


    /**
     * Builds the block-confirm dialog for BLOCK_COMMENT and leaves other ids to the superclass.
     * The dialog style is applied only above SDK 10.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == BLOCK_COMMENT) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT > 10) {
                builder = new AlertDialog.Builder(ProductDetailsActivity.this, R.style.dialog);
            } else {
                builder = new AlertDialog.Builder(ProductDetailsActivity.this);
            }
            builder.setTitle("屏蔽妆品评论").setMessage("确定屏蔽该评论？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // removeDialog drops the dialog that showDialog cached before the request
                    // runs. blockComment then reads mBlockId.
                    removeDialog(DIAlOG_COMMENT);
                    blockComment();
                }
            });
            dialog = builder.create();
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Blocks the comment in mBlockId. A toast reports the outcome, but the list is not reloaded.
     */
    private void blockComment() {
        showLoadingLayout();
        ApiManager.getInstance(ProductDetailsActivity.this).blockProductComment(mBlockId, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                ToastUtils.showToast(mContext, "屏蔽成功");
            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {
                ToastUtils.showToast(mContext, "屏蔽失败");
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        });
    }

}
