/*
 * Builds the report and management dialogs a chat screen opens for one other user, and sends the
 * chosen action to the server. showReportDialog leads to a confirmation dialog or a free-text
 * dialog, and both end in sendReport. showManageDialog leads either to the bill-change dialog,
 * which runs BillOperationTask, or to the block confirmation, which calls blockUser. The EditText
 * fields are assigned when their dialog is built and are read later by click handlers and by the
 * task, so they refer to the most recently built dialog of that kind. Every listener reports its
 * click to the GrowingIO VdsAgent before acting, and dialogs are shown through
 * VdsAgent.showDialog.
 */
package com.garrofen.mocha.module.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * 处理与消息相关的对话框
 */
public class MessageActionDialogs {

    private Activity activity;
    /**
     * Parsed from the constructor's string argument, and stays 0 if parsing fails.
     */
    private int targetUserId;
    /**
     * The logged-in user's id from PreferenceStore, as text. It stays null if the target id fails
     * to parse, because it is assigned after the parse inside the same try.
     */
    private String currentUserId;
    /**
     * Reassigned each time showChangeBillDialog builds its view, and read by BillOperationTask
     * when the request is built.
     */
    private EditText billInput;        // 增加减少茶妖币
    private EditText reasonInput;      // 备注
    /**
     * Free-text input of the dialog last built by showDirectFloorDialog; null until that dialog is
     * first built.
     */
    private EditText floorInput;

