package com.garrofen.mocha.module.main;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.model.selected.HotCommentModel;
import com.garrofen.mocha.utils.ContentRouter;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

/**
 * 首页feed卡片的公共部分: the author line with its follow button, the hot comments under a card,
 * and which feed items count as videos.
 */
public class MainUiHelper {

    /** Video items (source types 1, 2 and 24): their clicks, likes and shares are counted apart. */
    public static boolean isSpecialType(int sourceType) {
        return sourceType == 1 || sourceType == 2 || sourceType == 24;
    }

    /**
     * Shows the author and, unless it is the user or already followed, a follow button. dataType
     * and dataId name the card the follow comes from, pageName the page it is logged under.
     */
    public static void bindAuthor(UserInfoView userInfoView, TextView followText, AuthorUser author, Context context,
                                  String pageName, int dataType, int dataId) {
        userInfoView.setUserInfo(author);
        showFollow(followText, author, context, pageName, dataType, dataId);
    }

    private static void showFollow(final TextView followText, final AuthorUser author, final Context context,
                                   final String pageName, final int dataType, final int dataId) {
        if (PreferenceStore.getInstance(context).getUid() == author.uid
                || author.followType == FollowType.FOLLOWED || author.followType == FollowType.BOTH) {
            followText.setVisibility(View.GONE);
            followText.setOnClickListener(null);
            return;
        }
        followText.setVisibility(View.VISIBLE);
        followText.setText(ContentRouter.getFollowStringRes(author.followType));
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtil.ensureLoggedIn(context)) {
                    return;
                }
                TalkingDataReporter.trackEvent(context, pageName, "关注点击（次数）");
                // The state flips on screen at once; a failed request flips it back.
                author.setFollowType(ContentRouter.mapFollowState(author.followType));
                showFollow(followText, author, context, pageName, dataType, dataId);
                ApiManager.getInstance(context).followUser(new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object data) {
                    }

                    @Override
                    public void onTaskFailed(GsonModel result) {
                        author.setFollowType(ContentRouter.mapFollowState(author.followType));
                        showFollow(followText, author, context, pageName, dataType, dataId);
                    }

                    @Override
                    public void onTaskFinish() {
                    }
                }, author.uid, author.isFollow(), dataType, dataId);
            }
        });
    }

    /** One line per comment, "name: content" with the name coloured; no comments hide the box. */
    public static void bindHotComments(LinearLayout container, List<HotCommentModel> comments) {
        container.removeAllViews();
        if (comments == null || comments.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        Context context = container.getContext();
        int nameColor = context.getResources().getColor(R.color.colorSendName);
        for (HotCommentModel comment : comments) {
            SpannableStringBuilder text = new SpannableStringBuilder(comment.userName + ": ");
            text.setSpan(new ForegroundColorSpan(nameColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(comment.content);
            TextView line = new TextView(context);
            line.setText(text);
            line.setTextColor(context.getResources().getColor(R.color.mocha_text_dark_grey));
            line.setMaxLines(2);
            container.addView(line);
        }
    }
}
