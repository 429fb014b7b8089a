/*
 * Feeds a list of free-trial products, with one inflated row per product showing count, value,
 * remaining time and image. Each bind reports an ad impression for the product. When the product's
 * status is 0, the bind also sets up an apply button that opens the linked post according to the
 * product's data type. Rows are recycled through a ViewHolder kept in the view tag, so each bind
 * overwrites the recycled row's text, image and button state.
 */
package com.garrofen.mocha.module.freetry;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.utils.ImageViewUtils;
import com.garrofen.mocha.web.WebServiceHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps the caller's list by reference, so later changes to it show only after
 * notifyDataSetChanged.
 */
public class FreeTryAdapter extends BaseAdapter {

	private Context mContext;
	
	private MyImageLoader mImageLoader;
	
	private LayoutInflater mInflater;
	
	private List<FreeTryProductModel> mList;
	public FreeTryAdapter(Context context,List<FreeTryProductModel> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = MyImageLoader.getInstance(mContext);
		mList = list;
	}
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not called before data arrives.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the product, so products must be
		// read from the list instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated once and their child views cached in a ViewHolder tag, and recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.view_free_try_item, parent, false);
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
			holder.tryCount = (TextView) convertView.findViewById(R.id.try_count);
			holder.tryValue = (TextView) convertView.findViewById(R.id.try_value);
			holder.endDay = (TextView) convertView.findViewById(R.id.end_day);
			holder.freeTryApply = (TextView) convertView.findViewById(R.id.free_try_apply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		final FreeTryProductModel product = mList.get(position);
		// A null product leaves the row showing whatever the recycled view last displayed.
		if (product != null) {
			// Runs on every bind, so a row scrolled back into view reports another impression with
			// its position.
			WebServiceHelper.reportAdImpression(product.cpmURL, "免费试用列表曝光次数", position);
			//数量
			String content = mContext.getResources().getString(R.string.copies) + ": <font color=\"#ffa531\">" + product.tryCount + mContext.getResources().getString(R.string.part) + "</font>";
			holder.tryCount.setText(Html.fromHtml(content));
			//剩余时间
			holder.endDay.setText(product.leftTime + "");
			
			//金钱
			String moneyContent = mContext.getResources().getString(R.string.value) + ": <font color=\"#61b11f\">" + new DecimalFormat("0.##").format(product.price) + mContext.getResources().getString(R.string.rmb) + "</font>";
			// The price uses the "0.##" pattern, so 12.5 shows as 12.5 and 30.0 as 30, followed by
			// the currency string.
			holder.tryValue.setText(Html.fromHtml(moneyContent));
			//图片
			holder.image.setImageDrawable(null);
			// Loads the product picture into the row image, which was just cleared so a recycled
			// row shows no stale picture while loading.
			ImageViewUtils.displayImage(product.infoPicURL,holder.image);
			// Only status 0 shows the apply button; any other status hides it.
			if (product.tryStatus == 0) {
				holder.freeTryApply.setVisibility(View.VISIBLE);
				// A new listener is set on each bind so a recycled row opens its current product,
				// not the one it held before.
				holder.freeTryApply.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Type 2 opens the photo-post detail and type 3 the community post detail,
						// both by postID; other types do nothing on click.
						if (product.dataType == 2) {
							PostPhotoDetailActivity.showPostPhotoDetails(mContext, product.postID);
						} else if(product.dataType == 3) {
							PostDetailsActivity.start(mContext, product.postID);
						}
					}
				});
			} else {
				holder.freeTryApply.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView image;
		TextView tryCount;
		TextView tryValue;
		TextView endDay;
		TextView freeTryApply;
	}
	
	/**
	 * Builds a three-part HTML line: a gray label, the count in larger orange text, then a gray
	 * unit.
	 */
	private CharSequence getTryCountContent(String countString) {
		String content = "<font color=\"#8b8b8b\">数量:</font>"
                + "<font color=#ffa531><big>"+countString+"</big></font>"
                + "<font color=\"#9e9e9e\">份</font>";
		return Html.fromHtml(content);
	}
	
	private CharSequence getDayContent(String countString,String text) {
		String content;
		// Null or empty text drops the label and shows only the count in gray; otherwise the count
		// follows the label, enlarged and colored with the mocha color resource.
		if (text != null && !text.equals("")) {
			content = "<font color=\"#8b8b8b\">"+text+"</font>"
	                + "<font color=" + mContext.getResources().getColor(R.color.mocha) + "><big>"+countString+"</big></font>";
		} else {
			content = "<font color=\"#8b8b8b\">"+countString+"</font>";
		}
		return Html.fromHtml(content);
	}
	
	/**
	 * Only swaps the list reference; callers must call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setData(List<FreeTryProductModel> list) {
		mList = list;
	}
}