    public MessageActionDialogs(FragmentActivity activity,String targetUserId) {
        this.activity = activity;

        try {
            // A non-numeric id throws here and the exception is only printed, which leaves
            // targetUserId at 0 and currentUserId at null.
            this.targetUserId = Integer.parseInt(targetUserId);
            this.currentUserId = String.valueOf(PreferenceStore.getInstance(activity).getUid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示举报对话框
     */
    public void showReportDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.report)
                .setItems(R.array.report_reason, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Items are 0-based. Index 6, the seventh entry of report_reason, asks for
                        // typed text; every other index goes straight to confirmation. The label
                        // passed on is which + 1, so the first item reports label 1 and index 6
                        // reports label 7.
                        if (which != 6) {
                            showReportConfirmDialog(which+1);
                        } else {
                            showDirectFloorDialog(which+1);
                        }

                    }
                }).setNegativeButton(R.string.cancel, null).create();
        if (dialog instanceof AlertDialog){
            VdsAgent.showDialog(dialog);
        }else {
            dialog.show();
        }
    }

    /**
     * 显示管理对话框
     */
    public void showManageDialog(final String msgTitle, final String msgInfoID) {
        AlertDialog dialog =  new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.manage)
                .setItems(R.array.chat_manage, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Only indices 0 and 1 of chat_manage trigger an action; any other item
                        // just closes the list.
                        if (which == 0) {
                            showChangeBillDialog(msgTitle, msgInfoID);
                        } else if (which == 1) {
                            showBlockDialog();
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        if (dialog instanceof AlertDialog){
            VdsAgent.showDialog(dialog);
        }else {
            dialog.show();
        }
    }

    /**
     * 举报时弹出的确认对话框
     */
    private void showReportConfirmDialog(final int reason) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.report)
                .setMessage(R.string.confirm_report)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // Reports with type 10, a content string joined from both user ids, and
                        // empty reason text. The label is the 1-based item chosen in the report
                        // list.
                        sendReport(10, WebServiceHelper.joinSortedPair(String.valueOf(targetUserId), currentUserId),
                                "", reason);
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        if (dialog instanceof  AlertDialog){
            VdsAgent.showDialog(dialog);
        }else {
            dialog.show();
        }
    }

    /**
     * 其他类type对话框
     */
    private void showDirectFloorDialog(final int reason) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.report_reason)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // floorInput is read at click time, so it holds the EditText assigned
                        // below, just before this dialog was shown.
                        String floor = floorInput.getText().toString();

                        // Text that ViewUtil judges blank is refused before anything is sent.
                        if (ViewUtil.isNotBlank(floor)) {
                            ViewUtil.hideKeyboard(activity);
                            try {
                                // An AlertDialog's superclass is Dialog, whose private mShowing
                                // flag decides whether dismiss does anything. Setting it to true
                                // before calling dismiss makes the dialog close even if an earlier
                                // empty submit cleared the flag. If the direct superclass lacks
                                // the field, the exception is only printed.
                                Field field = dialogInterface.getClass().getSuperclass()
                                        .getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialogInterface, true);
                                dialogInterface.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Sent after the dialog closes, with the typed text as the reason and
                            // label 7, the only value the report list passes here.
                            sendReport(10, WebServiceHelper.joinSortedPair(String.valueOf(targetUserId), currentUserId),
                                    floor, reason);
                        } else {
                            try {
                                // With mShowing false, Dialog.dismiss returns without closing, and
                                // so does the dismiss AlertDialog performs after a button click.
                                // The dialog therefore stays open with its text, and the toast
                                // asks for a reason.
                                Field field = dialogInterface.getClass().getSuperclass()
                                        .getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialogInterface, false);
                                dialogInterface.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtils.showShort(activity, R.string.please_enter_report_reason);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel,  new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // mShowing is restored first, because an earlier empty submit may have
                        // left it false and the dialog would then refuse to close.
                        try {
                            Field field = dialogInterface.getClass().getSuperclass()
                                    .getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialogInterface, true);
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create();

        // The view is inflated without a parent and attached after create() but before showing.
        // floorInput is assigned here so the confirm handler reads this dialog's field.
        LayoutInflater inflater = dialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.view_direct_floor_dialog, null);
        floorInput = (EditText) view.findViewById(R.id.floor_value);
        dialog.setView(view);
        if (dialog instanceof  AlertDialog){
            VdsAgent.showDialog(dialog);
        }else {
            dialog.show();
        }
    }

    /**
     * 增加/减少茶妖币
     */
    private void showChangeBillDialog(final String msgTitle, final String msgInfoID) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.change_bill)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // Only an empty string is refused; whitespace or non-numeric text is
                        // passed on to the task.
                        if (!TextUtils.isEmpty(billInput.getText().toString())) {
                            // The task starts before the dialog closes. It reads billInput and
                            // reasonInput itself, and these still point at this dialog's fields.
                            runBillTask(msgTitle, msgInfoID);
                            try {
                                Field field = dialogInterface.getClass().getSuperclass()
                                        .getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialogInterface, true);
                                dialogInterface.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(activity, R.string.enter_correct_value);
                            try {
                                // As in showDirectFloorDialog, clearing mShowing keeps the dialog
                                // open after the toast so the amount can be corrected.
                                Field field = dialogInterface.getClass().getSuperclass()
                                        .getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialogInterface, false);
                                dialogInterface.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel,  new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        try {
                            // mShowing is restored so that cancel closes the dialog even after a
                            // refused submit.
                            Field field = dialogInterface.getClass().getSuperclass()
                                    .getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialogInterface, true);
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create();

        LayoutInflater inflater = dialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_remove_bill, null);
        // Both fields are overwritten on every call, so a running task uses the inputs of the
        // latest bill dialog.
        billInput = (EditText) view.findViewById(R.id.bill_value);
        reasonInput = (EditText) view.findViewById(R.id.bill_reason);
        dialog.setView(view);
        if (dialog instanceof AlertDialog){
            VdsAgent.showDialog(dialog);
        }else {
            dialog.show();
        }
    }

    /**
     * 显示屏蔽对话框
     */
    private void showBlockDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle(R.string.block_device)
                .setMessage(R.string.confirm_block)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Confirming blocks targetUserId; cancel only closes the dialog.
                        blockUser();
                    }
                })
                .setNegativeButton(R.string.cancel, null).create();
        if (dialog instanceof  AlertDialog){
            VdsAgent.showDialog(dialog);
        }else {
            dialog.show();
        }
    }

    /**
     * 发送举报
     */
    private void sendReport(int type, String content, String reason, int label) {

        // Only success gives feedback, because the finish and failure callbacks are empty and a
        // failed report shows nothing. The arguments go in the order content, type, reason, label,
        // which differs from this method's own parameter order.
        ApiManager.getInstance(activity).userReport(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {

            }

            @Override
            public void onTaskSuccess(Object result) {
                ToastUtils.showShortText(activity, "举报成功");
            }

            @Override
            public void onTaskFailed(GsonModel resultData) {

            }
        },content,type, reason, label);
    }

    /**
     * 屏蔽此人
     */
    private void blockUser() {
        // Unlike sendReport, a failure also shows a toast. targetUserId is 0 here if the
        // constructor's parse failed.
        ApiManager.getInstance(activity).blockUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {

            }

            @Override
            public void onTaskSuccess(Object result) {
                ToastUtils.showShortText(activity, "屏蔽成功");
            }

            @Override
            public void onTaskFailed(GsonModel resultData) {
                ToastUtils.showShortText(activity, "屏蔽失败");
            }
        },targetUserId);

    }

    // 扣钱
    protected void runBillTask(String msgTitle, String msgInfoID) {
        // The task gets the activity and the dialog returned by CustomDialogUtil.showCustomDialog.
        // requestData casts params[0] and params[1] to String, so execute must pass the title
        // first and the id second.
        BillOperationTask wbc = new BillOperationTask(activity,
                CustomDialogUtil.showCustomDialog(activity));
        wbc.execute(msgTitle, msgInfoID);
    }

    // 扣钱
    private class BillOperationTask extends BaseRequestTask {

        protected BillOperationTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {

            // The amount is always negated by prefixing a minus sign, so an input of 20 is sent as
            // -20. The reason text is not checked and may be empty. The string built by
            // encourageMochaBill is returned as the request.
            String request = WebServiceHelper.encourageMochaBill("-" + billInput.getText().toString(),
                    reasonInput.getText().toString(), (String)params[0], (String)params[1]);
            return request;
        }

        @Override
        protected void onSuccess2(Object object) {
            // Success only calls ToastUtils.log with currentUserId and a fixed message; no toast
            // is built here.
            ToastUtils.log(currentUserId, "茶妖币操作成功");
        }

        /**
         * Failure states are ignored.
         */
        @Override
        protected void onFailure(int state) {
        }

        @Override
        protected Type getDataType() {
            return null;
        }

        @Override
        protected void onPrepare() {
            super.onPrepare();
        }
    }

}
