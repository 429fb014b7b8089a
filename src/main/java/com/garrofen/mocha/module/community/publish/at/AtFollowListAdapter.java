/*
 * Lists followed users to pick from, each with a highlighted name, follow and fan counts, an
 * avatar and a checkbox. Check state lives in a caller-supplied List<Boolean> that matches the
 * user list by index, and the adapter writes each toggle back into it, so the caller sees the
 * selections. Tapping a row toggles its box and passes a copy of the user, holding only name and
 * uid with markers stripped, to OnNameSelected. Tapping the avatar opens that user's profile.
 */
package com.garrofen.mocha.module.community.publish.at;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class AtFollowListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	List<AuthorUser> mDatas;
	private OnNameSelected mOnNameSelected;


	/**
	 * This list must have an entry for every position in mDatas, because getView reads it by the
	 * same index.
	 */
	private List<Boolean> mChecked;


	private Context mContext;
	private MyImageLoader mImageLoader;

	public void setOnNameSelected(OnNameSelected onNameSelected){
		mOnNameSelected = onNameSelected;
	}

	/**
	 * Construction routes through setData so that both lists are assigned together.
	 */
	public AtFollowListAdapter(List<AuthorUser> authorUsers,List<Boolean> checked,Context context){
		mInflater = LayoutInflater.from(context);
		mImageLoader = MyImageLoader.getInstance(context);
		mContext = context;
		setData(authorUsers,checked);
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}


	static class FollowItemHolder{
		TextView contentText;
		UserHeadView headView;
		TextView fansCountText;
		TextView followCountText;
		CheckBox selectBox;
		View itemLayout; // 选择行
	}

	public interface OnNameSelected {
		void onNameSelected(boolean isSelected,AuthorUser authorUser);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		FollowItemHolder holder;

		if(view == null){
			holder = new FollowItemHolder();
			view = mInflater.inflate(R.layout.at_follow_item,null);
			holder.contentText = (TextView)view.findViewById(R.id.content);
			holder.headView = (UserHeadView)view.findViewById(R.id.follow_photo);
			holder.fansCountText = (TextView)view.findViewById(R.id.follow_fans_count);
			holder.followCountText = (TextView)view.findViewById(R.id.follow_count);
			holder.itemLayout = view.findViewById(R.id.at_follow_item);
			holder.selectBox = (CheckBox) view.findViewById(R.id.select);
			view.setTag(holder);
		}else{
			holder = (FollowItemHolder) view.getTag();
		}

		/**
		 * 根据搜索的字符串高亮显示用户名
		 */
		final AuthorUser author = mDatas.get(position);
		// A null entry leaves the view unchanged, so a recycled view keeps the previous user's
		// text and listeners.
		if(author != null){
			// The name may contain <h> markers from a search, and HighlightUtils gets the marker
			// so it can highlight that part.
			HighlightUtils.highlight(holder.contentText, author.name, "<h>");

			holder.followCountText.setText(author.followCount + "关注");
			holder.fansCountText.setText(author.fansCount + "粉丝");

			holder.headView.setHeadImage(author.headUrl);
			holder.headView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					ProfileActicvity.viewUserProfile(mContext, author.uid);
				}
			});

			// TextUtils.isEmpty treats null as empty, so a missing or blank role image falls back
			// to the level picture.
			holder.headView.setUserRole(TextUtils.isEmpty(author.roleImg)?author.levelPicURL:author.roleImg);

			holder.selectBox.setChecked(mChecked.get(position));
			// The new state is the opposite of what the box shows. It is written to mChecked too,
			// so the same state comes back when the row is rebound or recycled.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					CheckBox checkBox = (CheckBox) v.findViewById(R.id.select);
					boolean checked = !checkBox.isChecked();
					checkBox.setChecked(checked);
					mChecked.set(position,checked);
					if(mOnNameSelected != null){
						// A separate object is built so that stripping markers does not change the
						// name shown in the list.
						AuthorUser result = new AuthorUser();
						result.name = author.name;
						result.uid = author.uid;
						removeSearchKey(result);
						mOnNameSelected.onNameSelected(checked,result);
					}
				}
			});
		}
		return view;
	}

	//删除名字中的<h>标记
	private void removeSearchKey(AuthorUser userInfo){
		// For example "<h>An</h>na" becomes "Anna": both the "<h>" and "</h>" tokens are removed.
		userInfo.name = userInfo.name.replace("<h>","").replace("</h>","");
	}

	/**
	 * Both lists are kept by reference, not copied, and must be the same length.
	 */
	public void setData(List<AuthorUser> authorUsers,List<Boolean> checked){
		mDatas = authorUsers;
		mChecked = checked;
	}
}
