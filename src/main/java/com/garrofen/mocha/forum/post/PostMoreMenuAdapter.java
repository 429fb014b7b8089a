/*
 * Fills the post-detail "more" menu rows from PostMoreStateModel items. Each item's id picks the
 * icon and can override the title and divider. Ids 0, 3 and 5 switch between two states on
 * isSelected. Ids 6 and 7 can hide the divider line. Rows are recycled through a holder kept in
 * the view tag.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostMoreStateModel;
import com.garrofen.mocha.session.AppPrefs;

import java.util.List;

public final class PostMoreMenuAdapter extends BaseAdapter{

	private AppPrefs userSession;

	private List<PostMoreStateModel> items;
	private Context context;
	private LayoutInflater inflater;
	
	public PostMoreMenuAdapter(Context c,List<PostMoreStateModel> a) {
		context=c;
		inflater = LayoutInflater.from(context);
		items=a;
		userSession = AppPrefs.getInstance(context);
	}
	
	
	@Override
	public int getCount() {
		// A null list is treated as empty.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostMoreViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new PostMoreViewHolder();
			convertView = inflater.inflate(R.layout.view_danpin_spinner_item,parent, false);
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.img);
			viewHolder.line = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PostMoreViewHolder)convertView.getTag();
		}
		
		// A null item leaves the recycled row showing its earlier content.
		PostMoreStateModel item = items.get(position);
		
		if(item != null){
			// The line is made visible again on every bind, because a recycled row may have hidden
			// it.
			viewHolder.line.setVisibility(View.VISIBLE);
			viewHolder.title.setText(item.getTitle());
			final int rid;
			switch(item.getId()){
				// Id 7 uses the admin icon and never shows the divider.
				case 7:{
					rid = R.drawable.admin_icon_green;
					viewHolder.line.setVisibility(View.INVISIBLE);
					break;
				}
				case 0:{
					rid = item.isSelected()
						?R.drawable.post_detail_favorite_selected
						:R.drawable.post_detail_favorite;
					break;
				}
				case 6:{
					// The divider is hidden on the delete row unless the user has privilege.
					if(!userSession.hasPrivilege()){
						viewHolder.line.setVisibility(View.INVISIBLE);
					}
					rid = R.drawable.post_detail_delete;
					break;
				}
				case 2:{
					rid = R.drawable.post_detail_direct;
					break;
				}
				case 4:{
					rid = R.drawable.post_detail_report;
					break;
				}
				case 1:{
					rid = R.drawable.post_detail_share;
					break;
				}
				case 3:{
					// The label shows the other state: selected shows "正序", unselected shows "倒序".
					final boolean pos = item.isSelected();
					if(pos){
						viewHolder.title.setText("正序");
						rid = R.drawable.post_detail_forward;
					}else{
						viewHolder.title.setText("倒序");
						rid = R.drawable.post_detail_fallback;
					}
					break;
				}
				case 5:{
					final boolean pos = item.isSelected();
					if(pos){
						viewHolder.title.setText("全部");
						rid = R.drawable.all_floor;
					}else{
						viewHolder.title.setText("楼主");
						rid = R.drawable.floor_host;
					}
					break;
				}
				default:{
					// Unknown ids pass 0 to setImageResource.
					rid = 0;
					break;
				}
				
			}
			viewHolder.icon.setImageResource(rid);
		}
		
		return convertView;
	}
	
	
	final class PostMoreViewHolder{
		TextView title;
		ImageView icon;
		View line;
	}
}
