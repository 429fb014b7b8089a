/*
 * A BaseAdapter that shows one product picture per VideoDataModel and marks the selected model by
 * setting its container as selected. Rows are recycled through a ViewHolder kept in each view's
 * tag. Every bind resets the picture to a default, and then ProductImageLoader.displayThumbnail200
 * loads the product picture URL.
 */
package com.garrofen.mocha.danpin.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.details.VideoDataModel;

import java.util.List;

/**
 * : 视频图片适配器
 *
 */
public final class VideoImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * A package-visible list that getCount and getView read on every call; a null list counts as
     * empty.
     */
    List<VideoDataModel> videos;
    private ProductImageLoader imageLoader;
    private Context context;


    public VideoImageAdapter(List<VideoDataModel> videos, Context context) {

        inflater = LayoutInflater.from(context);
        this.videos = videos;
        this.context = context;
        this.imageLoader = ProductImageLoader.getInstance(this.context);
    }

    //重载父类方法
    @Override
    public final int getCount() {

        return videos == null ? 0 : videos.size();
    }

    @Override
    public final Object getItem(int position) {

        // Returns the position itself rather than the model, so a caller that wants the data must
        // index videos directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {

        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.v_image, parent, false);
            holder.container = convertView.findViewById(R.id.layout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoDataModel model = videos.get(position);
        //设置默认图片
        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_default_pic_100));
        if (model != null) {
            ImageView imageView = holder.imageView;
            imageLoader.displayThumbnail200(imageView, model.getProductPicURL());
            // Selection is set in both branches because a recycled container may still be selected
            // from an earlier row.
            if (model.isSelected()) {
                holder.container.setSelected(true);
            } else {
                holder.container.setSelected(false);
            }
        }
        return convertView;
    }

    /**
     * : 封装视图的持有类
     */
    final class ViewHolder {
        ImageView imageView;
        View container;
    }
}
