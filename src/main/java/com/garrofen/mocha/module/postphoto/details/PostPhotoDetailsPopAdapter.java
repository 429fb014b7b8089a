/*
 * Supplies the rows of a popup menu of post actions. Each PostMenuModel gives a title and an id,
 * and the id chooses the row's icon and whether the divider under it shows. getView recycles rows
 * through a holder kept in the view's tag. It reads the VIP flag from PreferenceStore on every
 * bind, so a change to that flag shows on the next redraw. setData only replaces the list; the
 * rows change when the list is next drawn.
 */
package com.garrofen.mocha.module.postphoto.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.forum.PostMenuModel;

import java.util.List;

public class PostPhotoDetailsPopAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<PostMenuModel> mList;
	private PreferenceStore mAuthManager;
	public PostPhotoDetailsPopAdapter(Context mContext,List<PostMenuModel> list){
		this.mContext=mContext;
		mInflater=LayoutInflater.from(this.mContext);
		mList=list;
		mAuthManager=PreferenceStore.getInstance(mContext);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row from it.
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int i) {
       return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		PopItemHolder holder;
		// A row is inflated once and then reused, and the holder in its tag avoids repeated
		// findViewById calls.
		if(convertView==null){
			holder=new PopItemHolder();
			convertView=mInflater.inflate(R.layout.view_danpin_spinner_item,viewGroup,false);
			holder.titleView =(TextView) convertView.findViewById(R.id.title);
			holder.iconView=(ImageView) convertView.findViewById(R.id.img);
			holder.lineView=convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder=(PopItemHolder) convertView.getTag();
		}
		
		PostMenuModel model=mList.get(position);
		if(model!=null) {
			// The divider is made visible first because a recycled row may still have it hidden
			// from a previous id.
			holder.lineView.setVisibility(View.VISIBLE);

			holder.titleView.setText(model.title);

			setPostDrawable(model.id, holder.iconView,model.isSelected,holder.lineView,holder.titleView, mAuthManager.isVipPrivilege());
		}
		return convertView;
	}
	public void setData(List<PostMenuModel> list){
		mList=list;
	}
	
	private void setPostDrawable(int id,ImageView imageView, boolean isSelected, View lineView, TextView textView, boolean isVip){
		// Ids other than 0, 1 and 2 leave this at 0, which clears the icon.
		int res_id=0;
		switch (id){
			case 0:
				res_id=R.drawable.post_detail_report;
				break;
			case 1:
				// For id 1 the divider is hidden only when the user lacks VIP privilege, while id
				// 2 always hides it.
				if(! isVip){
					lineView.setVisibility(View.INVISIBLE);
				}
				res_id=R.drawable.post_detail_delete;
				break;
			case 2:
				lineView.setVisibility(View.INVISIBLE);
				res_id=R.drawable.admin_icon_green;
				break;
			default:
				break;
		}
		imageView.setImageResource(res_id);
	}

	private void setPostFloorDrawable(){

	}

	/**
	 * Caches the row's views and is stored as the row's tag.
	 */
	class PopItemHolder{
		TextView titleView;
		ImageView iconView;
		View lineView;
	}

}
