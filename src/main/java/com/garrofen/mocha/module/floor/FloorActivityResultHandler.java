/*
 * Routes results from the floor screens back into the floor list. A returned reply goes to the
 * data-change listener, an edited floor replaces its row in the adapter, and a picked image opens
 * the publish screen. Request codes link these steps: an image picked under 1103 starts publishing
 * under 1101, so the published floor later comes back through the 1101 branch and reaches
 * onAddFloor.
 */
package com.garrofen.mocha.module.floor;

import android.app.Activity;
import android.content.Intent;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.module.community.publish.PublishFloorActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ToastUtils;

import java.util.List;

public class FloorActivityResultHandler {

	private IUIContainer uiContainer;

	private int sourceId;
	private int sourceType;

	private FloorRecyclerAdapter adapter;
	private IFloorDataChangeListener dataChangeListener;

	public FloorActivityResultHandler(IUIContainer uiContainer, int sourceId, int sourceType,
									  FloorRecyclerAdapter adapter,
									  IFloorDataChangeListener dataChangeListener) {
		this.uiContainer = uiContainer;
		this.sourceId = sourceId;
		this.sourceType = sourceType;
		this.adapter = adapter;
		this.dataChangeListener = dataChangeListener;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result carries nothing to apply, so every request code is ignored
		// unless the result is RESULT_OK.
		if (resultCode != Activity.RESULT_OK){
			return;
		}

		switch (requestCode) {
			case 1101:
				// data and the result can be null, so both are checked before use.
				ReplySourceResultModel result = data == null ? null : (ReplySourceResultModel) data.getSerializableExtra("result_reply_result");
				if (result != null){
					dataChangeListener.onAddFloor(result);
				}
				break;
			case 1102:
				FloorModel floor = (FloorModel) data.getSerializableExtra("result_edit_floor");
				if (floor != null){
					replaceFloor(floor);
				}
				break;
			case 1103:
				List<BaseMedia> medias = Boxing.getResult(data);
				// An empty or missing pick shows a toast and stops here, so the publish screen
				// never opens without an image.
				if (ListUtils.isEmpty(medias)) {
					ToastUtils.showToast(uiContainer.getContext(), uiContainer.getContext().getString(R.string.toast_select_pic_failed));
					return;
				}
				// Only the first selected media is used and any further picks are dropped.
				BaseMedia imageMedia = medias.get(0);
				// Request code 1101 makes this screen's result return through the first case of
				// this switch.
				PublishFloorActivity.start(uiContainer, 1101, sourceId, sourceType,
						imageMedia.c());
				break;
		}
	}

	/**
	 * Does nothing when no adapter was supplied.
	 */
	private void replaceFloor(FloorModel floor) {
		if (adapter != null){
			List<FloorModel> list = adapter.getList();
			int size = ListUtils.sizeOf(list);
			// Floors are matched by floorIndex, not by object identity. Only the first match is
			// replaced, and the scan stops there. If no index matches, the list and the view are
			// left unchanged.
			for (int i = 0; i < size; i++) {
				FloorModel curFloor = list.get(i);
				if (curFloor.floorIndex == floor.floorIndex){
					adapter.getList().set(i, floor);
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

}
