package com.garrofen.mocha.module.community.manager;

import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.manager.ManageFloorModel;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.model.reply.BlockSubFloorModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.utils.reply.FloorActions;
import com.garrofen.mocha.widget.dialog.SelectGroupTagDialogShower;
import com.garrofen.mocha.widget.dialog.ShieldDialogShower;

/**
 * Shields one follow-up reply inside a reply floor, asking for a board first when the floor has no
 * group.
 */
public class FloorBlockHandler {

	private IUIContainer container;
	private ILoadingFlow loadingFlow;

	public FloorBlockHandler(IUIContainer container, ILoadingFlow loadingFlow) {
		this.container = container;
		this.loadingFlow = loadingFlow;
	}

	/**
	 * 楼层屏蔽（追问）
	 * @param sourceId 资源ID
	 * @param sourceType 资源类型
	 * @param manageFloor 楼层数据
	 * @param subFloor 追问数据
	 */
	public void showBlockFloorDialog(final int sourceId, final int sourceType, final ManageFloorModel manageFloor, final SubFloorModel subFloor) {
		new ShieldDialogShower(container, 3, new ShieldDialogShower.OnConfirmListener() {
			@Override
			public void onConfirm(OperationReasonModel model) {
				// With no group known, including a null manageFloor, the board picker runs first
				// so the request always carries a group.
				if (manageFloor != null && manageFloor.groupInfo != null) {
					blockFloor(sourceId, sourceType, manageFloor.groupInfo, manageFloor, subFloor, model);
				} else {
					// manageFloor may be null on this path; blockFloor reads its fields only
					// when it is present.
					showGroupTagSelector(sourceId, sourceType, manageFloor, subFloor, model);
				}
			}
		}).showDialog();
	}

	/**
	 * 屏蔽楼层
	 *
	 * @param sourceId      资源ID
	 * @param sourceType    资源类型
	 * @param groupInfo     所在板块
	 * @param manageFloor   楼层
	 * @param subFloor      追问
	 * @param reasonModel   理由
	 */
	private void blockFloor(int sourceId, int sourceType, GroupInfoModel groupInfo,
	                        FloorModel manageFloor, SubFloorModel subFloor,
	                        OperationReasonModel reasonModel) {
		// subFloor and reasonModel must be non-null here, since their fields are read directly;
		// manageFloor may be null.
		BlockSubFloorModel model = new BlockSubFloorModel();
		model.setSourceID(sourceId);
		model.setSourceType(sourceType);
		model.setGroupInfo(groupInfo);
		// The floor is identified by its index and reply ID, and the follow-up reply by
		// subFloor.id.
		if (manageFloor != null) {
			model.setFloorIndex(manageFloor.floorIndex);
			model.setFloorReplyID(manageFloor.id);
		}
		model.setReplyReplyID(subFloor.id);
		model.setActionInfo(String.valueOf(reasonModel.id));
		model.setBlockReason(reasonModel.content);
		FloorActions.blockSubFloor(container.getContext(), loadingFlow, model);
	}

	private void showGroupTagSelector(final int sourceId, final int sourceType, final FloorModel manageFloor, final SubFloorModel subFloor,
	                                  final OperationReasonModel reasonModel) {
		new SelectGroupTagDialogShower(container, new SelectGroupTagDialogShower.OnSelectListener() {
			@Override
			public void onSelect(GroupListModel model) {
				// The new GroupInfoModel holds only the picked tag ID; no other group fields are
				// filled in.
				GroupInfoModel groupInfo = new GroupInfoModel();
				groupInfo.setGroupTagID(model.groupTagID);
				blockFloor(sourceId, sourceType, groupInfo, manageFloor, subFloor, reasonModel);
			}
		}).showDialog();
	}


}
