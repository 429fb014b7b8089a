/*
 * Builds the shopping home feed as one mixed list of IShoppingItemType rows and draws each row
 * with a holder picked by that row's type code. setData(Shopping) rebuilds the list in a fixed
 * order and records where commodity rows begin. The other setData, addData and getData append to
 * or expose that same list. getNewItemViewType reads the row's type and onNewCreateViewHolder maps
 * it to a holder class. onNewBindViewHolder then casts the row to the model that holder expects
 * and passes in the click listeners and tab id held here.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.model.shopping.AlbumShoppingItem;
import com.garrofen.mocha.model.shopping.CommodityOrderByModel;
import com.garrofen.mocha.model.shopping.ProductShoppingItem;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.SeckillList;
import com.garrofen.mocha.model.shopping.Shopping;
import com.garrofen.mocha.model.shopping.ShoppingEntranceList;
import com.garrofen.mocha.model.shopping.SubjectCommodity;
import com.garrofen.mocha.module.shopping.holder.AlbumHolder;
import com.garrofen.mocha.module.shopping.holder.CommodityHolder;
import com.garrofen.mocha.module.shopping.holder.HaveCommodityHolder;
import com.garrofen.mocha.module.shopping.holder.NewSeckillHolder;
import com.garrofen.mocha.module.shopping.holder.ShoppingEntranceHolder;

import java.util.List;

/**
 * 商城首页适配器
 */
public class NewShoppingAdapter extends BaseRecyclerAdapter {

    /** 商品 **/
    public static final int TYPE_COMMODITY = 1;
    /** 图文专辑 **/
    public static final int TYPE_ALBUM = 2;
    /** banner **/
    public static final int TYPE_BANNER = 3;
    /** 秒杀 **/
    public static final int TYPE_SECKIL = 4;
    /** 带价格排序的商品信息 **/
    public static final int TYPE_ORDER_BY = 5;
    /** 搜索入口和七大入口 **/
    public static final int TYPE_TOPIC = 911;

    public static final int TYPE_ALBUM_AND_COMMODITY = -1;
    /**
     * Holds the same list reference given to the base constructor, and every clear and add below
     * changes that list in place.
     */
    private List<IShoppingItemType> mDataList;
    private int mPosition = 0;
    /**商品首次填充数据的位置**/
    private int mInitCommodityPosition = 0;
    /**商品List填充数据的最后位置**/
    private int mCommodityPosition = -1;
    /**是否是第一次设置商品默认为 false**/
    private boolean firstCommodityPosition = false;
    /**
     * The listeners are handed to holders only inside onNewBindViewHolder, so a setter call
     * reaches rows bound after it.
     */
    private OnSubjectCommodityItemClickListener mOnSubjectCommodityItemClickListener;
    private onCommodityClickListener mOnCommodityClickListener;
    private onHaveCommodityClickListener mOnHaveCommodityClickListener;

    public void setOnSubjectCommodityItemClickListener(OnSubjectCommodityItemClickListener onSubjectCommodityItemClickListener) {
        this.mOnSubjectCommodityItemClickListener = onSubjectCommodityItemClickListener;
    }

    public void setOnHaveCommodityClickListener(onHaveCommodityClickListener onHaveCommodityClickListener) {
        this.mOnHaveCommodityClickListener = onHaveCommodityClickListener;
    }

    public void setOnCommodityClickListener(onCommodityClickListener onCommodityClickListener) {
        this.mOnCommodityClickListener = onCommodityClickListener;
    }

    private OnSeckillItemClickListener mOnSeckillItemClickListener;

    public void setOnSeckillItemClickListener(OnSeckillItemClickListener onSeckillItemClickListener) {
        this.mOnSeckillItemClickListener = onSeckillItemClickListener;
    }

    public NewShoppingAdapter(List<IShoppingItemType> dataList) {
        super(dataList);
        mDataList = dataList;
    }

