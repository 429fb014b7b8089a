/*
 * Shows a shield dialog listing reasons, selected by the reason type passed at construction, and
 * reports the chosen OperationReasonModel to OnConfirmListener. The reason with id 505 first opens
 * a second dialog whose typed text is stored on the model through setContent before it is
 * reported. Every other reason is reported at once. The reasons list is built once in the
 * constructor, and its order sets both the labels shown and the entry returned for each click
 * index.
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
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽对话框
 */

public class ShieldDialogShower {

    private IUIContainer container;
    private OnConfirmListener listener;
    /**
     * Fixed for this instance by selectReasons; the list labels come from each model's content
     * field.
     */
    private List<OperationReasonModel> reasons;

    public ShieldDialogShower(@NonNull IUIContainer container, int reasonType, @NonNull OnConfirmListener listener) {
        this.container = container;
        this.listener = listener;
        this.reasons = selectReasons(reasonType);
    }

    /**
     * 显示屏蔽对话框
     */
    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(container.getContext())
                .setTitle(R.string.shield)
                .setItems(getReasonTexts(), new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        OperationReasonModel reason = getReason(which);
                        // The check is on the reason's id rather than its position, so it still
                        // holds if the list is reordered.
                        if (reason.id == 505) {
                            showReasonInputDialog(reason);
                        } else {
                            listener.onConfirm(reason);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Report_Dialog");

    }

    /**
     * 显示输入原因的对话框
     */
    private void showReasonInputDialog(final OperationReasonModel reason) {
        View view = View.inflate(container.getContext(), R.layout.view_direct_floor_dialog, null);
        final EditText floorEdit = (EditText) view.findViewById(R.id.floor_value);
        AlertDialog dialog = new AlertDialog.Builder(container.getContext())
                .setTitle(R.string.dialog_shield_reason)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Non-blank text is set as the model's content before the model goes to
                        // the listener; blank input shows a toast instead of confirming.
                        String floor = floorEdit.getText().toString();
                        if (ViewUtil.isNotBlank(floor)) {
                            dialog.dismiss();
                            reason.setContent(floor);
                            listener.onConfirm(reason);
                        } else {
                            ToastUtils.showToast(container.getContext(), R.string.dialog_shield_null_reason);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Shield_Reason_Dialog");
    }

    /**
     * 根据原因的类型，选取不同类型的原因
     *
     * @param reasonType 举报原因的类型
     * @return 举报原因
     */
    private List<OperationReasonModel> selectReasons(int reasonType) {
        // Type 2 selects the 601 to 603 list; types 1 and 3, and any other value, fall back to the
        // default 500 to 505 list.
        switch (reasonType) {
            case 1:
                return buildDefaultReasons();
            case 2:
                return buildOtherReasons();
            case 3:
                return buildDefaultReasons();
            default:
                return buildDefaultReasons();
        }

    }

    private String[] getReasonTexts() {
        // The loop copies each model's content in list order, so label i always belongs to
        // reasons.get(i).
        int size = ListUtils.sizeOf(reasons);
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            texts[i] = reasons.get(i).content;
        }
        return texts;
    }

    /**
     * which comes from setItems, whose labels were built from this same list, so the index is
     * within its bounds.
     */
    private OperationReasonModel getReason(int index) {
        return reasons.get(index);
    }

    /**
     * Ids 500 to 505 in display order, with 505 last; that entry is the one that opens the text
     * input.
     */
    private List<OperationReasonModel> buildDefaultReasons() {
        List<OperationReasonModel> reasons = new ArrayList<>();
        reasons.add(new OperationReasonModel(500, "违反相关规定", 0));
        reasons.add(new OperationReasonModel(501, "无意义内容", -1));
        reasons.add(new OperationReasonModel(502, "涉嫌抄袭", -5));
        reasons.add(new OperationReasonModel(503, "涉嫌人身攻击", -5));
        reasons.add(new OperationReasonModel(504, "内容有广告嫌疑", -10));
        reasons.add(new OperationReasonModel(505, "其他", 0));
        return reasons;
    }

    /**
     * Three reasons, ids 601 to 603, all with 0 as the third argument; none has id 505, so this
     * list never opens the input dialog.
     */
    private List<OperationReasonModel> buildOtherReasons() {
        List<OperationReasonModel> reasons = new ArrayList<>();
        reasons.add(new OperationReasonModel(601, "发布广告内容", 0));
        reasons.add(new OperationReasonModel(602, "多次进行人身攻击", 0));
        reasons.add(new OperationReasonModel(603, "违法犯罪", 0));
        return reasons;
    }

    public interface OnConfirmListener {
        void onConfirm(OperationReasonModel reason);
    }
}
