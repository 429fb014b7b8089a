/*
 * Supplies the ViewPager pages for one skin-problem result. Page 0 shows the supporter's photo,
 * title, name and reason from the solved model, and page n shows recommended product n - 1, so
 * there is one more page than there are products. Each product page carries its product index as
 * its view id. It gets listeners for the whole card, the want and used option buttons and the
 * share button, and each listener is given this adapter, which holds the context, products, prefs
 * and the FlipperListener set by SkinResultList.
 */
package com.garrofen.mocha.skintest.result;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.ProductRecommendModel;
import com.garrofen.mocha.model.SkinProblemSolvedModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.FlipperListener;
import com.garrofen.mocha.view.OptionButton;

import java.util.List;

public class SkinResultListAdapter extends PagerAdapter {
	
	private LayoutInflater inflater;
	
	Context context;
	List<ProductRecommendModel> products;
	private ProductImageLoader imageLoader;
	private SkinProblemSolvedModel solvedModel;
	AppPrefs userManager;
	/**
	 * Assigned by SkinResultList right after construction, before the adapter is attached to the
	 * pager.
	 */
	FlipperListener listener;
	
	final class ProductViewHolder {
		TextView desView;
		TextView feedbackView;
		ImageView imageView;
		TextView nameView;
		TextView priceView;
		TextView usedNumView;
	}

	protected ShareManager shareHelper;
	/**
	 * Starts Login from the stored context; SkinResultList passes itself, so that context is an
	 * activity.
	 */
	protected final void gotoLogin() {
		Intent intent = new Intent(context, Login.class);
		context.startActivity(intent);
	}

	public SkinResultListAdapter(SkinProblemSolvedModel solvedModel, Context context) {
		super();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.solvedModel = solvedModel;
		this.context = context;
		products = solvedModel.getRecommendProductList();
		imageLoader = ProductImageLoader.getInstance(context.getApplicationContext());
		userManager = AppPrefs.getInstance(context.getApplicationContext());
	}

	/**
	 * The page object is the view itself, so removing it undoes the addView in instantiateItem.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// With no products the pager still shows the introduction page.
		return products.size() + 1;
	}
	
	@Override
	public int getItemPosition(Object object) {
		new StringBuilder("mDatas size = ").append(products.size());
		View view = (View) object;
		new StringBuilder("view.getId() = ").append(view.getId());
		// Views whose id is above products.size() - 11 report POSITION_NONE and are rebuilt after
		// a data change. Example: with 15 products the threshold is 4, so the views for products 5
		// and up are rebuilt.
		return view.getId() > products.size() - 10 - 1? POSITION_NONE : POSITION_UNCHANGED;
	}

	
	@Override
	public float getPageWidth(int position) {
		return 1f;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;

		if (position != 0) { // 第一页之后为推荐产品
			// Shifted by one because page 0 is the introduction; example: page 3 shows
			// products.get(2).
			int index = position - 1;
			view = inflater.inflate(R.layout.activity_product_list_item, null);
			// The id stores the product index, which getItemPosition reads later.
			view.setId(index);
			view.setOnClickListener(new ResultItemClickListener(this));

			OptionButton wantButton = (OptionButton) view.findViewById(R.id.want);
			wantButton.setOnCheckedChangeListener(new OptionCheckListener(this, wantButton, view));
			OptionButton useButton = (OptionButton) view.findViewById(R.id.used);
			useButton.setOnCheckedChangeListener(new OptionToggleListener(this, useButton, view));
			view.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, view));
			ProductViewHolder holder = new ProductViewHolder();
			holder.desView = (TextView) view.findViewById(R.id.product_des);
			holder.feedbackView = (TextView) view.findViewById(R.id.product_feedback);
			holder.imageView = (ImageView) view.findViewById(R.id.product_img);
			holder.nameView = (TextView) view.findViewById(R.id.product_name);
			holder.priceView = (TextView) view.findViewById(R.id.product_price);
			holder.usedNumView = (TextView) view.findViewById(R.id.product_used_num);
			if (index <= products.size()) {
				// Button states come from the model's wanted and used flags; the approval rate
				// goes through parseRoundedInt before the percent text is added.
				ProductRecommendModel product = products.get(index);
				wantButton.setOptionSelected(product.isWanted());
				useButton.setOptionSelected(product.isUsed());
				holder.desView.setText(Html.fromHtml("<font color=\"#a8a8a8\">推荐理由: </font><font color='black'>" + product.getReason() + "</font>"));
				holder.feedbackView.setText(CommonUtils2.parseRoundedInt(product.getFavourateRate()) + "%好评");
				holder.nameView.setText(product.getProductName());
				holder.priceView.setText("¥" + product.getPrice());
				holder.usedNumView.setText(product.getUsedNum() + "用过");
				imageLoader.displayThumbnail300(holder.imageView, product.getPicUrl());
			}
		} else {
			view = inflater.inflate(R.layout.activity_skintest_result_first_item, null);
			ImageView editorImage = (ImageView)view.findViewById(R.id.editor_img);
			imageLoader.displayThumbnail300(editorImage, solvedModel.getSupporterPhotoURL());
			((TextView) view.findViewById(R.id.editor_title)).setText(solvedModel.getSupporterTitle());
			((TextView) view.findViewById(R.id.editor_name)).setText(solvedModel.getSupporterName());
			((TextView) view.findViewById(R.id.description)).setText(solvedModel.getReason());
		}
		((ViewPager) container).addView(view);
		// The view itself is the page key, which isViewFromObject compares by identity.
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
