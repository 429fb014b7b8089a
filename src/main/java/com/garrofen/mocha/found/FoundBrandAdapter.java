/*
 * Adapter for the left list of the discovery browser: one text row per FoundBrandModel, with the
 * selected entry drawn enabled and the others disabled. The brands list has package access, so the
 * activity can replace it and then call notifyDataSetChanged.
 */
package com.garrofen.mocha.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.found.FoundBrandModel;

import java.util.List;

public final class FoundBrandAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List<FoundBrandModel> brands;

	public FoundBrandAdapter(Context context, List<FoundBrandModel> brands) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.brands = brands;
	}

	@Override
	public final int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the model, so callers get an Integer.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder kept in the tag, so both branches below set the
	 * enabled state of the name and divider.
	 */
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;		
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.view_found_brand_item, parent, false);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.dividerView = view.findViewById(R.id.divider);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		FoundBrandModel brand = brands.get(position);
		holder.nameView.setText(brand.getName());
		//是否被选中，要进行相应的改变
		if(brand.isSelected()){
			holder.nameView.setEnabled(true);
			holder.dividerView.setEnabled(true);
		}else{
			holder.nameView.setEnabled(false);
			holder.dividerView.setEnabled(false);
		}
		return view;
	}
	
	final class ViewHolder {
		TextView nameView;
		View dividerView;
	}
}