    @Override
    public int getNewItemViewType(int position) {
        // A null list or null row gives type 0. Otherwise the row's own code picks the holder; for
        // example, a row reporting 4 gets a NewSeckillHolder.
        return mDataList != null && mDataList.get(position) != null ? mDataList.get(position).getShoppingItemType() : 0 ;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Codes without a case, including TYPE_BANNER and the 0 given for null rows, leave holder
        // null.
        switch (viewType) {
            case TYPE_COMMODITY:
                holder = new CommodityHolder(parent);
                break;
            case TYPE_ALBUM:
                holder = new AlbumHolder(parent);
                break;
            case TYPE_SECKIL:
                holder = new NewSeckillHolder(parent);
                break;
            case TYPE_TOPIC:
                holder = new ShoppingEntranceHolder(parent);
                break;
            case TYPE_ORDER_BY:
                holder = new HaveCommodityHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class rather than the type code. Each cast assumes the row at
        // this position is the model that matches the holder created for its type.
        if (holder instanceof AlbumHolder) {
            ((AlbumHolder)holder).setContentView((AlbumShoppingItem) mDataList.get(position),mOnSubjectCommodityItemClickListener);
        } else if (holder instanceof CommodityHolder) {
           if (firstCommodityPosition) {
               mInitCommodityPosition = position;
               firstCommodityPosition = false;
           }
           // Records the position of the commodity row bound most recently.
           mCommodityPosition = position;
            ((CommodityHolder)holder).setContentView((ProductShoppingItem)mDataList.get(position), mOnCommodityClickListener);
        } else if (holder instanceof NewSeckillHolder) {
            ((NewSeckillHolder)holder).setContentView((SeckillList)mDataList.get(position), mOnSeckillItemClickListener);
        } else if (holder instanceof ShoppingEntranceHolder) {
            ((ShoppingEntranceHolder)holder).setContentView((ShoppingEntranceList) mDataList.get(position));
        } else if (holder instanceof HaveCommodityHolder) {
            ((HaveCommodityHolder)holder).setContentView(position, (CommodityOrderByModel)mDataList.get(position), mTabModelId, mOnHaveCommodityClickListener);
        }
    }

    @Override
    public int getAdapterItemCount() {
         // A null list counts as 0 rows, matching the guard in getNewItemViewType.
         return mDataList != null ? mDataList.size() : 0;
    }

    /** 获取适配器商品个数 **/
    public int getAdapterCommodityCount() {
        // Counts the commodity rows currently in the list, independent of scrolling.
        int count = 0;
        if (mDataList != null) {
            for (IShoppingItemType item : mDataList) {
                // Null rows are skipped, since they are typed 0.
                if (item != null && item.getShoppingItemType() == TYPE_COMMODITY) {
                    count++;
                }
            }
        }
        return count;
    }

    /** 初始化设置数据 **/
    public void setData(Shopping data){
        // Null data changes nothing and sends no refresh.
        if (data != null) {
            // The list is rebuilt from scratch in this order: entrances, seckill, feed, optional
            // order-by row, then commodities.
            mDataList.clear();
            // 是否有七大宫格数据
            if (data.topicList != null && data.topicList.size() != 0) {
                ShoppingEntranceList entranceList = new ShoppingEntranceList();
                entranceList.list = data.topicList;
                mDataList.add(entranceList);
            }
            //秒杀
            if (data.seckillList != null && data.seckillList.size() != 0) {
                SeckillList seckillList = new SeckillList();
                seckillList.list = data.seckillList;
                mDataList.add(seckillList);
            }
            // 是否有商品和专辑
            if (data.feedList != null && data.feedList.size() != 0) {
                mDataList.addAll(data.feedList);
            }
            // 有无初始化商品
            if(data.commodityList != null && data.commodityList.size() != 0) {
                // 商品从那开始显示
                if (data.commodityOrderBy != null && data.commodityOrderBy.isShow) {
                    mDataList.add(data.commodityOrderBy);
                }
                // Index of the first commodity row, taken before the commodities are added. With
                // entrances, seckill, three feed rows and a shown order-by row, rows 0 to 5 are
                // taken, so this becomes 6. Without commodities it keeps its previous value.
                mInitCommodityPosition = mDataList.size();
                mDataList.addAll(data.commodityList);
            }
            notifyDataSetChanged();
        }
    }
 /** 追加数据 **/
    public void setData(List feedList){
        // Appends with no null or empty check, unlike addData, and always refreshes the whole
        // list.
        mDataList.addAll(feedList);
        notifyDataSetChanged();
    }

    /** 获取最新数据 **/
    public List<IShoppingItemType> getData() {
        // Returns the adapter's own list, so changes made through it alter the rows directly and
        // need a notify call from the caller.
        return mDataList;
    }

    /** 添加数据 **/
    public void addData(List<ProductShoppingItem> commodityList) {
        // Null or empty input is ignored. Otherwise the rows go to the end and the recorded first
        // commodity position stays as it was.
        if (commodityList != null && commodityList.size() != 0) {
            mDataList.addAll(commodityList);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取商品首次填充数据的位置
     **/
    public int getCommodityPosition() {
        // Stays 0 until setData(Shopping) has placed commodities.
        return mInitCommodityPosition;
    }

    public interface OnSeckillItemClickListener {
        void onSeckillItemClick(Seckill seckill);
    }
    public interface OnSubjectCommodityItemClickListener {
        void onSubjectCommodityItemClickListener(SubjectCommodity subjectCommodity);
    }

    /**带价格排序接口**/
    public interface onHaveCommodityClickListener {
        /**
         * Gives the listener the order-by row's sort views, the chosen price direction, the row's
         * model and a promo view.
         */
        void onOrderByClick(ImageView highImageView, RelativeLayout highLayout, CheckBox defaultCheckBox,
                            boolean isHighPrice, CommodityOrderByModel commodityOrderByModel, View promoView);
    }

    /**
     * Handed to every CommodityHolder when it binds.
     */
    public interface onCommodityClickListener {
        void onItemClick(int position);
    }

    /**
     * Passed to each HaveCommodityHolder at bind time. The setter sends no refresh, so rows
     * already bound keep the old id.
     */
    private int mTabModelId = 0;
    public void setTabModelId(int tabModelId) {
        this.mTabModelId = tabModelId;
    }
}
