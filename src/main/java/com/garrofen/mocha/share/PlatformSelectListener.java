/*
 * Handles the choice made in the share-platform dialog. It stores the chosen index in the
 * ShareManager, checks that the needed app is installed, and then starts the share task.
 */
package com.garrofen.mocha.share;

import android.content.DialogInterface;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

/**
 * 选择分享平台
 * 
 */
final class PlatformSelectListener implements DialogInterface.OnClickListener {
	final ShareManager activity;
	
	PlatformSelectListener(ShareManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.platform = which;

		new StringBuilder("分享平台： shareplatform = ").append(activity.platform);
		
		dialog.dismiss();
		
		//判断是否安装
		if(activity.platform == 0 || activity.platform == 1){
			if(!CommonUtils2.isAppInstalled(activity.activity, "com.tencent.mm")){
				ToastUtil.showLongToast(activity.activity, activity.activity.getResources().getString(R.string.no_wx));
				return;
			}
		} else if(activity.platform == 4){
			if(!CommonUtils2.isAppInstalled(activity.activity, "com.sina.weibo")){
				ToastUtil.showLongToast(activity.activity, activity.activity.getResources().getString(R.string.no_wb));
				return;
			}
		}
		if(activity.dialog != null){
			activity.dialog.show();
		}
		activity.executeShareTask();
	}
}
