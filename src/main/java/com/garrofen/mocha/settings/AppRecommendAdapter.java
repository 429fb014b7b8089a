/*
 * Adapter that feeds a list of recommended apps into a ListView, one row per AppRecommendModel,
 * keeping a view holder in each row's tag so recycled rows skip findViewById. Icons load through
 * the shared ProductImageLoader at thumbnail size, while name and description are set straight
 * from the model. A null list is shown as an empty list.
 */
package com.garrofen.mocha.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.AppRecommendModel;

import java.util.List;

 /**
  * 
   * @ClassName: AppRecommendAdapter
   * 推荐应用ListView适配器
 */

public final class AppRecommendAdapter extends BaseAdapter {
	/**推荐应用列表*/
	private List<AppRecommendModel> appRecommends;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	
	public AppRecommendAdapter(List<AppRecommendModel> appRecommends, Context context) {
		this.appRecommends = appRecommends;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ProductImageLoader.getInstance(context);
	}
	
	/**推荐应用列表项***/
	final class AppRecommendViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView summaryView;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a position in it.
		return appRecommends == null ? 0 : appRecommends.size();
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
		AppRecommendViewHolder holder;
		
		AppRecommendModel entry = appRecommends.get(position);
		
		/**创建列表一项*/
		if (convertView == null) {
			holder = new AppRecommendViewHolder();
			// Inflating with the parent but attachToRoot false gives the row proper layout params
			// without adding it to the parent.
			convertView = inflater.inflate(R.layout.activity_apprecommend_list_item, parent, false);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.recommendimg);
			holder.titleView = (TextView) convertView.findViewById(R.id.recommendtitle);
			holder.summaryView = (TextView) convertView.findViewById(R.id.recommendmsg);
			
			convertView.setTag(holder);
		} else {
			// Recycled rows carry the holder stored in their tag above.
			holder = (AppRecommendViewHolder) convertView.getTag();
		}
		
		/**加载推荐列表的应用图标*/
		String iconUrl = entry.getLogoUrl();
		
		// The icon is requested only when the entry has a logo url.
		if (iconUrl != null) {
			
			imageLoader.displayThumbnail100(holder.iconView, iconUrl);
		} else {
			holder.iconView.setImageDrawable(null);
		}
		
		if (entry != null) {
			holder.titleView.setText(entry.getAppName());
			holder.summaryView.setText(entry.getContent());
		}
		
		return convertView;
	}

}
