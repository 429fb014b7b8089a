/*
 * Handles a tap on a manage-command item aimed at one target identified by sourceId, which
 * UserShieldHandler and ProfileCommentActivity receive directly. Type 16 opens the user shield
 * dialog, 15 asks for push text, 17 asks for a ban length and reason, and 211 opens
 * ProfileCommentActivity; any other type does nothing. The push and ban dialogs build their
 * requests through buildSimpleRequest and send them through ManagerUtil.requestManage with the
 * shared loading flow.
 */
package com.garrofen.mocha.module.community.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.ManageActionItemModel;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManageTargetModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.module.profile.ProfileCommentActivity;
import com.garrofen.mocha.utils.DialogUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class ManageCommandListener implements BaseRecyclerAdapter.OnItemClickListener {

	private IUIContainer container;
	private ILoadingFlow loadingFlow;
	private ManageTargetModel target;
	private List<ManageActionItemModel> actionItems;

	public ManageCommandListener(IUIContainer container, ILoadingFlow loadingFlow,
	                             ManageTargetModel target,
	                             List<ManageActionItemModel> actionItems) {
		this.container = container;
		this.loadingFlow = loadingFlow;
		this.target = target;
		this.actionItems = actionItems;
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes actionItems directly, so the list must be in the adapter's order.
		ManageActionItemModel actionItem = actionItems.get(position);
		switch (actionItem.actionType) {
		case 16:
			new UserShieldHandler(container, loadingFlow).showUserShieldDialog(target.sourceId);
			break;
		case 15:
			showPushDialog();
			break;
		case 17:
			showForbidDialog();
			break;
		case 211:
			ProfileCommentActivity.show(container.getContext(), target.sourceId);
			break;
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {
	}

	/**
	 * Requests from this class carry only the action, the target's dataType and its sourceId as a
	 * string. No board is attached, and callers add actionInfo or a description themselves.
	 */
	private ManageRequestModel buildSimpleRequest(int actionType) {
		ManageRequestModel model = new ManageRequestModel();
		model.setActionType(actionType);
		model.setDataType(target.dataType);
		model.setDataInfo(String.valueOf(target.sourceId));
		return model;
	}

	private void sendRequest(ManageRequestModel model) {
		ManagerUtil.requestManage(container.getContext(), loadingFlow, model);
	}

	/**
	 * Push text is required: a blank entry shows a toast and sends nothing, otherwise it goes out
	 * as the description of an action-15 request. The dialog is shown under the same tag as the
	 * change-reason dialog in ManageActionListener.
	 */
	private void showPushDialog() {
		View content = View.inflate(container.getContext(),
				R.layout.dialog_input_content, null);
		final EditText contentEdit = (EditText) content
				.findViewById(R.id.edt_content);
		AlertDialog dialog = new AlertDialog.Builder(container.getContext())
				.setTitle(R.string.dialog_push_content)
				.setView(content)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							@Instrumented
							public void onClick(DialogInterface dlgInterface, int which) {
								VdsAgent.onClick(this, dlgInterface, which);
								String inputContent = contentEdit.getText().toString();
								if (ViewUtil.isNotBlank(inputContent)) {
									dlgInterface.dismiss();

									ManageRequestModel model = buildSimpleRequest(15);
									model.setDescription(inputContent);
									sendRequest(model);
								} else {
									ToastUtils.showToast(container.getContext(), R.string.toast_null_push);
								}
							}
						}).setNegativeButton(R.string.cancel, null).create();

		DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Change_Reason_Dialog");
	}

	/**
	 * Ban dialog. The time field is read as a count of days, possibly fractional, and the reason
	 * field is sent as typed, even when empty.
	 */
	private void showForbidDialog() {
		View content = View.inflate(container.getContext(), R.layout.dialog_forbid, null);
		final EditText timeEdit = (EditText) content.findViewById(R.id.forbid_edt_time);
		final EditText reasonEdit = (EditText) content.findViewById(R.id.forbid_edt_reason);
		AlertDialog dialog = new AlertDialog.Builder(container.getContext())
				.setTitle(R.string.manage_dialog_title_forbid)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dlgInterface, int which) {
						VdsAgent.onClick(this, dlgInterface, which);
						String inputContent = timeEdit.getText().toString();
						// Non-numeric text is ignored without sending. An empty entry just closes the dialog
						// without sending.
						if (!TextUtils.isEmpty(inputContent)) {
							double days;
							try {
								days = Double.valueOf(inputContent);
							} catch (NumberFormatException e) {
								return;
							}
							dlgInterface.dismiss();

							ManageRequestModel model = buildSimpleRequest(17);
							// input is in days, the request wants seconds
							int seconds = (int) (days * 24 * 60 * 60);
							// For example 1.5 days gives 1.5 × 86400 = 129600. The cast drops any
							// fraction of a second and keeps a negative sign. Anything above
							// Integer.MAX_VALUE seconds, about 24855 days, is clamped to that
							// maximum.
							model.setActionInfo(String.valueOf(seconds));
							model.setDescription(reasonEdit.getText().toString());
							sendRequest(model);
						}
					}
				})
				.setNegativeButton(R.string.cancel, null).create();
		// The content view is set on the built dialog, not on the builder; it has to be in place
		// before showDialog runs.
		dialog.setView(content);
		DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Dialog_Forbid");
	}

}
