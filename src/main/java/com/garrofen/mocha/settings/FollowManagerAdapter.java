/*
 * Adapter for the follow manager list: each row shows the user name through KeywordHighlighter,
 * follow and fan counts, an avatar with a role badge, and a follow button. Avatar taps go to
 * FollowProfileClickListener and follow taps to FollowButtonClickListener, both built on every
 * bind with that row's model. The button is hidden on the logged-in user's own row. The listeners
 * read context from the adapter, and FollowTask receives the adapter itself.
 */
package com.garrofen.mocha.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.c.FollowButtons;
import com.garrofen.mocha.forum.search.KeywordHighlighter;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.UserHeadView;

import java.util.List;

/**
 * 
  * @ClassName: FollowManagerAdapter
  * 关注列表适配器
 */
public final class FollowManagerAdapter extends BaseAdapter {

	/**
	 * Package-visible because the click listeners use it to start pages and tasks.
	 */
	Context context;
	/**关注列表**/
	public List<UserFollowListModel> followList;
	
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	private AppPrefs loginManager;
	
	/**关注列表适配器总构造函数**/
	public FollowManagerAdapter(List<UserFollowListModel> followList, Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.followList = followList;
		imageLoader = ProductImageLoader.getInstance(context);
		// Read on every bind to compare the row's uid with the current user's uid.
		loginManager = AppPrefs.getInstance(this.context);
	}
	
	@Override
	public int getCount() {
		return followList == null ? 0 : followList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		FollowViewHolder holder = null;
		if (convertView == null) {
			holder = new FollowViewHolder();
			// Inflated with a null parent, so root layout params from the item layout are not
			// applied.
			convertView = inflater.inflate(R.layout.follow_manager_item_legacy, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.content);
			holder.fansCountView = (TextView) convertView.findViewById(R.id.follow_fans_count);
			holder.followCountView = (TextView) convertView.findViewById(R.id.follow_count);
			holder.followButton = (TextView) convertView.findViewById(R.id.follow_text);
			holder.headView = (UserHeadView) convertView.findViewById(R.id.user_head);
			
			convertView.setTag(holder);
		} else {
			holder = (FollowViewHolder) convertView.getTag();
		}
		
		UserFollowListModel model = followList.get(position);
		if (model != null) {
			// The name goes to KeywordHighlighter with the "<h>" tag, which writes the result into
			// nameView.
			KeywordHighlighter.highlight(holder.nameView, model.getUserName(), "<h>");
			holder.followCountView.setText(model.getFollowCount() + "关注");
			holder.fansCountView.setText(model.getFansCount() + "粉丝");
			// Visibility is set both ways because rows are recycled; a row once hidden for the
			// current user would otherwise stay hidden.
			if (model.getUId() == loginManager.getUid()) {
				holder.followButton.setVisibility(View.GONE);
			} else {
				holder.followButton.setVisibility(View.VISIBLE);
			}
			holder.headView.setHeadImage(model.getPhotoURL());
			// New listeners on every bind make a recycled row act on its current model, not the
			// one it was created for.
			holder.headView.setOnClickListener(new FollowProfileClickListener(this, model));
			
			// The button's look comes from the model's follow type; FollowButtonClickListener
			// inverts it before its request runs.
			FollowButtons.applyFollowState(holder.followButton, model.getFollowType());  //应用关注状态
			holder.followButton.setOnClickListener(new FollowButtonClickListener(this, holder, model));
			
			// The role image wins; the level picture is the fallback when the model has no role
			// image.
			if (model.getRoleImg() == null) {
				holder.headView.setUserRole(model.getLevelPicURL());
			} else {
				holder.headView.setUserRole(model.getRoleImg());
			}
		}
		
		return convertView;
	}
	
	/**
	 * Stored in each row's tag; FollowButtonClickListener reaches followButton through it.
	 */
	static final class FollowViewHolder {
		UserHeadView headView;
		TextView nameView;
		TextView followCountView;
		TextView fansCountView;
		TextView followButton;
	}

}
