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
    public static View createProductView(Context paramContext,
            FloorPicDataModel paramModel, ProductImageLoader paramProductImageLoader,
            PostFloorAdapter.FloorCallback paramFloorCallback) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_productview, null);
        ImageView localImageView = (ImageView) localView.findViewById(R.id.image);
        paramProductImageLoader.displayThumbnail100(localImageView, paramModel.getPicUrl());
        ((TextView) localView.findViewById(R.id.title)).setText(paramModel.getProductName());
        localView.setOnClickListener(new ProductClickListener(paramContext, paramModel));
        // Hides the content TextView when the content is null or empty; otherwise it is shown with
        // '#' highlighting.
        setContentText(paramModel.getContent(), localView);
        TextView localTextView1 = (TextView) localView.findViewById(R.id.sale_price);
        localTextView1.setText(paramModel.getSalePrice());
        // This is the default price color, which is replaced below when there is no sale label.
        localTextView1.setTextColor(Color.parseColor("#ff7f39"));
        TextView localTextView2 = (TextView) localView.findViewById(R.id.origin_price);
        String str1 = paramModel.getOriginPrice();
        // The original price is hidden when it is absent, the literal "0", or equal to the sale
        // price. A crossed-out price therefore appears only when the two differ, e.g. original
        // "199" against sale "159".
        if ((str1 == null) || (str1.equals("0")) || (str1.equals(paramModel.getSalePrice()))) {
            localTextView2.setVisibility(8);
        }
        else
        {
            // Paint flags 17 combine STRIKE_THRU_TEXT_FLAG (16) with ANTI_ALIAS_FLAG (1), so the
            // original price is drawn crossed out.
            localTextView2.getPaint().setFlags(17);
            localTextView2.setVisibility(0);
            localTextView2.setText(str1);
        }
        TextView localTextView3 = (TextView) localView.findViewById(R.id.sale_type);
        String str2 = paramModel.getSaleText();
        // A null or "0" sale text means no badge, and the sale price then switches to the app's
        // mocha color instead of the fixed color set above.
        if ((str2 == null) || (str2.equals("0"))) {
            localTextView1.setTextColor(paramContext.getResources().getColor(R.color.mocha));
            localTextView3.setVisibility(8);
        }
        else
        {
            localTextView3.setText(str2);
            localTextView3.setVisibility(0);
            // Only this one exact label gets the sale_type_haitao background; every other
            // non-empty label uses sale_type_other.
            if (str2.equals("海淘价"))
                localTextView3.setBackgroundResource(R.drawable.sale_type_haitao);
            else
                localTextView3.setBackgroundResource(R.drawable.sale_type_other);

        }
        View localView1 = localView.findViewById(R.id.shopping_icon);
        // The buy icon is shown and clickable only when getIsMatchDanpin() returns exactly 1; any
        // other value hides it.
        if (paramModel.getIsMatchDanpin() == 1) {
            localView1.setVisibility(0);
            localView1.setOnClickListener(new BuyClickListener(paramContext, paramFloorCallback, paramModel));

        }
        else
            localView1.setVisibility(8);

        return localView;
    }

    /**
     * Builds a preview of another post referenced from a floor: author name and avatar, type
     * badge, visit and reply counts, and a title prefixed with inline icons. A tap anywhere opens
     * the referenced post through openPostDetails.
     */
    public static View createPostView(FloorPicDataModel paramModel, Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_postview, null);
        localView.setOnClickListener(new SelfieSearchAdapter(paramModel, paramContext));
        TextView localTextView1 = (TextView) localView.findViewById(R.id.content);
        String str = paramModel.getContent();
        // Whitespace-only content counts as empty here and hides the view, unlike setContentText,
        // which checks only for length zero.
        if ((str == null) || (str.trim().equals(""))) {
            localTextView1.setVisibility(8);
        }
        else
            TextLinkifier.highlightText(localTextView1, str, "#");

        TextView localTextView2 = (TextView) localView.findViewById(R.id.name);
        localTextView2.setText(paramModel.getPostAuthName());
        ImageView localImageView = (ImageView) localView.findViewById(R.id.photo);
        // A placeholder avatar is set first so the slot is filled while the remote image loads.
        localImageView.setImageResource(R.drawable.touxiang_none);
        ProductImageLoader.getInstance(paramContext).displayThumbnail100(localImageView, paramModel.getPostAuthHeadUrl());
        ImageView localImageView1 = (ImageView) localView.findViewById(R.id.post_type);
        setPostTypeIcon(localImageView1, paramModel.getPostClass());
        TextView localTextView3 = (TextView) localView.findViewById(R.id.post_read_num);
        localTextView3.setText(paramModel.getPostVisitCount() + "围观");
        TextView localTextView4 = (TextView) localView.findViewById(R.id.post_reply_num);
        localTextView4.setText(paramModel.getPostReplyCount() + "回复");
        // The title is built from an optional picture-icon span, then an optional product-icon
        // span, then the title text. Each marker string is placeholder text that its ImageSpan
        // draws over. With both flags set, "[img]" covers 0..5, a space sits at 5, "[product]"
        // covers 6..15, and a space and the title follow. With only the picture flag, the title is
        // preceded by two spaces, because bool1 adds another one.
        boolean bool1 = false;
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        if (paramModel.getPostISPicIn() == 1) {
            bool1 = true;
            String str2 = "[img]";
            localSpannableStringBuilder.append(str2);
            ImageSpan localImageSpan1 = new ImageSpan(paramContext, R.drawable.post_img);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later is not pulled into the
            // icon span.
            localSpannableStringBuilder.setSpan(localImageSpan1, 0, str2.length(), 33);
            localSpannableStringBuilder.append(" ");
        }
        if (paramModel.getPostISProductIn() == 1) {
            bool1 = true;
            String str1 = "[product]";
            // The product span starts at the current length: 0 if no picture marker was added, or
            // 6 after "[img] ".
            int i = localSpannableStringBuilder.length();
            localSpannableStringBuilder.append(str1);
            ImageSpan localImageSpan = new ImageSpan(paramContext, R.drawable.post_product);
            localSpannableStringBuilder.setSpan(localImageSpan, i, str1.length() + i, 33);
        }
        // A separator space goes between the icons and the title, and only when at least one icon
        // was placed.
        if (bool1)
            localSpannableStringBuilder.append(" ");

        localSpannableStringBuilder.append(paramModel.getPostTitle());
        ((TextView) localView.findViewById(R.id.title)).setText(localSpannableStringBuilder);
        return localView;
    }

    /**
     * Renders the same view as the FloorPicDataModel overload, but reads a PostPicDataModel and
     * opens details through PostPicClickListener. Any change to the layout or the title spans has
     * to be made in both methods.
     */
    public static View createPostView(PostPicDataModel paramPostPicDataModel, Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_postview, null);
        localView.setOnClickListener(new PostPicClickListener(paramPostPicDataModel, paramContext));
        TextView localTextView1 = (TextView) localView.findViewById(R.id.content);
        String str1 = paramPostPicDataModel.getContent();
        if ((str1 == null) || (str1.trim().equals("")))
            localTextView1.setVisibility(8);
        else
            TextLinkifier.highlightText(localTextView1, str1, "#");


        TextView localTextView2 = (TextView) localView.findViewById(R.id.name);
        localTextView2.setText(paramPostPicDataModel.getPostAuthName());
        ImageView localImageView = (ImageView) localView.findViewById(R.id.photo);
        localImageView.setImageResource(R.drawable.touxiang_none);
        ProductImageLoader.getInstance(paramContext).displayThumbnail100(localImageView, paramPostPicDataModel.getPostAuthHeadUrl());
        ImageView localImageView1 = (ImageView) localView.findViewById(R.id.post_type);
        setPostTypeIcon(localImageView1, paramPostPicDataModel.getPostClass());
        TextView localTextView3 = (TextView) localView.findViewById(R.id.post_read_num);
        localTextView3.setText(paramPostPicDataModel.getPostVisitCount() + "围观");
        TextView localTextView4 = (TextView) localView.findViewById(R.id.post_reply_num);
        localTextView4.setText(paramPostPicDataModel.getPostReplyCount() + "回复");
        boolean bool1 = false;
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        if (paramPostPicDataModel.getPostISPicIn() == 1) {
            bool1 = true;
            String str3 = "[img]";
            localSpannableStringBuilder.append(str3);
            ImageSpan localImageSpan1 = new ImageSpan(paramContext, R.drawable.post_img);
            localSpannableStringBuilder.setSpan(localImageSpan1, 0, str3.length(), 33);
            localSpannableStringBuilder.append(" ");
        }
        if (paramPostPicDataModel.getPostISProductIn() == 1) {
            bool1 = true;
            String str2 = "[product]";
            int i = localSpannableStringBuilder.length();
            localSpannableStringBuilder.append(str2);
            ImageSpan localImageSpan = new ImageSpan(paramContext, R.drawable.post_product);
            localSpannableStringBuilder.setSpan(localImageSpan, i, str2.length() + i, 33);
        }
        if (bool1)
            localSpannableStringBuilder.append(" ");

        localSpannableStringBuilder.append(paramPostPicDataModel.getPostTitle());
        ((TextView) localView.findViewById(R.id.title)).setText(localSpannableStringBuilder);
        return localView;
    }

    /**
     * Starts PostDetailsActivity and passes the post id in the "postID" extra.
     */
    public static void openPostDetails(int paramInt, Context paramContext) {
        Intent localIntent = new Intent(paramContext, PostDetailsActivity.class);
        localIntent.putExtra("postID", paramInt);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when paramContext is not an
        // Activity, for example the context stored by a click listener.
        localIntent.setFlags(268435456);
        paramContext.startActivity(localIntent);
    }

    /**
     * Maps a post class code to a badge. 0 hides the badge, and 1 to 5 each set an image and show
     * it, with 2 and 4 sharing the same image. Any other value leaves the view's image and
     * visibility unchanged.
     */
    public static void setPostTypeIcon(ImageView paramImageView, int paramInt) {
        switch (paramInt) {
            default:
                break;
            case 0:
                paramImageView.setVisibility(8);
                break;
            case 1:
                paramImageView.setImageResource(R.drawable.post_jinghua);
                paramImageView.setVisibility(0);
                break;
            case 2:
                paramImageView.setImageResource(R.drawable.post_zhiding);
                paramImageView.setVisibility(0);
                break;
            case 3:
                paramImageView.setImageResource(R.drawable.post_guafang);
                paramImageView.setVisibility(0);
                break;
            case 4:
                paramImageView.setImageResource(R.drawable.post_zhiding);
                paramImageView.setVisibility(0);
                break;
            case 5:
                paramImageView.setImageResource(R.drawable.post_hot);
                paramImageView.setVisibility(0);
        }
    }

    /**
     * Clears the old drawable first so the view never keeps a previous image. A null or empty URL
     * then hides the view; any other URL is loaded and the view is shown.
     */
    public static void loadImageOrHide(ImageView paramImageView, String paramString) {
        ProductImageLoader localProductImageLoader = ProductImageLoader.getInstance(paramImageView.getContext());
        paramImageView.setImageDrawable(null);
        if ((paramString == null) || (paramString.equals("")))
            paramImageView.setVisibility(8);
        else {
            localProductImageLoader.displayImage(paramImageView, paramString);
            paramImageView.setVisibility(0);
        }
    }

    /**
     * Rebuilds the reward list by removing all rows and then inflating one row per entry, showing
     * a signed amount and its reason. A null layout does nothing, and a null list leaves the
     * layout empty. Each entry's getMochaValue() must be non-null, because startsWith is called on
     * it.
     */
    public static void fillMochaValues(LinearLayout paramLinearLayout, List<PostMochaValueModel> paramList) {
        if (paramLinearLayout == null)
            return;
        paramLinearLayout.removeAllViews();
        if (paramList == null)
            return;
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            PostMochaValueModel localPostMochaValueModel = (PostMochaValueModel) localIterator.next();
            Context localContext = paramLinearLayout.getContext();
            View localView = LayoutInflater.from(localContext).inflate(R.layout.activity_forum_mochavalue_item, null);
            TextView localTextView1 = (TextView) localView.findViewById(R.id.mocha_value);
            String str = localPostMochaValueModel.getMochaValue();
            // Negative values already carry their minus sign and use one fixed color. Other values
            // get a "+" prefix and the app's mocha color, e.g. "5" is shown as "+5".
            if (str.startsWith("-")) {
                localTextView1.setText(Html.fromHtml("<font color=\"#ff5050\">" + str + "</font"
                        + "><font color=\"#8b8b8b\">抹茶币</font>"));
            } else
                localTextView1.setText(Html.fromHtml("<font color=" + localContext.getResources().getColor(R.color.mocha) + ">+" + str + "</font"
                        + "><font color=\"#8b8b8b\">抹茶币</font>"));

            TextView localTextView2 = (TextView) localView.findViewById(R.id.mocha_value_reason);
            localTextView2.setText("理由: " + localPostMochaValueModel.getReason());
            paramLinearLayout.addView(localView);
        }
    }

    /**
     * Shows paramString in the view's R.id.content TextView with '#' highlighting, or hides that
     * view when the string is null or empty. Visibility changes only between VISIBLE (0) and GONE
     * (8), so a view set INVISIBLE stays invisible in both cases. paramView must contain
     * R.id.content.
     */
    public static void setContentText(String paramString, View paramView) {
        TextView localTextView = (TextView) paramView.findViewById(R.id.content);
        if ((paramString == null) || (paramString.length() <= 0)) {
            if (localTextView.getVisibility() == 0) {
                localTextView.setVisibility(8);
            }
            return;
        }
        if (localTextView.getVisibility() == 8) {
            localTextView.setVisibility(0);
        }
        TextLinkifier.highlightText(localTextView, paramString, "#");

    }

    /**
     * Gives paramImageView the full width and a height taken from the image's ratio, then loads
     * the image. Unless the URL is non-null and contains "http", it changes nothing and returns
     * false.
     */
    public static boolean bindImageByRatio(String imageUrl, ImageView paramImageView) {
        Context localContext;
        boolean res = false;
        if ((imageUrl != null) && (imageUrl.contains("http")))  {
            localContext = paramImageView.getContext();
            int i = CommonUtils2.getScreenWidth(localContext);
            int j = CommonUtils2.getScreenHeight(localContext);
            // The available width is the screen width minus 28dp. For example, on a screen 1080
            // pixels wide where dipToPx(28) returns 84, k is 996.
            int k = i - CommonUtils2.dipToPx(localContext, 28.0F);
            // The height cap is five quarters of the screen height, using integer division: a
            // height of 1920 gives 2400.
            int l = j * 5 / 4;
            int m = CommonUtils2.scaleByImageRatio(imageUrl, k);
            // Very tall images are clamped to the cap rather than growing without limit.
            if (m > l)
                m = l;

            // -1 is MATCH_PARENT for the width. The computed height passes through dimensionToPx
            // before it is used.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, CommonUtils2.dimensionToPx(localContext, m));
            localLayoutParams.bottomMargin = CommonUtils2.dipToPx(localContext, 14.0F);
            paramImageView.setLayoutParams(localLayoutParams);
            // The image is loaded scaled to the full screen width i, not the narrower width k used
            // to compute the height.
            ProductImageLoader.getInstance(localContext).displayScaled(paramImageView, imageUrl, i, ImageView.ScaleType.FIT_CENTER);
            res = true;
        }
        return res;
    }

    /**
     * Works like the overload above, but computes the height from a caller-supplied ratio through
     * scaleByUrlRatio. It applies the layout params to the RelativeLayout container instead of the
     * ImageView. The URL check, the height cap and the return value are the same.
     */
    public static boolean bindImageByRatio(String imageUrl, ImageView paramImageView, RelativeLayout paramRelativeLayout, double paramDouble) {
        Context localContext;
        boolean res = false;
        if ((imageUrl != null) && (imageUrl.contains("http")))  {
            localContext = paramImageView.getContext();
            int i = CommonUtils2.getScreenWidth(localContext);
            int j = CommonUtils2.getScreenHeight(localContext);
            int k = i - CommonUtils2.dipToPx(localContext, 28.0F);
            int l = j * 5 / 4;
            int m = CommonUtils2.scaleByUrlRatio(imageUrl, k, paramDouble);
            if (m > l)
                m = l;

            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, CommonUtils2.dimensionToPx(localContext, m));
            localLayoutParams.bottomMargin = CommonUtils2.dipToPx(localContext, 14.0F);
            // Only the container is resized here; the ImageView's own params are left as the
            // layout defines them.
            paramRelativeLayout.setLayoutParams(localLayoutParams);
            ProductImageLoader.getInstance(localContext).displayScaled(paramImageView, imageUrl, i, ImageView.ScaleType.FIT_CENTER);
            res = true;
        }
        return res;
    }

    /**
     * Builds a video attachment for a floor; a tap opens the video details for getInsideVideoID().
     * The thumbnail container is sized with a ratio of 1.0.
     */
    public static View createVideoView(FloorPicDataModel paramModel, Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_att_video, null);
        ImageView localImageView = (ImageView) localView.findViewById(R.id.image);
        localImageView.setOnClickListener(new DanPinVideoClickListener(paramContext, paramModel));
        // In this layout the image's parent must be a RelativeLayout, or the cast throws
        // ClassCastException.
        bindImageByRatio(paramModel.getInsideVideoPicURL(), localImageView, (RelativeLayout) localImageView.getParent(), 1.0D);
        setContentText(paramModel.getContent(), localView);
        return localView;
    }

    /**
     * Same as the overload above, for a PostPicDataModel, with DanPinVideoPostClickListener as the
     * tap handler.
     */
    public static View createVideoView(PostPicDataModel paramPostPicDataModel, Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_att_video, null);
        ImageView localImageView = (ImageView) localView.findViewById(R.id.image);
        localImageView.setOnClickListener(new DanPinVideoPostClickListener(paramContext, paramPostPicDataModel));
        bindImageByRatio(paramPostPicDataModel.getInsideVideoPicURL(), localImageView, (RelativeLayout) localImageView.getParent(), 1.0D);
        setContentText(paramPostPicDataModel.getContent(), localView);
        return localView;
    }

    /**
     * Builds a cover for an external video on a floor; a tap plays the video or opens its page,
     * depending on the video type. Unlike the PostPicDataModel overload, the image keeps its
     * layout size and the URL is loaded directly. getVideoPicUrl() must be non-null here, because
     * contains is called on it.
     */
    public static View createVideoCoverView(FloorPicDataModel paramModel, Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_att_video, null);
        ImageView localImageView = (ImageView) localView.findViewById(R.id.image);
        localImageView.setOnClickListener(new VideoFloorClickListener(paramModel, paramContext));
        String str = paramModel.getVideoPicUrl();
        ProductImageLoader localProductImageLoader = ProductImageLoader.getInstance(paramContext);
        // URLs from one specific image host get the "!social.post" suffix appended; all other URLs
        // load unchanged.
        if (str.contains("upaiyun.com"))
            localProductImageLoader.displayImage(localImageView, str + "!social.post");
        else
            localProductImageLoader.displayImage(localImageView, str);

        setContentText(paramModel.getContent(), localView);
        return localView;
    }

    /**
     * Post-level cover whose container is sized through bindImageByRatio with a ratio of 0.5625. A
     * URL without "http" leaves the layout untouched and loads nothing.
     */
    public static View createVideoCoverView(PostPicDataModel paramPostPicDataModel, Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.activity_forum_att_video, null);
        ImageView localImageView = (ImageView) localView.findViewById(R.id.image);
        localImageView.setOnClickListener(new VideoPostClickListener(paramPostPicDataModel, paramContext));
        bindImageByRatio(paramPostPicDataModel.getVideoPicUrl(), localImageView, (RelativeLayout) localImageView.getParent(), 0.5625D);
        setContentText(paramPostPicDataModel.getContent(), localView);
        return localView;
    }

}
