/*
 * Carries out the popup choices for the single floor given at construction. Edit opens the publish
 * screen under request 1102, whose result replaces the floor by floorIndex. Delete goes through a
 * confirmation dialog. Manage opens a list that leads to delete, a bill change or a support
 * change. The two change dialogs build a signed value from a radio choice and a number field, then
 * send it through FloorActions together with the data-change listener so the floor can be
 * refreshed.
 */
package com.garrofen.mocha.module.floor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.module.community.publish.PublishFloorActivity;
import com.garrofen.mocha.utils.DialogUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.reply.FloorActions;

/**
 * 楼层操作监听类
 */
public class FloorOperationListener implements FloorOperationPopupWindow.OnOperationClickListener {

	private IUIContainer uiContainer;
	private ILoadingFlow loadingFlow;
	private IFloorDataChangeListener dataChangeListener;

	private int sourceId;
	private int sourceType;
	/**
	 * Every action works on this floor, so a new listener is needed for each floor.
	 */
	private FloorModel floor;

	public FloorOperationListener(IUIContainer uiContainer, ILoadingFlow loadingFlow, IFloorDataChangeListener dataChangeListener,
								  int sourceId, int sourceType, FloorModel floor) {
		this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
		this.dataChangeListener = dataChangeListener;

		this.sourceId = sourceId;
		this.sourceType = sourceType;
		this.floor = floor;
	}


	/**
	 * 编辑楼层
	 */
	@Override
	public void onClickEdit() {
		// Request code 1102 ties the edit result to the branch that replaces the floor in the
		// list.
		PublishFloorActivity.startEdit(uiContainer, 1102, sourceId, sourceType, floor);
	}

	/**
	 * 删除楼层
	 */
	@Override
	public void onClickDelete() {
		new FloorDeleteConfirmer(uiContainer, loadingFlow).showDeleteDialog(sourceId, sourceType, floor);
	}

	@Override
	public void onClickManage() {
		AlertDialog previewDialog = new AlertDialog.Builder(uiContainer.getContext())
				.setTitle(R.string.floor_dialog_title_manage)
				.setItems(R.array.manage_floor, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialogInterface, int i) {
						VdsAgent.onClick(this, dialogInterface, i);
						// Indices follow R.array.manage_floor: 0 deletes, 1 changes bill, 2
						// changes support. Any other index does nothing.
						switch (i) {
							case 0:
								onClickDelete();
								break;
							case 1:
								showChangeBillDialog();
								break;
							case 2:
								showChangeSupportDialog();
								break;
						}
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.create();
		DialogUtils.showDialog(previewDialog, uiContainer.getUIFragmentManager(), "Select_Manage");
	}

	/**
	 * 复制楼层文字
	 */
	@Override
	public void onClickCopy() {
		ViewUtil.copyToClipboard(uiContainer.getContext(), floor.content);
	}

	/**
	 * Inflates the add/remove layout with no parent, then attaches it to the dialog after create()
	 * and before it is shown.
	 */
	private void showChangeBillDialog() {
		@SuppressLint("InflateParams") View dialogView = View.inflate(uiContainer.getContext(), R.layout.dialog_add_remove_bill, null);
		final RadioButton addBillButton = (RadioButton) dialogView.findViewById(R.id.add_mocha_bill);
		final RadioButton removeBillButton = (RadioButton) dialogView.findViewById(R.id.remove_mocha_bill);
		final EditText billValue = (EditText) dialogView.findViewById(R.id.bill_value);
		final EditText billReason = (EditText) dialogView.findViewById(R.id.bill_reason);
		AlertDialog changeBillDialog = new AlertDialog.Builder(uiContainer.getContext())
				.setTitle(R.string.floor_dialog_title_change_bill)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialogInterface, int i) {
						VdsAgent.onClick(this, dialogInterface, i);
						dialogInterface.dismiss();
						String billValueString = null;
						// The sign comes only from the add button. If neither radio is checked,
						// the value is sent as negative. Example: 20 with remove checked sends
						// "-20". An empty field sends "" or "-", because no number check is made
						// here.
						if (addBillButton.isChecked()) {
							billValueString = billValue.getText().toString();
						} else {
							billValueString = "-" + billValue.getText().toString();
						}
						// The reason text goes with the signed value, and the data-change listener
						// lets the call update the floor.
						FloorActions.changeMochaBill(uiContainer.getContext(), loadingFlow, dataChangeListener, sourceId, sourceType, floor,
								billValueString, billReason.getText().toString());
					}
				})
				.setNegativeButton(R.string.cancel, null).create();
		changeBillDialog.setView(dialogView);
		DialogUtils.showDialog(changeBillDialog, uiContainer.getUIFragmentManager(), "Change_Bill");
	}

	/**
	 * Reuses the bill layout for likes: the radios and hint are relabelled and the reason field is
	 * hidden.
	 */
	private void showChangeSupportDialog() {
		@SuppressLint("InflateParams") View dialogView = View.inflate(uiContainer.getContext(), R.layout.dialog_add_remove_bill, null);
		final RadioButton addBillButton = (RadioButton) dialogView.findViewById(R.id.add_mocha_bill);
		final RadioButton removeBillButton = (RadioButton) dialogView.findViewById(R.id.remove_mocha_bill);
		final EditText billValue = (EditText) dialogView.findViewById(R.id.bill_value);
		final EditText billReason = (EditText) dialogView.findViewById(R.id.bill_reason);
		addBillButton.setText(uiContainer.getContext().getResources().getString(R.string.add_zan));
		removeBillButton.setText(uiContainer.getContext().getResources().getString(R.string.remove_zan));
		billValue.setHint(uiContainer.getContext().getResources().getString(R.string.zan_value_hint));
		billReason.setVisibility(View.GONE);
		AlertDialog changeSupportDialog = new AlertDialog.Builder(uiContainer.getContext())
				.setTitle(R.string.floor_dialog_title_change_support)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialogInterface, int i) {
						VdsAgent.onClick(this, dialogInterface, i);
						dialogInterface.dismiss();
						String billValueString = null;
						// Sign rule as in the bill dialog: only a checked add button gives a
						// positive value.
						if (addBillButton.isChecked()) {
							billValueString = billValue.getText().toString();
						} else {
							billValueString = "-" + billValue.getText().toString();
						}
						// Unlike the bill change, no reason is sent.
						FloorActions.likeReply(uiContainer.getContext(), loadingFlow, dataChangeListener, sourceId, sourceType, floor,
								billValueString);
					}
				})
				.setNegativeButton(R.string.cancel, null).create();
		changeSupportDialog.setView(dialogView);
		DialogUtils.showDialog(changeSupportDialog, uiContainer.getUIFragmentManager(), "Change_Support");
	}

}
