/*
 * Turns a tap on a manage-action list item into a moderation request for one target, sent through
 * ManagerUtil.requestManage with the shared loading flow. onItemClick picks a flow by the item's
 * actionType. Some types send at once, some go through a confirm dialog, and 8 and 19 first ask
 * for a board from a fixed six-entry list. Types -1, 10 and 7 hand off to a shield dialog, an edit
 * screen or a reason input dialog. Every request builder copies the target's dataType and
 * sourceId, and resolveGroupInfo supplies the target's current board from whichever model field
 * matches its dataType.
 */
package com.garrofen.mocha.module.community.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.community.ManageActionItemModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManageTargetModel;
import com.garrofen.mocha.model.manager.ManagerUtil;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionActivity;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionFirstActivity;
import com.garrofen.mocha.module.community.publish.PublishChooseDialogFragment;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.utils.DialogUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.dialog.FeedDecideDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.SelectGroupTagDialogShower;

import java.util.ArrayList;
import java.util.List;

public class ManageActionListener implements BaseRecyclerAdapter.OnItemClickListener {

	private IUIContainer container;
	private ILoadingFlow loadingFlow;
	private ManageTargetModel target;
	private List<ManageActionItemModel> actionItems;

	/**
	 * Board choices for action types 8 and 19, built once in the constructor. A chooser position
	 * is used as an index into this list, so the list order must match what the chooser shows.
	 */
	private List<GroupListModel> groupList;

	public ManageActionListener(IUIContainer container, ILoadingFlow loadingFlow,
	                            ManageTargetModel target,
	                            List<ManageActionItemModel> actionItems) {
		this.container = container;
		this.loadingFlow = loadingFlow;
		this.target = target;
		this.actionItems = actionItems;

		groupList = createGroupTags();
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes actionItems directly, so the adapter must be showing this same list in
		// the same order.
		final ManageActionItemModel actionItem = actionItems.get(position);
		switch (actionItem.actionType) {
		case 6:
			// sent right away, without a confirm dialog
			sendRequest(buildGroupRequest(actionItem.actionType, resolveGroupInfo()));
			break;

		case 8:
			// Action 8: pick a board from groupList, confirm, then send the request with a new
			// GroupInfoModel holding only the chosen groupTagID in place of the target's own
			// board.
			BaseDialogFragment dialog = new PublishChooseDialogFragment().buildDialogFragment("选择板块", groupList, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					final GroupListModel model = groupList.get(position);
					if (model != null) {
						ManagerUtil.showConfirmDialog(container, new OnDialogClickListener() {
							@Override
							public void onClick(DialogFragment dialog) {
								sendRequest(buildTagRequest(actionItem.actionType, model.groupTagID));
							}
						});
					}
				}

				@Override
				public void onItemLongClick(View view, int position) {
				}
			}).setCanceledOnTouchOutside(true);
			// A DialogFragment result is shown through VdsAgent.showDialogFragment, anything else
			// through its own show; both use the same fragment tag.
			if (dialog instanceof DialogFragment) {
				VdsAgent.showDialogFragment((DialogFragment) dialog, container.getUIFragmentManager(), "choose_tags_dialog");
			} else {
				dialog.show(container.getUIFragmentManager(), "choose_tags_dialog");
			}
			break;

		case -1:
			// Action -1 needs a board. When the target has none, for example a dataType outside 1,
			// 3, 8 and 9, the user picks one first and a GroupInfoModel carrying only that tag ID
			// goes to the shield dialog; otherwise the target's own board is passed.
			GroupInfoModel groupInfo = resolveGroupInfo();
			if (groupInfo == null) {
				new SelectGroupTagDialogShower(container, new SelectGroupTagDialogShower.OnSelectListener() {
					@Override
					public void onSelect(GroupListModel model) {
						GroupInfoModel group = new GroupInfoModel();
						group.setGroupTagID(model.groupTagID);
						new ShieldManageHandler(container, loadingFlow).showShieldDialog(target.dataType, target.sourceId, group);
					}
				}).showDialog();
			} else {
				new ShieldManageHandler(container, loadingFlow).showShieldDialog(target.dataType, target.sourceId, resolveGroupInfo());
			}
			break;

		case 10:
			startEditPost();
			break;

		case 7:
			showChangeReasonDialog();
			break;

		// Action 19 works like 8 but confirms through a dialog that also returns btnId and
		// boardItem. The request is sent only when both are 0 or more; a negative value from
		// either drops the action silently.
		case 19:
			BaseDialogFragment moveAndReleaseDialog = new PublishChooseDialogFragment().buildDialogFragment("选择板块", groupList, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					final GroupListModel model = groupList.get(position);
					if (model != null) {
						ManagerUtil.showEdtConfirmDialog(container, new FeedDecideDialogFragment.OnFeedDialogClickListener() {
							@Override
							public void onClick(DialogFragment dialog, int btnId, int boardItem) {
								if (btnId >= 0 && boardItem >= 0) {
									sendRequest(buildTagRequestWithInfo(actionItem.actionType, btnId, boardItem, model.groupTagID));
								}
							}
						});
					}
				}

