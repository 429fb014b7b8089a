/*
 * Shows a header row of Seckill items in a horizontal RecyclerView with up to two tabs, one for
 * the todaySeckill list and one for tomorrowSeckill. setContentView builds one
 * RecyclerSeckillAdapter for each non-empty list, sizes the RecyclerView and picks the starting
 * tab. The two tab click handlers then swap which adapter is attached. setSeckillToday and
 * setSeckillTomorrow own all the tab visuals: the attached adapter, which indicator is visible and
 * which label is highlighted. The adapter fields they read are set only by setContentView.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.ShoppingItem;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAdapter;
import com.garrofen.mocha.module.shopping.adapter.RecyclerSeckillAdapter;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class SeckillHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.shopping_seckill)
    RelativeLayout seckill;
    @BindView(R.id.shopping_listview_header_seckill_today)
    TextView seckillToday;
    @BindView(R.id.shopping_listview_header_seckill_tomorrow)
    TextView seckillTomorrow;
    @BindView(R.id.shopping_listview_header_seckill_today_indicator)
    View seckillTodayIndicator;
    @BindView(R.id.shopping_listview_header_seckill_tomorrow_indicator)
    View seckillTomorrowIndicator;
    @BindView(R.id.shopping_listview_header_view_pager)
    RecyclerView recyclerViewSeckill;

    private Context mContext;
    private MyImageLoader mImageLoader;
    private int mScreenWidth;

    /**
     * When only tomorrowSeckill has items, this adapter holds that list and is shown under the
     * first tab, relabelled with the tomorrow string.
     */
    private RecyclerSeckillAdapter mSeckillTodayAdapter;//秒杀当天
    private RecyclerSeckillAdapter mSeckillTomorrowAdapter;//秒杀明天

    private NewShoppingAdapter.OnSeckillItemClickListener mOnSeckillItemClickListener;
    private boolean isToday = false;

    public SeckillHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_listview_header, parent, false));
        ButterKnife.bind(this,itemView);

        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
        mScreenWidth = ViewUtil.getScreenWidth(mContext);
    }

    @OnClick(R.id.shopping_listview_header_seckill_today)
    void showSeckillToday(){
        // After either tab has been chosen, this indicator is INVISIBLE only while the other tab
        // is selected, so tapping the tab already shown does nothing.
        if(seckillTodayIndicator.getVisibility() == View.INVISIBLE){
            setSeckillToday();
            isToday = true;
        }
    }

    @OnClick(R.id.shopping_listview_header_seckill_tomorrow)
    void showSeckillTomorrow(){
        if(seckillTomorrowIndicator.getVisibility() == View.INVISIBLE){
            // The event is logged only on an actual switch to the tomorrow tab, not on repeated
            // taps of it.
            TCAgent.onEvent(mContext,"明日预告tab点击次数");
            setSeckillTomorrow();
            isToday = false;
        }
    }

    public void setContentView(ShoppingItem datas, int position, boolean isToday, NewShoppingAdapter.OnSeckillItemClickListener onSeckillItemClickListener, BaseRecyclerAdapter.OnItemClickListener onSeckillAdapterItemClickListener) {
        mOnSeckillItemClickListener = onSeckillItemClickListener;
        // The field is set here, but the tab choice at the end of this method reads the parameter,
        // which shadows the field.
        this.isToday = isToday;
        recyclerViewSeckill.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The header is shown when at least one of the two lists is non-null and non-empty;
        // otherwise it is hidden and no adapter is attached.
        if((datas.todaySeckill != null && datas.todaySeckill.size()>0)||(datas.tomorrowSeckill!= null && datas.tomorrowSeckill.size()>0)){
            seckill.setVisibility(View.VISIBLE);
            if((datas.todaySeckill != null && datas.todaySeckill.size()>0)){
                if((datas.tomorrowSeckill!= null && datas.tomorrowSeckill.size()>0)){
                    seckillTomorrow.setVisibility(View.VISIBLE);
                    seckillToday.setText(R.string.seckill_today);
                    int heightToday = getSeckillHeight(datas.todaySeckill);
                    int heightTomorrow = getSeckillHeight(datas.tomorrowSeckill);
                    ViewGroup.LayoutParams lp = recyclerViewSeckill.getLayoutParams();
                    // getSeckillHeight depends only on whether a list is empty, so two non-empty
                    // lists give equal heights and either side of this max wins; the max keeps the
                    // row tall enough for whichever tab is shown.
                    lp.height = heightToday>heightTomorrow?heightToday:heightTomorrow;
                    recyclerViewSeckill.setLayoutParams(lp);
                    mSeckillTodayAdapter =new RecyclerSeckillAdapter(datas.todaySeckill);
                    mSeckillTomorrowAdapter =new RecyclerSeckillAdapter(datas.tomorrowSeckill);
                    setSeckillToday();
                }else{
                    seckillTomorrow.setVisibility(View.GONE);
                    seckillToday.setText(R.string.seckill_today);
                    int heightToday = getSeckillHeight(datas.todaySeckill);
                    ViewGroup.LayoutParams lp = recyclerViewSeckill.getLayoutParams();
                    lp.height = heightToday;
                    recyclerViewSeckill.setLayoutParams(lp);
                    mSeckillTodayAdapter =new RecyclerSeckillAdapter(datas.todaySeckill);
                    setSeckillToday();
                }
            }else{
                seckillTomorrow.setVisibility(View.GONE);
                // Only tomorrow has items, so the first tab shows the tomorrow string and the
                // tomorrow list goes into the today adapter, while the second tab stays hidden.
                seckillToday.setText(R.string.seckill_tomorrow);
                int heightTomorrow = getSeckillHeight(datas.tomorrowSeckill);
                ViewGroup.LayoutParams lp = recyclerViewSeckill.getLayoutParams();
                lp.height = heightTomorrow;
                recyclerViewSeckill.setLayoutParams(lp);
                mSeckillTodayAdapter =new RecyclerSeckillAdapter(datas.tomorrowSeckill);
                setSeckillToday();
            }
        }else {
            seckill.setVisibility(View.GONE);
        }

        // This is the same non-empty test as above, so the tab choice is skipped whenever the
        // header is hidden and no adapter was built for this row.
        if((datas.todaySeckill != null && datas.todaySeckill.size()>0)||(datas.tomorrowSeckill!= null && datas.tomorrowSeckill.size()>0)) {
            // Picks the final tab from the isToday parameter: the today tab when it is true or
            // when the tomorrow tab is hidden, else the tomorrow tab. For example, both lists
            // non-empty with isToday false ends on the tomorrow adapter, replacing the today
            // selection made above.
            if (isToday || seckillTomorrow.getVisibility() != View.VISIBLE) {
                setSeckillToday();
            } else {
                setSeckillTomorrow();
            }
        }
}

    /**
     * Returns 0 for a null or empty list; otherwise a fixed pixel height built from dimension
     * resources that does not depend on the list's contents.
     */
    private int getSeckillHeight(List<Seckill> list) {
        int height = 0;

        if(list != null && list.size()>0){
            Resources resources = mContext.getResources();
            int nameSize = resources.getDimensionPixelSize(R.dimen.shopping_seckill_name_size);
            int priceSize = resources.getDimensionPixelSize(R.dimen.shopping_seckill_price_size);
            int nameTopMargin = resources.getDimensionPixelSize(R.dimen.shopping_seckill_name_top_margin);
            int priceTopMargin = resources.getDimensionPixelSize(R.dimen.shopping_seckill_price_top_margin);
            int imageWidth = resources.getDimensionPixelSize(R.dimen.shopping_seckill_item_width);
            int imageHeight = resources.getDimensionPixelSize(R.dimen.shopping_seckill_item_height);
            int statusHeight = resources.getDimensionPixelSize(R.dimen.shopping_seckill_status_height);

            Paint p = new Paint();
            p.setTextSize(nameSize);
            int contentLine = 1;

            // The sum is image height, price margin and size, name margin, one line of name text
            // (contentLine is 1), status height, 3dp and the name margin a second time. With
            // sample values 200, 8, 14, 6, 12, 20 and 3dp as 9px, that is 200+8+14+6+12+20+9+6 =
            // 275px.
            height = imageHeight + priceTopMargin + priceSize
                    + nameTopMargin + nameSize * contentLine
                    + statusHeight+ViewUtil.dpToPx(mContext,3)+nameTopMargin;
        }
        return height;
    }

    /**
     * Attaches the today adapter and marks its tab as selected with the visible indicator and
     * mocha label colour, greying the other tab. The item click listener is set again on each call
     * and forwards the tapped Seckill to mOnSeckillItemClickListener, read at click time, when it
     * is non-null.
     */
    private void setSeckillToday() {
        recyclerViewSeckill.setAdapter(mSeckillTodayAdapter);
        seckillTodayIndicator.setVisibility(View.VISIBLE);
        seckillTomorrowIndicator.setVisibility(View.INVISIBLE);
        seckillToday.setTextColor(mContext.getResources().getColor(R.color.mocha));
        seckillTomorrow.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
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

    /**
     * Mirror of setSeckillToday for the tomorrow adapter, which is built only when both lists are
     * non-empty.
     */
    private void setSeckillTomorrow() {
        recyclerViewSeckill.setAdapter(mSeckillTomorrowAdapter);
        seckillTomorrowIndicator.setVisibility(View.VISIBLE);
        seckillTodayIndicator.setVisibility(View.INVISIBLE);
        seckillTomorrow.setTextColor(mContext.getResources().getColor(R.color.mocha));
        seckillToday.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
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
}
