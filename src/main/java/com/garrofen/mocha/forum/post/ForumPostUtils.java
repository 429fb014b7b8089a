/*
 * Builds the inflated views that show a forum post's floors and attachments: product cards,
 * previews of other posts, video thumbnails and reward lists. Each create method inflates a fresh
 * layout with no parent and fills it from a FloorPicDataModel or a PostPicDataModel. It then
 * attaches one of the package's click listeners, which keeps the model and context until the view
 * is tapped. setContentText, setPostTypeIcon and bindImageByRatio are the shared steps the
 * builders call. No state is kept between calls.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.FloorPicDataModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.forum.PostPicDataModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.TextLinkifier;

import java.util.Iterator;
import java.util.List;

public class ForumPostUtils {
    public static final String TAG = ForumPostUtils.class.getSimpleName();

    /**
     * Returns a product card with a thumbnail, name, optional content text, sale price, struck-out
     * original price, sale-type badge and buy icon. The caller supplies the image loader. The
     * FloorCallback is reached only through the buy icon's listener, which tolerates a null
     * callback.
     */
    public static View createProductView(Context context,
            FloorPicDataModel model, ProductImageLoader imageLoader,
            PostFloorAdapter.FloorCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_productview, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageLoader.displayThumbnail100(imageView, model.getPicUrl());
        ((TextView) view.findViewById(R.id.title)).setText(model.getProductName());
        view.setOnClickListener(new ProductClickListener(context, model));
        // Hides the content TextView when the content is null or empty; otherwise it is shown with
        // '#' highlighting.
        setContentText(model.getContent(), view);
        TextView salePriceView = (TextView) view.findViewById(R.id.sale_price);
        salePriceView.setText(model.getSalePrice());
        // This is the default price color, which is replaced below when there is no sale label.
        salePriceView.setTextColor(Color.parseColor("#ff7f39"));
        TextView originPriceView = (TextView) view.findViewById(R.id.origin_price);
        String originPrice = model.getOriginPrice();
        // The original price is hidden when it is absent, the literal "0", or equal to the sale
        // price. A crossed-out price therefore appears only when the two differ, e.g. original
        // "199" against sale "159".
        if ((originPrice == null) || (originPrice.equals("0")) || (originPrice.equals(model.getSalePrice()))) {
            originPriceView.setVisibility(View.GONE);
        }
        else
        {
            // Paint flags 17 combine STRIKE_THRU_TEXT_FLAG (16) with ANTI_ALIAS_FLAG (1), so the
            // original price is drawn crossed out.
            originPriceView.getPaint().setFlags(17);
            originPriceView.setVisibility(View.VISIBLE);
            originPriceView.setText(originPrice);
        }
        TextView saleTypeView = (TextView) view.findViewById(R.id.sale_type);
        String saleText = model.getSaleText();
        // A null or "0" sale text means no badge, and the sale price then switches to the app's
        // mocha color instead of the fixed color set above.
        if ((saleText == null) || (saleText.equals("0"))) {
            salePriceView.setTextColor(context.getResources().getColor(R.color.mocha));
            saleTypeView.setVisibility(View.GONE);
        }
        else
        {
            saleTypeView.setText(saleText);
            saleTypeView.setVisibility(View.VISIBLE);
            // Only this one exact label gets the sale_type_haitao background; every other
            // non-empty label uses sale_type_other.
            if (saleText.equals("海淘价"))
                saleTypeView.setBackgroundResource(R.drawable.sale_type_haitao);
            else
                saleTypeView.setBackgroundResource(R.drawable.sale_type_other);

        }
        View shoppingIcon = view.findViewById(R.id.shopping_icon);
        // The buy icon is shown and clickable only when getIsMatchDanpin() returns exactly 1; any
        // other value hides it.
        if (model.getIsMatchDanpin() == 1) {
            shoppingIcon.setVisibility(View.VISIBLE);
            shoppingIcon.setOnClickListener(new BuyClickListener(context, callback, model));

        }
        else
            shoppingIcon.setVisibility(View.GONE);

        return view;
    }

    /**
     * Builds a preview of another post referenced from a floor: author name and avatar, type
     * badge, visit and reply counts, and a title prefixed with inline icons. A tap anywhere opens
     * the referenced post through openPostDetails.
     */
    public static View createPostView(FloorPicDataModel model, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_postview, null);
        view.setOnClickListener(new SelfieSearchAdapter(model, context));
        TextView contentView = (TextView) view.findViewById(R.id.content);
        String content = model.getContent();
        // Whitespace-only content counts as empty here and hides the view, unlike setContentText,
        // which checks only for length zero.
        if ((content == null) || (content.trim().equals(""))) {
            contentView.setVisibility(View.GONE);
        }
        else
            TextLinkifier.highlightText(contentView, content, "#");

        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(model.getPostAuthName());
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        // A placeholder avatar is set first so the slot is filled while the remote image loads.
        photoView.setImageResource(R.drawable.touxiang_none);
        ProductImageLoader.getInstance(context).displayThumbnail100(photoView, model.getPostAuthHeadUrl());
        ImageView postTypeView = (ImageView) view.findViewById(R.id.post_type);
        setPostTypeIcon(postTypeView, model.getPostClass());
        TextView readNumView = (TextView) view.findViewById(R.id.post_read_num);
        readNumView.setText(model.getPostVisitCount() + "围观");
        TextView replyNumView = (TextView) view.findViewById(R.id.post_reply_num);
        replyNumView.setText(model.getPostReplyCount() + "回复");
        // The title is built from an optional picture-icon span, then an optional product-icon
        // span, then the title text. Each marker string is placeholder text that its ImageSpan
        // draws over. With both flags set, "[img]" covers 0..5, a space sits at 5, "[product]"
        // covers 6..15, and a space and the title follow. With only the picture flag, the title is
        // preceded by two spaces, because hasIcon adds another one.
        boolean hasIcon = false;
        SpannableStringBuilder title = new SpannableStringBuilder();
        if (model.getPostISPicIn() == 1) {
            hasIcon = true;
            String imgMarker = "[img]";
            title.append(imgMarker);
            ImageSpan imgSpan = new ImageSpan(context, R.drawable.post_img);
            // SPAN_EXCLUSIVE_EXCLUSIVE means text appended later is not pulled into the
            // icon span.
            title.setSpan(imgSpan, 0, imgMarker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.append(" ");
        }
        if (model.getPostISProductIn() == 1) {
            hasIcon = true;
            String productMarker = "[product]";
            // The product span starts at the current length: 0 if no picture marker was added, or
            // 6 after "[img] ".
            int start = title.length();
            title.append(productMarker);
            ImageSpan productSpan = new ImageSpan(context, R.drawable.post_product);
            title.setSpan(productSpan, start, productMarker.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A separator space goes between the icons and the title, and only when at least one icon
        // was placed.
        if (hasIcon)
            title.append(" ");

        title.append(model.getPostTitle());
        ((TextView) view.findViewById(R.id.title)).setText(title);
        return view;
    }

    /**
     * Renders the same view as the FloorPicDataModel overload, but reads a PostPicDataModel and
     * opens details through PostPicClickListener. Any change to the layout or the title spans has
     * to be made in both methods.
     */
    public static View createPostView(PostPicDataModel model, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_postview, null);
        view.setOnClickListener(new PostPicClickListener(model, context));
        TextView contentView = (TextView) view.findViewById(R.id.content);
        String content = model.getContent();
        if ((content == null) || (content.trim().equals("")))
            contentView.setVisibility(View.GONE);
        else
            TextLinkifier.highlightText(contentView, content, "#");


        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(model.getPostAuthName());
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        photoView.setImageResource(R.drawable.touxiang_none);
        ProductImageLoader.getInstance(context).displayThumbnail100(photoView, model.getPostAuthHeadUrl());
        ImageView postTypeView = (ImageView) view.findViewById(R.id.post_type);
        setPostTypeIcon(postTypeView, model.getPostClass());
        TextView readNumView = (TextView) view.findViewById(R.id.post_read_num);
        readNumView.setText(model.getPostVisitCount() + "围观");
        TextView replyNumView = (TextView) view.findViewById(R.id.post_reply_num);
        replyNumView.setText(model.getPostReplyCount() + "回复");
        boolean hasIcon = false;
        SpannableStringBuilder title = new SpannableStringBuilder();
        if (model.getPostISPicIn() == 1) {
            hasIcon = true;
            String imgMarker = "[img]";
            title.append(imgMarker);
            ImageSpan imgSpan = new ImageSpan(context, R.drawable.post_img);
            title.setSpan(imgSpan, 0, imgMarker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.append(" ");
        }
        if (model.getPostISProductIn() == 1) {
            hasIcon = true;
            String productMarker = "[product]";
            int start = title.length();
            title.append(productMarker);
            ImageSpan productSpan = new ImageSpan(context, R.drawable.post_product);
            title.setSpan(productSpan, start, productMarker.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hasIcon)
            title.append(" ");

        title.append(model.getPostTitle());
        ((TextView) view.findViewById(R.id.title)).setText(title);
        return view;
    }

    /**
     * Starts PostDetailsActivity and passes the post id in the "postID" extra.
     */
    public static void openPostDetails(int postId, Context context) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("postID", postId);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an
        // Activity, for example the context stored by a click listener.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Maps a post class code to a badge. 0 hides the badge, and 1 to 5 each set an image and show
     * it, with 2 and 4 sharing the same image. Any other value leaves the view's image and
     * visibility unchanged.
     */
    public static void setPostTypeIcon(ImageView imageView, int postClass) {
        switch (postClass) {
            default:
                break;
            case 0:
                imageView.setVisibility(View.GONE);
                break;
            case 1:
                imageView.setImageResource(R.drawable.post_jinghua);
                imageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageView.setImageResource(R.drawable.post_zhiding);
                imageView.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageView.setImageResource(R.drawable.post_guafang);
                imageView.setVisibility(View.VISIBLE);
                break;
            case 4:
                imageView.setImageResource(R.drawable.post_zhiding);
                imageView.setVisibility(View.VISIBLE);
                break;
            case 5:
                imageView.setImageResource(R.drawable.post_hot);
                imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the old drawable first so the view never keeps a previous image. A null or empty URL
     * then hides the view; any other URL is loaded and the view is shown.
     */
    public static void loadImageOrHide(ImageView imageView, String url) {
        ProductImageLoader imageLoader = ProductImageLoader.getInstance(imageView.getContext());
        imageView.setImageDrawable(null);
        if ((url == null) || (url.equals("")))
            imageView.setVisibility(View.GONE);
        else {
            imageLoader.displayImage(imageView, url);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the reward list by removing all rows and then inflating one row per entry, showing
     * a signed amount and its reason. A null layout does nothing, and a null list leaves the
     * layout empty. Each entry's getMochaValue() must be non-null, because startsWith is called on
     * it.
     */
    public static void fillMochaValues(LinearLayout layout, List<PostMochaValueModel> values) {
        if (layout == null)
            return;
        layout.removeAllViews();
        if (values == null)
            return;
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            PostMochaValueModel value = (PostMochaValueModel) iterator.next();
            Context context = layout.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_mochavalue_item, null);
            TextView valueView = (TextView) view.findViewById(R.id.mocha_value);
            String mochaValue = value.getMochaValue();
            // Negative values already carry their minus sign and use one fixed color. Other values
            // get a "+" prefix and the app's mocha color, e.g. "5" is shown as "+5".
            if (mochaValue.startsWith("-")) {
                valueView.setText(Html.fromHtml("<font color=\"#ff5050\">" + mochaValue + "</font"
                        + "><font color=\"#8b8b8b\">抹茶币</font>"));
            } else
                valueView.setText(Html.fromHtml("<font color=" + context.getResources().getColor(R.color.mocha) + ">+" + mochaValue + "</font"
                        + "><font color=\"#8b8b8b\">抹茶币</font>"));

            TextView reasonView = (TextView) view.findViewById(R.id.mocha_value_reason);
            reasonView.setText("理由: " + value.getReason());
            layout.addView(view);
        }
    }

    /**
     * Shows content in the view's R.id.content TextView with '#' highlighting, or hides that
     * view when the string is null or empty. Visibility changes only between VISIBLE (0) and GONE
     * (8), so a view set INVISIBLE stays invisible in both cases. view must contain
     * R.id.content.
     */
    public static void setContentText(String content, View view) {
        TextView contentView = (TextView) view.findViewById(R.id.content);
        if ((content == null) || (content.length() <= 0)) {
            if (contentView.getVisibility() == View.VISIBLE) {
                contentView.setVisibility(View.GONE);
            }
            return;
        }
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
        }
        TextLinkifier.highlightText(contentView, content, "#");

    }

    /**
     * Gives imageView the full width and a height taken from the image's ratio, then loads
     * the image. Unless the URL is non-null and contains "http", it changes nothing and returns
     * false.
     */
    public static boolean bindImageByRatio(String imageUrl, ImageView imageView) {
        Context context;
        boolean res = false;
        if ((imageUrl != null) && (imageUrl.contains("http")))  {
            context = imageView.getContext();
            int screenWidth = CommonUtils2.getScreenWidth(context);
            int screenHeight = CommonUtils2.getScreenHeight(context);
            // The available width is the screen width minus 28dp. For example, on a screen 1080
            // pixels wide where dipToPx(28) returns 84, availableWidth is 996.
            int availableWidth = screenWidth - CommonUtils2.dipToPx(context, 28.0F);
            // The height cap is five quarters of the screen height, using integer division: a
            // height of 1920 gives 2400.
            int maxHeight = screenHeight * 5 / 4;
            int height = CommonUtils2.scaleByImageRatio(imageUrl, availableWidth);
            // Very tall images are clamped to the cap rather than growing without limit.
            if (height > maxHeight)
                height = maxHeight;

            // The width is MATCH_PARENT. The computed height passes through dimensionToPx
            // before it is used.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils2.dimensionToPx(context, height));
            layoutParams.bottomMargin = CommonUtils2.dipToPx(context, 14.0F);
            imageView.setLayoutParams(layoutParams);
            // The image is loaded scaled to the full screen width, screenWidth, not the narrower
            // availableWidth used to compute the height.
            ProductImageLoader.getInstance(context).displayScaled(imageView, imageUrl, screenWidth, ImageView.ScaleType.FIT_CENTER);
            res = true;
        }
        return res;
    }

    /**
     * Works like the overload above, but computes the height from a caller-supplied ratio through
     * scaleByUrlRatio. It applies the layout params to the RelativeLayout container instead of the
     * ImageView. The URL check, the height cap and the return value are the same.
     */
    public static boolean bindImageByRatio(String imageUrl, ImageView imageView, RelativeLayout container, double ratio) {
        Context context;
        boolean res = false;
        if ((imageUrl != null) && (imageUrl.contains("http")))  {
            context = imageView.getContext();
            int screenWidth = CommonUtils2.getScreenWidth(context);
            int screenHeight = CommonUtils2.getScreenHeight(context);
            int availableWidth = screenWidth - CommonUtils2.dipToPx(context, 28.0F);
            int maxHeight = screenHeight * 5 / 4;
            int height = CommonUtils2.scaleByUrlRatio(imageUrl, availableWidth, ratio);
            if (height > maxHeight)
                height = maxHeight;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils2.dimensionToPx(context, height));
            layoutParams.bottomMargin = CommonUtils2.dipToPx(context, 14.0F);
            // Only the container is resized here; the ImageView's own params are left as the
            // layout defines them.
            container.setLayoutParams(layoutParams);
            ProductImageLoader.getInstance(context).displayScaled(imageView, imageUrl, screenWidth, ImageView.ScaleType.FIT_CENTER);
            res = true;
        }
        return res;
    }

    /**
     * Builds a video attachment for a floor; a tap opens the video details for getInsideVideoID().
     * The thumbnail container is sized with a ratio of 1.0.
     */
    public static View createVideoView(FloorPicDataModel model, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_att_video, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new DanPinVideoClickListener(context, model));
        // In this layout the image's parent must be a RelativeLayout, or the cast throws
        // ClassCastException.
        bindImageByRatio(model.getInsideVideoPicURL(), imageView, (RelativeLayout) imageView.getParent(), 1.0D);
        setContentText(model.getContent(), view);
        return view;
    }

    /**
     * Same as the overload above, for a PostPicDataModel, with DanPinVideoPostClickListener as the
     * tap handler.
     */
    public static View createVideoView(PostPicDataModel model, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_att_video, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new DanPinVideoPostClickListener(context, model));
        bindImageByRatio(model.getInsideVideoPicURL(), imageView, (RelativeLayout) imageView.getParent(), 1.0D);
        setContentText(model.getContent(), view);
        return view;
    }

    /**
     * Builds a cover for an external video on a floor; a tap plays the video or opens its page,
     * depending on the video type. Unlike the PostPicDataModel overload, the image keeps its
     * layout size and the URL is loaded directly. getVideoPicUrl() must be non-null here, because
     * contains is called on it.
     */
    public static View createVideoCoverView(FloorPicDataModel model, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_att_video, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new VideoFloorClickListener(model, context));
        String picUrl = model.getVideoPicUrl();
        ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);
        // URLs from one specific image host get the "!social.post" suffix appended; all other URLs
        // load unchanged.
        if (picUrl.contains("upaiyun.com"))
            imageLoader.displayImage(imageView, picUrl + "!social.post");
        else
            imageLoader.displayImage(imageView, picUrl);

        setContentText(model.getContent(), view);
        return view;
    }

    /**
     * Post-level cover whose container is sized through bindImageByRatio with a ratio of 0.5625. A
     * URL without "http" leaves the layout untouched and loads nothing.
     */
    public static View createVideoCoverView(PostPicDataModel model, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_att_video, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new VideoPostClickListener(model, context));
        bindImageByRatio(model.getVideoPicUrl(), imageView, (RelativeLayout) imageView.getParent(), 0.5625D);
        setContentText(model.getContent(), view);
        return view;
    }

}
