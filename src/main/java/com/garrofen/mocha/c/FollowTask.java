/*
 * Sends a follow or unfollow request for the user in a FollowModel, flipping the model's follow
 * type first so it already holds the new state. Types pair up as 0 with 1 and 2 with 3. The old
 * type is kept in followType so an error can restore it and redraw the list through the optional
 * adapter.
 */
package com.garrofen.mocha.c;

import android.content.Context;
import android.widget.BaseAdapter;

import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.model.forum.FollowModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;

import java.lang.reflect.Type;

public final class FollowTask extends JsonRequestTask {

	// 如果是在列表中使用需传入，否则传输null
	private BaseAdapter adapter;

	
	public FollowTask(Context context,BaseAdapter adapter) {
		super(context, null);
		this.adapter = adapter;
	}

	@Override
	protected Type getResultType() {
		return null;
	}

    private int followType;

	@Override
	protected String fetchRawResponse(Object[] params) {
		FollowModel model = (FollowModel) params[0];
        // Moving from 0 to 1 or from 2 to 3 sends a follow, and the reverse moves send an
        // unfollow. Any other type stays unchanged and is sent as an unfollow.
        boolean follow = true;

        followType = model.getFollowType();
        switch( followType ) {

			case 0:
				model.setFollowType(1);
                follow = true;
				break;

			case 1:
				model.setFollowType(0);
                follow = false;
				break;

            case 2:
                model.setFollowType(3);
                follow = true;
                break;

            case 3:
                model.setFollowType(2);
                follow = false;
                break;

            default:
                follow = false;
                break;
		}

        AppPrefs appPrefs = AppPrefs.getInstance(context);
        String accountId = appPrefs.getString("accountId");
		// The stored account id and the current user's uid identify who acts, and the model's uid
		// is the user being followed or unfollowed.
		return MochaApi.followUser(accountId, appPrefs.getUid(), model.getUId(), follow);
	}

	@Override
	protected void onSuccess2(Object result) {
	}

	@Override
	protected boolean needsDialog() {
		return false;
	}
	
	@Override
	protected void onErrorCode(int errCode) {
		// The type is restored only when the first parameter is a UserFollowListModel; for any
		// other model the flipped type stays.
		if(params != null && params.length > 0 && params[0] instanceof UserFollowListModel) {
			// 发生错误时还原状态并刷新列表
			UserFollowListModel model = (UserFollowListModel) params[0];
			
			// 还原原先的follow状态
            if(model != null)
                model.setFollowType(followType);

			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
}
