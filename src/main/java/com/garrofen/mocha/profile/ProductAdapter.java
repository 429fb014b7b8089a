/*
 * Shows a user's products as thumbnail images. Each row inflates view_profile_listview_image once
 * and keeps its ImageView in a ProductViewHolder tag for reuse. Pictures load through the shared
 * ProductImageLoader. Taps go to a ProductClickListener2, which passes the product id to
 * productListener; callers assign that field directly.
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

public final class ProductAdapter  extends BaseAdapter 
{
	private Context context;
    private LayoutInflater inflater;
    /**
     * May be null. getCount then reports 0, so getItem and getView are never reached.
     */
    List<UserProduct> products;
    /**
     * Set from outside after construction. While it is null, taps are ignored.
     */
    ProfileProductActivity.ProductListListener productListener;

    private ProductImageLoader imageLoader;
    
    public ProductAdapter(Context context, List<UserProduct> products)
    {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ProductImageLoader.getInstance(context);
        this.context = context;
        this.products = products;
    }

    public final int getCount()
    {
        return products != null ? products.size() : 0;
    }

    public final Object getItem(int position)
    {
        return products.get(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the id, so ids change whenever the list changes.
        return (long)position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        UserProduct productData = products.get(position);
        ProductViewHolder holder;
        if (view == null)
        {
            holder = new ProductViewHolder();
            view = inflater.inflate(R.layout.view_profile_listview_image, null);
            holder.productImage = (ImageView)view.findViewById(R.id.profile_product_img);
            
            view.setTag(holder);
        } else
        {
        	holder = (ProductViewHolder)view.getTag();
        }
        
        // Reset to the placeholder first so a recycled view never keeps the previous product's
        // picture: not while the new one loads, and not at all when this product has no URL.
        holder.productImage.setImageResource(R.drawable.product_default_pic_100);
        
        String url = productData.getPicUrl();
        if(url != null)
        {
        	imageLoader.displayThumbnail100(holder.productImage, url);
        }

        // A new listener is attached on every bind so the tap uses the product now shown in this
        // recycled view.
        holder.productImage.setOnClickListener(new ProductClickListener2(this, productData));
        return view;
    }
    
	final static class ProductViewHolder
	{
	    ImageView productImage;
	}
}
