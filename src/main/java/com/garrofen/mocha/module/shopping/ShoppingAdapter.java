/*
 * Feeds a ListView of shopping entries of four kinds: suit albums, single products, banners and
 * flash-sale blocks. getItemViewType maps each item's dataType to a row type, and getView hands
 * the row to setAlbum, setFeed or setBanner. Each of these inflates its layout only when no
 * recycled view is given, keeps its holder in the view tag, and then refills the row for the new
 * position. setData must run before addFeedList, because it replaces the list with an empty one
 * that addFeedList appends to. Listeners set by callers receive clicked seckill items and album
 * commodities.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.AlbumItem;
import com.garrofen.mocha.model.shopping.GroupBuy;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.ProductItem;
import com.garrofen.mocha.model.shopping.ProductItemVideo;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.Shopping;
import com.garrofen.mocha.model.shopping.ShoppingItem;
import com.garrofen.mocha.model.shopping.SubjectCommodity;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAlbumAdapter;
import com.garrofen.mocha.module.shopping.adapter.RecyclerSeckillAdapter;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.PriceFormatter;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShoppingItem> mData;
    /**
     * Row type ids returned to the ListView. The value 2 is not among them, and each id stays
     * below getViewTypeCount's 6, as the framework requires.
     */
    private static final int TYPE_ALBUM = 0;//套装
    private static final int TYPE_PRODUCT = 1;//商品
    private static final int TYPE_BANNER = 3;//广告
    private static final int TYPE_SECKIL = 4;//秒杀
    /**
     * The video currently playing inside a row, if any. stopPlayingVideo and
     * isPlayingVideoOutofScreen act only when it is non-null.
     */
    private YVideoView mPlayingVideo;
    private Shopping mShoppingData;
    private MyImageLoader mImageLoader;
    private OnSeckillItemClickListener mOnSeckillItemClickListener;
    private OnSubjectCommodityItemClickListener mOnSubjectCommodityItemClickListener;
    /**
     * Screen width in pixels, read once in the constructor and used to size album cover images.
     */
    private int mScreenWidth;

    private int mUmengResult;
    /**
     * One of these is installed on the shared seckill RecyclerView each time a tab is switched,
     * and that switch also sets its item click listener.
     */
    private RecyclerSeckillAdapter mSeckillTodayAdapter;
    private RecyclerSeckillAdapter mSeckillTomorrowAdapter;


    public void setOnSeckillItemClickListener(OnSeckillItemClickListener listener) {
        mOnSeckillItemClickListener = listener;
    }

    public void setOnSubjectCommodityItemClickListener(OnSubjectCommodityItemClickListener listener) {
        mOnSubjectCommodityItemClickListener = listener;
    }

    /**
     * The image loader and screen width are fetched once here and reused for every row.
     */
    public ShoppingAdapter(Context context) {
        mContext = context;
        mImageLoader = MyImageLoader.getInstance(mContext);
        mScreenWidth = ViewUtil.getScreenWidth(mContext);
    }

    /**
     * Returns the backing list itself, not a copy; it is null until setData has run.
     */
    public List<ShoppingItem> getItem() {
        return mData;
    }

    /**
     * Replaces the list with a fresh empty one, discarding rows appended earlier; the Shopping
     * object and result code are only stored here.
     */
    public void setData(Shopping shopping, int umengResult) {
        mUmengResult = umengResult;
        mShoppingData = shopping;
        mData = new ArrayList<>();
    }

    /**
     * Appends to the list created by setData; before setData, mData is null and this call throws a
     * NullPointerException.
     */
    public void addFeedList(List<ShoppingItem> list) {
        this.mData.addAll(list);
    }

    /**
     * 停止播放
     */
    public void stopPlayingVideo() {
        // Stops playback, removes every child of the video's parent container, and clears the
        // reference so later checks see no playing video.
        if (mPlayingVideo != null) {
            //视频停止播放
            LogUtils2.log(this, "======stopPlayBack=======");
            mPlayingVideo.stopPlayBack();
            ((ViewGroup) mPlayingVideo.getParent()).removeAllViews();
            mPlayingVideo = null;
        }
    }

    /**
     * @param topLimit 状态栏以下可见区域的高度
     * @return 播放视频是否不可见(true: 播放的视频不在可见区域内, false: 播放的视频仍在可见区域内)
     */
    public boolean isPlayingVideoOutofScreen(int topLimit) {
        boolean outofScreen = false;
        if (mPlayingVideo != null) {
            int[] location = new int[2];
            mPlayingVideo.getLocationOnScreen(location);
            int statusHeight = ViewUtil.getStatusBarHeight(mContext);
            // The video is off screen when its bottom edge is at or above the status bar's bottom,
            // or its top is at or below statusHeight + topLimit. For example, with a status bar of
            // 60, topLimit 1000 and a video height of 400: y = -350 gives a bottom of 50 ≤ 60, so
            // it is off; y = 1060 is ≥ 1060, so it is off; y = 500 is visible. With no playing
            // video the result stays false.
            if (location[1] + mPlayingVideo.getHeight() <= statusHeight || location[1] >= statusHeight + topLimit) {
                outofScreen = true;
            }
        }
        return outofScreen;
    }

    // 秒杀
    private SeckillViewHolder mSeckillViewHolder;

    @Override
    public int getCount() {
        // Zero rows until setData has created the list.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from mData directly, so this lookup returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        ShoppingItem item = mData.get(position);
        // dataType 2 maps to album, 1 to product, 3 to banner and 4 to seckill; any other value
        // keeps this TYPE_ALBUM default.
        int type = TYPE_ALBUM;
        switch (item.dataType) {
            case 2: {
                type = TYPE_ALBUM;
                break;
            }
            case 1: {
                type = TYPE_PRODUCT;
                break;
            }
            case 3: {
                type = TYPE_BANNER;
                break;
            }
            case 4: {
                type = TYPE_SECKIL;
                break;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest row type id, 4. Recycled views are only handed back to getView
        // for rows of the same type.
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView always comes from a row of the same type, so each setter can cast its tag to
        // the matching holder class.
        int type = getItemViewType(position);
        View view = convertView;
        switch (type) {
            case TYPE_ALBUM:
                view = setAlbum(position, view, parent);
                break;
            case TYPE_PRODUCT:
                view = setFeed(position, view, parent);
                break;
            case TYPE_BANNER:
                view = setBanner(position, view, parent);
                break;
            case TYPE_SECKIL:
                // Seckill rows get a blank View, created only when no recycled one is passed in.
                if (view == null) {
                    view = new View(mContext);
                }
                break;
        }
        return view;
    }

    /**
     * 计算秒杀View的高度
     */
    private int getSeckillHeight(List<Seckill> seckills) {
        int height = 0;
        if (seckills != null && seckills.size() > 0) {
            Resources resources = mContext.getResources();
            int nameSize = resources.getDimensionPixelSize(R.dimen.shopping_seckill_name_size);
            int priceSize = resources.getDimensionPixelSize(R.dimen.shopping_seckill_price_size);

            int nameTopMargin = resources.getDimensionPixelSize(R.dimen.shopping_seckill_name_top_margin);
            int priceTopMargin = resources.getDimensionPixelSize(R.dimen.shopping_seckill_price_top_margin);

            int itemWidth = resources.getDimensionPixelSize(R.dimen.shopping_seckill_item_width);
            int itemHeight = resources.getDimensionPixelSize(R.dimen.shopping_seckill_item_height);

            int nameLineCount = 1; //name最多显示一行

            int statusHeight = resources.getDimensionPixelSize(R.dimen.shopping_seckill_status_height);

            // 计算View的高度
            Paint textPaint = new Paint();
            textPaint.setTextSize(nameSize);
            int nameLineHeight = nameLineCount * nameSize;
            int priceLineHeight = priceSize;

            // Sums one seckill block in pixels: a 3dp gap, one line of name text, one line of
            // price text, the price top margin, the item height, the name top margin twice, and
            // the status strip. An empty or null list gives 0. For example, 3dp = 9, name 42,
            // price 48, price margin 12, item 300, name margin 15 and status 60 give
            // 9+42+48+12+300+15+15+60 = 501.
            height = ViewUtil.dpToPx(mContext, 3) + nameLineHeight + priceLineHeight + priceTopMargin + itemHeight + nameTopMargin + nameTopMargin + statusHeight;

        }
        return height;
    }

    // 秒杀 今天
    private void setSeckillToday(final SeckillViewHolder holder) {
        // Shows today's adapter and marks the today tab as selected: its indicator is visible and
        // its text is in the mocha color, while the tomorrow indicator is hidden and its text is
        // greyed.
        holder.recyclerViewSeckill.setAdapter(mSeckillTodayAdapter);
        holder.seckillTodayIndicator.setVisibility(View.VISIBLE);
        holder.seckillTomorrowIndicator.setVisibility(View.INVISIBLE);
        holder.seckillToday.setTextColor(mContext.getResources().getColor(R.color.mocha));
        holder.seckillTomorrow.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));

        // The listener is reattached on every switch. It turns the clicked position into the today
        // adapter's item before passing it on, and does nothing while no caller listener is set.
        mSeckillTodayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSeckillItemClickListener != null) {
                    mOnSeckillItemClickListener.onSeckillItemClick(mSeckillTodayAdapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    // 秒杀 明天
    private void setSeckillTomorrow(final SeckillViewHolder holder) {
        // Mirrors setSeckillToday for the tomorrow adapter. Indicator visibility is what the tab
        // click handlers test to ignore taps on the tab that is already selected.
        holder.recyclerViewSeckill.setAdapter(mSeckillTomorrowAdapter);
        holder.seckillTomorrowIndicator.setVisibility(View.VISIBLE);
        holder.seckillTodayIndicator.setVisibility(View.INVISIBLE);
        holder.seckillTomorrow.setTextColor(mContext.getResources().getColor(R.color.mocha));
        holder.seckillToday.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));

        mSeckillTomorrowAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnSeckillItemClickListener != null) {
                    mOnSeckillItemClickListener.onSeckillItemClick(mSeckillTomorrowAdapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    // 秒杀 今天/明天预告 切换
    final class SeckillViewHolder {

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.shopping_seckill)
        RelativeLayout seckill;
        @BindView(R.id.shopping_listview_header_seckill_today) //今天秒杀
        TextView seckillToday;
        @BindView(R.id.shopping_listview_header_seckill_tomorrow) //明天预告秒杀
        TextView seckillTomorrow;
        @BindView(R.id.shopping_listview_header_seckill_today_indicator) //指示器
        View seckillTodayIndicator;
        @BindView(R.id.shopping_listview_header_seckill_tomorrow_indicator)  //指示器
        View seckillTomorrowIndicator;
        @BindView(R.id.shopping_listview_header_view_pager)
        RecyclerView recyclerViewSeckill;// 秒杀列表

        /**
         * The adapter whose state the tab clicks change; the handlers read its mSeckillViewHolder
         * and context through this field.
         */
        ShoppingAdapter shoppingAdapter;

        @OnClick(R.id.shopping_listview_header_seckill_today)
        void showSeckillToday() {
            // Only an INVISIBLE indicator means this tab is not the one showing, so tapping the
            // active tab does nothing.
            if (seckillTodayIndicator.getVisibility() == View.INVISIBLE) {
                shoppingAdapter.setSeckillToday(shoppingAdapter.mSeckillViewHolder);

            }
        }

        @OnClick(R.id.shopping_listview_header_seckill_tomorrow)
        void showSeckillTomorrow() {
            if (seckillTomorrowIndicator.getVisibility() == View.INVISIBLE) {
                // The analytics event is recorded only when the tab actually changes, before the
                // switch is made.
                TCAgent.onEvent(shoppingAdapter.mContext, "明日预告tab点击次数");
                shoppingAdapter.setSeckillTomorrow(shoppingAdapter.mSeckillViewHolder);
            }
        }
    }

    final class ViewHolderBanner {
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.album_image)
        SimpleDraweeView banner;

        public ViewHolderBanner(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private View setBanner(final int position, View view, ViewGroup parent) {
        ViewHolderBanner holderBanner;
        // The layout is inflated and the holder stored in the tag only for a new view. Later calls
        // only update the divider, and the banner image is not set here.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.album_top_banner, parent, false);
            holderBanner = new ViewHolderBanner(view);
            view.setTag(holderBanner);
        } else {
            holderBanner = (ViewHolderBanner) view.getTag();
        }
        setFirstItemDivider(holderBanner.divider, position);
        return view;
    }

    final class ViewHolder {
        @BindView(R.id.shopping_listview_item_name)
        TextView mName;
        @BindView(R.id.shopping_listview_item_desc)
        TextView mDesc;
        @BindView(R.id.shopping_listview_item_current_price)
        TextView mCurrentPrice;
        @BindView(R.id.shopping_listview_item_origin_price)
        TextView mOriginPrice;
        @BindView(R.id.shopping_listview_item_origin_discount)
        TextView discount;
        @BindView(R.id.shopping_video_top_margin)
        View divider;
        @BindView(R.id.shopping_rl_item_flagpic)
        RelativeLayout mFlagpic;
        @BindView(R.id.shopping_listview_item_pic)
        SimpleDraweeView mPic;
        @BindView(R.id.shopping_video_container)
        RelativeLayout mVideoContainer;
        @BindView(R.id.sold_out)
        View mSoldOut;
        @BindView(R.id.shopping_listview_item_flagpic)
        ImageView mImgFlagPic;
        @BindView(R.id.shopping_listview_item_discountinfo)
        TextView mTxtDiscountInfo;

        @BindView(R.id.shopping_ll_price_row)
        LinearLayout mPriceRow;
        @BindView(R.id.shopping_ll_group_buy_button_list)
        LinearLayout mGroupBuyBtnRow;
        @BindView(R.id.shopping_rl_group_buy)
        RelativeLayout mGoGroupBuyRow;
        @BindView(R.id.shopping_tv_group_buy_people)
        TextView mGroupBuyUserCount;
        @BindView(R.id.shopping_tv_group_buy_discount)
        TextView mGroupBuyDiscount;
        @BindView(R.id.shopping_tv_group_buy_price)
        TextView mGroupBuyPrice;
        @BindView(R.id.shopping_tv_group_buy_lonely_price)
        TextView mGroupBuyLoneyPrice;
        @BindView(R.id.shopping_ll_group_buy)
        LinearLayout mGroupBuyButton;
        @BindView(R.id.shopping_ll_lonely_buy)
        LinearLayout mGroupBuyButtonLonely;

        /**
         * The strike-through is set once per view, since the holder stays with its row view for as
         * long as that view is reused.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // 原价 删除线
            mOriginPrice.getPaint().setFlags(mOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 动态计算 16/9 比例
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPic.getLayoutParams();
            // The picture, the video container and the sold-out parent all get height = screen
            // width × 9 / 16. On a 1080px-wide screen this is 9720 / 16 = 607, as integer division
            // drops the .5.
            params.height = ViewUtil.getScreenWidth(mContext) * 9 / 16;
            mPic.setLayoutParams(params);

            RelativeLayout.LayoutParams lpVideo = (RelativeLayout.LayoutParams) mVideoContainer.getLayoutParams();
            lpVideo.height = ViewUtil.getScreenWidth(mContext) * 9 / 16;
            mVideoContainer.setLayoutParams(lpVideo);

            // The parent of the sold-out mask is resized rather than the mask itself, so that
            // parent must use RelativeLayout params or the cast throws.
            View view = (View) mSoldOut.getParent();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.height = ViewUtil.getScreenWidth(mContext) * 9 / 16;
            view.setLayoutParams(lp);
        }
    }

    private View setFeed(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.shopping_listview_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // When commodityList is null, every view keeps what the recycled row last showed.
        ProductItem product = mData.get(position).commodityList;
        if (product != null) {

            ProductItemVideo video = null;

            // Zero or negative stock shows the sold-out overlay; positive stock hides it with
            // GONE.
            if (product.currStockCount <= 0) {
                holder.mSoldOut.setVisibility(View.VISIBLE);
            } else {
                holder.mSoldOut.setVisibility(View.GONE);
            }

            //头部间距
            setFirstItemDivider(holder.divider, position);

            // 推荐图片
            mImageLoader.loadIfChanged(holder.mPic, product.picURL);

            // With no flag picture, the discount text is white on the solid background. With a
            // flag picture, the text is styled in grey on the other background, but only after the
            // flag image has loaded.
            if (TextUtils.isEmpty(product.flagPicURL)) {
                //不显示角标图
                holder.mImgFlagPic.setVisibility(View.GONE);
                if (product.defaultPrice != null && !TextUtils.isEmpty(product.defaultPrice.discountInfo)) {
                    holder.mTxtDiscountInfo.setVisibility(View.VISIBLE);
                    holder.mTxtDiscountInfo.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.mTxtDiscountInfo.setBackgroundResource(R.drawable.shopping_bg_discountinfo_solider);
                    holder.mTxtDiscountInfo.setText(product.defaultPrice.discountInfo);
                } else {
                    holder.mTxtDiscountInfo.setVisibility(View.GONE);
                }
            } else {
                ImageDownLoader.loadSmallImage(product.flagPicURL, mContext, new ImageDownLoader.ImageDownLoadedListener() {
                    @Override
                    public void downloaded(Drawable placeHolder) {
                        // A null drawable from the download leaves both the flag image and the
                        // discount text as they were.
                        if (placeHolder != null) {
                            holder.mImgFlagPic.setVisibility(View.VISIBLE);
                            holder.mImgFlagPic.setImageDrawable(placeHolder);

                            if (product.defaultPrice != null && !TextUtils.isEmpty(product.defaultPrice.discountInfo)) {
                                holder.mTxtDiscountInfo.setVisibility(View.VISIBLE);
                                holder.mTxtDiscountInfo.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
                                holder.mTxtDiscountInfo.setBackgroundResource(R.drawable.shopping_bg_discountinfo);
                                holder.mTxtDiscountInfo.setText(product.defaultPrice.discountInfo);
                            } else {
                                holder.mTxtDiscountInfo.setVisibility(View.GONE);
                            }
                        }
                    }
                });

            }


            video = product.video;
            // 商品标题
            holder.mName.setText(product.name);

            // 商品描述
            holder.mDesc.setText(product.listContent);

            // 价格&优惠
            Price price = product.defaultPrice;

            // 有跟团购显示
            if (product.groupBuy != null) {
                // Group-buy products hide the plain price row and the flag area. They show the
                // group-buy price against the single-buy sale price, with the discount and user
                // count as plain numbers.
                GroupBuy groupBuy = product.groupBuy;
                holder.mPriceRow.setVisibility(View.GONE);
                holder.mGroupBuyPrice.setText(PriceFormatter.format(mContext, groupBuy.price));
                holder.mGroupBuyLoneyPrice.setText(PriceFormatter.format(mContext, price.salePrice));

                holder.mGroupBuyBtnRow.setVisibility(View.VISIBLE);
                holder.mFlagpic.setVisibility(View.GONE);
                holder.mGoGroupBuyRow.setVisibility(View.VISIBLE);
                holder.mGroupBuyDiscount.setText(String.valueOf(groupBuy.discount));
                holder.mGroupBuyUserCount.setText(String.valueOf(groupBuy.userCount));
            } else {

                holder.mGoGroupBuyRow.setVisibility(View.GONE);
                holder.mGroupBuyBtnRow.setVisibility(View.GONE);
                holder.mPriceRow.setVisibility(View.VISIBLE);

                if (price != null) {
                    // 现价
                    if (price.salePrice != 0) {
                        holder.mCurrentPrice.setVisibility(View.VISIBLE);
                        holder.mCurrentPrice.setText("￥" + new DecimalFormat("0.##").format(price.salePrice));
                    } else {
                        holder.mCurrentPrice.setVisibility(View.GONE);
                    }
                    // 原价
                    if (price.originPrice != 0) {
                        holder.mOriginPrice.setVisibility(View.VISIBLE);
                        holder.mOriginPrice.setText("￥" + new DecimalFormat("0.##").format(price.originPrice));
                        // 折扣
                        double discountD = price.discount;
                        // PriceRules.isOutOfRange decides whether the badge shows. When the
                        // discount passes, it is formatted with 0.## and inserted into the
                        // shopping_detail_format_discount string.
                        if (!PriceRules.isOutOfRange(discountD)) {
                            holder.discount.setVisibility(View.VISIBLE);
                            String discountStr = new DecimalFormat("0.##").format(discountD);
                            String formatStr = mContext.getString(R.string.shopping_detail_format_discount);
                            String discount = String.format(formatStr, discountStr);
                            holder.discount.setText(discount);
                        } else {
                            holder.discount.setVisibility(View.GONE);
                        }
                    } else {
                        holder.mOriginPrice.setVisibility(View.GONE);
                        holder.discount.setVisibility(View.GONE);
                    }
                } else {
                    holder.mCurrentPrice.setVisibility(View.GONE);
                    holder.mOriginPrice.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    final class ViewHolderAlbum {
        @BindView(R.id.shopping_item_album_pic)
        SimpleDraweeView pic;
        @BindView(R.id.shopping_item_album_recyclerview)
        RecyclerView mRecylerAlbum;
        @BindView(R.id.shopping_item_album_indicator)
        ImageView mIvIndicator;

        public ViewHolderAlbum(View v) {
            ButterKnife.bind(this, v);
        }
    }


    private View setAlbum(final int position, View view, ViewGroup parent) {
        ViewHolderAlbum ha;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.shopping_listview_item_album, parent, false);
            ha = new ViewHolderAlbum(view);
            view.setTag(ha);
        } else {
            ha = (ViewHolderAlbum) view.getTag();
        }
        // A null dataSubject clears the recycled view's image, strip and click handler.
        final AlbumItem albumItem = mData.get(position).dataSubject;
        if (null == albumItem) {
            ha.pic.setImageURI((Uri) null);
            ha.pic.setOnClickListener(null);
            ha.mRecylerAlbum.setVisibility(View.GONE);
            ha.mIvIndicator.setVisibility(View.GONE);
            return view;
        }

        // The cover is sized against the screen width captured in the constructor.
        ViewUtil.displayImage(ha.pic, albumItem.listPicURL, mScreenWidth, 2);
        // 如果套装没有商品则不显示recyclerview
        if (albumItem.commodityList == null || albumItem.commodityList.size() == 0) {
            ha.mRecylerAlbum.setVisibility(View.GONE);
            ha.mIvIndicator.setVisibility(View.GONE);
        } else {
            ha.mRecylerAlbum.setVisibility(View.VISIBLE);
            ha.mIvIndicator.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is built on every call, but it is only installed
            // together with a new adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.scrollToPosition(0);

            final List<SubjectCommodity> subjectCommodityList = mData.get(position).dataSubject.commodityList;
            // The lists are compared by identity. A recycled view that already shows this same
            // list object keeps its adapter, scroll position and listener.
            if (!isSameRecyclerData(ha.mRecylerAlbum, subjectCommodityList)) {
                NewShoppingAlbumAdapter albumAdapter = new NewShoppingAlbumAdapter(subjectCommodityList);
                ha.mRecylerAlbum.setLayoutManager(layoutManager);
                ha.mRecylerAlbum.setAdapter(albumAdapter);

                //套装列表中item的点击事件
                albumAdapter.setOnItemClickListener(new NewShoppingAlbumAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int commodityPosition) {
                        // The commodity is looked up through mData at click time; any exception
                        // from that lookup is caught and printed instead of reaching the caller.
                        try {
                            if (mOnSubjectCommodityItemClickListener != null) {
                                mOnSubjectCommodityItemClickListener.onSubjectCommodityItemClickListener(
                                        mData.get(position).dataSubject.commodityList.get(commodityPosition)
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        //整个套装点击事件,跳转套装详情页
        ha.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataInfo is parsed as the subject id. A null or non-numeric value throws
                // NumberFormatException, which is printed, and no details screen opens.
                try {
                    SubjectDetailsActivity.showSubjectDetailsActivity(mContext,
                            Integer.parseInt(mData.get(position).dataInfo));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * 是不是同一条数据
     */
    private boolean isSameRecyclerData(RecyclerView recyclerView, List<SubjectCommodity> subjectCommodityList) {
        // True only when the RecyclerView already has a NewShoppingAlbumAdapter holding the very
        // same list instance; equal but distinct lists count as different.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof NewShoppingAlbumAdapter &&
                ((NewShoppingAlbumAdapter) recyclerView.getAdapter()).getList() == subjectCommodityList) {
            return true;
        }
        return false;
    }

    private void setFirstItemDivider(View divider, int position) {
        // Position 0 hides the divider and every other position shows it. This also resets a
        // recycled view that was first used at the top.
        if (position == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the Seckill object at the clicked position of whichever tab's adapter is showing.
     */
    public interface OnSeckillItemClickListener {
        void onSeckillItemClick(Seckill seckill);
    }

    /**
     * Receives the commodity at the tapped index of an album row's horizontal strip.
     */
    public interface OnSubjectCommodityItemClickListener {
        void onSubjectCommodityItemClickListener(SubjectCommodity subjectCommodity);
    }

}
