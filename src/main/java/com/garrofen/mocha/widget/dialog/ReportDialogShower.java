/*
 * Runs a two-step report flow: a list dialog of reasons from R.array.report_floor_reason, and, for
 * one entry, a follow-up dialog asking for free text. The chosen reason reaches
 * OnConfirmReportListener as a one-based code plus text, which is empty unless the user typed it.
 * Both dialogs use the container's context and are shown through DialogUtils with the container's
 * fragment manager under fixed tags.
 */
package com.garrofen.mocha.widget.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.DialogUtils;

public class ReportDialogShower {

    private IUIContainer container;
    /**
     * Receives every confirmed report; it is called without a null check, which is why the
     * constructor requires it non-null.
     */
    private OnConfirmReportListener reportListener;

    public ReportDialogShower(@NonNull IUIContainer container, @NonNull OnConfirmReportListener reportListener) {
        this.container = container;
        this.reportListener = reportListener;
    }

    public void showReportDialog() {
        AlertDialog dialog = new AlertDialog.Builder(container.getContext())
                .setTitle(R.string.report)
                .setItems(R.array.report_floor_reason, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the click to the GrowingIO agent before any handling.
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        // List index 6, the seventh item, asks for a written reason and is
                        // reported as code 7. Any other index is reported at once as which + 1
                        // with an empty reason, e.g. index 0 gives code 1.
                        if (which == 6) {
                            showReasonDialog(which + 1);
                        } else {
                            reportListener.onConfirmReport(which + 1, "");
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Report_Dialog");
    }

    private void showReasonDialog(final int reasonCode) {
        View view = View.inflate(container.getContext(), R.layout.dialog_input_content, null);
        final EditText editContent = (EditText) view.findViewById(R.id.edt_content);
        final AlertDialog dialog = new AlertDialog.Builder(container.getContext())
                .setTitle(R.string.report_reason)
                .setView(view)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive listener is attached only after the dialog is shown, replacing the
        // builder's default. A builder-set button closes the dialog on every click, whereas this
        // listener lets blank input keep it open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String content = editContent.getText().toString();
                        // Only text that ViewUtil.isNotBlank accepts closes the dialog and is
                        // reported; otherwise a toast asks for a reason and the dialog stays open.
                        if (ViewUtil.isNotBlank(content)) {
                            dialog.dismiss();
                            reportListener.onConfirmReport(reasonCode, content);
                        } else {
                            ToastUtils.showToast(container.getContext(), R.string.please_enter_report_reason);
                        }
                    }
                });
            }
        });
        DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Report_Reason_Dialog");
    }

    public interface OnConfirmReportListener {
        void onConfirmReport(int reasonCode, String reason);
    }
}
