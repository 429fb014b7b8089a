/*
 * Adapter that shows at most four tag strings, each in a single TextView row, from a list it holds
 * by reference.
 */
package com.garrofen.mocha.danpin.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;

import java.util.List;

public final class TagAdapter extends BaseAdapter {
	
	private Context context;
	List<String> tags;
	private LayoutInflater inflater;
	
	static final class TagViewHolder {
		TextView tagName;
	}
	
	public TagAdapter(List<String> list,Context context) {
		this.inflater = LayoutInflater.from(context);
		this.tags = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		int count = (tags == null ? 0 : tags.size());
		// Caps the row count at four, so ten tags show only the first four; a null list counts as
		// zero.
		count = count<4?count:4;
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the tag string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_video_list_tag, parent, false);
		}
		// The holder is created the first time a view lacks one, which covers fresh and recycled
		// rows alike.
		TagViewHolder holder = (TagViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new TagViewHolder();
			holder.tagName = (TextView) convertView.findViewById(R.id.tag_name);
			convertView.setTag(holder);
		}
		String tagName = tags.get(position);
		holder.tagName.setText(tagName);
		return convertView;
	}
}
