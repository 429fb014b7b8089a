/*
 * Adapter for the product picker. Products are grouped under category headers, and the rows are
 * flattened by PinnedSectionAdapter into one list with pinned headers. The category list sets both
 * the order of the sections and the keys used to look each one up in the product map. Each child
 * row shows price, rating, comment count and a thumbnail, and is enabled only when the product is
 * selectable.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.ProductSelectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择商品的Adapter 类
 * 
 */
public final class ProductGroupAdapter extends PinnedSectionAdapter {
    Context context;
    /**
     * products and selectedProduct are scratch fields, overwritten on every getChildView and
     * getChildrenCount call.
     */
    List<ProductSelectModel> products;
    ProductSelectModel selectedProduct;
    ChooseProducts chooseProducts = new ChooseProducts();

    /**
     * Maps a category title to its products. sectionTitles holds the titles in display order.
     */
    HashMap<String, List<ProductSelectModel>> productMap;
    ArrayList<String> sectionTitles;

    LayoutInflater inflater;

    ProductImageLoader imageLoader;

    final class ProductViewHolder {
        TextView detail;
        TextView price;
        ImageView image;
        TextView title;
        TextView commentCount;
        TextView favorable;
    }

    public ProductGroupAdapter(Context ctx, HashMap<String, List<ProductSelectModel>> products,
                               ArrayList<String> categories) {
        this.imageLoader = ProductImageLoader.getInstance(ctx);
        this.productMap = products;
        this.sectionTitles = categories;

        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;


        // Clears the base class's position caches, so counts are computed from this data.
        notifyDataSetChanged();
    }

    @Override
    public final View getChildView(int groupPos, int childPos, View convertView, ViewGroup parent) {
        // Finds the section's list by its title. Group 1 uses sectionTitles.get(1) as the map key.
        this.products = this.productMap.get(this.sectionTitles.get(groupPos));

        selectedProduct = this.products.get(childPos);

        ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = this.inflater.inflate(R.layout.activity_choose_product_item, parent, false);

            holder.image = (ImageView) convertView.findViewById(R.id.choose_product_img);
            holder.title = (TextView) convertView.findViewById(R.id.choose_product_title);
            holder.price = (TextView) convertView.findViewById(R.id.choose_product_price);
            holder.favorable = (TextView) convertView.findViewById(R.id.choose_product_favorable);
            holder.commentCount = (TextView) convertView.findViewById(R.id.choose_product_commentNum);
            holder.detail = (TextView) convertView.findViewById(R.id.choose_product_detail);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        // Resets to the placeholder first, so a recycled row never briefly shows another product's
        // picture while the thumbnail loads.
        holder.image.setImageResource(R.drawable.product_default_pic_100);

        if (this.selectedProduct != null) {
            holder.title.setText(this.selectedProduct.getProductName());
            // Adds the units: price 99 shows "99元", rate 95 shows "95%好评", 12 comments show
            // "12人评".
            holder.price.setText(this.selectedProduct.getPrice() + "元");
            holder.favorable.setText(this.selectedProduct.getFavourateRate() + "%好评");
            holder.commentCount.setText(this.selectedProduct.getCommentNum() + "人评");
            holder.detail.setText(this.selectedProduct.getContent());
            this.imageLoader.displayThumbnail100(holder.image, this.selectedProduct.getPicUrl());
        }

        // Products whose isSelect is false get a disabled row.
        if (!this.selectedProduct.isSelect()) {
            convertView.setEnabled(false);
        } else {
            convertView.setEnabled(true);
        }

        return convertView;
    }

    @Override
    public final View getGroupView(int groupPos, View convertView, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) convertView;
        if (layout == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The header is inflated with no parent, so its own layout parameters are dropped.
            layout = (LinearLayout) inflater.inflate(
                    R.layout.activity_choose_product_header_item, null);
        }
        final TextView tv = (TextView) layout.findViewById(R.id.textItem);
        tv.setText(this.sectionTitles.get(groupPos));


        return layout;
    }

    @Override
    public final int getGroupCount() {
        // The number of sections is the size of the title list, not the size of the map.
        return this.productMap == null || this.sectionTitles == null ? 0 : this.sectionTitles.size();
    }

    @Override
    public final int getChildrenCount(int groupPos) {
        // A title with no map entry gives a section with zero children.
        this.products = this.productMap.get(this.sectionTitles.get(groupPos));
        return this.products == null ? 0 : this.products.size();
    }
}
