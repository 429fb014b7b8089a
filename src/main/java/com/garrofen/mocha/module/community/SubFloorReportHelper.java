/*
 * Reports a reply nested inside a floor. showSubFloorReportDialog opens the report dialog, and on
 * confirmation submitSubFloorReport sends the post id, target id and reason, the parent floor's id
 * and index, and the sub-floor's id. The optional loading flow is shown before the request and
 * hidden in onTaskFinish, and a toast gives the outcome.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.ReportDialogShower;

/**
 * 楼中楼举报的助手类
 */
public class SubFloorReportHelper {

	private IUIContainer uiContainer;

	/**
	 * Optional; when it is null the report runs without a loading layout.
	 */
	@Nullable
	private ILoadingFlow loadingFlow;

	/**
	 * 构造一个楼中楼举报的helper
	 *
	 * @param uiContainer ui所在的容器
	 */
	public SubFloorReportHelper(@NonNull IUIContainer uiContainer,@Nullable ILoadingFlow loadingFlow) {
		this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
	}

	/**
	 * 显示楼中楼举报的dialog
	 */
	public void showSubFloorReportDialog(final int postId, final int targetId, final FloorModel floor, final SubFloorModel subFloor) {

		// All arguments are captured here, and nothing is sent unless the user confirms a reason.
		new ReportDialogShower(uiContainer, new ReportDialogShower.OnConfirmReportListener() {

			@Override
			public void onConfirmReport(int reasonId, String reasonDescription) {
				submitSubFloorReport(postId, targetId, floor, subFloor, reasonId, reasonDescription);
			}
		}).showReportDialog();

	}


	/**
	 * 提交楼中楼举报
	 */
	private void submitSubFloorReport(
					int postId,
					int targetId,
					FloorModel floor,
					SubFloorModel subFloor,
					int reasonId,
					String reasonDescription) {

		// Paired with the null-checked hide in onTaskFinish.
		if (loadingFlow != null) {
			loadingFlow.showLoadingLayout();
		}

		// Neither floor nor subFloor may be null, because their ids and floorIndex are read here.
		// A failure shows a message, and the loading layout is still hidden in onTaskFinish.
		ApiManager.getInstance(uiContainer.getContext()).reportSubFloor(postId, targetId,
						reasonDescription,
						reasonId,
						floor.id,
						floor.floorIndex,
						subFloor.id,
						new ApiManager.ResultCallBack() {
							@Override
							public void onTaskSuccess(Object result) {

								// Success only shows a toast and leaves the screen as it is.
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
						});

	}
}
