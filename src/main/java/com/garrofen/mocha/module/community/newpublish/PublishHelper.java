/*
 * Static helpers that send a new or edited post or question through ApiManager and handle the
 * asynchronous result on the given UI container. Each method shows the optional loading layout
 * before the request and hides it again in onTaskFinish, so loadingFlow may be null. On success it
 * shows a toast and opens the matching detail screen with a request code from ChooseCoverActivity;
 * on failure it only shows a toast. Publishing or updating a question, and publishing a post that
 * returns a result, also clear the matching saved draft in SearchHistoryManager.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Intent;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.community.PublishPostResultModel;
import com.garrofen.mocha.model.question.QuestionReplyDataModel;
import com.garrofen.mocha.model.question.result.QuestionResultModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.publish.ChooseCoverActivity;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;

public class PublishHelper {

    /**
     * Publishes a new question. The question draft is cleared as soon as the call succeeds, even
     * when the result is null. The detail screen opens only when a QuestionResultModel comes back,
     * using its achieveList and id. REQUEST_QUESTION is one of the two codes that
     * ChooseCoverActivity.onActivityResult treats as the cue to close itself.
     */
    public static void publishQuestion2(final IUIContainer container, final ILoadingFlow loadingFlow,
        QuestionReplyDataModel model) {
        if (loadingFlow != null) loadingFlow.showLoadingLayout();
        ApiManager.getInstance(container.getContext()).publishQuestion(model, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                ToastUtils.showToast(container.getContext(),
                    container.getContext().getString(R.string.publish_share_dialog_title));
                // The callback delivers an untyped Object, so it is cast here. A result of any
                // other type makes this cast throw ClassCastException.
                final QuestionResultModel questionResultModel = (QuestionResultModel) result;
                SearchHistoryManager.getInstance(container.getContext()).clearDraftQuestion();
                if (questionResultModel != null) {
                    QuestionDetailActivity.showQuestionDetails(container, questionResultModel.achieveList,
                        questionResultModel.id, ChooseCoverActivity.REQUEST_QUESTION);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorData) {
                ToastUtils.showToast(container.getContext(), container.getContext().getString(R.string.publish_failed));
            }

            @Override
            public void onTaskFinish() {
                if (loadingFlow != null) loadingFlow.hideLoadingLayout();
            }

        });
    }

    /**
     * Publishes a new post. The success toast is shown before the null check. Only a non-null
     * result opens the post's detail page with REQUEST_POST, clears the saved post draft and sends
     * the "Publish_Post_Success" broadcast.
     */
    public static void publishPost2(final IUIContainer container, final ILoadingFlow loadingFlow,
        PublishPostModel performedModel) {
        //发布post
        if (loadingFlow != null) loadingFlow.showLoadingLayout();
        ApiManager.getInstance(container.getContext()).publishPost(performedModel, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object resultModel) {
                ToastUtils.showToast(container.getContext(), "发布成功");
                if (resultModel != null) {
                    final PublishPostResultModel result = (PublishPostResultModel) resultModel;
                    PostDetailsActivity.start(container, result.postID, result.achieveList,
                        ChooseCoverActivity.REQUEST_POST);
                    SearchHistoryManager.getInstance(container.getContext()).clearDraftPost();

                    Intent intent = new Intent("Publish_Post_Success");
                    // The new post id travels under "Publish_Post_Id", so any receiver registered
                    // for this action can read which post was created.
                    intent.putExtra("Publish_Post_Id", result.postID);
                    container.getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorData) {
                ToastUtils.showToast(container.getContext(), "发布失败");
            }

            @Override
            public void onTaskFinish() {
                if (loadingFlow != null) loadingFlow.hideLoadingLayout();
            }
        });
    }

    /**
     * Saves edits to an existing post. Unlike publishPost2, it leaves the post draft alone and
     * sends no broadcast. The success toast is the same as for publishing, but the failure toast
     * uses the edit-failed string.
     */
    public static void updatePost2(final IUIContainer container, final ILoadingFlow loadingFlow, PublishPostModel model) {
        if (loadingFlow != null) loadingFlow.showLoadingLayout();
        ApiManager.getInstance(container.getContext()).updatePost(model, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object resultModel) {
                ToastUtils.showToast(container.getContext(), "发布成功");
                if (resultModel != null) {
                    final PublishPostResultModel result = (PublishPostResultModel) resultModel;
                    PostDetailsActivity.start(container, result.postID, result.achieveList,
                        ChooseCoverActivity.REQUEST_POST);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorData) {
                ToastUtils.showToast(container.getContext(), container.getContext().getString(R.string.toast_edit_failed));
            }

            @Override
            public void onTaskFinish() {
                if (loadingFlow != null) loadingFlow.hideLoadingLayout();
            }

        });
    }

    /**
     * Saves edits to an existing question. The callback's result is never read: the detail screen
     * opens with the id already held on the model and a null achieve list. The model parameter is
     * final so the anonymous callback can use it.
     */
    public static void updateQuestion(final IUIContainer container, final ILoadingFlow loadingFlow,
        final QuestionReplyDataModel model) {
        if (loadingFlow != null) loadingFlow.showLoadingLayout();
        ApiManager.getInstance(container.getContext()).publishQuestionUpdate(model, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object baseModel) {
                ToastUtils.showToast(container.getContext(),
                    container.getContext().getString(R.string.publish_share_dialog_title));
                SearchHistoryManager.getInstance(container.getContext()).clearDraftQuestion();
                QuestionDetailActivity.showQuestionDetails(container, null, model.id,
                    ChooseCoverActivity.REQUEST_QUESTION);
            }

            @Override
            public void onTaskFailed(GsonModel errorData) {
                ToastUtils.showToast(container.getContext(), container.getContext().getString(R.string.publish_failed));
            }

            @Override
            public void onTaskFinish() {
                if (loadingFlow != null) loadingFlow.hideLoadingLayout();
            }
        });
    }
}
