/*
 * Decides which actions the signed-in user may take on a floor or a sub-floor, then starts them.
 * Role checks read the uid and the VIP flag from PreferenceStore and compare the uid with the
 * resource author id from the UI container and with the floor or sub-floor author. VIP users go
 * straight to management. Authors get edit, delete and copy choices. On a sub-floor long-press,
 * everyone else gets only reporting. The work itself is handed to FloorOperationListener, the
 * report helpers, FloorBlockHandler, SubFloorDeleter and FloorActions. Reply clicks go to the
 * container's ReplyInputManager along with the floor id and index.
 */
package com.garrofen.mocha.module.floor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.manager.ManageFloorModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.module.community.FloorReportHelper;
import com.garrofen.mocha.module.community.SubFloorReportHelper;
import com.garrofen.mocha.module.community.manager.FloorBlockHandler;
import com.garrofen.mocha.module.community.manager.ManageActivity;
import com.garrofen.mocha.utils.DialogUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.reply.FloorActions;

/**
 * 楼层操作处理
 */
public class FloorOperationHandler implements IFloorOperationListener {

	/**
	 * Supplies the context, fragment manager, group info, resource author id and reply input
	 * manager used throughout.
	 */
	private IFloorUIContainer uiContainer;
	private ILoadingFlow loadingFlow;
	private IFloorDataChangeListener dataChangeListener;

	private int sourceId;
	private int sourceType;

	public FloorOperationHandler(IFloorUIContainer uiContainer, ILoadingFlow loadingFlow,
								 IFloorDataChangeListener dataChangeListener,
								 int sourceId, int sourceType) {
		this.uiContainer = uiContainer;
		this.loadingFlow = loadingFlow;
		this.dataChangeListener = dataChangeListener;

		this.sourceId = sourceId;
		this.sourceType = sourceType;
	}

	/**
	 * 对楼层进行操作
	 * 根据用户身份来判断按钮的隐藏和显示
	 * 1. 管理员 - 进入管理页面；
	 * 2. 楼主或资源作者 - 复制/删除按钮, 楼主另有编辑按钮
	 * 3. 其他 - 不显示这些按钮
	 */
	@Override
	public void onClickOperation(View v, final FloorModel floor) {
		Context context = v.getContext();
		// The VIP check comes before any author check, so a VIP user never sees the popup, even on
		// a floor they wrote.
		if (PreferenceStore.getInstance(context).isVipPrivilege()) {
			ManageActivity.manageFloor(v.getContext(), sourceId, sourceType, floor, uiContainer.getGroupInfo());
		} else {
			// Example: a resource author who did not write this floor gets delete and copy but not
			// edit. A floor author gets all three. Anyone else gets a popup with every option
			// hidden. Manage is always hidden here, because VIP management takes the branch above.
			boolean editDeleteShow = false;
			int userId = PreferenceStore.getInstance(context).getUid();
			boolean isResourceAuthor = userId == uiContainer.getResourceAuthorId();
			boolean isFloorAuthor = userId == floor.getAuthorId();
			if (isFloorAuthor) {
				editDeleteShow = true;
			} else {
				editDeleteShow = isResourceAuthor;
			}

			FloorOperationPopupWindow popupWindow = new FloorOperationPopupWindow(v.getContext());
			// The copy condition reduces to editDeleteShow, since editDeleteShow is already true
			// whenever isFloorAuthor is. The listener is built for this one floor, so the popup's
			// clicks act on it.
			popupWindow.setEditShow(isFloorAuthor)
					.setDeleteShow(editDeleteShow)
					.setManageShow(false)
					.setCopyShow(editDeleteShow || isFloorAuthor)
					.setOnOperationClickListener(new FloorOperationListener(uiContainer, loadingFlow, dataChangeListener, sourceId, sourceType, floor));
			// Both branches drop the popup 3 pixels below the clicked view. The else branch routes
			// the call through VdsAgent for analytics.
			if (!(popupWindow instanceof PopupWindow)) {
				popupWindow.showAsDropDown(v, 0, 3);
			} else {
				VdsAgent.showAsDropDown((PopupWindow) popupWindow, v, 0, 3);
			}
		}
	}

	/**
	 * 举报楼层
	 */
	@Override
	public void onClickReport(FloorModel floor) {
		new FloorReportHelper(uiContainer, loadingFlow).showFloorReportDialog(sourceId, sourceType, floor);
	}

    @Override
    public void onClickSupport(TextView likeText, FloorModel floor) {
        // Nothing changes until the user is logged in.
        if (ViewUtil.ensureLoggedIn(uiContainer.getContext())) {
            // The UI is updated before the request is sent. Disabling the view blocks a second
            // like, so the count cannot go up twice.
            likeText.setSelected(true);
            likeText.setEnabled(false);
			// Example: a floor with likeCount 4 shows 5 at once.
			int count = floor.likeCount + 1;
			likeText.setText(String.valueOf(count));

//          修改UI和数据, 以保证用户本次操作不响应
			floor.setLikeCount(count);
			// The model is changed as well as the view, so a rebind of this row keeps showing the
			// like.
			floor.setIsIToped(true);
			FloorActions.likeFloor(uiContainer.getContext(), sourceId, sourceType, floor);
        }
    }

