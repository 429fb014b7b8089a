/*
 * Adapts a list of UserProduct entries into image cells. Each row first shows a default
 * placeholder, then loads the product's thumbnail if it has a picture URL, and routes a tap to
 * ProductClickListener. Taps reach the outside only through productListener, a package field that
 * the owner sets after construction; while it is null, taps do nothing. Row views are recycled
 * through a ViewHolder stored as the view's tag.
 */
package com.garrofen.mocha.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserProduct;

import java.util.List;

/***
 *
 * product list view adapter
 *
 */
public final class ProductListAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0 rows.
     */
    private List<UserProduct> products;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    /**
     * Read by ProductClickListener on every tap; it stays null unless the owning code assigns it.
     */
    ProfileProductActivity.ProductListListener productListener;

    public ProductListAdapter(Context context, List<UserProduct> products) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ProductImageLoader.getInstance(context);
        this.products = products;
    }

    @Override
    public final int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public final Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView , ViewGroup parent) {

        UserProduct product = products.get(position);

        ViewHolder holder = null;

        // For a new row, inflate it and cache its ImageView in a holder set as the view's tag, so
        // recycled rows skip findViewById.
        if(convertView == null){

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.view_profile_listview_image, null);

            holder.image = (ImageView) convertView.findViewById(R.id.profile_product_img);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolder)convertView.getTag();

        }

        // Reset to the placeholder first, because a recycled row still shows the previous
        // product's image; products without a picture URL keep this placeholder.
        holder.image.setImageResource(R.drawable.product_default_pic_100);

        String thumbnail = product.getPicUrl();

        if(thumbnail != null) {

            imageLoader.displayThumbnail100( holder.image, thumbnail);

        }

        // A fresh listener on each bind ties the click to the product now at this position, not
        // the one the recycled view showed before.
        holder.image.setOnClickListener(new ProductClickListener(this, product));

        return convertView;
    }

    static final class ViewHolder {
       ImageView image;
    }


}
