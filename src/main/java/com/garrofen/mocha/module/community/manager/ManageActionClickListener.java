/*
 * Handles taps on a moderator's action list by turning the tapped item's actionType into an action
 * on one target floor. Type 13 rewards the floor and 201 shields it, 202 opens a dialog to change
 * its support count, and 203 opens the floor editor. All of them use the sourceId, floorSourceType
 * and floor held in targetModel. Any other type does nothing, and long presses are ignored.
 */
package com.garrofen.mocha.module.community.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.ManageActionItemModel;
import com.garrofen.mocha.model.manager.ManageTargetModel;
import com.garrofen.mocha.module.community.publish.PublishFloorActivity;
import com.garrofen.mocha.utils.DialogUtils;
import com.garrofen.mocha.utils.reply.FloorActions;

import java.util.List;

public class ManageActionClickListener implements BaseRecyclerAdapter.OnItemClickListener{
    private IUIContainer uiContainer;
    private ILoadingFlow loadingFlow;
    private ManageTargetModel targetModel;
    /**
     * Positions from the adapter index straight into this list, so it must stay in the adapter's
     * order; an out-of-range position makes get throw.
     */
    private List<ManageActionItemModel> actionItems;

    public ManageActionClickListener(IUIContainer iuiContainer, ILoadingFlow iLoadingFlow, ManageTargetModel targetModel, List<ManageActionItemModel> actionItems) {
        this.uiContainer = iuiContainer;
        this.loadingFlow = iLoadingFlow;
        this.targetModel = targetModel;
        this.actionItems = actionItems;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (actionItems.get(position).actionType) {
            case 13:
                // A fresh action object is made per tap; it keeps only the container and loading
                // flow, so nothing carries over between taps.
                new FloorRewardAction(uiContainer, loadingFlow).manageFloor(targetModel.sourceId, targetModel.floorSourceType, targetModel.floor);
                break;
            case 201:
                new ShieldFloorAction(uiContainer, loadingFlow).showShieldDialog(targetModel.sourceId, targetModel.floorSourceType, targetModel.floor);
                break;
            case 202:
                showChangeSupportDialog();
                break;
            case 203:
                // 1102 and the target's IDs go to startEdit unchanged.
                PublishFloorActivity.startEdit(uiContainer, 1102, targetModel.sourceId,
                        targetModel.floorSourceType, targetModel.floor);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Reuses the bill add/remove layout: the radio labels and value hint are swapped for support
     * wording and the reason field is hidden, so only the sign and amount are asked for.
     */
    private void showChangeSupportDialog() {

        View v = View.inflate(uiContainer.getContext(), R.layout.dialog_add_remove_bill, null);
        final RadioButton addRadio = (RadioButton) v.findViewById(R.id.add_mocha_bill);
        final RadioButton removeRadio = (RadioButton) v.findViewById(R.id.remove_mocha_bill);
        final EditText billValue = (EditText) v.findViewById(R.id.bill_value);
        final EditText billReason = (EditText) v.findViewById(R.id.bill_reason);
        addRadio.setText(uiContainer.getContext().getResources().getString(R.string.add_zan));
        removeRadio.setText(uiContainer.getContext().getResources().getString(R.string.remove_zan));
        billValue.setHint(uiContainer.getContext().getResources().getString(R.string.zan_value_hint));
        billReason.setVisibility(View.GONE);

        AlertDialog dialog = new AlertDialog.Builder(uiContainer.getContext()).setTitle(R.string.floor_dialog_title_change_support)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The dialog is closed before the request starts, so the user cannot press
                        // confirm twice on it.
                        dialog.dismiss();
                        String billNum;
                        // The sign comes from the radio choice: with add checked "5" is sent as
                        // "5", otherwise as "-5". The text is passed unparsed, so an empty field
                        // gives "" or "-".
                        if (addRadio.isChecked()) {
                            billNum = billValue.getText().toString();
                        } else {
                            billNum = "-" + billValue.getText().toString();
                        }
                        FloorActions.likeReply(uiContainer.getContext(), loadingFlow, null, targetModel.sourceId,
                                targetModel.floorSourceType, targetModel.floor, billNum);
                    }
                }).setNegativeButton(R.string.cancel, null).create();

        // The custom view is attached after create() but before the dialog is shown, so it appears
        // with the title and buttons.
        dialog.setView(v);
        DialogUtils.showDialog(dialog, uiContainer.getUIFragmentManager(), "Change_Support");
    }
}
