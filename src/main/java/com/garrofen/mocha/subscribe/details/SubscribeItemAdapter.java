/*
 * Binds SubscribeItemModel rows into a ListView with two row layouts. Items whose data type is 2
 * get a video card with a scaled cover image, a duration, counters and a source icon. Every other
 * type gets an article row with inline icon spans, counters, a time and up to four thumbnails.
 * getView inflates only when no convertView is given and caches child lookups in a holder stored
 * as the row's tag; because rows are recycled, it then resets and rebinds every field. Source
 * icons load through ImageCache and come back through DetailsImageCallback and SetImageRunnable,
 * which apply them only while the ImageView's tag still holds that URL.
 */
package com.garrofen.mocha.subscribe.details;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.garrofen.mocha.model.subscribe.details.SubscribeItemModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.ImageCache;

import java.util.List;

public final class SubscribeItemAdapter extends BaseAdapter {

	/**
	 * Used to build the ImageSpans and to start ImageCache loads for source icons.
	 */
	private Context context;
	/**
	 * Rows to show. A null list makes getCount report 0, but getItem and getItemViewType index it
	 * directly.
	 */
	List<SubscribeItemModel> items;

	private LayoutInflater inflater;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter;
     * DetailsImageCallback posts icon results through it so they are applied on that thread.
     */
    Handler handler = new Handler();
	private ProductImageLoader imageLoader;
	
	public SubscribeItemAdapter(Context context, List<SubscribeItemModel> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		imageLoader = ProductImageLoader.getInstance(context);
	}
	
	/**
	 * Turns seconds into a label by recursion. Under 10 gets a leading zero and a double-quote
	 * mark, under 60 gets just the mark, and under 3600 prefixes whole minutes and an apostrophe,
	 * then recurses on the remainder. Example: 125 gives 2 plus formatDuration(5), which is 05",
	 * so the label is 2'05". Hours are prefixed with a colon the same way.
	 */
	private String formatDuration(int duration) {
		if (duration < 10) {
			return "0" + duration + "\"";
		} else if (duration < 60) {
			return duration + "\"";
		} else if (duration < 3600) {
			return (duration / 60) + "'" + formatDuration(duration % 60);
		} else {
		    return (duration / 3600) + ":" +formatDuration(duration % 3600);
		}		
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of indexing null.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// ListView keeps one recycle pool per type, so every value from getItemViewType must lie
		// between 0 and 3.
		return 4;
	}

	@Override
	public final int getItemViewType(int position) {
		// Null entries fall into type 0, the article layout. Otherwise the model's data type picks
		// the layout, with 2 meaning the video card.
		return (items.get(position) == null ? 0 : items.get(position)
				.getDataType());
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		View view = convertView;

		// ListView only hands back a convertView from the same type's pool, so a recycled row
		// already has the matching layout and holder type.
		if (view == null) {
			if (type == 2) {
				view = inflater.inflate(R.layout.activity_selected_item_video, parent, false);
			} else {
				view = inflater.inflate(R.layout.view_subscribe_details_item,
						parent, false);
			}
		}
		
		if (type == 2) {
			// The holder is built once per inflated row; later binds reuse the cached child views.
			VideoViewHolder holder = (VideoViewHolder) view.getTag();
			if (holder == null) {
				holder = new VideoViewHolder();
				holder.image = (ImageView)view.findViewById(R.id.image);
				holder.readNum = (TextView)view.findViewById(R.id.read_num);
				holder.replyNum = (TextView)view.findViewById(R.id.reply_num);
				holder.duration = (TextView)view.findViewById(R.id.duration);
				holder.typeImage = (ImageView) view.findViewById(R.id.type_image);
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.description = (TextView) view.findViewById(R.id.description);
				holder.divider = view.findViewById(R.id.divider);
				view.setTag(holder);
			}
			
			// Reset to visible because a recycled row may still have these hidden by source type
			// 3, 4 or 6 below.
			holder.duration.setVisibility(View.VISIBLE);
			holder.readNum.setVisibility(View.VISIBLE);
			holder.replyNum.setVisibility(View.VISIBLE);
			
			SubscribeItemModel item = items.get(position);
			ImageView imageView = holder.image;
			String picUrl = item.getPicURL();
			// The cover box height is computed before loading, so the row has its final size
			// before the image arrives.
			if (imageView != null && picUrl != null) {
				Context viewContext = imageView.getContext();
				int screenWidth = CommonUtils2.getScreenWidth(viewContext);
				// upaiyun images carry their size as a "<width>x<height>" path segment
				int height = 0;
				if (picUrl.contains("upaiyun.com")) {
					String[] parts = picUrl.split("/");
					if (parts.length >= 2) {
						// The second-to-last path segment is split on x into width and height, and
						// the height is scaled to the screen width. Example: a segment 640x360 on
						// a 1080 px screen gives round(360 / 640 * 1080) = 608.
						String[] size = parts[parts.length - 2].split("x");
						if (size.length >= 2) {
							int width = Integer.valueOf(size[0]);
							height = (int) Math.round(Integer.valueOf(size[1]).intValue() / (width * 1.0) * screenWidth);
						}
					}
				}
				// When no size was found, this falls back to a 16:9 box (1080 px wide gives 608)
				// and appends a resize query to the URL.
				if (height == 0) {
					height = (int) Math.round(screenWidth * 0.5625);
					picUrl = picUrl + "?imageView2/2/w/360/h/640";
				}
				int layoutHeight = CommonUtils2.dimensionToPx(viewContext, height);
				// Layout params are replaced only when the height differs, so rows that keep their
				// size skip a new layout pass. The cast requires the image's parent to be a
				// RelativeLayout.
				if (((RelativeLayout.LayoutParams) imageView.getLayoutParams()).height != layoutHeight) {
					imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight));
				}
				// Cleared first so a recycled row does not show the previous item's cover while
				// the new one loads.
				imageView.setImageDrawable(null);
				imageLoader.displayResized(imageView, picUrl, screenWidth);
			} else if (imageView != null) {
				imageView.setImageDrawable(null);
			}
			holder.duration.setText(formatDuration(item.getDuration()));
			String typeUrl = item.getSourceTypeURL();
			// An empty title hides the title, icon and divider. A non-empty source icon URL
			// further down shows the icon and divider again.
			if (item.getTitle() == null || item.getTitle().equals("")) {
				holder.divider.setVisibility(View.GONE);
				holder.typeImage.setVisibility(View.GONE);
				holder.title.setVisibility(View.GONE);
			} else {
				holder.title.setText(item.getTitle().trim());
				holder.title.setVisibility(View.VISIBLE);
				holder.typeImage.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
			}
				
