/*
 * Shows one award's detail page. It takes the award id from a deep link, an int extra or a string
 * extra, and asks ApiManager for the award. In onTaskSuccess it builds the screen from the
 * returned AwardsInfoModel. One header view, inflated in init, is filled with a video or picture,
 * a ranked product list and star scores. If the model has tab entries, the header sits inside a
 * tabbed MagicHeaderViewPager; otherwise it goes alone into a ScrollView. The video player is
 * created on the first tap of its cover, and onPause stops the current video and shows the cover
 * again.
 */
package com.garrofen.mocha.module.awards.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.awards.DanPinEntity;
import com.garrofen.mocha.model.awards.DanpinVoteItem;
import com.garrofen.mocha.model.awards.detail.AwardsInfoModel;
import com.garrofen.mocha.model.awards.detail.AwardsTabModel;
import com.garrofen.mocha.module.awards.widget.MagicHeaderViewPager;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoPlayer;
import com.garrofen.mocha.module.video.VideoViewFactory;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.ImageViewUtils;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.StarView;
import com.garrofen.mocha.widget.TitleBar;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.util.List;

@MLinkRouter(keys="awards_details")
public class AwardsDetailActivity extends BaseNetActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Intent extra key for the int award id that init reads.
     */
    public static final String EXTRAL_AWARDS_ID = "award_id";
    private MagicHeaderViewPager mViewPager;
    private TextView mTopTxt;
    private LinearLayout mHeadContainer;
    private LinearLayout mProductContainer;
    private View mXiaoChaLayout;
    private SimpleDraweeView mCoverImg;
    private ViewGroup mVideoContainerLayout;
    /**
     * Inflated once in init without a parent, so showViewContent can attach it to either the pager
     * or the scroll container; setupHeadData fills it.
     */
    private View mHeaderView;
    @BindView(R.id.view_pager_container)
    LinearLayout mContainer;
    @BindView(R.id.scroll_view_container)
    ScrollView mScrollContainer;
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    AwardsPagerAdapter mAdapter;

    private ShareManager mShareManager;
    /**
     * Award id used for loading and sharing; it is also saved across recreation under "data_id".
     */
    private int mAwardID;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so init can restore the same id when the activity is recreated.
        outState.putInt("data_id",mAwardID);
        super.onSaveInstanceState(outState);
    }

    /**
     * Latest result of the detail request; it stays null until onTaskSuccess runs.
     */
    AwardsInfoModel mInfoModel;

    public static void showAwardsDetailActivity(Context context, int awardId)
    {
        Intent intent = new Intent(context, AwardsDetailActivity.class);
        intent.putExtra(EXTRAL_AWARDS_ID, awardId);
        // Lets callers start the page from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.awards_activity_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Records an analytics event each time the page is shown.
        TCAgent.onEvent(mContext,"\u62b9\u8336\u5927\u8d4f\u8be6\u60c5\u9875\u5c55\u73b0\u6b21\u6570");
         // Deep links carry the id in the intent data, which ViewUtil parses. Other launches use
         // the int extra and fall back to a string "id" extra when the int is missing or 0.
         // Integer.valueOf throws NumberFormatException if that string is absent or not a number.
         if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            mAwardID = ViewUtil.parseIdFromIntent(getIntent());
        } else {
             mAwardID = getIntent().getIntExtra(EXTRAL_AWARDS_ID, 0);
             if(mAwardID == 0) {
                 mAwardID = Integer.valueOf(getIntent().getStringExtra("id"));
             }
        }
         // mDataID, the base class's string form of the id, is set here, before the saved-state
         // value below can replace mAwardID.
         mDataID = mAwardID+"";
        // A recreated activity takes back the id it stored in onSaveInstanceState.
        if(savedInstanceState != null){
            mAwardID = savedInstanceState.getInt("data_id");
        }
        // No parent is given, so the header stays detached until showViewContent places it in the
        // container the result calls for.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.awards_view_detail_header,null);
        initTitleBar();
        // Starts the request; the result comes back through onTaskSuccess.
        loadData();
    }

    private void initTitleBar() {

        // The left button closes the page; the right button logs an analytics event and shares the
        // current award.
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
                //分享
                TCAgent.onEvent(mContext,"\u62b9\u8336\u5927\u8d4f\u5206\u4eab\u6309\u94ae\u70b9\u51fb\u6b21\u6570");
                shareAwards(mAwardID);
            }
        });
    }
    /**
     * Creates the ShareManager on the first share and reuses it after that.
     */
    private void shareAwards(int id)
    {
        if(mShareManager == null)
        {
            mShareManager = new ShareManager(this);
        }
        mShareManager.shareAward(id);
    }

    private void initViewPager(){

        // The anonymous subclass supplies the tab strip: a 49 dp row inflated from
        // awards_view_tablayout. Its TabLayout is set to scrollable, so the tabs need not fit the
        // screen width, and it is handed to the pager as both the tabs area and the tab strip.
        mViewPager = new  MagicHeaderViewPager(this){

            @Override
            protected void initTabsArea(LinearLayout llyInputContainer) {

                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(llyInputContainer.getContext()).inflate(R.layout.awards_view_tablayout,null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ViewUtil.dpToPx(AwardsDetailActivity.this,49));
                llyInputContainer.addView(viewGroup,layoutParams);

               TabLayout tabLayout = (TabLayout) viewGroup.findViewById(R.id.awards_tab_layout);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                setTabsArea(viewGroup);
                setPagerSlidingTabStrip(tabLayout);
            }
        };
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The header is given to the pager before the pager is added to mContainer at full width
        // and height.
        mViewPager.addHeaderView(mHeaderView);
        mContainer.addView(mViewPager,params);
    }
    /**
     * Fills the header that showViewContent has already placed. A video URL takes precedence over
     * the picture URL; with neither, the head area stays empty.
     */
    private void setupHeadData(AwardsInfoModel model){
        mHeadContainer = (LinearLayout) mHeaderView.findViewById(R.id.head_container);
        mProductContainer = (LinearLayout) mHeaderView.findViewById(R.id.product_container);
        mTopTxt = (TextView) mHeaderView.findViewById(R.id.top_txt);
        mXiaoChaLayout = mHeaderView.findViewById(R.id.xiaocha_test_layout);
        // Cleared first so a repeated call does not stack a second video or picture.
        mHeadContainer.removeAllViews();
        if(!TextUtils.isEmpty(model.videoURL)){
            View videoView = getVideoView(model);
            if(videoView != null){
                mHeadContainer.addView(videoView);
            }
        }else if(!TextUtils.isEmpty(model.picURL)){
            View pictureView = getPictureView(mContext,model.picURL);
            if(pictureView != null){
                mHeadContainer.addView(pictureView);
            }
        }
        List<DanPinEntity> productList = model.entity;
        if(productList != null) {
            mProductContainer.removeAllViews();
            // The label is the "top" string followed by the product count; for example, five
            // products append "5".
            mTopTxt.setText(getResources().getString(R.string.top) + productList.size());
            for (int i = 0 ; i < productList.size() ; i++){
                // The last product is flagged so that its bottom divider is hidden.
                View productView = getPorductView(productList.get(i),i,(i == productList.size()-1));
                if(productView != null){
                    mProductContainer.addView(productView);
                }
            }
        }
        // mXiaoChaLayout is shown only when itemCode has entries, the same list that chooses the
        // pager layout in showViewContent.
        if(model.itemCode == null || model.itemCode.size()==0){
            mXiaoChaLayout.setVisibility(View.GONE);
        }else{
            mXiaoChaLayout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Picks the layout from the tab list. With no tabs, the header goes into the ScrollView and
     * the pager container is hidden. Otherwise a new pager holding the header is built and given
     * an AwardsPagerAdapter over the list. Either way, the header is filled afterwards.
     */
    private void showViewContent(List<AwardsTabModel> detailList)
    {
        if(detailList == null || detailList.size() == 0){
            mScrollContainer.addView(mHeaderView);
            mScrollContainer.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
        }else{

            mScrollContainer.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            initViewPager();
            mAdapter = new AwardsPagerAdapter(getSupportFragmentManager(),detailList, mViewPager.getId());
            mViewPager.setPagerAdapter(mAdapter);
        }
        setupHeadData(mInfoModel);
    }


    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // A null result leaves the page unchanged.
        mInfoModel = (AwardsInfoModel) data;
        if(mInfoModel != null){
            // itemCode is the tab list that decides between the pager and the scroll view.
            showViewContent(mInfoModel.itemCode);
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    protected void loadData() {
        ApiManager.getInstance(mContext).getAwardsDetailData(mAwardID,this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Returns a full-width, wrap-content-height image view that loads picUrl, or null for an empty
     * URL, which the caller skips.
     */
    private View getPictureView(Context context, String picUrl){
        View pictureView;
        if(TextUtils.isEmpty(picUrl)) {
            pictureView = null;
        }else {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            ImageViewUtils.displayImage(picUrl,imageView);
            pictureView = imageView;
        }
        return pictureView;
    }
    /**
     * Builds one ranked product row with image, average score, name, vote count, divider and score
     * grid. A null entity returns null, so the caller adds nothing.
     */
    private View getPorductView(DanPinEntity danPinEntity,int index,boolean isLastRank){
        View productView = null;
        if(danPinEntity != null) {
            productView = LayoutInflater.from(mContext).inflate(R.layout.awards_view_product, null);
            SimpleDraweeView productImg = (SimpleDraweeView)productView.findViewById(R.id.product_img);
            TextView productRank = (TextView) productView.findViewById(R.id.product_rank);
            TextView productName = (TextView) productView.findViewById(R.id.product_name);
            LinearLayout productScoreContainer = (LinearLayout) productView.findViewById(R.id.score_container);
            TextView productVoteCount = (TextView) productView.findViewById(R.id.product_vote_count);
            View bottomDivider = productView.findViewById(R.id.bottom_divider);
            // The placeholder is set before MyImageLoader loads the picture into the same view.
            productImg.setImageResource(R.drawable.post_detail_loading_bg2);
            MyImageLoader.getInstance(mContext).loadSmall(productImg,danPinEntity.picURL);
            // A score of exactly 0 hides the score text instead of showing "0.0".
            if(danPinEntity.avgScore != 0f){
                productRank.setText(changTVsize(String.valueOf(danPinEntity.avgScore)));
                productRank.setVisibility(View.VISIBLE);
            }else{
                productRank.setVisibility(View.GONE);
            }

                // Fades the score by rank: indexes 1 to 4 get alpha 0.8 down to 0.2 in steps of
                // 0.2. Index 0 and any index above 4 keep the alpha from the layout.
                switch (index) {
                    case 1:
                        productRank.setAlpha(0.8f);
                        break;
                    case 2:
                        productRank.setAlpha(0.6f);
                        break;
                    case 3:
                        productRank.setAlpha(0.4f);
                        break;
                    case 4:
                        productRank.setAlpha(0.2f);
                        break;
                }
            productName.setText(""+danPinEntity.entityName);
            productVoteCount.setText(danPinEntity.scoreCount + " " + getResources().getString(R.string.vote));
            // INVISIBLE keeps the divider's space, so the last row keeps the same height as the
            // others.
            bottomDivider.setVisibility(isLastRank ? View.INVISIBLE : View.VISIBLE);
            productScoreContainer.removeAllViews();

            // Each score row holds two items, so i steps by 2 and getScoreView reads items i and
            // i+1; for example, five items give rows at 0, 2 and 4, and the last row has only a
            // left cell.
            if(danPinEntity.itemList != null) {
                //每行显示两个评分项
                for (int i = 0; i < danPinEntity.itemList.size(); i += 2) {
                    View oneScoreItemView = getScoreView(danPinEntity.itemList, i);
                    if (oneScoreItemView != null) {
                        productScoreContainer.addView(oneScoreItemView);
                    }
                }
            }
            // The click handler only forwards the click to VdsAgent and does nothing else.
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            });
        }
        return productView;
    }
    /**
     * Shrinks the decimal part to 80% size: for "8.5" the span covers ".5" (indexes 1 to 3) and
     * leaves "8" at full size. A string without a dot is returned unstyled.
     */
    private SpannableString changTVsize(String str){
        SpannableString ss = new SpannableString(str);
        if(str.contains(".")){
            ss.setSpan(new RelativeSizeSpan(0.8f), str.indexOf("."), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    /**
     * Builds one row for the items at index and index+1, or returns null when index is past the
     * end. Scores are halved for the stars; for example, a managerScore of 7 shows 3.5 stars. A
     * null item or a missing second item makes its half INVISIBLE, which keeps the other half in
     * place.
     */
    private View getScoreView(List<DanpinVoteItem> list,int index){

        View scoreItemView = null;
        if(index < list.size()) {
            scoreItemView = LayoutInflater.from(mContext).inflate(R.layout.awards_view_score_item, null);
            View layout1 = scoreItemView.findViewById(R.id.score_layout1);
            TextView firstName = (TextView) scoreItemView.findViewById(R.id.score_name1);
            StarView firstStar = (StarView) scoreItemView.findViewById(R.id.star_view1);
            firstStar.setChanged(false);
            View rightLayout = scoreItemView.findViewById(R.id.score_layout2);
            TextView secondName = (TextView) scoreItemView.findViewById(R.id.score_name2);
            StarView secondStar = (StarView) scoreItemView.findViewById(R.id.star_view2);
            secondStar.setChanged(false);

            DanpinVoteItem voteItem1 = list.get(index);

            if(voteItem1 != null){
                layout1.setVisibility(View.VISIBLE);
                firstName.setText(voteItem1.name);
                float f = voteItem1.managerScore/2.0f;
                firstStar.setStarNumber(f);
            }else{
                layout1.setVisibility(View.INVISIBLE);
            }

            int index2 = index+1;
            if (index2 < list.size() && list.get(index2) != null) {
                DanpinVoteItem voteItem2 = list.get(index2);
                rightLayout.setVisibility(View.VISIBLE);
                secondName.setText(voteItem2.name);
                float f = voteItem2.managerScore / 2.0f;
                secondStar.setStarNumber(f);
            }else{
                rightLayout.setVisibility(View.INVISIBLE);
            }
        }
        return scoreItemView;
    }

    /**
     * Builds the video header: the cover image sized with the ratio 9.0/16 through ImageViewUtils,
     * plus duration, title and the tap-to-play wiring from setVideoView. The cover and video
     * container are kept in fields so that onPause can make them visible again.
     */
    private View getVideoView(final AwardsInfoModel model) {
        View videoViewLayout = LayoutInflater.from(mContext).inflate(R.layout.awards_view_video,null);
        View infoLayout = videoViewLayout.findViewById(R.id.layout_video_info);
        mCoverImg = (SimpleDraweeView) videoViewLayout.findViewById(R.id.cover);
        mVideoContainerLayout = (ViewGroup) videoViewLayout.findViewById(R.id.layout_video);

        TextView videoDuration = (TextView) videoViewLayout.findViewById(R.id.duration);
        TextView videoTitle = (TextView) videoViewLayout.findViewById(R.id.title);
        TypefaceUtil.applyLineSpacing(videoTitle);
        ImageViewUtils.setImageWithRatio(mCoverImg, model.picURL, 9.0/16);

        setVideoView(mCoverImg, infoLayout, mVideoContainerLayout, model);

        infoLayout.setVisibility(View.VISIBLE);
        // A duration of 0 or less hides the label; otherwise the text comes from getShowDuration.
        if(model.duration > 0){
            videoDuration.setText(model.getShowDuration());
            videoDuration.setVisibility(View.VISIBLE);
        }else{
            videoDuration.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(model.title)){
            videoTitle.setText(model.title);
            videoTitle.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the title's space when the title is empty.
            videoTitle.setVisibility(View.INVISIBLE);
        }
        if(mVideoContainerLayout.getChildCount()>1){
            //如果有视频数据可以播放，隐藏视频信息
            infoLayout.setVisibility(View.GONE);
        }

        return videoViewLayout;
    }

    /**
     * Sets up the cover so that a tap creates the player inside viewContainer, sized to the screen
     * width at 9:16. For example, a 1080 px wide screen gives 1080*9/16 = 607.5, which rounds to
     * 608 px high.
     */
    private void setVideoView(final View coverView, final View infoView, final ViewGroup viewContainer, final AwardsInfoModel model){
        if(model == null){return;}
        final int videoWith = ViewUtil.getScreenWidth(mContext);
        final int videoHeight = (int)Math.round(videoWith*9.0/16);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(model != null){
                    // The listener is removed while the player is created and restored 500 ms
                    // later, so a quick double tap cannot build a second player.
                    coverView.setOnClickListener(null);
                    final YVideoView videoView = VideoViewFactory.create(viewContainer,
                            videoWith,
                            videoHeight,
                            model.picURL,
                            model.videoURL,
                            1,
                            true, -1,null,model.videoFramePicURL);
                    videoView.setVideoTitle(model.title);
                    videoView.setFullScreenClickListener(new YVideoView.OnFullScreenClickListener() {
                        @Override
                        public void click() {
                            // Full screen passes the current position to VideoPlayer so that
                            // playback continues from there.
                            VideoPlayer.openVideoPlayerForResult(AwardsDetailActivity.this, model.picURL, model.videoURL, null, videoView.getCurrentPosition());
                        }
                    });
                    videoView.setVideoStatusListener(new YVideoView.OnVideoStatusListener() {
                        @Override
                        public void stop(long duration) {
                            // The info overlay is shown again when playback stops.
                            infoView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void pause(long duration) {

                        }

                        @Override
                        public void playing(long duration) {

                        }

                        @Override
                        public void scroll(long duration) {

                        }

                        @Override
                        public void complete() {

                        }
                    });
                    infoView.setVisibility(View.GONE);
                    // Here this is the click listener itself, kept so it can be re-attached after
                    // the delay.
                    final View.OnClickListener listener = this;
                    coverView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coverView.setOnClickListener(listener);
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CurrentVideoHolder.stopCurrent();
        if(mCoverImg != null){
            mCoverImg.setVisibility(View.VISIBLE);
        }
        if(mVideoContainerLayout != null){
            mVideoContainerLayout.setVisibility(View.VISIBLE);
        }
    }
}
