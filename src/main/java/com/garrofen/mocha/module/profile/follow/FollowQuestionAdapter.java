/*
 * Turns a list of followed-question models into RecyclerView rows that show the title, follow
 * count and answer count. The base adapter keeps the list in mListData. It calls
 * onNewCreateViewHolder to inflate a row, where ButterKnife fills the holder's views, and then
 * onNewBindViewHolder to fill that row for a position.
 */
package com.garrofen.mocha.module.profile.follow;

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
import com.garrofen.mocha.model.question.result.QuesFollowModel;

import java.util.List;

public class FollowQuestionAdapter extends BaseRecyclerAdapter<FollowQuestionAdapter.QuestionViewHolder, QuesFollowModel> {

    public FollowQuestionAdapter(List<QuesFollowModel> data) {
        super(data);
    }

    @Override
    public void onNewBindViewHolder(QuestionViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        QuesFollowModel model = mListData.get(position);

        // A null entry writes nothing, so a recycled row keeps whatever text it showed before.
        if (model != null) {
            holder.mQuesTitle.setText(model.title);
            // The count comes first and the localized follow_text string follows it, so a
            // followCount of 12 shows "12" followed by that string.
            holder.mFollowNum.setText(model.followCount + holder.itemView.getResources().getString(R.string.follow_text));
            // Appending an empty string turns the count into text, so the CharSequence overload of
            // setText is the one called.
            holder.mReplyNum.setText(model.answerCount + "");
        }
    }

    @Override
    public QuestionViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_follow_question_item, parent, false);
        return new QuestionViewHolder(view);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ques_title)
        EmojiconTextView mQuesTitle;
        @BindView(R.id.follow_num)
        TextView mFollowNum;
        @BindView(R.id.reply_num)
        TextView mReplyNum;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the matching ViewBinding class. It has to
            // run here, because onNewBindViewHolder reads these fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
