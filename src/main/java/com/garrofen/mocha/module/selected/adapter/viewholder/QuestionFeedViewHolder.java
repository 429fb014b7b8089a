/*
 * Binds one FeedQuestionModel to a feed row: the question title, then either question-level stats
 * or the answer returned by getAnswer with its author, like count and reply count. showViewContent
 * picks one of three layouts (no answers, answers but no answer returned, an answer shown), and
 * each ends by calling setActionTxt, which sets the action label and its click handler. Click
 * handlers capture the bound model and change it in place. Following flips isFollowed before the
 * API call. Opening an answer marks the question and the answer as read through AlreadyManager,
 * then recolours the row with setAlreadyShow.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.community.FeedAnswerModel;
import com.garrofen.mocha.model.community.FeedQuestionModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserInfoView;

public class QuestionFeedViewHolder extends DataRecyclerViewHolder<FeedQuestionModel> {

    @BindView(R.id.question_txt_title)
    TextView mQuestionTxt;
    @BindView(R.id.question_txt_answer)
    TextView mAnswerTxt;
    @BindView(R.id.question_user_info)
    UserInfoView mUserInfo;
    @BindView(R.id.question_txt_support_count)
    TextView mSupportCountTxt;
    @BindView(R.id.question_txt_comment_count)
    TextView mCommentCountTxt;
    @BindView(R.id.photo_container)
    RelativeLayout mPhotoContainer;
    @BindView(R.id.question_action_txt)
    TextView mActionTxt;

    public QuestionFeedViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void showViewContent(final FeedQuestionModel data) {
        // A null model returns at once, so the recycled views keep whatever the previous binding
        // set.
        if (data == null) {
            return;
        }
        // The title goes through HighlightUtils with the "<h>" marker and a span built by
        // CommunityViewHelper from postClass.
        HighlightUtils.setHighlightText(mQuestionTxt, data.title, "<h>", CommunityViewHelper.buildTypeSpan(getContext(), data.postClass));

        // No answers: the row shows the question's own follow and answer counts with follow and
        // answer icons, and the action becomes the answer prompt.
        if (ListUtils.isEmpty(data.answerList)) {
            mUserInfo.setVisibility(View.GONE);
            mAnswerTxt.setVisibility(View.GONE);
            mSupportCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_list, 0, 0, 0);
            mCommentCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.answer_list, 0, 0, 0);
            // Count and label are joined with no separator, so a followCount of 12 gives "12"
            // followed directly by the follow_text string.
            mSupportCountTxt.setText(String.valueOf(data.followCount) + getContext().getString(R.string.follow_text));
            mCommentCountTxt.setText(String.valueOf(data.answerCount) + getContext().getString(R.string.answer_txt));
            // INVISIBLE rather than GONE, so the comment count keeps its space in the layout when
            // answerCount is 0.
            if (data.answerCount == 0) {
                mCommentCountTxt.setVisibility(View.INVISIBLE);
            } else {
                mCommentCountTxt.setVisibility(View.VISIBLE);
            }

            setActionTxt(false, data);
        } else {
            // Answers exist but getAnswer may still return null. That case hides the answer area,
            // shows plain zeros and offers the follow action.
            final FeedAnswerModel answer = data.getAnswer();
            if (answer == null) {
                mUserInfo.setVisibility(View.GONE);
                mAnswerTxt.setVisibility(View.GONE);
                mSupportCountTxt.setText(String.valueOf(0));
                mCommentCountTxt.setText(String.valueOf(0));
                mCommentCountTxt.setVisibility(View.INVISIBLE);

                setActionTxt(true, data);
            } else {
                // Both views are made visible again because an earlier binding of this recycled
                // holder may have hidden them.
                mUserInfo.setVisibility(View.VISIBLE);
                mAnswerTxt.setVisibility(View.VISIBLE);

                // Add content
                mAnswerTxt.setText(answer.content);

                // Add user
                if (answer.userInfo != null) {
                    mAnswerTxt.setText(answer.content);
                    mUserInfo.setUserName(answer.userInfo.name);
                    mUserInfo.setUserHead(answer.userInfo.headUrl, answer.userInfo.roleImg);
                    // Tapping the author row opens that user's profile by uid, read from
                    // answer.userInfo at click time.
                    mUserInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProfileActicvity.viewUserProfile(getContext(), answer.userInfo.uid);
                        }
                    });
                } else {
                    // Without author info only the user row is hidden; the answer text stays
                    // visible.
                    mUserInfo.setVisibility(View.GONE);
                }
                mSupportCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_list_icon, 0, 0, 0);
                mCommentCountTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.commented_list, 0, 0, 0);
                mSupportCountTxt.setText(String.valueOf(answer.likeCount) + getContext().getString(R.string.agree_text));
                mCommentCountTxt.setText(String.valueOf(answer.replyCount) + getContext().getString(R.string.comment));
                // Reset to visible first so a holder recycled from a zero-reply row does not stay
                // hidden; a replyCount of 0 then hides it again.
                mCommentCountTxt.setVisibility(View.VISIBLE);
                if (answer.replyCount == 0) {
                    mCommentCountTxt.setVisibility(View.INVISIBLE);
                }

                // Tapping the answer text opens the answer detail by id and marks both the
                // question and the answer as read. It then applies the read colours at once from
                // data.isAlready(), without waiting for a rebind.
                mAnswerTxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //跳转到ANSWER详情
                        AnswerDetailActivity.showAnswerDetails(v.getContext(), answer.id);

                        AlreadyManager.getInstance(getContext()).markAlready(data);
                        AlreadyManager.getInstance(getContext()).markAlready(answer);
                        setAlreadyShow(data.isAlready());
                    }
                });

                setActionTxt(true, data);
            }
        }
    }

    /**
     * With isFollowEnable true the label is a follow button, hidden outright when the question is
     * already followed. With false it is the answer prompt in the light colour. Visibility is
     * reset first because an earlier binding may have set it to GONE.
     */
    private void setActionTxt(boolean isFollowEnable, final FeedQuestionModel data) {
        mActionTxt.setVisibility(View.VISIBLE);
        if (isFollowEnable) {
            if (data.isFollowed) {
                mActionTxt.setVisibility(View.GONE);
            } else {
                mActionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
                mActionTxt.setText(getContext().getString(R.string.follow_question));
                mActionTxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A logged-out tap opens the login page and changes nothing else.
                        if (!PreferenceStore.getInstance(getContext()).isLoggedIn()) {// 判断用户是否登录
                            Login.startLoginPage(getContext());
                            return;
                        }

                        // The local flag and label are toggled first, then the new state goes to
                        // doQuestionFollow with a null callback, so the row keeps the new state
                        // whatever the request returns.
                        if (data.isFollowed) {
                            mActionTxt.setText(getContext().getString(R.string.follow_question));
                            data.isFollowed = false;
                        } else {
                            data.isFollowed = true;
                            mActionTxt.setText(getContext().getString(R.string.followed));
                        }

                        ApiManager.getInstance(getContext()).doQuestionFollow(data.id, data.isFollowed, null);
                    }
                });
            }

        } else {
            mActionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_light));
            mActionTxt.setText(getContext().getString(R.string.go_answer));
            mActionTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!PreferenceStore.getInstance(getContext()).isLoggedIn()) {// 判断用户是否登录
                        Login.startLoginPage(getContext());
                        return;
                    }

                    // A myAnswerID of 0 opens the question detail, passing true; any other value
                    // opens the detail of that existing answer.
                    if (data.myAnswerID == 0) {// 没有回答过
                        QuestionDetailActivity.showQuestionDetails(getContext(), data.id, true);
                    } else {
                        AnswerDetailActivity.showAnswerDetails(getContext(), data.myAnswerID);
                    }
                }
            });
        }
    }

    /**
     * 追加昵称
     */
    @NonNull
    private SpannableString addUserName(String name, FeedAnswerModel answer) {
        StringBuilder userName = new StringBuilder(name);
        userName.append(": ").append(answer.content);
        SpannableString userString = new SpannableString(userName);
        userString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mAnswerTxt.getContext(), R.color.mocha_text_grey)),
                0, userName.length() - answer.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return userString;
    }

    /**
     * 业务代码 如果问题或者答案被标过已读那么给用户已读效果
     */
    public void setAlreadyShow(boolean isAlready) {
        // Title and answer colours always switch together, between the read pair and the default
        // pair.
        if (isAlready) {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
            mAnswerTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_content));
        } else {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
            mAnswerTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_light_grey));
        }
    }
}
