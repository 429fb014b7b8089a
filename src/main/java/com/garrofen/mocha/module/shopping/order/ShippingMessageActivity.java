/*
 * Screen that shows the courier name, the tracking number and a timeline of shipping events for
 * one package. showShoppingActivity puts the package id in the intent. init reads that id, or the
 * saved one, wires the back button and calls loadData, which asks ApiManager for the data with
 * this activity as the callback. onTaskSuccess casts the result to ShippingMessageModel, and
 * setUpLayoutData fills the header, rebuilds the timeline rows and hides the loading layout.
 * mPackageID is the only state shared by init, state saving and loadData.
 */
package com.garrofen.mocha.module.shopping.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.order.ShippingFlowModel;
import com.garrofen.mocha.model.shopping.order.ShippingMessageModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

import java.util.List;

/**
 * 物流信息
 */
public class ShippingMessageActivity extends BaseNetActivity {

	@BindView(R.id.title_bar) TitleBar mTitleBar;
	@BindView(R.id.shipping_name) TextView mShippingName;
	@BindView(R.id.shipping_number) TextView mShippingNumber;
	@BindView(R.id.shipping_container) LinearLayout mContainer;
	@BindView(R.id.divider2) View divider;
	private int mPackageID;
	
	public static void showShoppingActivity(Context context,int packageID){
		Intent intent=new Intent(context,ShippingMessageActivity.class);
		intent.putExtra("package_id",packageID);
		// NEW_TASK lets callers start this screen from a non-activity Context such as an
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		// This key ("packageID") differs from the intent extra ("package_id"); init reads both, in
		// that order.
		outState.putInt("packageID",mPackageID);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.order_shipping_details_activity;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		// The id defaults to 0 when the extra is absent; a saved value then overrides it, falling
		// back to the intent value if the key is missing.
		mPackageID=getIntent().getIntExtra("package_id",0);
		if (savedInstanceState!=null){
			mPackageID=savedInstanceState.getInt("packageID",mPackageID);
		}

		mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onLeftBtnClick() {
				ShippingMessageActivity.this.finish();
			}

			@Override
			public void onRightBtnClick(View v) {

			}
		});

		loadData();
	}

	@Override
	protected void loadData() {
		ApiManager.getInstance(this).getShoppingMessageData(this, mPackageID);
	}

	@Override
	public void onTaskFailed(GsonModel model) {
		super.onTaskFailed(model);
	}

	@Override
	public void onTaskFinish() {
		super.onTaskFinish();
	}

	@Override
	public void onTaskSuccess(Object object) {
		super.onTaskSuccess(object);
		// Any other result type would throw ClassCastException here; a null result skips
		// setUpLayoutData, so hideLoadingLayout is not called.
		ShippingMessageModel model= (ShippingMessageModel) object;
		if (model !=null){
			setUpLayoutData(model);
		}
	}

	private void setUpLayoutData(final ShippingMessageModel model) {
		mShippingName.setText(getContent(mContext.getResources().getString(R.string.order_detail_shipping_from), model.deliveryName));
		mShippingNumber.setText(getContent(mContext.getResources().getString(R.string.order_detail_shipping_number), model.deliveryCode));
		
		addShippingView(mContainer, model.flowList);
		hideLoadingLayout();
	}
	
	private void addShippingView(LinearLayout parent,List<ShippingFlowModel> list) {
		// Old rows are removed first so a repeated load does not duplicate the timeline; an empty
		// or null list hides both the container and its divider.
		parent.removeAllViews();
		if (list == null || list.size() == 0) {
			parent.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			return;
		}
		parent.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);

		for(int i = 0; i < list.size(); i++) {
			// Only index 0, the first entry of the list, is drawn with the highlighted style.
			View view = getShippingView(i == 0, list.get(i));
			if (view == null) continue;
			parent.addView(view);
		}
	}
	
	private View getShippingView(boolean first,ShippingFlowModel model) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.order_shipping_details_item, null);
		TextView mTime = (TextView) view.findViewById(R.id.time);
		TextView mLocation = (TextView) view.findViewById(R.id.content);
		ImageView mLogo = (ImageView) view.findViewById(R.id.status);

		// The string concatenation turns createTime into text whatever its type.
		mTime.setText("" + model.createTime);
		mLocation.setText(model.content);
		
		// The first row gets the accent colour and location_icon; every later row gets grey text
		// and location_before_icon.
		if(first){
			mTime.setTextColor(mContext.getResources().getColor(R.color.mocha));
			mLocation.setTextColor(mContext.getResources().getColor(R.color.mocha));
			mLogo.setImageResource(R.drawable.location_icon);
			
		}else{
			mTime.setTextColor(mContext.getResources().getColor(R.color.mocha_text_grey));
			mLocation.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
			mLogo.setImageResource(R.drawable.location_before_icon);
		}
		return view;
	} 
	
	/**
	 * Wraps the label and value in font tags with fixed colours and parses them with
	 * Html.fromHtml, e.g. a label and a name give grey #bfbfbf label text followed by #555555
	 * value text; a null value returns empty text, so the label is hidden too.
	 */
	private  CharSequence getContent(String key,String value){
		if(value!=null){
			key="<font color=\"#bfbfbf\">"+key+"</font>";
			value="<font color=\"#555555\">"+value+"</font>";
			return Html.fromHtml(key+value);
		}
		return "";
	}
	
}