	/**
	 * 点击一楼楼层的回复按钮
	 */
	@Override
	public void onClickReplyFloor(View view, int targetPosition, FloorModel floor) {
		// A floor with no user gives the input a null hint name.
		String hintUserName = null;
		if (floor.user != null) {
			hintUserName = floor.user.name;
		}
		uiContainer.getReplyInputManager().startFloorReply(targetPosition, floor.id, floor.floorIndex, hintUserName, view);
	}

	/**
	 * 点击二楼按钮
	 */
	@Override
	public void onClickSubFloor(ViewGroup targetView, View view, int targetPosition, FloorModel floor, SubFloorModel subFloorModel) {
		// The reply is aimed at the sub-floor's author, but it is still filed under the parent
		// floor's id and index.
		uiContainer.getReplyInputManager().startSubFloorReply(
				subFloorModel.authorUserID, subFloorModel.authorUserName, targetPosition,
				floor.id, floor.floorIndex, targetView, view);
	}

	/**
	 * 长按2楼按钮
	 */
	@Override
	public boolean onLongClickSubFloor(final FloorModel floor, final SubFloorModel subFloor) {
		boolean isVip = PreferenceStore.getInstance(uiContainer.getContext()).isVipPrivilege();
        int userId = PreferenceStore.getInstance(uiContainer.getContext()).getUid();
        // The resource author is treated like the sub-floor's own author, so either one may delete
        // it.
        boolean isSubFloorAuthor = userId == uiContainer.getResourceAuthorId() || userId == subFloor.authorUserID;

        // The order of checks matters: VIP wins over authorship, and authorship wins over
        // reporting.
        if (isVip) {
	        //版主进行管理操作
	        showSubFloorManageDialog(floor, subFloor);
        } else if (isSubFloorAuthor){
	        //间层楼主或资源作者进行删除
	        showSubFloorAuthorDialog(floor, subFloor);
        } else {
            //普通用户只允许对间层进行举报
            SubFloorReportHelper subFloorReportHelper = new SubFloorReportHelper(uiContainer, loadingFlow);
            subFloorReportHelper.showSubFloorReportDialog(sourceId, sourceType, floor, subFloor);
        }
		// Every branch returns true, so the long-press is always consumed and no click follows it.
		return true;
	}

	/**
	 * The item list comes from R.array.floor_sub_operation. Index 0 blocks the sub-floor, and any
	 * other index copies its content.
	 */
	private void showSubFloorManageDialog(final FloorModel floor, final SubFloorModel subFloor) {
		AlertDialog operationDialog = new AlertDialog.Builder(uiContainer.getContext())
				.setTitle(R.string.floor_dialg_select_operation)
				.setItems(R.array.floor_sub_operation, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialogInterface, int i) {
						VdsAgent.onClick(this, dialogInterface, i);
						dialogInterface.dismiss();
						if (i == 0) {
							FloorBlockHandler blockHandler = new FloorBlockHandler(uiContainer, loadingFlow);
							// The floor is wrapped with the container's group info because the
							// block dialog takes a ManageFloorModel.
							blockHandler.showBlockFloorDialog(sourceId, sourceType, new ManageFloorModel(floor, uiContainer.getGroupInfo()), subFloor);
						}else {
                            //复制
							ViewUtil.copyToClipboard(uiContainer.getContext(), subFloor.content);
                        }
					}
				}).setNegativeButton(R.string.cancel, null)
				.create();
		// The tag lets DialogUtils show the dialog through the container's fragment manager.
		DialogUtils.showDialog(operationDialog, uiContainer.getUIFragmentManager(), "Select_Sub_Floor_Manager");
	}

	/**
	 * This dialog uses the user item array. Index 0 opens a delete confirmation, and any other
	 * index copies the content.
	 */
	private void showSubFloorAuthorDialog(final FloorModel floor, final SubFloorModel subFloor) {
		AlertDialog operationDialog = new AlertDialog.Builder(uiContainer.getContext())
				.setTitle(R.string.floor_dialg_select_operation)
				.setItems(R.array.floor_sub_operation_user, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialogInterface, int i) {
						VdsAgent.onClick(this, dialogInterface, i);
						dialogInterface.dismiss();
						if (i == 0) {
							SubFloorDeleter subFloorDeleter = new SubFloorDeleter(uiContainer, loadingFlow);
							subFloorDeleter.confirmDeleteSubFloor(sourceId, sourceType, floor, subFloor);
                        } else {
                            //复制
                            ViewUtil.copyToClipboard(uiContainer.getContext(), subFloor.content);
                        }
					}
				}).setNegativeButton(R.string.cancel, null)
				.create();
		DialogUtils.showDialog(operationDialog, uiContainer.getUIFragmentManager(), "Select_Sub_Floor_Author");
	}


}
