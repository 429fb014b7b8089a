/*
 * Asks the user to confirm removing a reply nested under a floor, and on confirmation sends a
 * block request for that reply. confirmDeleteSubFloor shows a decide dialog whose click listener
 * dismisses the dialog and calls blockSubFloor. blockSubFloor packs the source and the two reply
 * ids into a BlockSubFloorModel and hands it to FloorActions. The UI container supplies the
 * context and the fragment manager, and the loading flow is passed through unchanged.
 */
package com.garrofen.mocha.module.floor;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.reply.BlockSubFloorModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.utils.reply.FloorActions;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

public class SubFloorDeleter {
    private IUIContainer uiContainer;
    private ILoadingFlow loadingFlow;

    public SubFloorDeleter(IUIContainer tempUI, ILoadingFlow tempFlow) {
        this.uiContainer = tempUI;
        this.loadingFlow = tempFlow;
    }

    /**
     * The ids and models are final so the dialog's click listener can capture them; nothing is
     * sent until the positive click.
     */
    public void confirmDeleteSubFloor(final int sourceId, final int sourceType, final FloorModel floor, final SubFloorModel subFloor) {

        DecideDialogFragment dialogFragment = new DialogFactory(uiContainer.getContext()).newDecideDialog(uiContainer.getContext().getString(R.string.hint),
                uiContainer.getContext().getString(R.string.floor_confirm_delete_sub_floor),
                new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment) {
                        fragment.dismiss();
                        blockSubFloor(sourceId, sourceType, floor, subFloor);
                    }
                });

        FragmentManager fm = uiContainer.getUIFragmentManager();
        // A DialogFragment is shown through VdsAgent.showDialogFragment with the same manager and
        // tag; any other type is shown directly.
        if (!(dialogFragment instanceof DialogFragment)) {
            dialogFragment.show(fm, "Dialog_Confirm_Delete_SubFloor");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fm, "Dialog_Confirm_Delete_SubFloor");
        }
    }

    /**
     * floor and subFloor must be non-null because their fields are read without checks; the
     * floor's index and id plus the sub-floor's id identify the reply within the source.
     */
    private void blockSubFloor(int sourceId, int sourceType, FloorModel floor, SubFloorModel subFloor) {
        BlockSubFloorModel blockModel = new BlockSubFloorModel();
        blockModel.setSourceID(sourceId);
        blockModel.setSourceType(sourceType);
        blockModel.setFloorIndex(floor.floorIndex);
        blockModel.setFloorReplyID(floor.id);
        blockModel.setReplyReplyID(subFloor.id);

        FloorActions.blockSubFloor(uiContainer.getContext(), loadingFlow, blockModel);
    }
}
