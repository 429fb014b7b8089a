/*
 * Binds one ActiveModel in the question strip, showing the nested question's title and answer
 * count.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.subscribe.ActiveModel;

public class QuestionViewHolder extends DataRecyclerViewHolder<ActiveModel> {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.count)
    TextView mCount;

    private Context mContext;

    public QuestionViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_question);
        mContext = parent.getContext();
    }

    @Override
    public void showViewContent(ActiveModel data) {
        super.showViewContent(data);
        // Reads data.dataQuestion directly, so both data and dataQuestion must be non-null.
        mTitle.setText(data.dataQuestion.title);
        // An answerCount of 5 yields "5个回答".
        mCount.setText(data.dataQuestion.answerCount + "个回答");
    }
}
