/*
 * Shows the shield reason dialog in mode 2 for one user and, on confirm, sends an action-16
 * request through ManagerUtil.requestManage.
 */
package com.garrofen.mocha.module.community.manager;

import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.widget.dialog.ShieldDialogShower;

public class UserShieldHandler {

	private IUIContainer container;
	private ILoadingFlow loadingFlow;

	public UserShieldHandler(IUIContainer container, ILoadingFlow loadingFlow) {
		this.container = container;
		this.loadingFlow = loadingFlow;
	}

	public void showUserShieldDialog(final int sourceId) {
		new ShieldDialogShower(container, 2, new ShieldDialogShower.OnConfirmListener() {
			@Override
			public void onConfirm(OperationReasonModel model) {
				sendRequest(buildUserShieldRequest(sourceId, model));
			}
		}).showDialog();
	}

	private void sendRequest(ManageRequestModel model) {
		ManagerUtil.requestManage(container.getContext(), loadingFlow, model);
	}

	/**
	 * Always uses dataType 10 with the user ID as dataInfo and no board. The confirmed reason
	 * supplies actionInfo from its id and the description from its content, so it must be
	 * non-null.
	 */
	private ManageRequestModel buildUserShieldRequest(int userId, OperationReasonModel reasonModel) {
		ManageRequestModel model = new ManageRequestModel();
		model.setActionType(16);
		model.setDataType(10);
		model.setDataInfo(String.valueOf(userId));
		model.setActionInfo(String.valueOf(reasonModel.id));
		model.setDescription(reasonModel.content);
		return model;
	}

}
