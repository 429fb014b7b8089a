/*
 * Binds a list of VideoListModel feed entries to list rows, choosing one of three row layouts from
 * each entry's source type: a photo card for types 7, 8 and 10, a row of publishers with subscribe
 * buttons for type 9, and a video card for every other type. getItemViewType picks the layout, and
 * getView either reuses the recycled view through the holder stored in its tag or inflates a new
 * one. Clicks and badge-image callbacks go to the small listener and callback classes in this
 * package, which read the adapter's context and handler fields.
 */
package com.garrofen.mocha.youpin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selected.AdInfo;
import com.garrofen.mocha.model.selected.PublisherModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ImageCache;

import java.util.List;

public final class FollowAdapter extends BaseAdapter {
    /**
     * Image loader from ProductImageLoader.getInstance, used for the main pictures and the
     * publisher avatars. The small type badge is loaded through ImageCache instead.
     */
    private ProductImageLoader dataManager;
    private LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list reference rather than a copy. Every call reads it,
     * and a null list gives a count of zero.
     */
    List<VideoListModel> videoList;

    /**
     * Bound to the looper of the thread that constructs the adapter. ThumbnailCallback posts
     * through it, so badge drawables are set on that thread.
     */
    Handler handler = new Handler();

    /**
     * The listener classes also read this context, for resources, analytics events and starting
     * screens.
     */
    Context context;

    public FollowAdapter(List<VideoListModel> videoList, Context context) {
        inflater = LayoutInflater.from(context);
        this.videoList = videoList;
        this.dataManager = ProductImageLoader.getInstance(context);
        this.context = context;
    }

    /**
     * Formats a count of seconds recursively. Under 10 it adds a leading zero and a trailing
     * double quote, and under 60 it adds just the quote. Under an hour it gives minutes with a
     * single quote plus the formatted remainder, and otherwise hours with a colon plus the
     * formatted remainder. For example, 5 gives 05", 125 gives 2'05", and 3725 gives 1: followed
     * by the result for 125, so 1:2'05".
     */
    private String formatDuration(int d) {
        String time = "";

        if (d < 10) {
            time = "0" + d + "\"";
        } else if (d < 60) {
            time = d + "\"";
        } else if (d < 3600) {
            time = d / 60 + "'" + formatDuration(d % 60);
        } else {
            time = d / 3600 + ":" + formatDuration(d % 3600);
        }

        return time;
    }

