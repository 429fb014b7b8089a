/*
 * Item click handler for the preview popup list. It looks up the clicked entry in the activity's
 * popItems, passes the entry's id to handlePopItem, and then closes the popup.
 */
package com.garrofen.mocha.selfie.preview;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.selfie.SelfiePopWindowModel;

/**
 * 爱自拍图片预览活动页-弹出框-子项目点击监听器。
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：爱自拍图片预览活动页-弹出框-子项目点击监听器。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	PopupItemClickListener(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		/**
		 * 拿到弹出框子项目-实例。
		 */
		SelfiePopWindowModel item = (SelfiePopWindowModel) this.activity.popItems.get(position);
		// The position indexes popItems directly, so that list must hold the same rows as the
		// popup's adapter.
		this.activity.handlePopItem(item.getId());
		this.activity.popWindow.dismiss();
		// Clearing the reference after dismiss leaves popWindow null until a new popup is created.
		this.activity.popWindow = null;
	}
}
