/*
 * Handles the report, delete and edit items of a post's management action sheet. Report opens a
 * user-report dialog for the post id. Delete first asks for confirmation, then calls the delete
 * API with the loading layout shown and closes the current activity on success. Edit opens the
 * publish screen in edit mode for the stored article, and all three actions use the container from
 * the constructor for context, dialogs and navigation.
 */
package com.garrofen.mocha.module.community;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.community.PostArticleModel;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.sheet.ActionSheet;

/**
 * 关于帖子的菜单
 */
public class PostActionListener implements ActionSheet.OnManageItemClickListener {

    private int postId;
    private PostArticleModel article;
    private IUIContainer uiContainer;

    /**
     * Unlike in the report helpers, this field is used without a null check in deletePost2, so it
     * must be non-null whenever delete can be chosen.
     */
    private ILoadingFlow loadingFlow;

    /**
     * PostActionListener 构造函数
     *
     * @param postId 帖子id
     * @param article 帖子Model
     * @param uiContainer 使用帖子界面的容器
     */
    public PostActionListener(int postId, PostArticleModel article, IUIContainer uiContainer,ILoadingFlow loadingFlow) {
        this.postId = postId;
        this.article = article;
        this.uiContainer = uiContainer;
        this.loadingFlow = loadingFlow;
    }

    @Override
    public void onClickReport(ActionSheet sheet) {

        // Reports the post through the generic user-report flow with report type 1, the same type
        // PostPhotoActionListener uses.
        new UserReportHelper(uiContainer,loadingFlow).showUserReportDialog(postId, 1);

    }

    @Override
    public void onClickDelete(ActionSheet sheet) {

        // The delete request runs only from the confirm button, after the dialog is dismissed, so
        // cancelling sends nothing.
        DecideDialogFragment deleteDialog =
                new DialogFactory(uiContainer.getContext())
                        .newDecideDialog(uiContainer.getContext().getString(R.string.hint),
                                uiContainer.getContext().getString(R.string.community_dialog_confirm_delete_post),
                                new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                        deletePost2();
                                    }
                                });

        // Both branches show the dialog in the container's fragment manager under the same tag.
        FragmentManager uiFragmentManager = uiContainer.getUIFragmentManager();
        if (!(deleteDialog instanceof DialogFragment)) {
            deleteDialog.show(uiFragmentManager, "Dialog_Confirm_Delete");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) deleteDialog, uiFragmentManager, "Dialog_Confirm_Delete");
        }

    }

    @Override
    public void onClickEdit(ActionSheet sheet) {
        // 999 is passed as the request code, so the container receives the edit result under that
        // code.
        PublishPostActivity.startEdit(uiContainer, article, 999);
    }


    private void deletePost2() {

        loadingFlow.showLoadingLayout();

        ApiManager.getInstance(uiContainer.getContext()).deletePost(postId, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {

                ToastUtils.showToast(uiContainer.getContext(), R.string.community_toast_delete_success);

                // A successful delete closes the post screen. On failure the screen stays open and
                // only a toast is shown.
                uiContainer.getActivity().finish();

            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {

                ToastUtils.showToast(uiContainer.getContext(), R.string.community_toast_delete_failed);

            }

            @Override
            public void onTaskFinish() {

                // This is the only place the loading layout shown at the start of deletePost2 is
                // hidden.
                loadingFlow.hideLoadingLayout();


            }
        });

    }


}
