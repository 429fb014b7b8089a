/*
 * Reports a reply floor of a post. showFloorReportDialog opens the report dialog, and only after
 * the user confirms a reason does submitFloorReport send the post id, target id, reason, and the
 * floor's id and index to the server. A loading layout is shown before the request and hidden when
 * it finishes, and a toast gives the outcome; the loading flow is optional and every use of it is
 * null-checked.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.ReportDialogShower;

public class FloorReportHelper {
    /**
     * Provides the context for the request and the toasts, and hosts the report dialog.
     */
    private IUIContainer uiContainer;

    /**
     * May be null, in which case the report runs without a loading layout.
     */
    @Nullable
    private ILoadingFlow loadingFlow;

    /**
     * 构造一个楼层举报的helper
     *
     * @param uiContainer ui所在的容器
     */
    public FloorReportHelper(@NonNull IUIContainer uiContainer, @Nullable ILoadingFlow loadingFlow) {
        this.uiContainer = uiContainer;
        this.loadingFlow = loadingFlow;
    }

    /**
     * 显示楼层举报的dialog
     */
    public void showFloorReportDialog(final int postId, final int targetId, final FloorModel floor) {

        // The ids and the floor are captured here and used only when the listener fires, so
        // dismissing the dialog without confirming sends nothing.
        new ReportDialogShower(uiContainer, new ReportDialogShower.OnConfirmReportListener() {

            @Override
            public void onConfirmReport(int reasonId, String reasonDescription) {
                submitFloorReport(postId, targetId, floor, reasonId, reasonDescription);
            }
        }).showReportDialog();

    }

    /**
     * 提交楼层举报
     */
    private void submitFloorReport(int postId, int targetId, FloorModel floor, int reasonId, String reasonDescription) {

        // Shown before the request starts and paired with the hide in onTaskFinish.
        if (loadingFlow != null) {
            loadingFlow.showLoadingLayout();
        }

        // The floor must not be null, because its id and floorIndex are read here. A failed
        // request shows a message, and the loading layout is still hidden in onTaskFinish.
        ApiManager.getInstance(uiContainer.getContext()).reportFloor(postId, targetId, reasonDescription, reasonId, floor.id, floor.floorIndex, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {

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