				@Override
				public void onItemLongClick(View view, int position) {

				}
			}).setCanceledOnTouchOutside(true);
			if (moveAndReleaseDialog instanceof DialogFragment) {
				VdsAgent.showDialogFragment((DialogFragment) moveAndReleaseDialog, container.getUIFragmentManager(), "choose_tags_dialog");
			} else {
				moveAndReleaseDialog.show(container.getUIFragmentManager(), "choose_tags_dialog");
			}
			break;

		default:
			// Every other type asks for plain confirmation and then sends the target with its
			// board. resolveGroupInfo runs at confirm time, so it reads the target as it is then
			// and may yield null.
			ManagerUtil.showConfirmDialog(container, new OnDialogClickListener() {
				@Override
				public void onClick(DialogFragment dialog) {
					sendRequest(buildGroupRequest(actionItem.actionType, resolveGroupInfo()));
				}
			});
			break;
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {
	}

	/**
	 * The numbers 1 to 6 are what goes out as groupTagID when a board is picked from this list.
	 */
	private List<GroupListModel> createGroupTags() {
		List<GroupListModel> result = new ArrayList<GroupListModel>();
		result.add(new GroupListModel(1, "彩妆"));
		result.add(new GroupListModel(2, "穿搭"));
		result.add(new GroupListModel(3, "护肤"));
		result.add(new GroupListModel(4, "美体"));
		result.add(new GroupListModel(5, "医美"));
		result.add(new GroupListModel(6, "生活"));
		return result;
	}

	private void sendRequest(ManageRequestModel model) {
		ManagerUtil.requestManage(container.getContext(), loadingFlow, model);
	}

	/**
	 * Request carrying the target plus a whole GroupInfoModel, which is null when resolveGroupInfo
	 * finds no board for the dataType.
	 */
	private ManageRequestModel buildGroupRequest(int actionType, GroupInfoModel groupInfo) {
		ManageRequestModel model = new ManageRequestModel();
		model.setActionType(actionType);
		model.setDataType(target.dataType);
		model.setDataInfo(String.valueOf(target.sourceId));
		model.setGroupInfo(groupInfo);
		return model;
	}

	/**
	 * Like buildGroupRequest, but the board is a fresh GroupInfoModel holding only the given tag
	 * ID rather than the target's own.
	 */
	private ManageRequestModel buildTagRequest(int actionType, int groupTagID) {
		ManageRequestModel model = new ManageRequestModel();
		model.setActionType(actionType);
		model.setDataType(target.dataType);
		model.setDataInfo(String.valueOf(target.sourceId));
		GroupInfoModel groupInfo = new GroupInfoModel();
		groupInfo.groupTagID = groupTagID;
		model.setGroupInfo(groupInfo);
		return model;
	}

	/**
	 * Fed from the case-19 callback as actionInfo = btnId and operationInfo = boardItem, both sent
	 * as decimal strings; for example btnId 2 and boardItem 0 give actionInfo "2" and
	 * operationInfoParam "0".
	 */
	private ManageRequestModel buildTagRequestWithInfo(int actionType, int actionInfo, int operationInfo, int groupTagID) {
		ManageRequestModel model = new ManageRequestModel();
		model.setActionType(actionType);
		model.setDataType(target.dataType);
		model.setDataInfo(String.valueOf(target.sourceId));
		model.operationInfoParam = String.valueOf(operationInfo);
		model.actionInfo = String.valueOf(actionInfo);
		GroupInfoModel groupInfo = new GroupInfoModel();
		groupInfo.groupTagID = groupTagID;
		model.setGroupInfo(groupInfo);
		return model;
	}

	/**
	 * Reads the board from the model field that matches dataType: 1 postArticle, 3
	 * postPhotoDetail, 8 questionInfo, 9 answerInfo. That field must be non-null for the matching
	 * type or this throws; any other dataType yields null.
	 */
	private GroupInfoModel resolveGroupInfo() {
		GroupInfoModel groupInfo = null;
		switch (target.dataType) {
		case 1:
			groupInfo = target.postArticle.groupInfo;
			break;
		case 3:
			groupInfo = target.postPhotoDetail.groupInfo;
			break;
		case 8:
			groupInfo = target.questionInfo.groupInfo;
			break;
		case 9:
			groupInfo = target.answerInfo.groupInfo;
			break;
		}
		return groupInfo;
	}

	/**
	 * Collects a free-text reason and sends it as the description of an action-7 request carrying
	 * the target's current board.
	 */
	private void showChangeReasonDialog() {
		View content = View.inflate(container.getContext(),
				R.layout.dialog_input_content, null);
		final EditText contentEdit = (EditText) content
				.findViewById(R.id.edt_content);
		AlertDialog dialog = new AlertDialog.Builder(container.getContext())
				.setTitle(R.string.dialog_change_reason)
				.setView(content)
				.setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							@Override
							@Instrumented
							public void onClick(DialogInterface dlgInterface, int which) {
								VdsAgent.onClick(this, dlgInterface, which);
								String inputContent = contentEdit.getText().toString();
								// Blank input sends nothing and shows a toast instead.
								if (ViewUtil.isNotBlank(inputContent)) {
									dlgInterface.dismiss();

									ManageRequestModel model = buildGroupRequest(
											7, resolveGroupInfo());
									model.setDescription(inputContent);
									sendRequest(model);
								} else {
									ToastUtils.showToast(container.getContext(),
											R.string.dialog_change_null_reason);
								}
							}
						}).setNegativeButton(R.string.cancel, null).create();

		DialogUtils.showDialog(dialog, container.getUIFragmentManager(), "Change_Reason_Dialog");
	}

	/**
	 * Opens the matching editor with its own request code. dataType 3, and any other type outside
	 * 1, 8 and 9, does nothing.
	 */
	private void startEditPost() {
		switch (target.dataType) {
		case 1:
			PublishPostActivity.startEdit(container, target.postArticle, 999);
			break;

		case 9:
			PublishQuestionActivity.startEditAnswer(container,
					2001, target.sourceId, target.answerInfo);
			break;

		case 8:
			PublishQuestionFirstActivity.startEdit(container,
					10013, target.questionInfo);
			break;
		}
	}


}
