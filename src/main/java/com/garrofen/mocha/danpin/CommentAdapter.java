/*
 * Binds comment models to list rows, each row showing an avatar, a name, text, a time and type
 * line, up to five images and a reply ("floor") area with its own text and images. getView reuses
 * rows through a CommentHolder stored in the view tag. loadImages fills both image strips by
 * reusing existing thumbnail children and adding new ones only when a slot is missing. Every
 * thumbnail gets an ImageClickListener carrying the whole URL list, and that listener reads this
 * adapter's context field to start the preview screen.
 */
package com.garrofen.mocha.danpin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.garrofen.mocha.model.danpin.DanPinCommentModel;
import com.garrofen.mocha.model.danpin.DanPinCommentPicModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.CircularImageView;

import java.util.List;

/**
 * 晒单详情的评论ListView适配器
 */
public final class CommentAdapter extends BaseAdapter {

    /**
     * Package-visible because ImageClickListener reads it to start the preview activity.
     */
    Context context;
    private List<DanPinCommentModel> comments;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;

    public CommentAdapter(Context context, List<DanPinCommentModel> comments) {
        this.context = context;
        this.imageLoader = ProductImageLoader.getInstance(this.context);
        this.inflater = LayoutInflater.from(this.context);
        this.comments = comments;

    }

    /**
     * Shows up to five thumbnails from mImgUrls in container. Children already there are reused,
     * and 54dp square ones are inflated only for missing slots. Slots past the list are hidden
     * rather than removed, so a recycled row shows the right count. For example, a row that once
     * showed 4 images and now gets 2 keeps children 0–1 visible with new images and sets children
     * 2–3 to GONE; slot 4 was never created, so it is skipped. A null or empty list hides the
     * whole container.
     */
    @SuppressLint("UseSparseArrays")
    private void loadImages(LinearLayout container, List<String> mImgUrls) {
        String imgUrl;

        //加载图片
        if (mImgUrls != null && mImgUrls.size() > 0) {
            Log.e("imgs", "--" + mImgUrls.toString());
            container.setVisibility(View.VISIBLE);
            //多余的设置为不可见
            for (int index = 0; index < 5; index++) {
                View v_container = container.getChildAt(index);

                if (index < mImgUrls.size()) {
                    imgUrl = mImgUrls.get(index);
                    if (v_container == null) {
                        v_container = LayoutInflater.from(context).inflate(R.layout.danpin_rect_image, null);
                        int size = CommonUtils2.dipToPx(context, 54.0F);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        // Only thumbnails after the first get the 5dp left gap.
                        if (index > 0)
                            params.leftMargin = CommonUtils2.dipToPx(context, 5.0F);

                        container.addView(v_container, params);
                    }
                    ImageView imageView = (ImageView) v_container.findViewById(R.id.image);
                    // The placeholder is set before the asynchronous load, so a recycled thumbnail
                    // does not keep the previous row's picture.
                    imageView.setImageResource(R.drawable.product_default_pic_100); //添加默认图片
                    imageLoader.displayThumbnail100(imageView, imgUrl); //加载真实图片
                    if (v_container != null)
                        v_container.setVisibility(View.VISIBLE);
                    // Every thumbnail's listener gets the same full list; which thumbnail was
                    // tapped is not passed on.
                    imageView.setOnClickListener(new ImageClickListener(this, mImgUrls));
                } else {
                    //多于的view隐藏
                    if (v_container != null)
                        v_container.setVisibility(View.GONE);
                }
            }
        } else {
            container.setVisibility(View.GONE);
        }


    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null == comments ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the comment model.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        CommentHolder view;
        if (null == v) {
            view = new CommentHolder();
            v = inflater.inflate(R.layout.view_danpin_comment_item, viewGroup, false);
            view.avatar = (CircularImageView) v.findViewById(R.id.photo);
            view.name = (TextView) v.findViewById(R.id.name);
            view.content = (TextView) v.findViewById(R.id.content);
            // Line spacing is applied once, when the row is first created, not on each bind.
            TypefaceUtil.applyLineSpacing(view.content);

            view.container = (LinearLayout) v.findViewById(R.id.container);
            view.floorContainer = (LinearLayout) v.findViewById(R.id.floor_container);
            view.time = (TextView) v.findViewById(R.id.time);
            view.floor = (LinearLayout) v.findViewById(R.id.floor);
            view.floorContent = (TextView) v.findViewById(R.id.floor_content);
            v.setTag(view);
        } else {
            view = (CommentHolder) v.getTag();
        }

        // A null model skips all binding, so a recycled row keeps what it showed before.
        DanPinCommentModel city = comments.get(i);

        if (city != null) {
            // The default avatar is set first and replaced only when a head URL exists.
            view.avatar.setImageResource(R.drawable.touxiang_none); //添加默认图片

            if (city.getUserHeadUrl() != null) {
                String url = city.getUserHeadUrl();
                imageLoader.displayThumbnail100(view.avatar, url);
            }

            view.name.setText(city.getUserName() + "");
            view.content.setText(city.getContent() + "");
            // Time and type info share one line, separated by three spaces.
            view.time.setText(city.getUserCommentTime() + "   " + city.getTypeInfo());
            //图片
            loadImages(view.container, city.getPicList());
            //楼层
            List<DanPinCommentPicModel> reply = city.getReplyList();

            // Each non-null reply shows the floor and rewrites floorContent and floorContainer, so
            // with several replies only the last one's text and images remain. Empty text hides
            // the text view, and it also hides the whole floor when that reply has no picture
            // list. A null entry hides the floor.
            view.floor.setVisibility(View.GONE);
            if (reply != null) {
                for (DanPinCommentPicModel item : reply) {
                    if (item != null) {
                        view.floor.setVisibility(View.VISIBLE);
                        if (item.getContent() == null || item.getContent().equals("")) {
                            view.floorContent.setVisibility(View.GONE);

                            if (item.getPicList() == null)
                                view.floor.setVisibility(View.GONE);
                        } else {
                            Log.e("content", "----" + item.getContent());
                            view.floorContent.setVisibility(View.VISIBLE);
                            view.floorContent.setText(item.getContent() + "");
                        }

                        //加载图片
                        loadImages(view.floorContainer, item.getPicList());
                    } else {
                        view.floor.setVisibility(View.GONE);
                    }
                }
            }

        }

        return v;
    }

    /**
     * Views found once at inflation and kept in the row's tag for reuse.
     */
    final class CommentHolder {
        CircularImageView avatar;
        TextView name;
        TextView content;
        TextView floorContent;
        TextView time;
        LinearLayout container;
        LinearLayout floorContainer;
        LinearLayout floor;
    }

}
