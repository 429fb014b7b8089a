/*
 * Handles taps on the tiles of the found screen. The tapped view's tag is an index into the
 * activity's FoundInfo list, and the id of the item at that index picks the screen to open. Most
 * branches first hide the tile's message dot and store the item's last update id in prefs. They
 * then record a TCAgent event, recompute the Home tab's red dot from the whole list, and start the
 * target. The sign-in tile checks login and sets a flag instead, and id 99 hands the item's type
 * and data to ClickRouter.
 */
package com.garrofen.mocha.found;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.Home;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.coin.MyCoinsActivity;
import com.garrofen.mocha.danpin.freetry.FreeTryActivity;
import com.garrofen.mocha.found.jiaren.JiarenActivity;
import com.garrofen.mocha.found.necessary.NecessaryActivity;
import com.garrofen.mocha.model.found.FoundInfo;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.shopping.ShoppingActivity;
import com.garrofen.mocha.sign.SignActivity;
import com.garrofen.mocha.util.ClickRouter;

import java.util.List;

final class FoundItemClickListener implements View.OnClickListener {
	/**
	 * The activity supplies foundModel, prefs and the parent Home, and is read on every click, so
	 * data loaded after construction is seen.
	 */
	final FoundMainActivity activity;

	FoundItemClickListener(FoundMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Until foundModel is set, a click does nothing.
		if (activity.foundModel != null) {
			// The tile's tag must be an Integer index, or this cast fails.
			Integer from  = (Integer)view.getTag();
			List<FoundInfo> foundInfos = activity.foundModel.getFoundInfos();
			// Drops a tag that no longer fits the list, for example index 5 after a reload left
			// only 4 items.
			if (from < 0 || from >= foundInfos.size()) {
				return;
			}
			
			// Dispatch is by the item's id, not its position, so reordering the list does not
			// change what a tile opens.
			switch (foundInfos.get(from).getId()) {
			case 1:
				// 爱自拍
				view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
				// Saving the id before hasAnyNewUpdate runs means the tab dot is recomputed with
				// this item already counted as seen.
				activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
				// The tab refresh that follows casts getParent to Home, so this activity must be
				// hosted inside Home.
				TCAgent.onEvent(activity, "爱自拍按钮点击次数");
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                SelfieActivity.startByFoundInfo(activity, foundInfos.get(from));
				break;
			// For the sign-in tile, seen state is a sign-clicked flag rather than a last update
			// id, and it is set only for a logged-in user; anyone else goes to Login and keeps the
			// dot.
			case 2:
				// 签到有礼
				if(activity.prefs.isLogin()){
					view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
					activity.prefs.setSignClicked(true);
					TCAgent.onEvent(activity, "签到有礼按钮点击次数");
					((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
					Intent intent=new Intent(activity,SignActivity.class);
					activity.startActivity(intent);
				}else{
					Login.startLoginPage(activity);
				}
				break;
			case 3:
				// 真的购了
                view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
                TCAgent.onEvent(activity, "真的购了按钮点击次数");
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                activity.startActivity(new Intent(activity, ShoppingActivity.class));
				break;
			case 4:
				// 免费试用
                view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
                TCAgent.onEvent(activity, "免费试用按钮点击次数");
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                activity.startActivity(new Intent(activity, FreeTryActivity.class));
				break;
			case 5:
				// 我的抹茶币
                view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
                TCAgent.onEvent(activity, "点击抹茶币");
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                Intent it = new Intent(activity, MyCoinsActivity.class);
                activity.startActivity(it);
				break;
			case 6:
				// 妆品库
				view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
				TCAgent.onEvent(activity, "妆品库按钮点击次数");
				((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
				activity.startActivity(new Intent(activity, NewProductLibActivity.class));
				break;
			case 7:
				// 百大赏
                view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
                TCAgent.onEvent(activity, "发现百大赏点击次数");
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                JiarenActivity.start(activity,foundInfos.get(from).isTerminated());
				break;
			case 8:
				// 女神必备APP
                view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
                TCAgent.onEvent(activity, "发现女神必备APP点击次数");
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                NecessaryActivity.start(activity);
				break;
			// This branch makes no TCAgent call of its own; instead the event name goes to
			// ClickRouter along with the item's type and data.
			case 99:
				// 通用模块发现预留
                view.findViewById(R.id.found_message_dot).setVisibility(View.GONE);
                activity.prefs.saveLastUpdateId(foundInfos.get(from).getId(), foundInfos.get(from).getLastUpdateID());
                ((Home)activity.getParent()).setTabMessageVisible(FoundRedDotUtil.hasAnyNewUpdate(activity.foundModel.getFoundInfos(), activity.prefs));
                ClickRouter.openTarget(activity, foundInfos.get(from).getType(), foundInfos.get(from).getData(), "发现预留点击次数");
				break;
			// Unlisted ids, such as 9, are ignored and leave the dot and saved ids as they were.
			default:
				break;
			}
		}
	}
}
