/*
 * Stores, reads and clears a single draft PublishVideoInfo through SearchHistoryManager, and shows
 * a three-button dialog asking whether to keep that draft. The dialog's buttons only set the
 * saveDraft flag and finish the activity; nothing is written there. The write happens when a
 * caller later passes a draft to saveDraft, which stores it or stores null depending on that flag,
 * so the dialog choice must come before that call for it to take effect.
 */
package com.garrofen.mocha.module.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

public class DraftDialogHelper {
    private FragmentActivity activity;
    /**
     * Starts as true, so saveDraft stores the draft if the dialog was never shown or was
     * cancelled.
     */
    private boolean saveDraft = true;


    public DraftDialogHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public boolean isSaveDraft() {
        return saveDraft;
    }

    public void setSaveDraft(boolean saveDraft) {
        this.saveDraft = saveDraft;
    }


    /**
     * There is one stored draft slot; any non-null value counts as a draft.
     */
    public boolean hasDraft() {
        final PublishVideoInfo draft = getDraft();
        return draft != null;
    }


    public PublishVideoInfo getDraft() {
        final PublishVideoInfo draft = SearchHistoryManager.getInstance(activity).getDraftVideo();
        return draft;
    }

    public void saveDraft(PublishVideoInfo draft) {
        if (isSaveDraft()) {
            SearchHistoryManager.getInstance(activity).saveDraftVideo(draft);
        } else {
            // Storing null overwrites the slot, so declining also erases a draft saved earlier.
            SearchHistoryManager.getInstance(activity).saveDraftVideo((PublishVideoInfo) null);
        }
    }

    public void clearDraft() {
        SearchHistoryManager.getInstance(activity).saveDraftVideo((PublishVideoInfo) null);
    }

    /**
     * 保存草稿对话框
     */
    public void showSaveDraftDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.hint);
        builder.setMessage(R.string.publishpostphoto_save_draft);
        builder.setPositiveButton(R.string.publishpostphoto_save_draft_yes, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // Only records the choice; the activity must call saveDraft with its data for
                // anything to be stored.
                saveDraft = true;
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.publishpostphoto_save_draft_no, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // Chooses to discard, so a later saveDraft call clears the stored draft.
                saveDraft = false;
                activity.finish();
            }
        });
        // Cancel dismisses without finishing the activity and leaves the flag as it was.
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });


        final Dialog dialog = builder.create();

        // Wrapping the dialog in a DialogFragment lets the fragment manager own it across
        // lifecycle changes.
        DialogFragment dialogFragment = WrapDialogFragment.newDialogFragment().setDialog(dialog);

        FragmentManager fm = activity.getSupportFragmentManager();
        if (dialogFragment instanceof DialogFragment) {
            VdsAgent.showDialogFragment(dialogFragment, fm, "DeleteTag");
        } else {
            dialogFragment.show(fm, "DeleteTag");
        }
    }

}
