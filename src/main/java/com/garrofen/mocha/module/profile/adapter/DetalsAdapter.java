/*
 * Renders a product detail body as a list in which each DanPinAddDataModel is either a text block
 * or an image. Every row inflates one layout holding both a text view and an image view, and
 * getView shows the one matching sourceType and hides the other, so a recycled row of one kind can
 * be reused for the other kind.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.DanPinAddDataModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public class DetalsAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<DanPinAddDataModel> mList;

    /// 文本数据
    public static final int TYPE_CONTENT = 1;
    /// 图片数据
    public static final int TYPE_IMG = 2;
	
	public DetalsAdapter(Context mContext, List<DanPinAddDataModel> mList) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder = null;
		if(convertView == null){
			holder = new DetailViewHolder();
			convertView = mInflater.inflate(R.layout.view_danpin_details_item, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		}
		 holder = (DetailViewHolder) convertView.getTag();
		DanPinAddDataModel model = mList.get(position);
		
		// A null model leaves the recycled row's views as they were.
		if(model != null){
            /// 文本数据
            if (model.sourceType == TYPE_CONTENT) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(model.content);
            } else {
                // Hiding the text in every non-text row keeps recycled text from showing under an
                // image.
                holder.contentView.setVisibility(View.GONE);
            }

			// The placeholder is reset on every bind because of recycling; an image row then loads
			// its URL over it.
			holder.imageView.setImageResource(R.drawable.post_detail_loading_bg2);
			// CENTER_INSIDE shows the placeholder without scaling it up; the real image load asks
			// for FIT_CENTER instead.
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            /// 图片数据
            if (model.sourceType == TYPE_IMG) {
                /// 如果图片URL特殊，则图片不显示。
                if (model.content.contains("/1x1/")) {
                    // For example, a URL containing /1x1/ gets GONE and no load starts, so the row
                    // shows nothing, since its text view is also GONE for an image row.
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    // The image is scaled to the full screen width.
                    ProductImageLoader.getInstance(mContext).displayScaled(holder.imageView, model.content, CommonUtils2.getScreenWidth(mContext), ImageView.ScaleType.FIT_CENTER);
                }
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
		}
		
		
		return convertView ;
	}
	
	class DetailViewHolder{
		TextView contentView;
		ImageView imageView;
	}

	/**
	 * The list is replaced without notifyDataSetChanged; the caller has to trigger the redraw.
	 */
	public void setData(List<DanPinAddDataModel> mList) {
		this.mList = mList;
	}

}
