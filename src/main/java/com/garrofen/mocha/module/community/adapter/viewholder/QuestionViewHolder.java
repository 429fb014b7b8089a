/*
 * Shows a question feed item by inflating the question layout and handing the item view to a
 * controller that does all the view work; binding and read-state calls are forwarded to it after
 * the base class handles the model.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.FeedQuestionModel;

public class QuestionViewHolder extends BaseCommunityFeedVH<FeedQuestionModel> {
    private QuestionViewController mController;

    public QuestionViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.community_item_list_question);
        // Built after super so itemView already holds the inflated question layout the controller
        // binds against.
        mController = new QuestionViewController(itemView);
    }

    @Override
    public void showViewContent(FeedQuestionModel model) {
        super.showViewContent(model);

        mController.showQuestion(model);
    }

    @Override
    public void setAlreadyShow(boolean hasFinished) {
        mController.setAlreadyColors(hasFinished);
    }
}
