/*
 * Reports a resource by its id and a type value. showUserReportDialog opens the report dialog, and
 * on confirmation submitUserReport sends the id, the type and the chosen reason. The action
 * listeners here pass type 1 for posts and photos and type 14 for questions. An optional loading
 * flow is shown during the request, and a toast gives the result.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.ReportDialogShower;

/**
 * 用户举报的助手类，用于打开用户举报的界面并处理相应的请求
 */

public class UserReportHelper {

	private IUIContainer uiContainer;

	/**
	 * Optional; every use is null-checked, so passing null only skips the loading layout.
	 */
	@Nullable
	private ILoadingFlow loadingFlow;

	/**
	 * 构造一个用户举报的helper
	 *
	 *
	 * @param uiContainer ui所在的容器
	 */
	public UserReportHelper(@NonNull IUIContainer uiContainer,@Nullable ILoadingFlow loadingFlow) {
		this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
	}

	/**
	 * 显示用户举报的dialog
	 */
	public void showUserReportDialog(final int reportedId, final int reportType) {

		// reportedId and reportType are captured here and sent only after the user confirms a
		// reason.
		new ReportDialogShower(uiContainer, new ReportDialogShower.OnConfirmReportListener() {

			@Override
			public void onConfirmReport(int reasonId, String reasonDescription) {
				submitUserReport(reportedId, reportType, reasonId, reasonDescription);
			}
		}).showReportDialog();

	}


	/**
	 * 提交用户举报
	 */
	private void submitUserReport(
					int reportedId,
					int reportType,
					int reasonId,
					String reasonDescription) {

		// Hidden again in onTaskFinish behind the same null check.
		if (loadingFlow != null) {
			loadingFlow.showLoadingLayout();
		}

		// The callback comes first in this call, before the ids and the reason. A failure shows a
		// message, and onTaskFinish still hides the loading layout.
		ApiManager.getInstance(uiContainer.getContext()).userReport(new ApiManager.ResultCallBack() {
			@Override
			public void onTaskSuccess(Object result) {

				// Success only shows a toast and does not close or refresh the screen.
				ToastUtils.showSuccessToast(uiContainer.getContext(), R.string.report_success);

			}

			@Override
			public void onTaskFailed(GsonModel failedModel) {
				ToastUtils.showToast(uiContainer.getContext(), R.string.toast_operation_failed);
			}

			@Override
			public void onTaskFinish() {
				if (loadingFlow != null) {
					loadingFlow.hideLoadingLayout();
				}
			}
		}, reportedId, reportType, reasonDescription, reasonId);

	}
}
