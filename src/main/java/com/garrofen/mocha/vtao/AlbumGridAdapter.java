/*
 * Adapts a list of AlbumModel to the album chooser grid, one cell per album showing its thumbnail
 * and name. A null list counts as empty. Cells reuse recycled views, and an AlbumViewHolder kept
 * in the view's tag means the child views are looked up only once per view.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.vtao.AlbumModel;

import java.util.List;

public final class AlbumGridAdapter extends BaseAdapter
{
	private ProductImageLoader imageLoader;
	private List<AlbumModel> albums;
	private LayoutInflater inflater;

	public AlbumGridAdapter(final List<AlbumModel> albums, final Context context)
	{
		imageLoader = ProductImageLoader.getInstance(context);
		this.albums = albums;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount()
	{
		return albums == null ? 0 : albums.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return albums.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	static final class AlbumViewHolder
	{
		ImageView icon;
		TextView title;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_video_sale_album_item, parent, false);
		}

		// A recycled view already carries its holder; a freshly inflated one gets a holder built
		// and stored here.
		AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new AlbumViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		}

		if (albums != null)
		{
			AlbumModel album = albums.get(position);
			// Both fields are rebound on every call, so a recycled cell never keeps showing the
			// previous album's image or name.
			imageLoader.displayThumbnail100(holder.icon, album.getPicURL());
			holder.title.setText(album.getAlbumName());
		}
		return view;
	}
}
