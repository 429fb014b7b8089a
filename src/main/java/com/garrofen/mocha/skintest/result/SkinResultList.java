/*
 * Shows the products recommended for one skin problem as pages. setupContent reads the problem id
 * and name from the intent and, when an id is present, starts LoadSolvedProblemTask. On success
 * the task builds the ViewPager with a SkinResultListAdapter, whose page 0 is an introduction and
 * whose later pages are products. The adapter reports product actions through FlipperListener.
 * Each callback first records the chosen product's id and name with selectProduct, then opens
 * details, opens the comment screen or starts a background refresh.
 */
package com.garrofen.mocha.skintest.result;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.model.ProductRecommendModel;
import com.garrofen.mocha.model.SkinProblemSolvedModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.product.details.MakeComment;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.FlipperListener;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;

public class SkinResultList extends BaseCoinActivity implements ViewPager.OnPageChangeListener, FlipperListener {
	private ViewPager viewPager;
	/**
	 * Holds the product count, which is also the index of the last page because page 0 is the
	 * introduction.
	 */
	private int lastIndex;
	private TextView indexText;
	public SkinProblemSolvedModel solvedModel;
	private SkinResultListAdapter adapter;
	
	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_skintest_result_list);
		TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new ResultTitleBarListener(this));
		titleBar.setTitle(getIntent().getStringExtra("name"));
		// -1 marks a missing extra; in that case nothing is requested and the pager is never set
		// up.
		problemId = getIntent().getIntExtra("id", -1);
		if (problemId != -1) {
			progressDialog = DialogUtils.createLoadingDialog(this);
			new LoadSolvedProblemTask(getApplicationContext(), progressDialog).execute();
		}
	}

	/**
	 * 更新指示器
	 */
	private void updateIndicator(int index) {
		// Example: 4 products give lastIndex 4, and page 2 shows "3/5"; with no products the text
		// is never set.
		if (lastIndex > 0) {
			indexText.setText((index + 1) + "/" + (lastIndex + 1));
		}
	}

	final class LoadSolvedProblemTask extends JsonRequestTask {

		protected LoadSolvedProblemTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object... params) {
			AppPrefs p = AppPrefs.getInstance(SkinResultList.this.getApplicationContext());
			return MochaApi.checkSkinProblem(p.getUid(), p.getString("accountId"), problemId);
		}

		@Override
		protected final Type getResultType() {
			return SkinProblemSolvedModel.class;
		}

		@Override
		protected final void onErrorCode(int errorCode) {}

		@Override
		protected final void onSuccess2(Object object) {
			solvedModel = (SkinProblemSolvedModel) object;
			viewPager = (ViewPager)findViewById(R.id.view_pager);
			viewPager.setClipChildren(false);
			viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
			viewPager.setOnPageChangeListener(SkinResultList.this);
			// Keeps two pages on each side of the visible one alive.
			viewPager.setOffscreenPageLimit(2);
			indexText = (TextView) findViewById(R.id.product_index);
			adapter = new SkinResultListAdapter(solvedModel, SkinResultList.this);
			adapter.listener = SkinResultList.this;
			viewPager.setAdapter(adapter);
			lastIndex = solvedModel.getRecommendProductList().size();
			updateIndicator(0);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	/**
	 * Set by selectProduct at the start of every FlipperListener callback, so it matches the
	 * product acted on last.
	 */
	protected int productId;
	private String productName;
	private int problemId;
	
	private void selectProduct(int index) {
		ProductRecommendModel p = solvedModel.getRecommendProductList().get(index);
		productId = p.getId();
		productName = p.getProductName();
	}
	
	@Override
	public final void onPageSelected2(int index) {
		selectProduct(index);
		NewProductDetailsActivity.start(this, productId);
	}

	@Override
	public final void onPageScrolled2(int index, boolean used) {
		selectProduct(index);
		// A used product opens MakeComment for a result under request code 2013; otherwise a
		// refresh runs on a new thread.
		if (used) { // 使用过
			Intent intent = new Intent(SkinResultList.this, MakeComment.class);
			intent.putExtra("pid", productId);
			intent.putExtra("pname", productName);
			startActivityForResult(intent, 2013);
		} else {
			new Thread(new ResultRefreshRunnable(this)).start();
		}
	}

	@Override
	public final void onPageChanged(int index, boolean wanted) {
		selectProduct(index);
		// The wanted flag is passed to the refresh runnable, which runs off the main thread.
		new Thread(new AccountRefreshRunnable(this, wanted)).start();
	}
}
