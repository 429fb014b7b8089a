/*
 * Shows the shield reason dialog in mode 1 for one piece of content. When a reason is confirmed,
 * it sends an action -1 request with the content's dataType, sourceId, board and the chosen reason
 * through ManagerUtil.requestManage.
 */
package com.garrofen.mocha.module.community.manager;

import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.widget.dialog.ShieldDialogShower;

public class ShieldManageHandler {

	private IUIContainer container;
	private ILoadingFlow loadingFlow;

	public ShieldManageHandler(IUIContainer container, ILoadingFlow loadingFlow) {
		this.container = container;
		this.loadingFlow = loadingFlow;
	}

	public void showShieldDialog(final int dataType, final int sourceId, final GroupInfoModel groupInfo) {
		new ShieldDialogShower(container, 1, new ShieldDialogShower.OnConfirmListener() {
			@Override
			public void onConfirm(OperationReasonModel model) {
				sendRequest(buildShieldRequest(dataType, sourceId, groupInfo, model));
			}
		}).showDialog();
	}

	private void sendRequest(ManageRequestModel model) {
		ManagerUtil.requestManage(container.getContext(), loadingFlow, model);
	}

	/**
	 * The reason's id becomes actionInfo and its content becomes the description, so reasonModel
	 * must be non-null. groupInfo is attached as passed, so a null board stays null in the
	 * request.
	 */
	private ManageRequestModel buildShieldRequest(int dataType, int sourceId, GroupInfoModel groupInfo,
	                                              OperationReasonModel reasonModel) {
		ManageRequestModel model = new ManageRequestModel();
		model.setActionType(-1);
		model.setDataType(dataType);
		model.setDataInfo(String.valueOf(sourceId));
		model.setActionInfo(String.valueOf(reasonModel.id));
		model.setDescription(reasonModel.content);
		model.setGroupInfo(groupInfo);
		return model;
	}


}
