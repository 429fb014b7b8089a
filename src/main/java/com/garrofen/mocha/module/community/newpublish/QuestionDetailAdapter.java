/*
 * Shows one question detail row per QuestionListModel, with its content text, formatted creation
 * time, like count followed by a localized label, and the author's info view. Rows are inflated
 * from question_detail_item, and each holder binds its views itself in its constructor.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.question.QuestionListModel;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

/**
 * 问题详情adapter
 */

public class QuestionDetailAdapter extends BaseRecyclerAdapter<QuestionDetailAdapter.QuestionViewHolder, QuestionListModel> {
    /**
     * Protected, so instances are made from this package or from subclasses; the list goes to the
     * base adapter, which exposes it as mListData.
     */
    protected QuestionDetailAdapter(List<QuestionListModel> list) {
        super(list);
    }

    @Override
    public QuestionViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_detail_item, parent, false);
        return new QuestionViewHolder(itemView);
    }

    @Override
    public void onNewBindViewHolder(QuestionViewHolder holder, int position) {
        // The base binding runs first; a null entry leaves the row's views as a recycled holder
        // had them.
        super.onNewBindViewHolder(holder, position);
        QuestionListModel questionList = mListData.get(position);
        if (null != questionList) {
            holder.content.setText(questionList.content);
            // Joining with an empty string turns whatever formatTime returns into a String for
            // setText.
            holder.time.setText(TimeUtils.formatTime(questionList.createTime)+"");
            // Example: a like count of 12 shows as 12 followed directly by the agree_text string.
            holder.goodNum.setText(questionList.likeCount + holder.itemView.getContext().getString(R.string.agree_text));
            AuthorUser userInfo = questionList.userInfo;
            // Without author info, the user view is hidden.
            holder.userHead.setVisibility(null != userInfo ? View.VISIBLE : View.INVISIBLE);
            // setUserInfo is skipped when there is no author, so the hidden view keeps its earlier
            // content and, being INVISIBLE rather than GONE, still takes up space.
            if (null != userInfo) {
                holder.userHead.setUserInfo(userInfo);
            }
        }
    }


    /**
     * Non-static inner class, so each holder refers to its adapter; its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_info_view)
        UserInfoView userHead;

        @BindView(R.id.content)
        EmojiconTextView content;

        @BindView(R.id.good_num)
        TextView goodNum;

        @BindView(R.id.time)
        TextView time;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
