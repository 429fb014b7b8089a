/*
 * Binds each SelfieReviewModel to a row showing a thumbnail, a title and a relative creation time.
 * The activity assigns items directly and then calls notifyDataSetChanged, so the rows follow
 * whatever list the activity currently holds. A null list shows no rows. Rows are recycled through
 * a ViewHolder stored in each view's tag.
 */
package com.garrofen.mocha.selfie.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.review.SelfieReviewModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

/** 自拍回顾适配器 */
public final class SelfieReviewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private int imageWidth;
	private ProductImageLoader imageLoader;
	private String defaultPicUrl = "http://images.example/videopic/720x350/1410499061902.jpg";
	List<SelfieReviewModel> items;

	public SelfieReviewAdapter(Context context, List<SelfieReviewModel> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ProductImageLoader.getInstance(this.context);
		this.items = data;
		// The full screen width is passed to the image binder for every thumbnail.
		this.imageWidth = CommonUtils2.getScreenWidth(this.context);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the model; callers that need the model read the list
		// directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views are looked up once; recycled rows take the
		// holder back from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.view_selfie_review_item, parent, false);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SelfieReviewModel item = items.get(position);
		// A null entry leaves a recycled row's previous content in place.
		if (item != null) {
			holder.titleView.setText("" + item.getTitle());
			holder.timeView.setText("" + DateUtil.formatRelativeTime(item.getCreateTime()));
			CommonUtils2.bindImageWithRatio(this.imageLoader, holder.thumbnail, item.getPicURL(), imageWidth, 5);
		}
		return convertView;
	}

	final class ViewHolder {
		ImageView thumbnail;
		TextView titleView;
		TextView timeView;
	}
}
