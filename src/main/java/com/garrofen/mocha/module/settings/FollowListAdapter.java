/*
 * Feeds a ListView of users; each row shows the user's info, a line with follow and fan counts,
 * and a follow button. Rows are recycled through a ViewHolder stored in the view's tag, and each
 * call to getView rebinds the row to the user at that position, including a new follow listener. A
 * click stores the follow state returned by FollowView back into the AuthorUser, so the list
 * itself holds the current state.
 */
package com.garrofen.mocha.module.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

/**
 * 关注列表适配
 */
public class FollowListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	List<AuthorUser> mDatas;
	private PreferenceStore mAuthManager;

	public FollowListAdapter(List<AuthorUser> data,Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDatas = data;
		mAuthManager = PreferenceStore.getInstance(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the AuthorUser; read mDatas to get the user.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.follow_manager_item, parent, false);
			
			holder.followView = (FollowView) convertView.findViewById(R.id.follow_btn);
			holder.userInfoView = (UserInfoView) convertView.findViewById(R.id.user_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final AuthorUser authorUser = mDatas.get(position);
		
		if (authorUser != null) {
			holder.userInfoView.setUserInfo(authorUser);
			
			// For 3 follows and 10 fans this reads 3, the follow_text string, two spaces, 10, then
			// the fans string.
			holder.userInfoView.setUserDes(authorUser.followCount + mContext.getResources().getString(R.string.follow_text)
					+ "  " + authorUser.fansCount + mContext.getResources().getString(R.string.fans));
			
			//如果是自己的话，就无次按钮
			if (authorUser.uid == mAuthManager.getUid()) {
				holder.followView.setVisibility(View.GONE);
			} else {
				holder.followView.setVisibility(View.VISIBLE);
			}
			// Set on every bind, because a recycled row may still show the previous user's state.
			holder.followView.initFollowStatus(authorUser.followType);

            final ViewHolder finalHolder = holder;
            // The listener is replaced on each bind, so a recycled row acts on the user now at
            // this position.
            holder.followView.setOnFollowListener(new FollowView.OnFollowClickListener() {
				@Override
				public void onClick(boolean isFollow) {
					authorUser.followType = finalHolder.followView.followUser(mContext, authorUser.uid, authorUser.followType);
				}

			});
		}
		return convertView;
	}
	
	/**
	 * Replaces the list without refreshing; call notifyDataSetChanged afterwards so the rows
	 * redraw.
	 */
	public void setData(List<AuthorUser> authorUsers){
		this.mDatas = authorUsers;
	}

	static class ViewHolder {
		FollowView followView;
		UserInfoView userInfoView;
	}
}
