/*
 * Handles the buy button on a product floor. Each click first records an analytics event through
 * TCAgent. Then, if a FloorCallback was given, it passes the floor's getDataInfo() parsed as an
 * int. That string must be a decimal integer, since Integer.parseInt throws otherwise; a null
 * callback just skips the notification.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.forum.post.PostFloorAdapter;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;

/**
 * 购买按钮点击监听器
 */
final class BuyButtonClickListener implements View.OnClickListener {
	final Context context;
	final SubjectFloorDataListModel model;
	final PostFloorAdapter.FloorCallback listener;
	BuyButtonClickListener(Context context, PostFloorAdapter.FloorCallback listener,
                           SubjectFloorDataListModel model) {
		this.context = context;
		this.listener = listener;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		TCAgent.onEvent(context, "专题详情页-妆品购买点击次数");
		if (listener != null){
            // 直接通知购买产品
            listener.onFloorSelected(Integer.parseInt(model.getDataInfo()));
        }
	}
}
