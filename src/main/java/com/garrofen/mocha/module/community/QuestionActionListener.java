/*
 * Handles report, delete and edit for a question from a management action sheet. Report opens a
 * user-report dialog for the resource id. Delete asks for confirmation and then hands the removal
 * to ManagerUtil.deleteResource. Edit opens the first question-publishing screen with the stored
 * question.
 */
package com.garrofen.mocha.module.community;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionFirstActivity;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.sheet.ActionSheet;

public class QuestionActionListener implements ActionSheet.OnManageItemClickListener {

    /**
     * Only the edit action reads this; report and delete use resourceId.
     */
    private QuestionInfoModel question;
    private IUIContainer uiContainer;
	/**
	 * Sent to both the report call and the delete call together with the type value 14.
	 */
	private int resourceId;

	private ILoadingFlow loadingFlow;

    /**
     * QuestionActionListener 构造函数
	 * @param resourceId 对应资源id
	 * @param question 提问model
     * @param uiContainer 使用帖子界面的容器
     */
    public QuestionActionListener(int resourceId,QuestionInfoModel question, IUIContainer uiContainer, ILoadingFlow loadingFlow) {
		this.resourceId = resourceId;
        this.question = question;
        this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
    }

    @Override
    public void onClickReport(ActionSheet sheet) {

        // Type 14 here matches the type passed to ManagerUtil.deleteResource for the same
        // resource.
        new UserReportHelper(uiContainer,loadingFlow).showUserReportDialog(resourceId,14);

    }

    @Override
    public void onClickDelete(ActionSheet sheet) {

				// The delete runs only from the confirm button, after the dialog is dismissed. The
				// loading state, the request and its result are all left to ManagerUtil.
				DecideDialogFragment deleteDialog =
								new DialogFactory(uiContainer.getContext())
												.newDecideDialog(uiContainer.getContext().getString(R.string.hint),
																uiContainer.getContext().getString(R.string.community_dialog_confirm_delete_question),
																new OnDialogClickListener() {
																	@Override
																	public void onClick(DialogFragment dialogFragment) {
																		dialogFragment.dismiss();
																		ManagerUtil.deleteResource(uiContainer,loadingFlow,resourceId, 14);
																	}
																});

				FragmentManager uiFragmentManager = uiContainer.getUIFragmentManager();
				if (!(deleteDialog instanceof DialogFragment)) {
					deleteDialog.show(uiFragmentManager, "Dialog_Confirm_Delete");
				} else {
					VdsAgent.showDialogFragment((DialogFragment) deleteDialog, uiFragmentManager, "Dialog_Confirm_Delete");
				}

			}

    @Override
    public void onClickEdit(ActionSheet sheet) {
        // 10014 is the request code under which the container receives the edit result. Here the
        // code comes before the model, the reverse of PublishPostActivity.startEdit.
        PublishQuestionFirstActivity.startEdit(uiContainer, 10014,question );
    }


}
