/*
 * Shows avatars of users who liked the item, at most six, each with an optional role badge.
 * updateData swaps in a new list and refreshes the views. A like-item animation is loaded once at
 * construction and kept in a package-visible field.
 */
package com.garrofen.mocha.danpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.DanPinUserLikeModel;
import com.garrofen.mocha.view.CircularImageView;

import java.util.List;

/**
 * <p/>
 * 好评用户Adapter
 *
 */
public final class LikeAdapter extends BaseAdapter {

    private Context context;
    private List<DanPinUserLikeModel> likes;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    /**
     * Loaded once in the constructor from the like-item animation resource.
     */
    Animation animation;

    public LikeAdapter(Context context, List<DanPinUserLikeModel> mData) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.likes = mData;
        this.imageLoader = ProductImageLoader.getInstance(this.context);
        this.animation = AnimationUtils.loadAnimation(this.context, R.anim.danping_like_item);
    }

    public void updateData(List<DanPinUserLikeModel> mData) {
        likes = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        count = likes == null ? 0 : likes.size();
        // Caps the row count at six: 10 likes give 6 rows, and 3 likes give 3.
        return count < 6 ? count : 6;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        LikeHolder view;

        if (null == v) {
            v = inflater.inflate(R.layout.view_danping_like_item, viewGroup, false);
        }
        // When the tag holds no holder, the avatar and role views are looked up fresh from the
        // row.
        view = (LikeHolder) v.getTag();

        if (null == view) {
            view = new LikeHolder();
            view.avatar = (CircularImageView) v.findViewById(R.id.photo);
            view.roleIcon = (ImageView) v.findViewById(R.id.role);
        }

        DanPinUserLikeModel model = likes.get(i);

        //重置
        view.avatar.setImageResource(R.drawable.touxiang_none);

        if (null != model) {
            imageLoader.displayThumbnail100(view.avatar, model.getHeadUrl());

            // The role badge appears only when a role image URL is present.
            if (model.getRoleImg() != null) {
                view.roleIcon.setVisibility(View.VISIBLE);
                imageLoader.displayThumbnail100(view.roleIcon, model.getRoleImg());
            } else {
                view.roleIcon.setVisibility(View.GONE);
            }
        }
        return v;
    }

    final class LikeHolder {
        CircularImageView avatar;
        ImageView roleIcon;
    }

}
