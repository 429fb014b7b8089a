/*
 * Backs a list view of brand names: each row shows one FoundBrandModel's name, and its selected
 * flag sets the enabled state of both the name text and the divider, which the row layout can
 * style apart. Rows are reused through a holder stored in the view's tag.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.found.FoundBrandModel;

import java.util.List;

public class BrandListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FoundBrandModel> mList;
	
	
	public BrandListAdapter(Context mContext, List<FoundBrandModel> mList) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter can be built before any data arrives.
		return mList == null ? 0 : mList.size();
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
		BrandViewHolder holder = null;
		// Only a newly inflated row looks up its child views; a recycled row already carries its
		// holder as the tag.
		if(convertView == null){
			holder = new BrandViewHolder();
			convertView = mInflater.inflate(R.layout.view_found_brand_item, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.dividerView = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		}
		 holder = (BrandViewHolder) convertView.getTag();
		 FoundBrandModel mode = mList.get(position);
		 holder.nameView.setText(mode.getName());
         // Both branches set the enabled state, so a recycled row never keeps the previous brand's
         // state.
         if (mode.isSelected()) {
                 holder.nameView.setEnabled(true);
                 holder.dividerView.setEnabled(true);
         } else {
                 holder.nameView.setEnabled(false);
                 holder.dividerView.setEnabled(false);
         }
		return convertView ;
	}

	class BrandViewHolder{
		TextView nameView;
		View dividerView;
	}

	/**
	 * The list is replaced without notifyDataSetChanged; the caller has to trigger the redraw.
	 */
	public void setData(List<FoundBrandModel> mList) {
		this.mList = mList;
	}
}
