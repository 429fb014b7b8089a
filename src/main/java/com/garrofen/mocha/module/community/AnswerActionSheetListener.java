/*
 * Handles the report, delete and edit entries of an answer's action sheet, all for the single
 * answer id given at construction. Report and delete both pass that id together with the constant
 * 15, while edit hands the id and the stored AnswerInfoModel to the publish screen. Delete only
 * runs after the user confirms a dialog.
 */
package com.garrofen.mocha.module.community;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionActivity;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.sheet.ActionSheet;

public class AnswerActionSheetListener implements ActionSheet.OnManageItemClickListener {
    /**
     * The answer acted on by every handler, fixed for the lifetime of this listener.
     */
    private int answerId;
    /**
     * Needed only by edit, to prefill the publish screen with the current answer.
     */
    private AnswerInfoModel answerInfo;
    private IUIContainer container;
    private ILoadingFlow loadingFlow;

    public AnswerActionSheetListener(int answerId
            , AnswerInfoModel answerInfo, IUIContainer container, ILoadingFlow loadingFlow) {
        this.answerId = answerId;
        this.answerInfo = answerInfo;
        this.container = container;
        this.loadingFlow = loadingFlow;
    }

    @Override
    public void onClickReport(ActionSheet dialog) {
        new UserReportHelper(container, loadingFlow).showUserReportDialog(answerId, 15);
    }

    @Override
    public void onClickDelete(ActionSheet dialog) {
        // The dialog is titled and worded from string resources of the container's context, so the
        // container must already have a context when delete is tapped.
        DecideDialogFragment deleteDialog = new DialogFactory(container.getContext())
                .newDecideDialog(container.getContext().getString(R.string.hint),
                        container.getContext().getString(R.string.community_dialog_confirm_delete_answer),
                        new OnDialogClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog) {
                                // The confirm dialog is dismissed before the delete request
                                // starts, so it does not stay open while the request runs.
                                dialog.dismiss();
                                ManagerUtil.deleteResource(container, loadingFlow, answerId, 15);
                            }
                        });

        FragmentManager fragmentManager = container.getUIFragmentManager();
        // When the dialog is not a DialogFragment it shows itself; otherwise the GrowingIO
        // VdsAgent helper shows it. Both paths use the same fragment manager and tag.
        if (!(deleteDialog instanceof DialogFragment)) {
            deleteDialog.show(fragmentManager, "Dialog_Confirm_Delete");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) deleteDialog, fragmentManager, "Dialog_Confirm_Delete");
        }
    }

    @Override
    public void onClickEdit(ActionSheet dialog) {
        // Passes the constant 2001 together with the answer id and info to open the answer editor.
        PublishQuestionActivity.startEditAnswer(container, 2001, answerId, answerInfo);
    }
}
