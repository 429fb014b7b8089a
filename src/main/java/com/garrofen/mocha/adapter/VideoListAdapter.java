/*
 * Fills video rows: each row shows a cover, a type icon, a highlighted title and description, and
 * view and like counts, and it opens the video details when tapped. Rows of video type 1 or 2
 * report an ad exposure to their cpm URL each time they are bound, and their clicks are reported
 * by VideoItemClickListener. indentTitle and clickDisabled are public switches that the owner sets
 * before the list binds.
 */
package com.garrofen.mocha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.search.KeywordHighlighter;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.MochaApi;

import java.util.List;

public final class VideoListAdapter extends BaseAdapter {
	/**
	 * disable click event if true
	 */
	public boolean clickDisabled;
	/**
	 * When true, a non-empty title gets a leading gap and the type icon and divider stay visible.
	 * When false, they are hidden and type 1 rows may swap title and description.
	 */
	public boolean indentTitle = true;
	private ProductImageLoader imageLoader;
	private LayoutInflater inflater;
	private List<NewVideoListModel> videoList;
	/**
	 * Package-visible so VideoItemClickListener can use it to log clicks and start the details
	 * screen.
	 */
	Context context;

	public VideoListAdapter(Context context, List<NewVideoListModel> videoList) {
		this.context = context;
		this.videoList = videoList;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ProductImageLoader.getInstance(this.context);
	}

	@Override
	public int getCount() {
		return videoList == null ? 0 : this.videoList.size();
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
		VideoViewHolder viewHolder = null;
		String leftContent = null;
		String rightContent = null;
		if (convertView == null) {
			viewHolder = new VideoViewHolder();
			convertView = this.inflater.inflate(R.layout.view_tag_album_item,
					parent, false);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.likeCount = (TextView) convertView.findViewById(R.id.like);
			viewHolder.viewCount = (TextView) convertView
					.findViewById(R.id.weiguan);
			viewHolder.typeIcon = (ImageView) convertView
					.findViewById(R.id.video_type);
			viewHolder.divider = convertView.findViewById(R.id.line);
			viewHolder.background = (RelativeLayout) convertView
					.findViewById(R.id.bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VideoViewHolder) convertView.getTag();
		}
		NewVideoListModel video = this.videoList
				.get(position);
		// Exposure is logged on every bind, so scrolling a row out of view and back reports it
		// again.
		if (video != null && video.getVideoType() == 1) {
			// 淘妆品列表项
			MochaApi.logAdExposure(video.getCpmURL(), "淘妆品视频列表项",
					this.context);
		} else if (video != null && video.getVideoType() == 2) {
			// 学化妆列表项
			MochaApi.logAdExposure(video.getCpmURL(), "学化妆视频列表项",
					this.context);
		}

		if (video != null) {
			convertView.setVisibility(View.VISIBLE);
			// Clearing the cover first keeps a recycled row from showing the previous video's
			// image while the new one loads.
			viewHolder.cover.setImageDrawable(null);
			imageLoader
					.displayThumbnail300(viewHolder.cover, video.getPicUrl());
			// Types 1 and 2 pick their icon and show the divider, and any other type hides both.
			// The title rules below can change this visibility again.
			if (video.getVideoType() == 1) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.typeIcon.setVisibility(View.VISIBLE);
				viewHolder.typeIcon.setImageResource(R.drawable.good_product);
			} else if (video.getVideoType() == 2) {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.typeIcon.setVisibility(View.VISIBLE);
				viewHolder.typeIcon.setImageResource(R.drawable.course);
			} else {
				viewHolder.divider.setVisibility(View.GONE);
				viewHolder.typeIcon.setVisibility(View.GONE);
			}
			// An empty or null title hides the icon and divider. With indentTitle on, a title such
			// as "Lip tint" becomes "      Lip tint" (six spaces) and both stay visible.
			if (video.getTitle() == null || video.getTitle().equals("")) {
				viewHolder.divider.setVisibility(View.GONE);
				viewHolder.typeIcon.setVisibility(View.GONE);
				rightContent = null;
			} else {
				if (indentTitle) {
					viewHolder.divider.setVisibility(View.VISIBLE);
					viewHolder.typeIcon.setVisibility(View.VISIBLE);
					rightContent = "      " + video.getTitle();
				} else {
					viewHolder.divider.setVisibility(View.GONE);
					viewHolder.typeIcon.setVisibility(View.GONE);
					rightContent = video.getTitle();
				}
			}
			// Only type 1 with indentTitle off swaps the fields: title "A" with description "B"
			// puts "B" in the title view and "A" in the content view. With no description, the
			// content stays empty and the title keeps its place. Every other row puts the
			// description in the content view.
			if (video.getVideoType() == 1 && !indentTitle) {
				if (video.getDes() == null || video.getDes().equals("")) {
					leftContent = null;
				} else {
					leftContent = video.getTitle();
					rightContent = video.getDes();
				}
			} else {
				leftContent = video.getDes();
			}
			KeywordHighlighter.highlight(viewHolder.title, rightContent, "<h>");
			KeywordHighlighter
					.highlight(viewHolder.content, leftContent, "<h>");
			// Counts read as number, space, label: 120 views gives "120 " followed by the weiguan
			// string.
			viewHolder.viewCount.setText(video.getViewCount() + " "
					+ this.context.getResources().getString(R.string.weiguan));
			viewHolder.likeCount.setText(video.getLikeCount() + " "
					+ this.context.getResources().getString(R.string.like));
			// Each bind creates a fresh listener tied to this row's video, so a recycled view
			// opens the video it now shows.
			if (!clickDisabled) {
				convertView.setOnClickListener(new VideoItemClickListener(this,
						video));
			}
		} else {
			convertView.setVisibility(View.GONE);
		}
		// Selection is set on every bind so a recycled row's background matches this video's
		// isSelected flag.
		if (video != null && video.isSelected()) {
			viewHolder.background.setSelected(true);
		} else {
			viewHolder.background.setSelected(false);
		}
		return convertView;
	}

	/**
	 * Holds a row's child views and is stored as the row's tag, so the lookups happen only when a
	 * row is inflated.
	 */
	final class VideoViewHolder {
		TextView content;
		ImageView cover;
		View divider;
		TextView likeCount;
		RelativeLayout background;
		TextView title;
		ImageView typeIcon;
		TextView viewCount;
	}
}
