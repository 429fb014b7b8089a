/*
 * Shows FindTag pictures in a RecyclerView laid out two per row, with each image sized to half the
 * usable screen width. Binding computes the cell width, asks ImageUrlUtils for a height from the
 * picture URL and that width, then loads the picture at exactly that size through MyImageLoader.
 */
package com.garrofen.mocha.module.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.find.FindTag;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class ImageTag2Adapter extends BaseRecyclerAdapter<ImageTag2Adapter.ViewHolder, FindTag> {

    public ImageTag2Adapter(List<FindTag> data) {
        super(data);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        FindTag item = getItem(position);
        // two images per row: screen width minus the divider and both side margins, halved
        int width = (ViewUtil.getScreenWidth(context)
                - context.getResources().getDimensionPixelOffset(R.dimen.find_item_img2_tag_divider)
                - context.getResources().getDimensionPixelOffset(R.dimen.margin_padding) * 2) / 2;
        // The width from above, for example (1080 - 20 - 2 * 30) / 2 = 500 px for a 1080 px
        // screen, a 20 px divider and 30 px margins, is passed on so the height follows the same
        // scale; integer division drops an odd pixel.
        int height = ImageUrlUtils.getHeightForWidth(item.picURL, width);
        MyImageLoader.getInstance(context).loadFixedSize(holder.mPic, item.picURL, width, height);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        SimpleDraweeView mPic;

        public ViewHolder(Context context) {
            // Inflated without a parent, so the row view starts with no layout params from the
            // list.
            super(View.inflate(context, R.layout.find_item_img_tag2, null));
            ButterKnife.bind(this, itemView);
        }
    }
}
