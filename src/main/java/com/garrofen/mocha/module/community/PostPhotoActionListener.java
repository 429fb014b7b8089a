/*
 * Handles report and delete for a post photo from a management action sheet; edit does nothing.
 * Report opens a user-report dialog for the photo id. Delete asks for confirmation, then calls the
 * photo delete API with the loading layout shown, and closes the current activity on success.
 */
package com.garrofen.mocha.module.community;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.sheet.ActionSheet;

public class PostPhotoActionListener implements ActionSheet.OnManageItemClickListener {

    /**
     * Used both as the reported id and as the id sent to the delete API.
     */
    private int postPhotoId;
    private IUIContainer uiContainer;

    /**
     * Used without null checks in deletePhoto, so it must be non-null whenever delete can be
     * chosen.
     */
    private ILoadingFlow loadingFlow;

    /**
     * PostPhotoActionListener 构造函数
     *
     * @param postPhotoId Photo id
     */
    public PostPhotoActionListener(int postPhotoId, IUIContainer uiContainer, ILoadingFlow loadingFlow) {
        this.postPhotoId = postPhotoId;
        this.uiContainer = uiContainer;
        this.loadingFlow = loadingFlow;
    }

    @Override
    public void onClickReport(ActionSheet sheet) {

        // Uses report type 1, the same value PostActionListener passes for a whole post.
        new UserReportHelper(uiContainer, loadingFlow).showUserReportDialog(postPhotoId, 1);

    }

    @Override
    public void onClickDelete(ActionSheet sheet) {

        // The confirmation reuses the post-delete prompt text. The request is sent only from the
        // confirm button, after the dialog is dismissed.
        DecideDialogFragment deleteDialog =
                new DialogFactory(uiContainer.getContext())
                        .newDecideDialog(uiContainer.getContext().getString(R.string.hint),
                                uiContainer.getContext().getString(R.string.community_dialog_confirm_delete_post),
                                new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                        deletePhoto();
                                    }
                                });

        FragmentManager uiFragmentManager = uiContainer.getUIFragmentManager();
        if (!(deleteDialog instanceof DialogFragment)) {
            deleteDialog.show(uiFragmentManager, "Dialog_Confirm_Delete");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) deleteDialog, uiFragmentManager, "Dialog_Confirm_Delete");
        }

    }

    /**
     * Choosing edit on a photo has no effect.
     */
    @Override
    public void onClickEdit(ActionSheet sheet) {

    }

    private void deletePhoto() {

        loadingFlow.showLoadingLayout();

        ApiManager.getInstance(uiContainer.getContext()).deletePostPhoto(postPhotoId, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {

                ToastUtils.showToast(uiContainer.getContext(), R.string.community_toast_delete_success);

                // On success the hosting activity is closed. On failure it stays open and only a
                // toast is shown.
                uiContainer.getActivity().finish();

            }

            @Override
            public void onTaskFailed(GsonModel failedModel) {

                ToastUtils.showToast(uiContainer.getContext(), R.string.community_toast_delete_failed);

            }

            @Override
            public void onTaskFinish() {

                // This is the only place the loading layout shown at the start of deletePhoto is
                // hidden.
                loadingFlow.hideLoadingLayout();


            }
        });


    }

}
