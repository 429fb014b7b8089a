/*
 * Runs the shield flow for one floor. It shows a reason dialog, and on confirm it blocks the floor
 * through FloorActions.blockFloor with the chosen reason. If the floor has no group, the user must
 * first pick a group tag. ManageFloorModel is handed on where a FloorModel is expected, so it is
 * assignable to FloorModel.
 */
package com.garrofen.mocha.module.community.manager;

import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.manager.ManageFloorModel;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.utils.reply.FloorActions;
import com.garrofen.mocha.widget.dialog.SelectGroupTagDialogShower;
import com.garrofen.mocha.widget.dialog.ShieldDialogShower;

public class ShieldFloorAction {
    private IUIContainer uiContainer;
    private ILoadingFlow loadingFlow;
    public ShieldFloorAction(IUIContainer iuiContainer, ILoadingFlow iLoadingFlow) {
        uiContainer = iuiContainer;
        loadingFlow = iLoadingFlow;
    }

    public void showShieldDialog(final int sourceId, final int floorSourceType,final ManageFloorModel floorModel) {

        new ShieldDialogShower(uiContainer, 3, new ShieldDialogShower.OnConfirmListener() {
            @Override
            public void onConfirm(OperationReasonModel reason) {
                // The group check runs only after a reason is confirmed, so cancelling the reason
                // dialog never shows the tag picker.
                if(floorModel.groupInfo == null) {
                    selectGroupForShield(sourceId, floorSourceType, floorModel, reason);
                } else {
                    submitShield(sourceId, floorSourceType, floorModel, floorModel.groupInfo, reason);
                }
            }
        }).showDialog();
    }

    /**
     * Both branches end here, so every shield request goes through one blockFloor call with the
     * same argument order.
     */
    private void submitShield(int sourceId, int floorSourceType,FloorModel floor, GroupInfoModel groupInfo, OperationReasonModel reason) {
        FloorActions.blockFloor(uiContainer.getContext(), loadingFlow, sourceId, floorSourceType, groupInfo, reason, floor);
    }

    private void selectGroupForShield(final int sourceId, final int floorSourceType,final FloorModel floor, final OperationReasonModel reason) {
        new SelectGroupTagDialogShower(uiContainer, new SelectGroupTagDialogShower.OnSelectListener() {
            @Override
            public void onSelect(GroupListModel model) {
                // As with rewards, the picked group carries only its tag ID.
                GroupInfoModel groupInfoModel = new GroupInfoModel();
                groupInfoModel.setGroupTagID(model.groupTagID);
                submitShield(sourceId, floorSourceType, floor, groupInfoModel, reason);
            }
        }).showDialog();
    }
}
