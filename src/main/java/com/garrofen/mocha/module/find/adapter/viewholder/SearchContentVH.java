/*
 * Binds one content item from search results into a list row. The item's type number decides three
 * things: whether the title line shows, what goes in front of the description (a type prefix, a
 * grey author name or a video thumbnail), and whether tapping the description opens an answer
 * page. showViewContent runs the steps in order: title, like and reply counts, description, then
 * the click listener. Rows are reused for other items, so each step resets the visibility or
 * listener that the previous item may have left behind.
 */
package com.garrofen.mocha.module.find.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.find.SearchContentModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.widget.CenteredImageSpan;

public class SearchContentVH extends DataRecyclerViewHolder<SearchContentModel> {
    @BindView(R.id.content_txt_title)
    TextView mTitleTxt;

    @BindView(R.id.content_txt_des)
    TextView mDesTxt;

    @BindView(R.id.content_txt_support_count)
    TextView mSupportCountTxt;

    @BindView(R.id.content_txt_comment_count)
    TextView mCommentCountTxt;

    @BindView(R.id.fl_container)
    FrameLayout mImageContainer;

    @BindView(R.id.search_video_img)
    SimpleDraweeView mVideoImg;

    public SearchContentVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.find_item_list_search_content);
    }

    @Override
    public void showViewContent(final SearchContentModel model) {
        super.showViewContent(model);

        // Type 3 items hide the title, and their type prefix moves onto the description in
        // showDesContent, so the prefix still appears exactly once per row.
        if (model.type != 3) {
            mTitleTxt.setVisibility(View.VISIBLE);
            showTitleContent(model, itemView.getContext());
        } else {
            mTitleTxt.setVisibility(View.GONE);
        }

        // Counts are shown as plain decimal numbers: a likecount of 1200 shows as "1200", with no
        // shortening.
        mSupportCountTxt.setText(String.valueOf(model.likecount));
        mCommentCountTxt.setText(String.valueOf(model.replycount));

        showDesContent(model, itemView.getContext());
        setContentClickListener(model);
    }

    private void setContentClickListener(final SearchContentModel model) {
        // Only type 8 items with a positive answerID get a listener; an answerID of 0 goes to the
        // else branch and leaves the row not clickable.
        if (model.type == 8 && model.answerID > 0) {
            mDesTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnswerDetailActivity.showAnswerDetails(v.getContext(), model.answerID);
                }
            });
        } else {
            // 移除之前的点击事件
            mDesTxt.setOnClickListener(null);
            // View.setOnClickListener turns clickable on even when it is given a null listener, so
            // clickable has to be turned off afterwards, or the reused row would still take taps.
            mDesTxt.setClickable(false);
        }
    }


    private void showTitleContent(SearchContentModel model, Context context) {
        // The prefix built from postClass is passed to HighlightUtils as the starting builder, and
        // the "<h>" markers in the title decide which parts are highlighted.
        SpannableStringBuilder builder = CommunityViewHelper.buildTypeSpan(context, model.postClass);
        HighlightUtils.highlight(mTitleTxt, model.title, "<h>", builder);
    }

    private void showDesContent(SearchContentModel model, Context context) {
        SpannableStringBuilder builder;
        if (model.type == 3) {
            builder = CommunityViewHelper.buildTypeSpan(context, model.postClass);
        } else {
            builder = new SpannableStringBuilder();
        }

        // Hidden first so that a reused row that showed a video thumbnail drops it; only type 2
        // turns it back on below.
        mImageContainer.setVisibility(View.GONE);
        if (model.type == 8 && model.userModel != null) {
            String userName = model.userModel.name + ":";
            // For type 8 the builder is always empty here, so startColor is 0. For a user named
            // "Ann", "Ann:" is coloured grey over the range 0 to 4.
            int startColor = builder.length();
            builder.append(userName);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.mocha_text_grey)),
                    startColor, startColor + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (model.type == 2) {
            mImageContainer.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance(itemView.getContext()).loadSmall(mVideoImg, model.picUrl);
        }

        // The marked-up content is highlighted after whatever prefix the branches above placed in
        // the builder.
        HighlightUtils.highlight(mDesTxt, model.content, "<h>", builder);
    }

    private SpannableStringBuilder getTypeSSB(int type) {

        int resourceId = 0;
        switch (type) {
            case 1:
            case 3:
                resourceId = R.drawable.search_post;
                break;
            case 5:
                resourceId = R.drawable.search_special;
                break;
            case 8:
                resourceId = R.drawable.search_problem;
                break;
            case 2:
                resourceId = R.drawable.search_video;
                break;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (resourceId > 0) {
            ssb.append("type");
            ssb.setSpan(new CenteredImageSpan(itemView.getContext(), resourceId), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
        }

        return ssb;
    }
}
