/*
 * Binds post search results to rows: author name and avatar, role and post-type icons, a title
 * with video and product icons in front and highlighted keywords, highlighted content, counts,
 * time, and up to four thumbnails. Rows are recycled through a ViewHolder kept in the view tag, so
 * each bind resets everything a previous post may have set. When selectMode is on, selected posts
 * get a full-size overlay image.
 */
package com.garrofen.mocha.forum.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.UserForumSectionModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

public final class PostListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	List<PostListModel> posts;
	/**
	 * Read when a holder is first built and on every bind; rows built before it was turned on keep
	 * their original background.
	 */
	public boolean selectMode;

	public PostListAdapter(List<PostListModel> posts, Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.posts = posts;
		this.imageLoader = ProductImageLoader.getInstance(context);
	}

	@Override
	public final int getCount() {
		if (posts == null) {
			return 0;
		}
		return posts.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the post; callers read posts directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_search_postlist_item, parent, false);
		}
		// The holder is kept in the row's tag, so the findViewById lookups run once per inflated
		// row.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.postType = (ImageView) convertView
					.findViewById(R.id.post_type);
			holder.readNum = (TextView) convertView.findViewById(R.id.read_num);
			holder.replyFlag = convertView
					.findViewById(R.id.reply_flag);
			holder.replyNum = (TextView) convertView
					.findViewById(R.id.reply_num);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.role = (ImageView) convertView.findViewById(R.id.role);
			holder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
			holder.imageList = (LinearLayout) convertView
					.findViewById(R.id.image_list);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			if (selectMode) {
				holder.bg.setBackgroundResource(R.color.white);
			}
			convertView.setTag(holder);
		}

		PostListModel item = posts.get(position);
		holder.name.setText(item.getChangeUserName());
		UserForumSectionModel authorUser = item.getAuthorUser();
		// The placeholder is set before the load so that a recycled row never shows the previous
		// author's avatar.
		holder.photo.setImageResource(R.drawable.touxiang_none);
		if (authorUser != null) {
			imageLoader.displayThumbnail100(holder.photo,
					authorUser.getPhotoURL());
		}
		// The overlay is removed before it is re-added, so a recycled row that showed a selected
		// post does not keep the mark. The same step runs again below with the same outcome.
		if (selectMode) {
			if (holder.selectOverlay != null) {
				holder.bg.removeView(holder.selectOverlay);
			}
			if (item.isSelected()) {
				if (holder.selectOverlay == null) {
					holder.selectOverlay = createSelectedView();
				}
				holder.bg.addView(holder.selectOverlay);
			}
		}
		// A new listener on each bind captures this row's post, so a recycled avatar opens the
		// right profile.
		holder.photo.setOnClickListener(new AuthorAvatarClickListener(this, item));

		if (authorUser != null) {
			ForumPostUtils.loadImageOrHide(holder.role, authorUser.getRoleImg());
		} else {
			holder.role.setVisibility(View.GONE);
		}

		// Placeholder words stand in for the icons that ImageSpans draw. Example: both flags give
		// "[video] [product] " before the title; video alone gives "[video]" followed by two
		// spaces; with neither flag the title stands alone.
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		boolean hasSpace = false;
		if (item.getIsVideoIn() == 1) {
			String video = "[video]";
			spannableString.append(video);
			ImageSpan imageSpan = new ImageSpan(context,
					R.drawable.post_video, DynamicDrawableSpan.ALIGN_BASELINE);
			int start = 0;
			spannableString
					.setSpan(imageSpan, start, start + video.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.append(" ");
			hasSpace = true;
		}
		if (item.getIsProductIn() == 1) {
			String prodcut = "[product]";
			int oldLen = spannableString.length();
			ImageSpan imageSpan = new ImageSpan(context,
					R.drawable.post_product, DynamicDrawableSpan.ALIGN_BASELINE);
			spannableString.append(prodcut);
			spannableString.setSpan(imageSpan, oldLen, oldLen + prodcut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			hasSpace = true;
		}
		if (hasSpace) {
			spannableString.append(" ");
		}
		if (holder.title != null) {
			// The title is appended after the icon prefix in the same builder, so the icons and
			// the highlighted title form one text.
			KeywordHighlighter.appendHighlighted(holder.title, item.getTitle(), "<h>",
					spannableString);
		}

		// Content uses a fresh builder, so nothing from the title carries over.
		KeywordHighlighter.highlight(holder.content, item.getAllContent(),
				"<h>");
		
		// The reply flag is hidden only when getChangeType() is 0.
		if (item.getChangeType() == 0) {
			holder.replyFlag.setVisibility(View.GONE);
		} else {
			holder.replyFlag.setVisibility(View.VISIBLE);
		}
		holder.readNum.setText(item.getVisitCount() + "围观");
		holder.replyNum.setText(item.getReplyCount() + "回复");
		holder.time.setText(DateUtil.formatRelativeTime(item.getChangeTime()));
		ForumPostUtils.setPostTypeIcon(holder.postType, item.getPostClass());
		if (selectMode) {
			if (holder.selectOverlay != null) {
				holder.bg.removeView(holder.selectOverlay);
			}
			if (item.isSelected()) {
				if (holder.selectOverlay == null) {
					holder.selectOverlay = createSelectedView();
				}
				holder.bg.addView(holder.selectOverlay);
			}
		}

		List<String> images = item.getPicUrlList();
		if (images != null && images.size() > 0) {
			holder.imageList.setVisibility(View.VISIBLE);
			// Up to four thumbnail slots are created lazily and kept in the row. Example: with 2
			// URLs, slots 0 and 1 are filled and shown, while slots 2 and 3 are hidden if an
			// earlier post created them; URLs past the fourth are ignored.
			for (int i = 0; i < 4; i++) {
				View child = holder.imageList.getChildAt(i);
				if (i < images.size()) {
					String url = images.get(i);
					if (child == null) {
						child = LayoutInflater.from(context).inflate(
								R.layout.rect_image, null);
						// Each thumbnail is 65 by 58 dp, with a 6 dp gap before every slot after
						// the first.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils2
								.dipToPx(context, 65.0F), CommonUtils2.dipToPx(
								context, 58.0F));
						if (i > 0) {
							params.leftMargin = CommonUtils2.dipToPx(context, 6.0F);
						}
						holder.imageList.addView(child, params);
					}
					ImageView image = (ImageView) child.findViewById(R.id.image);
					// The default image is set first and the thumbnail load follows, so a reused
					// slot doesn't show the old picture.
					image.setImageResource(R.drawable.product_default_pic_100);
					imageLoader.displayThumbnail100(image, url);
					if (child != null) {
						child.setVisibility(View.VISIBLE);
					}
				} else {
					if (child != null) {
						child.setVisibility(View.GONE);
					}
				}
			}
		} else {
			holder.imageList.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView title;
		TextView name;
		ImageView photo;
		ImageView postType;
		TextView readNum;
		View replyFlag;
		TextView replyNum;
		TextView time;
		ImageView role;
		RelativeLayout bg;
		View selectOverlay;
		LinearLayout imageList;
		TextView content;
	}

	/**
	 * Builds the check overlay sized to fill the RelativeLayout it is added to.
	 */
	private View createSelectedView() {
		ImageView selected = new ImageView(context);
		selected.setBackgroundResource(R.drawable.post_select_pro_ok);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		selected.setLayoutParams(params);
		return selected;
	}

}
