/*
 * Fills a discovery section's grid with label images. Each cell is sized by the section's column
 * count and opens its label through a LabelClickListener. A null list counts as empty. Cells reuse
 * recycled views, with a LabelViewHolder kept in the tag.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.vtao.VideoLableModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public final class LabelGridAdapter extends BaseAdapter
{
	private ProductImageLoader imageLoader;
	private List<VideoLableModel> labels;
	private LayoutInflater inflater;
	private int columnCount;
	Context context;

	public LabelGridAdapter(final List<VideoLableModel> labels, final int columnCount, final Context context)
	{
		imageLoader = ProductImageLoader.getInstance(context);
		this.labels = labels;
		inflater = LayoutInflater.from(context);
		this.columnCount = columnCount;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		return labels == null ? 0 : labels.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return labels.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	static final class LabelViewHolder
	{
		ImageView image;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_discovery_grid_imageview, parent, false);
		}

		LabelViewHolder holder = (LabelViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new LabelViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
		}

		VideoLableModel label = labels.get(position);
		String imageUrl = label.getPicUrl();

		ViewGroup.LayoutParams params = holder.image.getLayoutParams();

		// Two columns get larger cells of 172 by 96 dp; any other count, such as 3, gets 112 by 70
		// dp. Both sizes are converted to pixels by CommonUtils2.dipToPx.
		if (columnCount == 2)
		{
			params.height = CommonUtils2.dipToPx(context, 96f);
			params.width = CommonUtils2.dipToPx(context, 172f);
		}
		else
		{
			params.height = CommonUtils2.dipToPx(context, 70f);
			params.width = CommonUtils2.dipToPx(context, 112f);
		}

		// The changed params are assigned back to the view so the new width and height apply
		// before the image loads.
		holder.image.setLayoutParams(params);
		imageLoader.displayImage(holder.image, imageUrl);
		// The listener is replaced on every bind, so a recycled cell opens the label it now shows.
		holder.image.setOnClickListener(new LabelClickListener(this, label));
		return view;
	}
}
