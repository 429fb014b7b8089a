/*
 * Adapter for the entries of the preview popup; each row shows an icon, a title and a divider
 * line. Rows are recycled through a ViewHolder stored as the view's tag. The list passed in is
 * kept by reference.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selfie.SelfiePopWindowModel;

import java.util.List;

/**
 * 爱自拍图片预览活动页-弹出框-子项目适配器。
 */
public final class PopWindowAdapter extends BaseAdapter {
	/**
	 * 静态类：ViewHolder。
	 */
	static final class ViewHolder {
		/**
		 * 字段：弹出框标题。
		 */
		TextView titleView;
		/**
		 * 字段：弹出框图标。
		 */
		ImageView imageView;
		/**
		 * 字段：分隔线。
		 */
		View lineView;
	}

	/**
	 * 私有字段：上下文。
	 */
	private Context context;

	/**
	 * 私有字段：布局转换器。
	 */
	private LayoutInflater inflater;

	/**
	 * 私有字段：弹出窗体子项目列表。
	 */
	private List<SelfiePopWindowModel> items;

	/**
	 * 构造函数：爱自拍图片预览活动页-弹出框-子项目适配器。
	 * 
	 * @param context 上下文。
	 * @param items 弹出窗体子项目。
	 */
	public PopWindowAdapter(Context context, List<SelfiePopWindowModel> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	/**
	 * 覆写方法：获取源数量。
	 */
	@Override
	public final int getCount() {
		// A null list counts as empty, so the popup shows no rows.
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * 覆写方法：获取Item-Key值（这里是指弹出框Item元素下标）
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the model. Callers that need the entry read the list
		// directly, as PopupItemClickListener does through the activity's popItems.
		return position;
	}

	/**
	 * 覆写方法：获取Item-PrimaryKey值。
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 覆写：AdapterView-ItemView-获取。
	 */
	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder vh;
		/**
		 * 进行子布局初始化。
		 */
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered. The holder caches the
			// three child views so later binds skip findViewById.
			vh = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.view_selfie_pop_item, parent, false);
			vh.titleView = (TextView) convertView.findViewById(R.id.title);
			vh.imageView = (ImageView) convertView.findViewById(R.id.img);
			vh.lineView=convertView.findViewById(R.id.line);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		/**
		 * 拿到对应位置的实例
		 */
		SelfiePopWindowModel item = this.items.get(position);
		// The first row hides its divider and every other row shows it, so lines appear only
		// between rows. Both branches set the visibility because a recycled view may come from any
		// position. INVISIBLE keeps the line's space in the layout.
		if(position==0){
			vh.lineView.setVisibility(View.INVISIBLE);
		}else{
			vh.lineView.setVisibility(View.VISIBLE);
		}
		
		if (item != null) {
			vh.imageView.setImageResource(item.getResourceId());
			vh.titleView.setText(item.getTitle());
		}
		return convertView;
	}
}
