/*
 * Supplies a short row of avatars for users who liked an item: each position shows one
 * DanPinUserLikeModel's head image and, when one is given, its role badge in a UserHeadView. The
 * row count is capped, and setData both swaps the list and redraws.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.DanPinUserLikeModel;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class LikeHListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<DanPinUserLikeModel> mList;
	private MyImageLoader mImageLoader;
    Animation mAnimation;
	
	public boolean showAnim = false;

	public LikeHListAdapter(Context mContext, List<DanPinUserLikeModel> mList) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = mList;
		mImageLoader = MyImageLoader.getInstance(mContext);
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.danping_like_item);
	}

	@Override
	public int getCount() {
		int count = mList == null ? 0: mList.size();
		// The count is capped at six, so 10 likes show 6 heads and 4 likes show 4; the list itself
		// is not trimmed.
		return count < 6 ? count : 6 ;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_danping_like_item,
					parent, false);
		}
		// A holder is taken from the tag when there is one; otherwise the photo view is looked up
		// again.
		LikeViewHolder holder = (LikeViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new LikeViewHolder();
			holder.headView = (UserHeadView) convertView.findViewById(R.id.photo);
		}
		
		DanPinUserLikeModel model = mList.get(position);
		if(model != null){
			holder.headView.setHeadImage(model.headUrl);
			// Only a non-null roleImg is applied; with null the head view's role is left
			// unchanged.
			if(model.roleImg != null){
				holder.headView.setUserRole(model.roleImg);
			}
		}

		return convertView;
	}

	class LikeViewHolder {
		UserHeadView headView;
	}

	/**
	 * Replaces the list and redraws at once, so callers need no separate notify call.
	 */
	public void setData(List<DanPinUserLikeModel> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
}
