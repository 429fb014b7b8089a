/*
 * Opens WeChat's main screen with an explicit intent, and shows a toast if the start fails.
 */
package com.garrofen.mocha.share;

import android.content.Context;
import android.content.Intent;

import com.garrofen.mocha.util.ToastUtil;

public final class WeChatLauncher {
	public static void launchWeChat(Context context){
		Intent intent = new Intent();
		intent.setAction("ixiaocha");  
		intent.putExtra("LauncherUI_From_Biz_Shortcut", true);
		intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		// NEW_TASK lets a non-activity context start it; any exception from startActivity, such as
		// WeChat being absent, is caught below.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			context.startActivity(intent);
		}catch (Exception e) {
			ToastUtil.showLongToast(context, "您没有安装微信");
		}
	}
}
