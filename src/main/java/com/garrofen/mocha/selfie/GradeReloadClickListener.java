/*
 * On click, passes the activity's own selfie id to its share helper. The id is read at click time,
 * so a later change to userSelfie is picked up.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

/**
 * 点击时以当前自拍ID调用shareHelper的监听器
 */
final class GradeReloadClickListener implements View.OnClickListener {

	final SelfieGradeActivity activity;  //父ACTIVITY引用对象
	
	/**
	 * 构造函数
	 */
	GradeReloadClickListener(SelfieGradeActivity activity) {
		this.activity = activity;		
	}

	@Override
	public final void onClick(View v) {
		activity.shareHelper.shareSelfie(activity.userSelfie.getSelfieID());
	}

}
