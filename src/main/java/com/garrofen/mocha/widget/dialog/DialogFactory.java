/*
 * Builds preconfigured dialog fragments and returns them unshown, so the caller shows each one.
 * Button labels come from string resources through the held Context. The overloads that take text
 * also wire a default action that dismisses the dialog on the cancel or close button. The
 * no-argument overloads return bare fragments for the caller to configure. The lottery builder
 * picks its positive label and behavior from the draw model.
 */
package com.garrofen.mocha.widget.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.LuckyDrawModel;

public class DialogFactory {
    /**
     * Used only to resolve string resources, so it must stay valid for as long as the factory
     * builds dialogs.
     */
    private Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    public DecideDialogFragment newDecideDialog() {
        DecideDialogFragment dialog = new DecideDialogFragment();
        return dialog;
    }

    /**
     * Only the confirm button runs caller code; the cancel button always just dismisses the
     * dialog.
     */
    public DecideDialogFragment newDecideDialog(String title, String content, OnDialogClickListener positiveListener) {
        DecideDialogFragment dialogFragment = new DecideDialogFragment()
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(context.getString(R.string.confirm), positiveListener)
                .setNegativeButton(context.getString(R.string.cancel), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
        return dialogFragment;
    }

    public MessageDialogFragment newMessageDialog(String title, String message) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment()
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.close), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
        return messageDialogFragment;
    }

    public MessageDialogFragment newMessageDialog() {
        return new MessageDialogFragment();
    }

    /**
     * Same as the title-and-message overload except that no title is set, leaving whatever the
     * fragment shows by default.
     */
    public MessageDialogFragment newMessageDialog(String message) {
        MessageDialogFragment dialog = new MessageDialogFragment()
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.close), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
        return dialog;
    }

    /**
     * The model must be non-null because its fields are read directly. An awardType of 1 gets the
     * fill-address label, and any other value, such as 2, gets the got-it label. The given
     * listener handles the positive button, and dismissListener is told when the dialog goes away.
     */
    public LotteryDialogFragment newLotteryDialog(LuckyDrawModel model, OnDialogClickListener listener, LotteryDialogFragment.OnDialogDismissListener dismissListener) {
        LotteryDialogFragment dialogFragment = new LotteryDialogFragment()
                .setLotteryType(model.awardType)
                .setValue(model.awardInfo)
                .setPositiveButton(model.awardType == 1 ? context.getString(R.string.go_fill_address) : context.getString(R.string.got_it), listener)
                .setOnDialogDismissListener(dismissListener);
        return dialogFragment;
    }
}
