/*
 * Renders each AppInfoModel as a row with an icon, a name, a coin label and an action label. Rows
 * are recycled through a ViewHolder stored as the view tag. NecessaryActivity's tasks replace the
 * package-visible apps field or add to it, then call notifyDataSetChanged, and a null list shows
 * no rows.
 */
package com.garrofen.mocha.found.necessary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.found.AppInfoModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public final class AppInfoAdapter extends BaseAdapter {

	private Context context;
	List<AppInfoModel> apps;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	private int imageWidth;
	private String defaultImageUrl = "http://images.example/videopic/720x350/1410499061902.jpg";

	public AppInfoAdapter(Context context, List<AppInfoModel> apps) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ProductImageLoader.getInstance(this.context);
		this.apps = apps;
		this.imageWidth = CommonUtils2.getScreenWidth(this.context);
	}

	@Override
	public final int getCount() {
		// A null list reports 0 rows, so getView is never asked for an item from a null list.
		return apps == null ? 0 : apps.size();
	}

	@Override
	public final Object getItem(int pos) {
		return apps.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// The position serves as the id, so ids follow row order and not the app.
		return pos;
	}

	@Override
	public final View getView(int pos, View contentView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A new row inflates its views and caches them in a holder; a recycled row reuses its
		// holder. Every field is rewritten below so no old values remain.
		if (contentView == null) {
			holder = new ViewHolder();

			contentView = inflater.inflate(R.layout.view_necessary_item, viewGroup, false);
			holder.icon = (ImageView) contentView.findViewById(R.id.image);
			holder.title = (TextView) contentView.findViewById(R.id.title);
			holder.download = (TextView) contentView.findViewById(R.id.download);
			holder.bills = (TextView) contentView.findViewById(R.id.bills);

			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		AppInfoModel appInfo = apps.get(pos);
		if (appInfo != null) {

			// Concatenating with "" turns a null name into the text "null" instead of throwing.
			holder.title.setText(appInfo.getAppName()+"");

			String imgUrl = appInfo.getPicURL();
			// The icon is bound with the screen width measured once in the constructor.
			CommonUtils2.bindImageWithRatio(imageLoader, holder.icon, imgUrl,
					imageWidth, 0);

			// A zero value hides the coin label with INVISIBLE, which keeps its space in the row.
			// Otherwise the text is "+" plus the value plus the coin_value string; for example, 50
			// gives "+50" followed by that string.
			if (appInfo.getMochaValue() == 0) {
				holder.bills.setVisibility(View.INVISIBLE);
			} else {
				holder.bills.setVisibility(View.VISIBLE);
				holder.bills.setText("+"+appInfo.getMochaValue()+context.getResources().getString(R.string.coin_value));
			}

			String text;
			// The label is chosen by priority. A completed app gets a disabled already_finish
			// label. An app with no reward, or one neither installed nor downloaded before, gets
			// now_download. Any other app gets get_bills. This mirrors the branches in
			// ItemClickListener.
			if (appInfo.isCompleted()) {
				text = context.getResources().getString(R.string.already_finish);
				holder.download.setEnabled(false);
			} else if (appInfo.getMochaValue() == 0
							|| (!CommonUtils2.isAppInstalled(context, appInfo.getAndroidPackageName()) && !appInfo.isDownload())) {
				text = context.getResources().getString(R.string.now_download);
				holder.download.setEnabled(true);
			} else {
				text = context.getResources().getString(R.string.get_bills);
				holder.download.setEnabled(true);
			}
			holder.download.setText(text);
		}

		return contentView;
	}

	/**
	 * Caches a row's four child views so recycled rows skip findViewById.
	 */
	final class ViewHolder {
		ImageView icon;
		TextView title;
		TextView download;
		TextView bills;
	}
}
