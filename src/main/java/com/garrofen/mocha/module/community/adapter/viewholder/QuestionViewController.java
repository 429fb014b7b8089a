/*
 * Draws a question card: the highlighted title, a hint with the answer count, up to four stacked
 * head pictures, and either the question's follow and answer counts or one answer's text, likes,
 * replies and first picture. It wraps an existing item view, so a holder can own it and forward
 * binding calls. A tap on the answer text opens the answer, marks the question and the answer as
 * already read, and recolors through setAlreadyColors, which the owning holder also calls.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.FeedAnswerModel;
import com.garrofen.mocha.model.community.FeedQuestionModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.BaseViewHolder;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

/**
 * Works on a view it does not inflate; the caller hands over an item view that already holds every
 * bound id.
 */
public class QuestionViewController extends BaseViewHolder<FeedQuestionModel> {

    @BindView(R.id.question_txt_title)
    TextView mQuestionTxt;
    @BindView(R.id.question_txt_answer)
    TextView mAnswerTxt;
    @BindView(R.id.question_txt_support_count)
    TextView mSupportCountTxt;
    @BindView(R.id.question_txt_comment_count)
    TextView mCommentCountTxt;

    @BindView(R.id.photo_container)
    RelativeLayout mPhotoContainer;

    @BindView(R.id.question_user_info)
    UserInfoView mUserInfo;

    @BindView(R.id.question_answer_img)
    SimpleDraweeView mAnswerImg;

    @BindView(R.id.hint_text)
    TextView mHintText;

    //4个浮层头像
    @BindView(R.id.photo1)
    UserHeadView mPhoto1;
    @BindView(R.id.photo2)
    UserHeadView mPhoto2;
    @BindView(R.id.photo3)
    UserHeadView mPhoto3;
    @BindView(R.id.photo4)
    UserHeadView mPhoto4;


    public QuestionViewController(View itemView) {
        super(itemView);
    }