			TypefaceUtil.applyLineSpacing(holder.title);
			TypefaceUtil.applyLineSpacing(holder.description);
			
			int sourceType = item.getSourceType();
			// The icon and description are cleared so a recycled row starts empty; the source type
			// branches fill only what they need.
			holder.typeImage.setImageDrawable(null);
			holder.description.setText("");

			// Source type 1 swaps the texts: the des field goes into the title view and the title
			// goes into the description view.
			if (sourceType == 1) {
				String title = (item.getDes() == null || item.getDes() == "") ? "" : item.getDes().trim();
				holder.title.setText(title);
				holder.description.setText(item.getTitle() == null || item.getTitle() == "" ? "" : item.getTitle().trim());
				holder.readNum.setText(item.getViewCount()+"");
				holder.replyNum.setText(item.getReplyCount() + "");
			} else if (sourceType == 2) {
				holder.readNum.setText(item.getViewCount()+"");
				holder.replyNum.setText(item.getReplyCount() + "");
			} else if (sourceType == 3) {
				holder.duration.setVisibility(View.GONE);
				holder.readNum.setVisibility(View.GONE);
				holder.replyNum.setVisibility(View.GONE);
			} else if (sourceType == 4) {
				holder.readNum.setText(item.getViewCount()+"");
				holder.replyNum.setText(item.getReplyCount() + "");
				holder.duration.setVisibility(View.GONE);
			} else if (sourceType == 5) {

			} else if (sourceType == 6) {
				holder.duration.setVisibility(View.GONE);
				holder.readNum.setVisibility(View.GONE);
				holder.replyNum.setVisibility(View.GONE);
			}

