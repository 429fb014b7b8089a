/*
 * Shows a prize's details. onCreate starts PrizeLoadTask, which asks MochaApi for the prize named
 * by the intent's pId extra and builds the screen on success. Each picture URL becomes a pager
 * page plus an indicator dot; the current page's dot is the disabled one, and onPageSelected moves
 * that state as the user swipes. The title comes from the intent's name extra and the tips from
 * the prize content, and the action button is resized and wired to ProductDetailsClickListener.
 * pageCount, currentPage and indicators are shared between the task callback and the page
 * listener.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.ProductPrizeInfoModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.ImagePagerAdapter;
import com.garrofen.mocha.view.RoundedCornerImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RewardDetails extends BaseActivity implements ViewPager.OnPageChangeListener{
	private AppPrefs userSession;
	private ViewPager  pager;
	private ArrayList<View> pageViews;
	private Button  doTaskButton;
	private ProductImageLoader imageLoader;
	/**
	 * Indexed by page; each dot's tag holds its page number.
	 */
	private ImageView[] indicators;
    // 总的页数  
    private int pageCount;  
    //当前索引
    private int currentPage;  
    
    ProductPrizeInfoModel prizeInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_taskdetails);
		imageLoader = ProductImageLoader.getInstance(getApplicationContext());
		findViewById(R.id.back).setOnClickListener(
				new RewardDetailsFinishListener(this));
		userSession = AppPrefs.getInstance(getApplicationContext());
		// Created once and reused, then handed to the task together with the application context.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		PrizeLoadTask task = new PrizeLoadTask(getApplicationContext(),
				progressDialog);
		task.execute();
	}

	final class PrizeLoadTask extends JsonRequestTask {
		protected PrizeLoadTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			Intent intent = getIntent();
			// A missing pId extra falls back to 0.
			int pId = intent.getIntExtra("pId", 0);
			return MochaApi.getPrizeInfo(userSession.getUid(),
					userSession.getString("accountId"), pId);
		}

		@Override
		protected final Type getResultType() {
			return ProductPrizeInfoModel.class;
		}

		@Override
		protected final void onErrorCode(int errorCode) {

		}

		@Override
		protected final void onSuccess2(Object data) {
			prizeInfo = (ProductPrizeInfoModel) data;
			// All views are looked up here, after the response arrives, rather than in onCreate.
			pager = (ViewPager) findViewById(R.id.pager);

			// 将要分页显示的View装入数组中
			List<String> pics = prizeInfo.getPicUrls();
			if (pics != null) {
				pageCount = pics.size();
				// With no pictures, no dots are created and indicators stays null.
				if (pageCount != 0) {
					LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicators);
					// Converts 5 dip to pixels for the gap on each side of a dot.
					final int padding = CommonUtils2.dipToPx(
							getApplicationContext(), 5f);
					indicators = new ImageView[pageCount];
					LayoutInflater inflater = LayoutInflater
							.from(getApplicationContext());
					for (int i = 0; i < pageCount; i++) {
						ImageView v = (ImageView) inflater.inflate(
								R.layout.view_indicator, null);
						indicators[i] = v;
						indicators[i].setEnabled(true);
						indicators[i].setTag(Integer.valueOf(i));
						v.setPadding(padding, 0, padding, 0);
						indicatorLayout.addView(v);
					}
					// Enabled is the idle state, so disabling the dot for page 0 marks it as
					// current.
					currentPage = 0;
					// 设置默认选项关闭
					indicators[currentPage].setEnabled(false);
				}

				pageViews = new ArrayList<View>();
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				for (int i = 0; i < pics.size(); i++) {
					View view = inflater.inflate(R.layout.task_image_legacy, null);
					RoundedCornerImageView img = (RoundedCornerImageView) view
							.findViewById(R.id.image);
					// A placeholder drawable shows until displayThumbnail300 supplies the image.
					img.setImageDrawable(getResources().getDrawable(
							R.drawable.money_product_none));
					String imgUrl = pics.get(i);
					imageLoader.displayThumbnail300(img, imgUrl);
					pageViews.add(view);
				}
				ImagePagerAdapter imgadapter = new ImagePagerAdapter(pageViews);
				pager.setAdapter(imgadapter);
				// The page listener is set only when pictures exist, and only after the dots are
				// built, since onPageSelected indexes into indicators.
				pager.setOnPageChangeListener(RewardDetails.this);
			}

				// The title comes from the launching intent rather than from the response.
				Intent intent = getIntent();
				TextView titleText = (TextView) findViewById(R.id.title);
				titleText.setText(intent.getStringExtra("name"));

			TextView tipsText = (TextView) findViewById(R.id.tips);
			tipsText.setText(prizeInfo.getContent());

			int buttonWidth = getResources().getDimensionPixelSize(
					R.dimen.coin_task_button);
			doTaskButton = (Button) findViewById(R.id.do_task);
			doTaskButton.setText(getString(R.string.task_check_comment));
			// Keeps the button's current height but replaces its width with the coin_task_button
			// dimension.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					buttonWidth, doTaskButton.getLayoutParams().height);
			doTaskButton.setLayoutParams(params);
			doTaskButton.setGravity(Gravity.CENTER);
			doTaskButton.setVisibility(View.VISIBLE);
			doTaskButton
					.setOnClickListener(new ProductDetailsClickListener(RewardDetails.this));
		}
	}
	

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Swaps dot states. Moving from page 0 to 2 disables dot 2, re-enables dot 0 and stores 2.
		// Reselecting the current page changes nothing.
		if (position >= 0 && position <= pageCount && currentPage != position) {
			indicators[position].setEnabled(false);
			indicators[currentPage].setEnabled(true);
			currentPage = position;
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
