/*
 * Lists a profile's questions and answers. The item's dataType picks the holder: 29 gets an
 * AnswerViewHolder and every other type, 28 included, a QuestionViewHolder. Binding passes the
 * whole item to the holder's showViewContent.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.adapter.active.BaseActiveViewHolder;
import com.garrofen.mocha.module.profile.adapter.holder.AnswerViewHolder;
import com.garrofen.mocha.module.profile.adapter.holder.QuestionViewHolder;

import java.util.List;

/**
 * Profile问答
 *
 */

public class ProfileQuestionAdapter extends BaseRecyclerAdapter<BaseActiveViewHolder, ActiveModel> {



    public ProfileQuestionAdapter(List<ActiveModel> listDatas) {
        super(listDatas);
    }

    @Override
    public int getNewItemViewType(int position) {
        return getItem(position).dataType;
    }

    @Override
    public BaseActiveViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        BaseActiveViewHolder holder;
        switch (viewType){
            case 28:
                holder = new QuestionViewHolder(parent);
                break;
            case 29:
                holder = new AnswerViewHolder(parent);
                break;
            // Unknown types fall back to the question layout, so every dataType gets a holder.
            default:
                holder = new QuestionViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(BaseActiveViewHolder holder, int position) {
        // The base bind runs first, then the holder is filled from the item at the same position.
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }
}
