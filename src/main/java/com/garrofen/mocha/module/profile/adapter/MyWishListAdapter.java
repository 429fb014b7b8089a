/*
 * Shows the user's wish list in a RecyclerView built on BaseRecyclerAdapter. Each row binds a
 * UserWantedItemModel's picture and name, shows a buy button only when the wish has linked
 * commodities, and hides the divider on the last row. The buy button opens the first commodity's
 * page directly, while a delete click is handed to the listener with the row's position and
 * nothing is removed here.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.profile.ProductTypeModel;
import com.garrofen.mocha.model.profile.UserWantedItemModel;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;

import java.util.List;

/**
 * 我的心愿清单列表项
 * 
 */
public class MyWishListAdapter extends BaseRecyclerAdapter {

    /**
     * Receives delete clicks; it stays null until setOnRecyclerViewListener is called, and delete
     * clicks do nothing while it is null.
     */
    private OnRecyclerViewListener mListener;
    private Context mContext;
    private MyImageLoader mImageLoader;

    public MyWishListAdapter(Context context, List<UserWantedItemModel> wlst) {
        super(wlst);
        mContext = context;
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout params of the item's root, so they are set in
        // code right after to fill the row width.
        View wishView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mywishs_item, null);
        wishView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new MyWishListViewHolder(wishView);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onNewBindViewHolder(holder, position);

        MyWishListViewHolder viewHolder = (MyWishListViewHolder) holder;
        // The layout position is kept on the holder and used below to find the last row.
        viewHolder.position = viewHolder.getLayoutPosition();
        final UserWantedItemModel wishItem = (UserWantedItemModel) getItem(position);
        // Clearing the image first stops a recycled row from showing the previous wish's picture
        // while the new one loads, or when picURL is null.
        viewHolder.myWishImg.setImageDrawable(null);
        if (wishItem.picURL != null) {
            mImageLoader.loadSmall(viewHolder.myWishImg, wishItem.picURL);
        }
        // An empty name clears the recycled text. A null name is passed to setText.
        if (!"".equals(wishItem.name)) {
            viewHolder.myWishDes.setText(wishItem.name);
        } else {
            viewHolder.myWishDes.setText("");
        }
        // A null or empty commodityList hides the buy button, so its click handler only runs when
        // an element at index 0 exists.
        if (wishItem.commodityList != null && wishItem.commodityList.size() > 0) {
            viewHolder.goBuyIt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goBuyIt.setVisibility(View.GONE);
        }
        // In a list of 5, only position 4 hides its divider, and INVISIBLE keeps the divider's
        // space so row heights stay equal.
        if (viewHolder.position == getList().size() - 1) {
            viewHolder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        viewHolder.goBuyIt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //点击购买
                ProductTypeModel buy = wishItem.commodityList.get(0);
                // Any commodityType other than 1 or 0 makes the buy click do nothing.
                switch (buy.commodityType) {
                    case 1://秒杀
                        ShoppingDetailActivity.openSeckill(mContext, buy.commodityID);
                        break;
                    case 0://种草
                        ShoppingDetailActivity.openDetail(mContext, buy.commodityID, "种草列表");
                        break;
                }
            }
        });
        viewHolder.goDeleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //点击删除
                if (mListener != null) {
                    // The listener gets the position captured at bind time and is left to remove
                    // the item and refresh the list.
                    mListener.onItemDelete(position);
                }
            }
        });
    }

    /**
     * Implemented by the screen that owns the list to carry out a delete.
     */
    public interface OnRecyclerViewListener {
        void onItemDelete(int position);
    }


    class MyWishListViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView myWishImg; //我的心愿图片
        public TextView myWishDes;         //我的心愿描述
        public TextView goBuyIt;           //点击购买
        public TextView goDeleteIt;        //点击删除
        public View viewLine;              //分割线
        public View wishItemView;          //主视图
        public int position;               //视图所在位置

        public MyWishListViewHolder(View itemView) {
            super(itemView);
            this.myWishImg = (SimpleDraweeView) itemView.findViewById(R.id.wish_img);
            this.myWishDes = (TextView) itemView.findViewById(R.id.mywish_des);
            this.goBuyIt = (TextView) itemView.findViewById(R.id.gobuy);
            this.goDeleteIt = (TextView) itemView.findViewById(R.id.delete);
            this.viewLine = itemView.findViewById(R.id.view_line);
            this.wishItemView = itemView.findViewById(R.id.wish_item_view);
        }
    }
}
