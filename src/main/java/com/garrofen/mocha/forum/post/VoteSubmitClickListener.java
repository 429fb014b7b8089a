/*
 * Submits a vote from a post's vote block. After a login check it collects the chosen item ids and
 * refuses an empty choice with a toast. It then builds a VoteWriteModel for submitVote. Each
 * instance is tied at construction to one vote with its index, RadioGroup, layout and view.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.forum.vote.VoteWriteModel;
import com.garrofen.mocha.util.ToastUtil;

import java.util.List;

/**
 * 提交投票回调
 */
final class VoteSubmitClickListener implements View.OnClickListener {

    final PostDetailsActivity activity;
    final int index;
    final RadioGroup group;
    final LinearLayout layout;
    final VoteModel vote;
    final View view;

    VoteSubmitClickListener(PostDetailsActivity activity, int index, RadioGroup group, LinearLayout layout, VoteModel vote, View view) {
        this.activity = activity;
        this.index = index;
        this.group = group;
        this.layout = layout;
        this.vote = vote;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.prefs3.isLoggedIn()) {
            Login.startLoginPage(activity.appContext);
            return;
        }
        // The chosen ids come from the static collectVoteItems, using this listener's fixed index,
        // group, layout and vote.
        List<Integer> items = PostDetailsActivity.getCheckedVoteIds(index, group, layout, vote);
        if (items.size() == 0) {
            ToastUtil.showShortToast(activity.appContext, "要选选项喔~");
            return;
        }
        // voteView is set only when a request is made; an empty choice leaves it unchanged.
        activity.voteView = view;
        VoteWriteModel voteWrite = new VoteWriteModel();
        voteWrite.setItemIDList(items);
        voteWrite.setPostID(activity.postId);
        voteWrite.setAccountId(activity.prefs3.getString("accountId"));
        voteWrite.setUid(activity.prefs3.getUid());
        voteWrite.setVoteID(vote.getId());
        PostDetailsActivity.submitVote(activity, voteWrite);
    }

}
