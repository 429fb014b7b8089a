/*
 * Renders forum posts as list rows, one row per entry of the public postList. getView inflates or
 * recycles a row and caches its child views in a ViewHolder stored as the row's tag. It then
 * rebinds every field from the PostListModel at that position: author name, avatar and badge, a
 * title prefixed with video and product icons, counters, relative time, section name and up to
 * four thumbnails. The selectable and compactName flags are read during binding, so they should be
 * set before the list is shown or followed by a refresh.
 */
package com.garrofen.mocha.forum;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.UserForumSectionModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

public final class PostListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	Context context;

	/**
	 * Read directly by getCount and getView, so after any change the list must be told to redraw.
	 * A null list counts as empty.
	 */
	public List<PostListModel> postList;

	/**
	 * When true, rows get a white background when their holder is first built, and posts whose
	 * isSelected is true get a full-size check overlay.
	 */
	public boolean selectable;

	/**
	 * When true, the author name is limited to three ems; nothing lifts the limit again on a
	 * recycled row.
	 */
	public boolean compactName;

	private ProductImageLoader imageLoader;

	/**
	 * The context is kept for inflating rows, building the title's image spans and starting the
	 * author profile from PostAuthorClickListener.
	 */
	public PostListAdapter(List<PostListModel> list, Context context) {
		super();

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.postList = list;
		imageLoader = ProductImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return postList == null ? 0 : postList.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_forum_postlist_item, parent, false);
		}
		// The holder is found by tag rather than by the convertView null test, so a passed-in row
		// that has no holder still gets one.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.postType = (ImageView) convertView.findViewById(R.id.post_type);
			holder.readNum = (TextView) convertView.findViewById(R.id.read_num);
			holder.replyFlag = convertView.findViewById(R.id.reply_flag);
			holder.replyNum = (TextView) convertView.findViewById(R.id.reply_num);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.role = (ImageView) convertView.findViewById(R.id.role);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.bg);
			holder.imageList = (LinearLayout) convertView.findViewById(R.id.image_list);
			holder.sectionName = (TextView) convertView.findViewById(R.id.section_name);
			// Applied only when the holder is built, so rows built before selectable was set keep
			// their layout background.
			if (selectable) {
				holder.background.setBackgroundResource(R.color.white);
			}
			convertView.setTag(holder);
		}

		if (compactName) {
			holder.name.setMaxEms(3);
		}

		PostListModel item = postList.get(position);

		holder.name.setText(item.getChangeUserName());
		UserForumSectionModel user = item.getAuthorUser();
		// The default avatar is set first so that a recycled row does not keep showing the
		// previous author while the thumbnail loads, or when the post has no author.
		holder.photo.setImageResource(R.drawable.touxiang_none);
		if (user != null) {
			imageLoader.displayThumbnail100(holder.photo, user.getPhotoURL());
			// The role image takes priority; the level picture is shown in the same view only when
			// the role image is null.
			ForumPostUtils.loadImageOrHide(holder.role, user.getRoleImg());
			if (user.getRoleImg() == null) {
				ForumPostUtils.loadImageOrHide(holder.role, user.getLevelPicURL());
			}
		}
		else {
			holder.role.setVisibility(View.GONE);
		}
		// A new listener on each bind captures this row's item, so a recycled row opens the
		// current author.
		holder.photo.setOnClickListener(new PostAuthorClickListener(this, item));

		// Start: Generate title

		SpannableStringBuilder title = new SpannableStringBuilder();

		boolean hasFlag = false;

		// Each flag is placeholder text covered by an ImageSpan of the same length: "[video]"
		// spans 0 to 7 and "[product]" spans start to start + 9. With both flags the text is
		// "[video] [product] " followed by the title, and the product placeholder starts at 8.
		if (item.getIsVideoIn() == 1) {
			title.append("[video]");
			ImageSpan span = new ImageSpan(context, R.drawable.post_video, DynamicDrawableSpan.ALIGN_BASELINE);
			title.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			title.append(" ");
			hasFlag = true;
		}

		if (item.getIsProductIn() == 1) {
			int start = title.length();
			title.append("[product]");
			ImageSpan span = new ImageSpan(context, R.drawable.post_product, DynamicDrawableSpan.ALIGN_BASELINE);
			title.setSpan(span, start, start + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			hasFlag = true;
		}

		if (hasFlag) {
			title.append(" ");
		}
		title.append(item.getTitle());
		holder.title.setText(title);

		TypefaceUtil.applyLineSpacing(holder.title);

		// End: Generate title

		if (item.getChangeType() == 0) {
			// A change type of 0 hides the reply marker; any other value shows it.
			holder.replyFlag.setVisibility(View.GONE);
		}
		else {
			holder.replyFlag.setVisibility(View.VISIBLE);
		}

		holder.readNum.setText(item.getVisitCount() + "围观");
		holder.replyNum.setText(item.getReplyCount() + "回复");
		holder.time.setText(DateUtil.formatRelativeTime(item.getChangeTime()));
		ForumPostUtils.setPostTypeIcon(holder.postType, item.getPostClass());

		// The overlay is always removed before the selection is checked, so a recycled row that
		// was selected loses it. One ImageView per holder is created lazily and added back only
		// for selected items.
		if (selectable) {
			if (holder.selectedOverlay != null) {
				holder.background.removeView(holder.selectedOverlay);
			}
			if (item.isSelected()) {
				if (holder.selectedOverlay == null) {
					ImageView v = new ImageView(context);
					v.setBackgroundResource(R.drawable.post_select_pro_ok);
					v.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					holder.selectedOverlay = v;
				}

				holder.background.addView(holder.selectedOverlay);
			}
		}

		// Only a null section name hides the label; an empty string still shows it.
		if (item.getSectionName() != null) {
			holder.sectionName.setVisibility(View.VISIBLE);
			holder.sectionName.setText(item.getSectionName());
		}
		else {
			holder.sectionName.setVisibility(View.GONE);
		}

		List<String> imageURLs = item.getPicUrlList();
		if (imageURLs != null && imageURLs.size() > 0) {
			holder.imageList.setVisibility(View.VISIBLE);

			// The strip shows at most four thumbnails, and URLs past the fourth are ignored. Child
			// views are created on first need and kept in the row for later binds, and slots at or
			// beyond the URL count are hidden. For example, 2 URLs on a row that once showed 4
			// reuse children 0 and 1 and hide 2 and 3.
			for (int i = 0; i < 4; i++) {
				View imageView = holder.imageList.getChildAt(i);

				if (i < imageURLs.size()) {
					// Make image prepared.
					String url = imageURLs.get(i);
					if (imageView == null) {
						imageView = LayoutInflater.from(context).inflate(R.layout.rect_image, null);
						// Each thumbnail is 65 by 58 dp, and every one after the first gets a 6 dp
						// left margin.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								CommonUtils2.dipToPx(context, 65.0f),
								CommonUtils2.dipToPx(context, 58.0f));
						if (i > 0)
							params.leftMargin = CommonUtils2.dipToPx(context, 6.0f);
						holder.imageList.addView(imageView, params);
					}

					ImageView image = (ImageView)imageView.findViewById(R.id.image);
					// The placeholder is set before loading so a reused slot does not show the
					// previous post's picture.
					image.setImageResource(R.drawable.product_default_pic_100);
					imageLoader.displayThumbnail100(image, url);

					if (imageView != null) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
				else if (imageView != null) {
					imageView.setVisibility(View.GONE);
				}
			}
		}
		else {
			holder.imageList.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Child views of one row, looked up once and kept as the row's tag; selectedOverlay stays null
	 * until the row first shows a selected post.
	 */
	final static class ViewHolder {
		TextView title;
		ImageView photo;
		ImageView role;
		TextView name;
		ImageView postType;
		TextView readNum;
		View replyFlag;
		TextView replyNum;
		TextView time;
		RelativeLayout background;
		View selectedOverlay;
		LinearLayout imageList;
		TextView sectionName;
	}
}
