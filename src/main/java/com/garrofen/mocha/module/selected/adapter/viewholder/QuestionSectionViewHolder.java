/*
 * Shows a horizontal strip of recommended questions inside a selected-feed row. The constructor
 * creates one QuestionRecyclerAdapter over an empty list and attaches it with a horizontal layout
 * and a transparent divider. Each showViewContent then only swaps the list and rebinds the click
 * listener. Each bind and each item click logs a TalkingData event under getLogPageName().
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.selected.adapter.QuestionRecyclerAdapter;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;

/**
 * 推荐问答ViewHolder
 */
public class QuestionSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {

    @BindView(R.id.question_recycler)
    RecyclerView mRecyclerView;

    private QuestionRecyclerAdapter mGroupAdapter;

    private Context mContext;

    public QuestionSectionViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_question_section);

        mContext = parent.getContext();
        // Created once per holder and reused across binds; setList replaces its contents.
        mGroupAdapter = new QuestionRecyclerAdapter(new ArrayList<ActiveModel>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_live_section_divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(mGroupAdapter);
    }

    @Override
    public void showViewContent(VideoListModel data) {
        super.showViewContent(data);
        TalkingDataReporter.trackEvent(getContext(), getLogPageName(), "推荐问答曝光（次数）");
        mGroupAdapter.setList(data.questionList);
        // A new listener is set on every bind and replaces the previous one.
        mGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TalkingDataReporter.trackEvent(getContext(), getLogPageName(), "推荐问答点击（次数）");
                // A position equal to the list size plus one is forwarded to the whole row through
                // performClick. With 3 questions, position 4 clicks itemView; other positions open
                // the question at that position by its id.
                if (position == mGroupAdapter.getList().size() + 1) {
                    itemView.performClick();
                } else {
                    ActiveModel model = mGroupAdapter.getItem(position);
                    QuestionDetailActivity.showQuestionDetails(mContext, model.dataQuestion.id);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
