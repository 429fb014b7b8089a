/*
 * Turns a list of users into avatar cells for the horizontal like strip, showing at most the first
 * six. The list is held by reference and replaced through setUsers, which notifies the view
 * itself. Each cell first shows a placeholder avatar, then loads the user's photo and, when the
 * user has one, a role icon through the product image loader.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.view.CircularImageView;

import java.util.List;

/**
 * 喜欢的用户头像
 */
public final class LikeUserAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<UserModel> users;
	private ProductImageLoader imageLoader;
	Animation likeAnimation;
	public LikeUserAdapter(Context context, List<UserModel> users) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// The list is kept by reference, not copied, so the caller's later edits show up after a
		// notify.
		this.users = users;
		this.imageLoader = ProductImageLoader.getInstance(this.context);
		this.likeAnimation = AnimationUtils.loadAnimation(context, R.anim.danping_like_item);
	}

	public final void setUsers(List<UserModel> users) {
		this.users = users;
		// BuyProDetails calls notifyDataSetChanged again after this, which is redundant but
		// harmless.
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		int size = this.users == null ? 0 : this.users.size();
		// A null list gives 0 cells. A list of 8 users gives 6, so only indices 0–5 are ever
		// requested.
		return size < 6 ? size : 6;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the user.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_danping_like_item,
					parent, false);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.avatar = (CircularImageView) convertView.findViewById(R.id.photo);
			holder.roleIcon = (ImageView) convertView.findViewById(R.id.role);
		}
		UserModel user = this.users.get(position);
		// The placeholder is set first so a recycled cell never shows the previous user's photo
		// while loading. A null user keeps the placeholder.
		holder.avatar.setImageResource(R.drawable.touxiang_none);
		if (user != null) {
			imageLoader.displayThumbnail100(holder.avatar, user.getPhotoURL());
			if (user.getRoleImg() != null) {
				holder.roleIcon.setVisibility(View.VISIBLE);
				imageLoader.displayThumbnail100(holder.roleIcon,user.getRoleImg());
			} else {
				holder.roleIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	final class ViewHolder {
		CircularImageView avatar;
		ImageView roleIcon;
	}

}
