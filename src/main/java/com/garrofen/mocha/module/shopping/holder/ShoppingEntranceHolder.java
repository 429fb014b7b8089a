/*
 * Shows three fixed entry images from a ShoppingEntranceList, taking slots 0, 1 and 2 of
 * data.list, so the list must have at least three elements. Each slot with a listPicURL is loaded
 * at a fixed size and made clickable. A click reports to VdsAgent, logs a TCAgent event for that
 * slot and opens NewTopicDetailActivity with the slot's id. A slot without a URL has its image and
 * listener cleared, so a recycled holder does not keep the previous row's picture or click target.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.ShoppingEntranceList;
import com.garrofen.mocha.model.shopping.ShoppingItem;
import com.garrofen.mocha.module.shopping.NewTopicDetailActivity;
import com.garrofen.mocha.utils.ViewUtil;

public class ShoppingEntranceHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.shopping_top_item_img_today_new)
    SimpleDraweeView mToDay;                 // 今日上新的图片
    @BindView(R.id.shopping_top_item_img_discount)
    SimpleDraweeView mDiscount;              // 老司机打折的图片
    @BindView(R.id.shopping_top_item_img_combination)
    SimpleDraweeView mCombination;           // 一周爆款组合的图片

    private MyImageLoader mImageLoader;
    private int mScreenWidth;                    // 屏幕宽度
    /**
     * Height multiplier applied to the width; at 1 each image is square.
     */
    private int mProportion = 1;                 //宽高比例
    private Context mContext;

    private ShoppingItem mData;
    public ShoppingEntranceHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shopping_top_item, parent, false));
        ButterKnife.bind(this,itemView);

        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
        mScreenWidth = ViewUtil.getScreenWidth(mContext);
    }

    public void setContentView(final ShoppingEntranceList data) {
          /** 今日上新图片 */
            if(data.list.get(0).listPicURL!=null){
                // The size is mScreenWidth/3 by (mScreenWidth/3)*mProportion with integer
                // division, so a 1080px screen gives 360 by 360.
                mImageLoader.loadFixedSizeIfPresent(mToDay,data.list.get(0).listPicURL, mScreenWidth/3,mScreenWidth/3* mProportion);
                mToDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        TCAgent.onEvent(mContext, "值得买首页三入口_左一");
                        // Because data is final and captured, the id is read from the list at
                        // click time, not at bind time.
                        startActivity(data.list.get(0).id);

                    }
                });
            } else {
                // A null URI clears the image, and the Uri cast selects that setImageURI overload
                // for the null argument.
                mToDay.setImageURI((Uri) null);
                mToDay.setOnClickListener(null);
            }
            /** 老司机打折图片 */
            if(data.list.get(1).listPicURL!=null){
                mImageLoader.loadFixedSizeIfPresent(mDiscount,data.list.get(1).listPicURL,mScreenWidth/3,mScreenWidth/3* mProportion);
                mDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        TCAgent.onEvent(mContext, "值得买首页三入口_左二");
                        startActivity(data.list.get(1).id);
                    }
                });
            } else {
                mDiscount.setImageURI((Uri) null);
                mDiscount.setOnClickListener(null);
            }
            /** 一周爆款图片 */
            if(data.list.get(2).listPicURL!=null){
                mImageLoader.loadFixedSizeIfPresent(mCombination,data.list.get(2).listPicURL,mScreenWidth/3,mScreenWidth/3* mProportion);
                mCombination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        TCAgent.onEvent(mContext, "值得买首页三入口_左三");
                        startActivity(data.list.get(2).id);
                    }
                });
            } else {
                mCombination.setImageURI((Uri) null);
                mCombination.setOnClickListener(null);
            }

    }

    /**
     * Opens NewTopicDetailActivity for the given id through its static start helper, using the
     * holder's view context.
     */
    public void startActivity(int id){
        NewTopicDetailActivity.start(mContext,id);
    }
}