    @Override
    public final int getCount() {
        // getView and getItemViewType index videoList directly, so they rely on the list view
        // asking only for positions below this count.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        int itemViewType;
        // Source types 7, 8 and 10 share the photo layout, and 9 uses the subscription layout.
        // Every other value, including types 1 to 6 handled in getView, falls to the video layout.
        switch (videoList.get(position).getSourceType()) {
            case 7:// 爱自拍列表
            case 8:
            case 10:
                itemViewType = 1;
                break;
            case 9:
                itemViewType = 2;
                break;
            default:
                itemViewType = 0;
                break;
        }

        return itemViewType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VideoHolder videoHolder = null;
        PhotoHolder photoHolder = null;
        SubscriptionHolder subscriptionHolder = null;
        // Each branch checks the recycled view's tag with instanceof and inflates a fresh layout
        // when the tag holds a different holder, so a view is never bound with the wrong holder
        // type.
        int type = getItemViewType(position);
        switch (type) {
            case 1: {
                if (convertView != null && convertView.getTag() instanceof PhotoHolder) {
                    photoHolder = (PhotoHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.activity_selected_item_photo, parent,
                            false);

                    photoHolder = new PhotoHolder();
                    photoHolder.image = (ImageView) convertView.findViewById(R.id.image);
                    photoHolder.title = (TextView) convertView.findViewById(R.id.title);
                    photoHolder.description = (TextView) convertView.findViewById(R.id.description);

                    convertView.setTag(photoHolder);
                }

                VideoListModel model = videoList.get(position);
                photoHolder.title.setText(model.getTitle());
                photoHolder.description.setText(model.getDescription());
                // Clears the recycled picture so the previous row's image does not show while the
                // new one loads.
                photoHolder.image.setImageDrawable(null);
                dataManager.displayFitWidth(photoHolder.image, model.getPicURL());

                // A new listener is set on every bind, so the click acts on the model now shown
                // and not on the one the view was first built for.
                convertView.setOnClickListener(new VideoClickListener2(this, model));

                break;
            }
            case 2: {
                final VideoListModel videoListModel = videoList.get(position);
                if (convertView != null && convertView.getTag() instanceof SubscriptionHolder) {
                    subscriptionHolder = (SubscriptionHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.activity_selected_item_subscription,
                            parent, false);

                    subscriptionHolder = new SubscriptionHolder();
                    subscriptionHolder.superUsers = (LinearLayout) convertView
                            .findViewById(R.id.super_users);
                    subscriptionHolder.title = (TextView) convertView.findViewById(R.id.title);
                    subscriptionHolder.description = (TextView) convertView
                            .findViewById(R.id.description);
                    subscriptionHolder.layout = convertView.findViewById(R.id.layout);

                    convertView.setTag(subscriptionHolder);

                    // Set only when the view is created, because this listener does not depend on
                    // the row's model.
                    subscriptionHolder.layout.setOnClickListener(new SubscribeMoreClickListener(this));
                }

                subscriptionHolder.title.setText(videoListModel.getTitle());
                subscriptionHolder.description.setText(videoListModel.getDescription());

                // Removes the previous row's publisher views before adding this row's; without
                // this step they would pile up on recycled views.
                subscriptionHolder.superUsers.removeAllViews();

                List<PublisherModel> publisherList = videoListModel.getPublisherList();
                // Each publisher cell gets a quarter of the screen width as its base width. Weight
                // 1 also gives each cell an equal share of any leftover space in the LinearLayout.
                int width = CommonUtils2.getScreenWidth(context) / 4;
                if (publisherList != null) {
                    for (PublisherModel publisherModel : publisherList) {
                        View item = View.inflate(context,
                                R.layout.activity_selected_item_subscription_user, null);

                        ImageView iv_head = (ImageView) item.findViewById(R.id.head_image);
                        dataManager.displayImage(iv_head, publisherModel.getPhotoURL());
                        iv_head.setOnClickListener(new PublisherClickListener(this, publisherModel));
                        TextView tv_name = (TextView) item.findViewById(R.id.name);
                        TextView tv_sub = (TextView) item.findViewById(R.id.subscribe);

                        tv_name.setText(publisherModel.getUsername());

                        // The label and colour follow the model's subscribed flag.
                        // SubscribeClickListener2 sets that same flag, so a rebound row keeps the
                        // subscribed look after a tap.
                        if (publisherModel.isSubscribed()) {
                            tv_sub.setText(context.getResources().getString(
                                    R.string.already_subscribed));
                            tv_sub.setTextColor(context.getResources().getColor(
                                    R.color.mocha_text_grey));
                        } else {
                            tv_sub.setText("+"
                                    + context.getResources()
                                    .getString(R.string.subscribe_text));
                            tv_sub.setTextColor(context.getResources().getColor(R.color.mocha));
                        }

                        // The listener receives tv_sub itself so it can update this label at once
                        // without rebinding the row.
                        tv_sub.setOnClickListener(new SubscribeClickListener2(this, tv_sub, publisherModel));

                        subscriptionHolder.superUsers.addView(item, new LinearLayout.LayoutParams(
                                width, ViewGroup.LayoutParams.WRAP_CONTENT) {
                            {
                                // An instance initializer in an anonymous LayoutParams subclass,
                                // used to set the weight field inline.
                                weight = 1.0f;
                            }
                        });
                    }
                }

                break;
            }
            default: {
                if (convertView != null && convertView.getTag() instanceof VideoHolder) {
                    videoHolder = (VideoHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.activity_selected_item_video, parent,
                            false);

                    videoHolder = new VideoHolder();

                    videoHolder.image = (ImageView) convertView.findViewById(R.id.image);
                    videoHolder.readNum = (TextView) convertView.findViewById(R.id.read_num);
                    videoHolder.replyNum = (TextView) convertView.findViewById(R.id.reply_num);
                    videoHolder.duration = (TextView) convertView.findViewById(R.id.duration);
                    videoHolder.typeImage = (ImageView) convertView.findViewById(R.id.type_image);
                    videoHolder.title = (TextView) convertView.findViewById(R.id.title);
                    videoHolder.description = (TextView) convertView.findViewById(R.id.description);
                    videoHolder.divider = convertView.findViewById(R.id.divider);

                    convertView.setTag(videoHolder);
                }

                // An earlier row's source type may have hidden these views on a recycled view, so
                // they are made visible again before the per-type rules below hide them.
                videoHolder.duration.setVisibility(View.VISIBLE);
                videoHolder.readNum.setVisibility(View.VISIBLE);
                videoHolder.replyNum.setVisibility(View.VISIBLE);

                VideoListModel video = videoList.get(position);

                // Runs on every bind, so scrolling a row back into view logs its exposure again.
                MochaApi.logAdExposure(video.getCpmURL(), "首页Feed流", context);

                dataManager.displayFitWidth(videoHolder.image, video.getPicURL());

                videoHolder.duration.setText(formatDuration(video.getDuration()));

                String typeImageUrl = video.getSourceTypeURL();

                // A null or empty title hides the title, the badge and the divider. A badge URL
                // further down can still show the badge and the divider again.
                if (video.getTitle() == null || video.getTitle().equals("")) {
                    videoHolder.divider.setVisibility(View.GONE);
                    videoHolder.typeImage.setVisibility(View.GONE);
                    videoHolder.title.setVisibility(View.GONE);
                } else {
                    videoHolder.title.setText(video.getTitle().trim());
                    videoHolder.title.setVisibility(View.VISIBLE);

                    videoHolder.typeImage.setVisibility(View.VISIBLE);
                    videoHolder.divider.setVisibility(View.VISIBLE);
                }

                TypefaceUtil.applyLineSpacing(videoHolder.title);
                TypefaceUtil.applyLineSpacing(videoHolder.description);

                int feedSourceType = video.getSourceType();
                // Clears the old badge before any async load, so a recycled row does not show the
                // previous badge.
                videoHolder.typeImage.setImageDrawable(null);

                videoHolder.description.setText("");
                // Rules by source type: 1 swaps the model's title and description between the two
                // views and shows the counts, and 2 shows the counts. 4 hides only the duration,
                // while 3 and 6 hide the duration and both counts. 5 hides them too and uses the
                // ad's isSpread flag for the badge and the divider. Any other value keeps the
                // defaults set above.
                if (feedSourceType == 1) {
                    videoHolder.title.setText(video.getDescription() != null ? video.getDescription().trim() : "");
                    videoHolder.description.setText(video.getTitle() != null ? video.getTitle().trim() : "");
                    // 显示
                    videoHolder.readNum.setText(video.getViewCount());
                    videoHolder.replyNum.setText(video.getReplyCount());
                } else if (feedSourceType == 2) {
                    // 都显示
                    videoHolder.readNum.setText(video.getViewCount());
                    videoHolder.replyNum.setText(video.getReplyCount());
                } else if (feedSourceType == 3) {
                    videoHolder.duration.setVisibility(View.GONE);
                    videoHolder.readNum.setVisibility(View.GONE);
                    videoHolder.replyNum.setVisibility(View.GONE);
                } else if (feedSourceType == 4) {
                    // 隐藏时长
                    videoHolder.duration.setVisibility(View.GONE);
                    videoHolder.readNum.setText(video.getViewCount());
                    videoHolder.replyNum.setText(video.getReplyCount());
                } else if (feedSourceType == 5) {// 广告
                    // A null AdInfo, or an isSpread value other than 0 or 1, leaves the badge and
                    // the divider as the title check set them.
                    AdInfo adInfo = video.getAdInfo();
                    if (adInfo != null) {
                        if (adInfo.getIsSpread() == 0) {// 隐藏来源
                            videoHolder.divider.setVisibility(View.GONE);// 隐藏分割线
                            videoHolder.typeImage.setVisibility(View.GONE);
                        } else if (adInfo.getIsSpread() == 1) {// 显示来源
                            videoHolder.divider.setVisibility(View.VISIBLE);// 显示分隔线
                            videoHolder.typeImage.setVisibility(View.VISIBLE);// 显示来源
                        }
                    }
                    //hide duration
                    videoHolder.readNum.setVisibility(View.GONE);
                    videoHolder.replyNum.setVisibility(View.GONE);
                    videoHolder.duration.setVisibility(View.GONE);
                } else if (feedSourceType == 6) {
                    // 隐藏时长
                    videoHolder.duration.setVisibility(View.GONE);
                    // 隐藏回复量 和 观看量
                    videoHolder.readNum.setVisibility(View.GONE);
                    videoHolder.replyNum.setVisibility(View.GONE);
                }

                // Runs after the per-type rules, so a non-empty badge URL shows the badge and the
                // divider even where an empty title or an ad with isSpread 0 hid them.
                if (!TextUtils.isEmpty(typeImageUrl)) {

                    videoHolder.divider.setVisibility(View.VISIBLE);

                    videoHolder.typeImage.setVisibility(View.VISIBLE);
                    // SetDrawableRunnable compares the drawable's URL with this tag, so a drawable
                    // that arrives after the view was rebound to another URL is dropped.
                    videoHolder.typeImage.setTag(typeImageUrl);
                    ImageCache.loadDrawable(typeImageUrl, context,
                            new ThumbnailCallback(this, videoHolder.typeImage, typeImageUrl));
                }
            }
        }

        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay above the highest type that getItemViewType returns, which is 2.
        return 4;
    }

    /**
     * The holder classes cache findViewById results in the view tag, and getView tells them apart
     * with instanceof.
     */
    static final class PhotoHolder {
        ImageView image;
        TextView title;
        TextView description;
    }

    static final class SubscriptionHolder {
        LinearLayout superUsers;
        TextView title;
        TextView description;
        View layout;
    }

    static final class VideoHolder {
        ImageView image;
        TextView readNum;
        TextView replyNum;
        TextView duration;
        ImageView typeImage;
        TextView title;
        TextView description;
        View divider;
    }
}
