/*
 * Builds a header for the question feed from one QuestionFeedModel: a vertical list of hot
 * questions and an image flipper of banners. Each part is hidden when its list is empty or null. A
 * question row opens the question detail screen and is recoloured as already read. A banner tap
 * looks up its banner by the clicked view's tag and hands it to NavigationHelper. Auto play starts
 * after every bind, and stopAutoPlay and startAutoPlay let the owner pause and resume it.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.FeedQuestionModel;
import com.garrofen.mocha.model.community.QuestionFeedModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.adapter.viewholder.QuestionViewController;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.BaseViewHolder;
import com.garrofen.mocha.widget.FlipperView;

import java.util.List;

/**
 * 问答头部控制器
 */

public class QuestionHeaderController extends BaseViewHolder<QuestionFeedModel> {

    @BindView(R.id.layout_question)
    ViewGroup mQuestionLayout;
    @BindView(R.id.flipper_view)
    FlipperView mFlipperView;

    public QuestionHeaderController(Context context){
        super(context, R.layout.community_header_question);
        // Gives the flipper a default height before any banner is loaded; onFirstImageSet later
        // replaces it with the first image's own ratio.
        adjustFlipperHeight();
    }

    /**
     * data must be non-null; questions are filled first, then banners, and the banner step also
     * starts auto play.
     */
    public void bindData(QuestionFeedModel data) {

        updateQuestions(data.questionHotDataList);
        showBanners(data.bannerList);
    }

    private void adjustFlipperHeight(){
        ViewGroup.LayoutParams layout =  mFlipperView.getLayoutParams();
        // Height is 5/18 of the screen width, e.g. a 1080 px wide screen gives round(300.0) = 300
        // px.
        int height = (int) Math.round(ViewUtil.getScreenWidth(getContext())*(5*1.0/18));
        layout.height = height;
        mFlipperView.setLayoutParams(layout);
    }

    private void updateQuestions(List<FeedModel> feedModels){
        // Both null and empty lists hide the whole question block, so no empty header space is
        // left.
        if(ListUtils.isEmpty(feedModels)){
            mQuestionLayout.setVisibility(View.GONE);
        }else{
            mQuestionLayout.setVisibility(View.VISIBLE);
            addQuestionViews(feedModels);
        }
    }

    private void addQuestionViews(List<FeedModel> feedModels){
        if(feedModels==null){
            return;
        }
        // Clearing first makes a second bind replace the rows instead of appending to the old
        // ones.
        mQuestionLayout.removeAllViews();
        int count = feedModels.size();
        for(int i=0;i<count;i++){
            // A divider goes before every row but the first, so n questions give n-1 dividers; -1
            // is MATCH_PARENT width.
            if(i!=0){//添加divider
                View divider = new View(getContext());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.page_bg));
                int height = getContext().getResources().getDimensionPixelOffset(R.dimen.feed_divider_height);
                mQuestionLayout.addView(divider,-1,height);
            }
            // Kept final so the click listener below opens and marks this row's own question.
            final FeedQuestionModel question = feedModels.get(i).dataQuestion;
            // Inflated with attachToRoot false so the parent's layout params apply, then added
            // explicitly on the next line.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.community_item_list_question,mQuestionLayout,false);
            mQuestionLayout.addView(item);
            final QuestionViewController viewController = new QuestionViewController(item);
            viewController.showQuestion(question);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    QuestionDetailActivity.showQuestionDetails(v.getContext(),question.id);
                    // The question is marked as read before recolouring, so isAlready() below
                    // reflects the tap.
                    AlreadyManager.getInstance(getContext()).markAlready(question);
                    viewController.setAlreadyColors(question.isAlready());
                }
            });
        }
    }

    private void showBanners(final List<BannerListModel> banners) {

        if (ListUtils.isEmpty(banners)) {
            mFlipperView.setVisibility(View.GONE);
        } else {
            mFlipperView.setVisibility(View.VISIBLE);
            mFlipperView.init(banners, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (banners != null) {
                        // The clicked page's tag is taken as its index into banners; an index
                        // outside the list is ignored.
                        int pos = (int) v.getTag();
                        if (pos >= 0 && pos < banners.size()) {
                            BannerListModel bannerModel = banners.get(pos);
                            NavigationHelper.openBannerByDataType(getContext(), bannerModel, "茶社推荐");
                        }
                    }
                }
            });
            mFlipperView.setOnImageListener(new FlipperView.OnImageListener() {
                @Override
                public void onFirstImageSet(int width, int height) {
                    // The cast requires the flipper's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlipperView.getLayoutParams();
                    // Example: a 750x300 image gives ratio 0.4, so on a 1080 px screen the flipper
                    // becomes round(432.0) = 432 px tall.
                    double whRatio = height / (width * 1.0);
                    layoutParams.height = (int) Math.round(ViewUtil.getScreenWidth(mFlipperView.getContext()) * whRatio);
                    mFlipperView.setLayoutParams(layoutParams);
                }
            });

        }
        // Called even when there are no banners and the flipper is hidden.
        startAutoPlay();
    }

    /**
     * The null check keeps this callable after the view fields have been cleared.
     */
    public void startAutoPlay() {
        if (mFlipperView != null) {
            mFlipperView.startAutoPlay();
        }
    }

    public void stopAutoPlay() {
        if (mFlipperView != null) {
            mFlipperView.stopAutoPlay();
        }
    }
}