    public void showQuestion(final FeedQuestionModel model) {
        if (model == null) return;

        // Text between "<h>" markers in the title is highlighted, and a span built from the post
        // class is added to the title.
        HighlightUtils.setHighlightText(mQuestionTxt, model.title, "<h>", CommunityViewHelper.buildTypeSpan(getContext(), model.postClass));
        // The user-info view is hidden on every bind that gets past the null check; this card
        // never shows it.
        mUserInfo.setVisibility(View.GONE);
        mHintText.setText(String.format(getContext().getString(R.string.answer_count_hint), model.answerCount));
        showHeadPics(model.headPicList);

        // With no answers the card shows follow and answer counts, with icons to match. The
        // comment count is forced VISIBLE because an earlier answer bind may have left it
        // INVISIBLE.
        if (ListUtils.isEmpty(model.answerList)) {
            mAnswerTxt.setVisibility(View.GONE);
            mAnswerImg.setVisibility(View.GONE);
            mCommentCountTxt.setVisibility(View.VISIBLE);
            mSupportCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_list, 0, 0, 0);
            mCommentCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.answer_list, 0, 0, 0);
            mSupportCountTxt.setText(String.valueOf(model.followCount)
                    + getContext().getString(R.string.follow_text));
            mCommentCountTxt.setText(String.valueOf(model.answerCount)
                    + getContext().getString(R.string.answer_txt));
        } else {
            // The list can be non-empty yet yield no answer; then both counts read 0 and the
            // method returns before icons, listener and image are set.
            final FeedAnswerModel answer = model.getAnswer();
            if (answer == null) {
                mAnswerTxt.setVisibility(View.GONE);
                mAnswerImg.setVisibility(View.GONE);
                mSupportCountTxt.setText(String.valueOf(0));
                mCommentCountTxt.setText(String.valueOf(0));
                return;
            }
            mAnswerTxt.setVisibility(View.VISIBLE);

            if (answer.userInfo != null) {
                mAnswerTxt.setText(buildAnswerText(answer.userInfo.name, answer));
            } else {
                mAnswerTxt.setText(answer.content);
            }
            mSupportCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_list_icon, 0, 0, 0);
            mCommentCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.commented_list, 0, 0, 0);
            mSupportCountTxt.setText(String.valueOf(answer.likeCount)
                    + getContext().getString(R.string.agree_text));
            // The int reply count is joined to the localized label, so 3 replies give "3" plus
            // that label.
            mCommentCountTxt.setText(answer.replyCount + getContext().getString(R.string.comment));
            mCommentCountTxt.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the view's space, so the row layout does not shift
            // when an answer has no replies.
            if(0 == answer.replyCount){
                mCommentCountTxt.setVisibility(View.INVISIBLE);
            }

            mAnswerTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnswerDetailActivity.showAnswerDetails(v.getContext(), answer.id);
                    // Both the question and its answer are marked before recoloring, and the
                    // colors follow the question's own already flag read right after the marking.
                    AlreadyManager.getInstance(getContext()).markAlready(model);
                    //同时标记这个答案
                    AlreadyManager.getInstance(getContext()).markAlready(answer);
                    setAlreadyColors(model.isAlready());
                }
            });

            // Only the first picture is shown, resized to the screen width. An empty list hides
            // the image.
            if (!ListUtils.isEmpty(answer.picURLList)) {
                mAnswerImg.setVisibility(View.VISIBLE);
                String picUrl = answer.picURLList.get(0);
                MyImageLoader.getInstance(getContext())
                        .loadResized(mAnswerImg, picUrl, ViewUtil.getScreenWidth(getContext()));
            } else {
                mAnswerImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: name "Ann" and content "Hi" give "Ann: Hi" of length 7; 7 minus 2 is 5, so the span
     * covers "Ann: ", separator included.
     */
    @NonNull
    private SpannableString buildAnswerText(String name, FeedAnswerModel answer) {
        // A picture-only answer has no content; its name is shown with nothing after it.
        String content = answer.content != null ? answer.content : "";
        StringBuilder b = new StringBuilder(name);
        b.append(": ").append(content);

        SpannableString s = new SpannableString(b);
        // The end index subtracts the appended content's length, so only the name part is grey.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mAnswerTxt.getContext(), R.color.mocha_text_grey)), 0, b.length() - content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * True uses the already-read title and content colors; false restores dark grey for the
     * question and light grey for the answer.
     */
    public void setAlreadyColors(boolean hasFinished) {
        if (hasFinished) {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
            mAnswerTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_content));
        } else {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
            mAnswerTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_light_grey));
        }
    }

    /**
     * Fills the head views from mPhoto4 backward: two URLs show mPhoto4 and mPhoto3 and leave the
     * other two GONE. The switch has no case past index 3, so entries beyond the fourth are
     * ignored.
     */
    public void showHeadPics(List<String> picURLList) {
        if (ListUtils.isEmpty(picURLList)) {
            mPhotoContainer.setVisibility(View.GONE);
        } else {
            mPhotoContainer.setVisibility(View.VISIBLE);
            // All four are hidden first so a shorter list than the last bind leaves no stale heads
            // visible.
            mPhoto1.setVisibility(View.GONE);
            mPhoto2.setVisibility(View.GONE);
            mPhoto3.setVisibility(View.GONE);
            mPhoto4.setVisibility(View.GONE);
            for (int i = 0; i < picURLList.size(); i++) {
                switch (i) {
                    case 0:
                        mPhoto4.setVisibility(View.VISIBLE);
                        mPhoto4.setHeadImage(picURLList.get(i));
                        break;
                    case 1:
                        mPhoto3.setVisibility(View.VISIBLE);
                        mPhoto3.setHeadImage(picURLList.get(i));
                        break;
                    case 2:
                        mPhoto2.setVisibility(View.VISIBLE);
                        mPhoto2.setHeadImage(picURLList.get(i));
                        break;
                    case 3:
                        mPhoto1.setVisibility(View.VISIBLE);
                        mPhoto1.setHeadImage(picURLList.get(i));
                        break;
                }
            }
        }
    }

}
