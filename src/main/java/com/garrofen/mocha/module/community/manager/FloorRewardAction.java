/*
 * Checks that a floor type can be rewarded and asks the moderator to confirm. If the floor has no
 * group, it first asks them to pick a group tag. It then builds a manage request with action type
 * 13 and sends it through ManagerUtil.requestManage. The request carries a mapped data type and a
 * reason fixed by the floor type. Nothing is sent unless the user confirms, and the loading flow
 * given to the constructor is passed through with the request.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.v4.app.DialogFragment;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.manager.ManageFloorModel;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.SelectGroupTagDialogShower;

public class FloorRewardAction {
    private IUIContainer uiContainer;
    private ILoadingFlow loadingFlow;

    public FloorRewardAction(IUIContainer iuiContainer, ILoadingFlow iLoadingFlow) {
        this.uiContainer = iuiContainer;
        this.loadingFlow = iLoadingFlow;
    }

    /**
     * floorModel must be non-null for a supported type, since its groupInfo and floorIndex are
     * read without checks; unsupported types stop after a toast and never touch floorModel.
     */
    public void manageFloor(final int sourceId, final int floorType, final ManageFloorModel floorModel) {
        if(!isRewardType(floorType)) {
            ToastUtils.show(uiContainer.getContext(), R.string.manage_toast_not_reward);
            return;
        }
        // A floor without a group gets one from the tag picker, so the request always carries a
        // GroupInfoModel on both branches.
        if (floorModel.groupInfo == null) {
            new SelectGroupTagDialogShower(uiContainer, new SelectGroupTagDialogShower.OnSelectListener() {
                @Override
                public void onSelect(final GroupListModel model) {

                    ManagerUtil.showConfirmDialog(uiContainer, new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            // The built group holds only the picked tag ID; no other group fields
                            // are set.
                            GroupInfoModel groupInfoModel = new GroupInfoModel();
                            groupInfoModel.setGroupTagID(model.groupTagID);
                            ManageRequestModel requestModel = buildRequest(groupInfoModel, sourceId, floorType, floorModel.floorIndex);
                            sendRequest(requestModel);
                        }
                    });
                }
            }).showDialog();
        } else {

            ManagerUtil.showConfirmDialog(uiContainer, new OnDialogClickListener() {
                @Override
                public void onClick(DialogFragment dialog) {
                    ManageRequestModel requestModel = buildRequest(floorModel.groupInfo, sourceId, floorType, floorModel.floorIndex);

                    sendRequest(requestModel);
                }
            });
        }
    }

    private void sendRequest(ManageRequestModel manageRequestModel) {
        ManagerUtil.requestManage(uiContainer.getContext(), loadingFlow, manageRequestModel);
    }

    /**
     * dataType comes from ManageDataType, so floorType 6 is sent as 9 while types 1 to 3 stay as
     * they are; sourceId travels as a string in dataInfo.
     */
    private ManageRequestModel buildRequest(GroupInfoModel groupInfo, int sourceId, int floorType, int floorIndex) {
        ManageRequestModel manageRequestModel = new ManageRequestModel();
        manageRequestModel.setGroupInfo(groupInfo);
        manageRequestModel.setActionType(13);
        manageRequestModel.setDataType(ManageDataType.toDataType(floorType));
        manageRequestModel.setDataInfo(String.valueOf(sourceId));
        manageRequestModel.setFloorIndex(floorIndex);
        // getReasonModel returns null only for types outside 1, 2, 3 and 6, which manageFloor
        // already rejects, so on this path the reason ID and text are always set.
        OperationReasonModel reasonModel = getReasonModel(floorType);
        if(reasonModel != null) {
            manageRequestModel.setActionInfo(String.valueOf(reasonModel.id));
            manageRequestModel.setDescription(reasonModel.content);
        }
        return manageRequestModel;
    }

    /**
     * The four cases match isRewardType exactly; each reason has its own ID and text, and all pass
     * 3 as the third argument.
     */
    private OperationReasonModel getReasonModel(int floorType) {
        OperationReasonModel model = null;
        switch (floorType) {
            case 1:
                model = new OperationReasonModel(109,"帖子精彩回复",3);
                break;
            case 2:
                model = new OperationReasonModel(809,"视频精彩回复",3);
                break;
            case 3:
                model = new OperationReasonModel(609,"po图精彩回复",3);
                break;
            case 6:
                model = new OperationReasonModel(309,"回答精彩回复",3);
                break;
        }
        return model;
    }

    /**
     * Must list the same types as getReasonModel, or a type could pass here and then be sent
     * without a reason.
     */
    private boolean isRewardType(int floorType) {
        switch (floorType) {
            case 1:
            case 2:
            case 3:
            case 6:
                return true;
        }
        return false;
    }
}
