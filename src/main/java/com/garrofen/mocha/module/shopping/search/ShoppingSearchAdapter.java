/*
 * Feeds a list of ShoppingProductModel into a RecyclerView of product cards through the
 * BaseRecyclerAdapter hooks for creating holders, binding them and counting items. Each card shows
 * a shop name, a text line, an image, a sale price, a struck-through original price and a sold-out
 * mark. Tapping a card opens the detail screen for the product at that position. The adapter keeps
 * the same list object it was given and getList returns it, so the click handler reads the list as
 * it is at tap time.
 */
package com.garrofen.mocha.module.shopping.search;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.search.ShoppingProductModel;
import com.garrofen.mocha.module.shopping.PriceRules;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingSearchAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    private MyImageLoader mImageLoader;
    private LayoutInflater mInflater;
    /**
     * May be null, because the result fragment first builds this adapter with no data;
     * getAdapterItemCount treats that as zero items.
     */
    private List<ShoppingProductModel> mProdcutModels;

    public ShoppingSearchAdapter(Context context, List<ShoppingProductModel> listResultModel) {
        super(listResultModel);

        this.mContext = context;
        mImageLoader = MyImageLoader.getInstance(mContext);
        mInflater = LayoutInflater.from(mContext);

        mProdcutModels = listResultModel;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the layout params come from the parent but RecyclerView itself
        // adds the view.
        return new ItemView(mInflater.inflate(R.layout.activity_shopping_search_item, parent, false), ShoppingSearchAdapter.this);
    }

    @Override
    public int getAdapterItemCount() {
        if (mProdcutModels != null) return mProdcutModels.size();
        return 0;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemView) {
            ItemView itemView = (ItemView) holder;
            ShoppingProductModel item = getItem(position);

            // A null item, which getItem returns for a position past the end, leaves the holder's
            // views untouched.
            if (item != null && itemView != null) {
                // Clears the recycled holder's previous picture before the new one loads, so the
                // old product's image does not show in the meantime.
                itemView.mProductImg.setImageDrawable(null);

                if (item != null) {
                    itemView.mLeftItem.setVisibility(View.VISIBLE);
                    // Appending "" turns the field into a String for setText.
                    itemView.mContent.setText(item.name + "");
                    itemView.mProductName.setText(item.listContent + "");

                    mImageLoader.loadDefault(itemView.mProductImg, item.picURL);

                    double salePrice = item.salePrice;
                    // An invalid sale price hides both price views, so the original price is never
                    // shown without a sale price.
                    if (PriceRules.isInvalidPrice(salePrice)) {
                        itemView.mSalePrice.setVisibility(View.INVISIBLE);
                        itemView.mOriginPrice.setVisibility(View.INVISIBLE);
                    } else {
                        itemView.mSalePrice.setVisibility(View.VISIBLE);
                        // The pattern "0.##" drops trailing zeros and keeps at most two decimals:
                        // 19.90 becomes "￥19.9" and 20.00 becomes "￥20".
                        itemView.mSalePrice.setText("￥" + new DecimalFormat("0.##").format(salePrice));

                        double originPrice = item.originPrice;
                        if (PriceRules.isInvalidPrice(originPrice)) { // 判断原价是否有效
                            itemView.mOriginPrice.setVisibility(View.INVISIBLE);
                        } else {
                            itemView.mOriginPrice.setVisibility(View.VISIBLE);
                            // This adds the strike-through flag and keeps the other flags on this
                            // paint.
                            itemView.mOriginPrice.getPaint().setFlags(itemView.mOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                            itemView.mOriginPrice.setText("￥" + new DecimalFormat("0.##").format(originPrice));
                        }
                    }

                    // A stock count of zero or below shows the sold-out mark; GONE takes the mark
                    // out of the layout when the product is in stock.
                    if (item.currStockCount > 0) { // 判断是否卖完了
                        itemView.mSoldOutImg.setVisibility(View.GONE);
                    } else {
                        itemView.mSoldOutImg.setVisibility(View.VISIBLE);
                    }

                } else {
                    itemView.mLeftItem.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public List<ShoppingProductModel> getList() {
        return mProdcutModels;
    }

    @Override
    public ShoppingProductModel getItem(int position) {
        // An index at or past the end gives null instead of throwing.
        return (position < mProdcutModels.size()) ? mProdcutModels.get(position) : null;
    }

    /**
     * Its fields are package-visible because ShoppingSearchAdapter$ItemView_ViewBinding assigns
     * them directly.
     */
    class ItemView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView mProductImg;
        @BindView(R.id.sale_price)
        TextView mSalePrice;
        @BindView(R.id.origin_price)
        TextView mOriginPrice;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.shop_name)
        TextView mContent;
        @BindView(R.id.left_item)
        View mLeftItem;
        @BindView(R.id.sold_out_img)
        View mSoldOutImg;
        
        public ItemView(final View itemView, final ShoppingSearchAdapter adapter) {
            super(itemView);
            // Must come before the listener is set, because mLeftItem is null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);
            mLeftItem.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before the app handles it.
                    VdsAgent.onClick(this, v);
                    // getAdapterPosition() can be NO_POSITION (-1) while a layout update is
                    // pending, and the tap is then ignored.
                    if (adapter != null && adapter.getList() != null
                            && getAdapterPosition() != RecyclerView.NO_POSITION
                            && adapter.getList().get(getAdapterPosition()) != null
                     && adapter.getList().get(getAdapterPosition()) != null) {
                        // Reads the product at the holder's current adapter position rather than
                        // the one it was bound with, so the id matches whatever item is now in
                        // that slot.
                        ShoppingDetailActivity.openDetail(itemView.getContext(), adapter.getList().get(getAdapterPosition()).id, null);
                    }
                }
            });

        }
    }
}
