/*
 * Turns floor and reply actions from PostFloorAdapter into dialogs, popups and activity starts on
 * the album. Report and delete first check login and send anonymous users to Login; the others act
 * at once. Several handlers write shared state onto the album (position, dialogType,
 * targetFloorId, floorIndex) for code that runs after the dialog or popup is answered.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;

/**
 * 楼层菜单事件监听
 * 
 */
final class FloorMenuListener implements PostFloorAdapter.FloorActionListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	FloorMenuListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onReport(final int number) {
		if (this.album.prefs3.isLoggedIn()) {
			Bundle bundle = new Bundle();
			// The Bundle holds no "which" key, so getInt("which") on it gives 0.
			bundle.putInt("report_type", 6);
			bundle.putInt("report_id", number);
			this.album.showDialog(2014, bundle);
		} else {
			Login.startLoginPage(this.album.appContext);
		}
	}

	@Override
	public final void onManage(int index, int id) {
		Bundle bundle = new Bundle();
		// For index 3 the prompt reads "确定要屏蔽 3 楼?". dialogType 2010, the floor id and the index
		// are stored on the album after the dialog is requested.
		bundle.putString("opration", "确定要屏蔽 " + index + " 楼?");
		this.album.showDialog(2012, bundle);
		this.album.dialogType = 2010;
		this.album.targetFloorId = id;
		this.album.floorIndex = index;
	}

	@Override
	public final void onReplyLongPress(final int id, final String author,
			final String content) {
		// 弹出对话框
		Bundle bundle = new Bundle();
		bundle.putString("opration", "确定要屏蔽 " + author + " 的回复?");
		// The reply text goes in under "copy" for the choice dialog; dialogType is set to 2011
		// here, against 2010 in onManage.
		bundle.putString("copy", content);
		this.album.showDialog(2019, bundle);
		this.album.dialogType = 2011;
		this.album.targetFloorId = id;
	}

	@Override
	public final void onOptionClick(final View view, final int position) {
		TCAgent.onEvent(this.album.appContext, "回复楼层次数");
		this.album.position = position;
		// position is an adapter index; the item there must be a SubjectFloorPropertyModel or the
		// cast throws.
		SubjectFloorPropertyModel item = (SubjectFloorPropertyModel) this.album.adapter
				.getItem(position);
		int floor = item.getFloorIndex();
		int toUserId = item.getId();
		int floorUserId = item.getAuthorUserID();
		this.album.albumController.replyToFloor(floor, toUserId, view,
				floorUserId);
	}

	@Override
	public final void onReplyClick(final View view, final View dialogView,
			final int i, final int j, final String content) {
		TCAgent.onEvent(this.album.appContext, "回复楼层的回复次数");
		this.album.position = i;
		SubjectFloorPropertyModel item = (SubjectFloorPropertyModel) this.album.adapter
				.getItem(i);
		int toUserId = item.getId();
		this.album.albumController.replyToSubReply(j, content, toUserId, view,
				dialogView);
	}

	@Override
	public final void onFloorLongPress(final SubjectFloorPropertyModel floor,
			final int index) {
		this.album.position = index;
		Intent intent = new Intent(this.album, MakePostActivity.class);
		// Starts MakePostActivity with type 7 and the floor, using request code 2024; position is
		// saved first.
		intent.putExtra("type", 7);
		intent.putExtra("floor", floor);
		this.album.startActivityForResult(intent, 2024);
	}

	@Override
	public final void onDelete(final int floorId) {
		if (this.album.prefs3.isLoggedIn()) {
			// The reply panels are hidden before either dialog is shown. Users with the points
			// permission get dialog 2018 with the floor id; others get 2017 with no arguments.
			this.album.albumController.hidePanels();
			Bundle bundle = new Bundle();
			bundle.putInt("floor_id", floorId);

			if (this.album.prefs3.hasPrivilege()) {
				// 拥有加减积分权限
				this.album.showDialog(2018, bundle);
			} else {
				this.album.showDialog(2017);
			}
		} else {
			Login.startLoginPage(this.album.appContext);
		}
	}
}