			// The URL is stored as the icon view's tag before the async load, so SetImageRunnable
			// can drop a result meant for an earlier item that used this recycled view.
			holder.typeImage.setTag(typeUrl);
			if (!TextUtils.isEmpty(typeUrl)) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.typeImage.setVisibility(View.VISIBLE);
				holder.typeImage.setTag(typeUrl);
				ImageCache.loadDrawable(typeUrl, context, new DetailsImageCallback(this, holder.typeImage, typeUrl));
			}
		} else {
			// Article rows share one layout for every type other than 2, including the null type
			// 0.
			ArticleViewHolder holder = (ArticleViewHolder) view.getTag();
			if (holder == null) {
				holder = new ArticleViewHolder();
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.postType = (ImageView)view.findViewById(R.id.post_type);
				holder.readNum = (TextView) view.findViewById(R.id.read_num);
				holder.replyFlag = view.findViewById(R.id.reply_flag);
				holder.replyNum = (TextView) view.findViewById(R.id.reply_num);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.background = (RelativeLayout) view.findViewById(R.id.bg);
                holder.imageList = (LinearLayout) view.findViewById(R.id.image_list);
                holder.sectionName = (TextView)view.findViewById(R.id.section_name);
				view.setTag(holder);
			}
			
			SubscribeItemModel item = items.get(position);
			if (item == null) {
				return view;
			}
			holder.name.setText(item.getChangeUsername());
			
			// Builds the title with icon markers in front. Each bracketed placeholder is covered
			// by an ImageSpan, so the drawable is drawn in place of the text. Example: with the
			// video and picture flags set, the text is "[video] [img]  " followed by the title,
			// with spans over 0–7 and 8–13.
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			boolean hasEx = false;
			
			if (item.getIsVideoIn() == 1) {
				ssb.append("[video]");
				// 7 is the length of "[video]", which always starts at 0 because it is the first
				// marker added.
				ssb.setSpan(new ImageSpan(context, R.drawable.post_video, ImageSpan.ALIGN_BASELINE), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.append(" ");
				hasEx = true;
			}
			
			if (item.getIsProductIn() == 1) {
				// The start offset is read before appending, so the span covers exactly the marker
				// just added, after any earlier markers.
				int length = ssb.length();
				String text = "[product]";
				ssb.append(text);
				ssb.setSpan(new ImageSpan(context, R.drawable.post_product, ImageSpan.ALIGN_BASELINE), length, length + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				hasEx = true;
			}
			
			if (item.getIsPicIn() == 1) {
				int length = ssb.length();
				String text = "[img]";
				ssb.append(text);
				ssb.setSpan(new ImageSpan(context, R.drawable.post_img, ImageSpan.ALIGN_BASELINE), length, length + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.append(" ");
				hasEx = true;
			}
			
			// One more space separates the icon group from the title text.
			if (hasEx)
				ssb.append(" ");
			
			ssb.append(item.getTitle() == null ? "" : item.getTitle());
			
			holder.title.setText(ssb);
			TypefaceUtil.applyLineSpacing(holder.title);
			
			// Refer type 1 hides the reply flag; every other value shows it.
			if (item.getReferType() == 1) {
				holder.replyFlag.setVisibility(View.GONE);
			} else {
				holder.replyFlag.setVisibility(View.VISIBLE);
			}
			
			// The counts are shown with a fixed text suffix appended.
			holder.readNum.setText(item.getVisitCount()+"围观");
			holder.replyNum.setText(item.getReplyCount() + "回复");
			holder.time.setText(DateUtil.formatRelativeTime(item.getChangeTime()));
			ForumPostUtils.setPostTypeIcon(holder.postType, item.getPostClass());
			
			// The section name is always hidden in this adapter.
			holder.sectionName.setVisibility(View.GONE);
			
			List<String> images = item.getPicList();
            // set images
            if (images != null && images.size() > 0) {
                holder.imageList.setVisibility(View.VISIBLE);

                int maxCount = 4;
                for(int i = 0; i < maxCount; i++) {
                    View imageLayout = holder.imageList.getChildAt(i);

                    if(i < images.size()) {
                        String url = images.get(i);

                        if (imageLayout == null) {
                            imageLayout = LayoutInflater.from(context).inflate(R.layout.rect_image, null);
                            // Each slot is 65×58 dp. Every slot after the first gets a 6 dp left
                            // gap.
                            LinearLayout.LayoutParams lg = new LinearLayout.LayoutParams(CommonUtils2.dipToPx(context, 65.0F), CommonUtils2.dipToPx(context, 58.0F));

                            if (i > 0) {
                                lg.leftMargin = CommonUtils2.dipToPx(context, 6.0F);
                            }

                            holder.imageList.addView(imageLayout, lg);
                        }

                        ImageView img = (ImageView)imageLayout.findViewById(R.id.image);
                        // The placeholder is set first so a reused slot does not keep the previous
                        // item's picture until the new one loads.
                        img.setImageResource(R.drawable.product_default_pic_100);
                        imageLoader.displayThumbnail100(img,url);

                        if(imageLayout != null) {
                            imageLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if(imageLayout != null) {
                            imageLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // The whole strip is hidden when there are no images, which also covers slots left
                // from a recycled row.
                holder.imageList.setVisibility(View.GONE);
            }
			
		}

		return view;
	}

	/**
	 * Cached child views of the video card, stored as the row's tag so findViewById runs once per
	 * inflated row.
	 */
	static final class VideoViewHolder {
		ImageView image;
		TextView readNum;
		TextView replyNum;
		TextView duration;
		ImageView typeImage;
		TextView title;
		TextView description;
		View divider;
	}
	
	
	/**
	 * Cached child views of the article row. imageList also keeps the thumbnail slots added by
	 * getView across recycling.
	 */
	static final class ArticleViewHolder {
		TextView title;
		TextView name;
		ImageView postType;
		TextView readNum;
		TextView replyNum;
		View replyFlag;
		TextView time;
		RelativeLayout background;
        LinearLayout imageList;
        TextView sectionName;
	}
}
