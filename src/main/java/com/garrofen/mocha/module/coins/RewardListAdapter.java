/*
 * Shows one full-width pager page per ProductPrizeModel in the shared list and reports page and
 * exchange-button taps back by position. instantiateItem inflates a fresh page each time, sizes
 * the product image from its measured width, and sets the button label from the login state and
 * the item's isShare flag. It also enables the button and shows a status image from
 * exchangeStatus. The page view itself is the key returned to the pager, so isViewFromObject and
 * destroyItem work on that view. Because getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page from mDatas.
 */
package com.garrofen.mocha.module.coins;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.coin.ProductPrizeModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class RewardListAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so a caller that edits the list must call
     * notifyDataSetChanged for getCount and the pages to follow.
     */
    List<ProductPrizeModel> mDatas;
    private MyImageLoader mImageLoader;
    public interface RewardItemListener {
        public void onPageItemClicked(int position);
        public void onExchangeClicked(int position);
    }
    public void setRewardItemListener(RewardItemListener listener) {
        mListener = listener;
    }
    private ShareManager mShareManager;
    private PreferenceStore mAuthManager;
    private RewardItemListener mListener;
    public RewardListAdapter(List<ProductPrizeModel> datas, Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDatas = datas;
        // Both singletons get the application context, so they do not hold on to the Activity
        // passed in.
        mImageLoader = MyImageLoader.getInstance(context.getApplicationContext());
        mAuthManager = PreferenceStore.getInstance(context.getApplicationContext());
        mContext = context;
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, the object instantiateItem returns.
        return (view==object);
    }

    @Override
    public float getPageWidth(int position) {
        return 1.0f;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogUtils2.debug(this, "instantiateItem = " + position);
        View view = mInflater.inflate(R.layout.activity_coin_reward_item, container, false);
        // The page's view id is set to its position, and the click listener reads it back with
        // getId, so a tap on the page reports the same index as the exchange button.
        view.setId(position);
        view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if( mListener!=null) {
                    mListener.onPageItemClicked(v.getId());
                }
            }
        });
        ProductPrizeModel item = mDatas.get(position);
        SimpleDraweeView icon = (SimpleDraweeView)view.findViewById(R.id.image);
        // The placeholder is set before measuring so the measurement has a drawable to size
        // against; the loaded picture replaces it later.
        icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.money_product_none_new));
        icon.measure(ViewUtil.unspecifiedMeasureSpec,ViewUtil.unspecifiedMeasureSpecAlt);
        int w = icon.getMeasuredWidth();
        ViewGroup.LayoutParams param = icon.getLayoutParams();
        // height follows the product image's aspect ratio
        param.height = (int) Math.round(0.6247689463955638 * w);
        icon.setLayoutParams(param);
        mImageLoader.loadDefault(icon, item.picUrl);
        
        ImageView ivStatus = (ImageView)view.findViewById(R.id.status);
        Button exchange = (Button)view.findViewById(R.id.exchange);
        // Three labels are possible: logged in with isShare true shows the coin value plus the
        // exchange text, logged in with isShare false adds the "needs share" suffix, and logged
        // out shows the login prompt regardless of isShare.
        if( mAuthManager.isLoggedIn()){
            if(item.isShare){
                exchange.setText(item.mochaValue+"币兑换");
            }
                
            else{
                exchange.setText(item.mochaValue+"币(需分享)");
            }
        }
        else{
                exchange.setText("立即登录兑换");
            }
        exchange.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onExchangeClicked(position);
                }
            }
        });
        
        ImageView ivNewComer = (ImageView)view.findViewById(R.id.new_comer);
        if(item.isForLevel0)
            ivNewComer.setVisibility(View.VISIBLE);
        else
            ivNewComer.setVisibility(View.GONE);
        
        
        // An item with isShare false is always exchangeable. A shared item is disabled when
        // exchangeStatus is 4 or 3, and each of those codes gets its own status image. Every other
        // status stays enabled with the status image hidden. Since each page is freshly inflated,
        // the status image keeps the layout's own visibility in the two disabled branches.
        if(!item.isShare){
            exchange.setEnabled(true);
            ivStatus.setVisibility(View.GONE);
        }else {
            if(item.exchangeStatus == 4){
                exchange.setEnabled(false);
                ivStatus.setImageResource(R.drawable.money_status_duiwan);
            }else if(item.exchangeStatus == 3){
                exchange.setEnabled(false);
                ivStatus.setImageResource(R.drawable.money_status_over);
            }else{
                exchange.setEnabled(true);
                ivStatus.setVisibility(View.GONE);
            }
        }
        
        TextView tvRewardLeft = (TextView) view.findViewById(R.id.reward_left);
        tvRewardLeft.setText(item.exchangeInfo);
        // Adding at index 0 puts the page under existing children, and returning the view makes it
        // the key that destroyItem later removes.
        container.addView(view, 0);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils2.debug(this, "destory item = " + position);
        container.removeView((View)object);
    }
    
    public void onDestroy() {
        if (mShareManager != null) {
            mShareManager.release();
        }
        // Dropping the listener stops any later click from calling back into a finished host.
        mListener = null;
    }
    
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
