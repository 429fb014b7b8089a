/*
 * Pager adapter that turns each prize into a card: picture, exchange button, newcomer badge,
 * status icon and remaining-count text. Cards are not recycled; each position is inflated fresh
 * and removed when the pager drops it. The button label and enabled state depend on login, the
 * prize's share flag and its exchange status. Clicks are reported by position through
 * RewardActionListener, which the activity sets after building the adapter. getItemPosition forces
 * every page to rebuild on notifyDataSetChanged, which is how a changed exchange status shows up.
 */
package com.garrofen.mocha.coin;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.coin.ProductPrizeModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.RoundedCornerImageView;

import java.util.List;

/**
 * 奖品列表
 *
 */
public class RewardListAdapter extends PagerAdapter {
  public interface RewardActionListener {
    public void onExchangeClick(int position);
    public void onShareClick(int position);
  }
  private LayoutInflater inflater;
  List<ProductPrizeModel> prizes;
  private ProductImageLoader imageLoader;
  /**
   * Set by the activity after construction and cleared in its onDestroy.
   */
  RewardActionListener listener;
  private AppPrefs coinStore;
  
  ShareManager shareHelper;
  private Context context;

  public RewardListAdapter(List<ProductPrizeModel> prizes, Context context) {
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.prizes = prizes;
    this.imageLoader = ProductImageLoader.getInstance(context.getApplicationContext()); 
    this.coinStore = AppPrefs.getInstance(context.getApplicationContext());
    this.context = context ;
  }
  
  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    View itemView = inflater.inflate(R.layout.activity_coin_reward_item, container, false);
    // The card's id is its position, so a click handler can tell which prize was tapped.
    itemView.setId(position);
    itemView.setOnClickListener(new PrizeItemClickListener(this));
    
    ProductPrizeModel prize = prizes.get(position);
    RoundedCornerImageView prizePic = (RoundedCornerImageView) itemView.findViewById(R.id.image);
    prizePic.setImageDrawable(context.getResources().getDrawable(R.drawable.money_product_none_new));
    // The placeholder is measured unconstrained, and the height is set from that width. Example:
    // width 400 gives round(249.9...) = 250.
    prizePic.measure(CommonUtils2.widthMeasureSpec, CommonUtils2.heightMeasureSpec);
    int pos = prizePic.getMeasuredWidth();
    ViewGroup.LayoutParams param = prizePic.getLayoutParams();
    param.height =  (int) Math.round( pos * 0.6247689463955638);
    prizePic.setLayoutParams(param);
    
    this.imageLoader.displayImage(prizePic, prize.getPicUrl());
    // 兑换状态图标
    ImageView statusImg = (ImageView) itemView.findViewById(R.id.status);
    
    Button exchangeButton = (Button) itemView.findViewById(R.id.exchange);
    if (coinStore.hasAccount()) {
      // Logged-in users see the price; when isShare is false the label says sharing is required.
      // Guests see a login prompt instead.
      if(prize.isShare()){
    	 exchangeButton.setText(prize.getMochaValue() + "币兑换");
      }else{
    	 exchangeButton.setText(prize.getMochaValue() + "币(需分享)");
      }
      
    } else {
      exchangeButton.setText("立即登录兑换");
    }
   
    // The listener is given the position, so the click maps back to prizes.get(position).
    exchangeButton.setOnClickListener(new ExchangeClickListener(this, position));
    
    // 是否新注册用户专享
    ImageView newComerImage = (ImageView)itemView.findViewById(R.id.new_comer);
    if(prize.isForLevel0()){
    	newComerImage.setVisibility(View.VISIBLE);
    }else{
    	newComerImage.setVisibility(View.GONE);
    }
    
    // The status icon is set only for sharing prizes with status 4 or 3, which also disables the
    // button; in every other case the icon is hidden and the button enabled.
    if(prize.isShare()){
       if(prize.getExchangeStatus() == 4){
    	  //已兑换完
    	  exchangeButton.setEnabled(false);
    	  statusImg.setImageResource(R.drawable.money_status_duiwan);
       }else if(prize.getExchangeStatus() == 3){
    	  //已结束
    	  exchangeButton.setEnabled(false);
    	  statusImg.setImageResource(R.drawable.money_status_over);
       }else{
    	  //兑换按钮
      	  exchangeButton.setEnabled(true);
      	  statusImg.setVisibility(View.GONE);
       }
    }else{
       //兑换按钮
       exchangeButton.setEnabled(true);
       statusImg.setVisibility(View.GONE);
    }
    
    TextView exchangCount = (TextView) itemView.findViewById(R.id.reward_left);
    exchangCount.setText(prize.getExchangeInfo());
    // New cards are inserted at index 0 of the container.
    container.addView(itemView, 0);
    return itemView;
  }
  
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    View itemView = (View) object;
    ((ViewPager) container).removeView(itemView);
  }
  
  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
 
  @Override
  public final float getPageWidth (int position){
    // Each card fills the whole pager width.
    return 1.0F;
  }
  
  @Override
  public final int getCount() {
    return prizes.size();
  }
  
  public final int getItemPosition(Object object) {
    // Always returns POSITION_NONE, so every live page is destroyed and rebuilt whenever the data
    // set changes.
    return POSITION_NONE;
  }
}
