/*
 * A full-screen overlay that switches between loading, full-loading, bad-network and no-data
 * panels inside its inflated layout by setting the visibility of each child panel.
 * initLoadingLayout must run first: until it finds the root view, every show method does nothing
 * and setReloadOnClickListener has no panel to attach to. After hideLoadingLayout has run, later
 * network failures only show a toast and not the failure panel, because nothing in this class
 * clears that flag.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.utils.ToastUtils;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

public class FullLoadingLayout extends FrameLayout implements ILoadingFlow {
	
	private View mMainLayout;
	private View mFullLoadingLayout;
	private View mLoadingLayout;
	private View mLoadingFailedLayout;
	private ProgressBar mProgressBar;
	private TextView mLoadingMessage;
	private View mNoDataLayout;
	private View mFullLayout;
	
	/**
	 * Set once the overlay has been hidden; from then on showBadNetworkLayout shows a toast
	 * instead of the failure panel.
	 */
	protected boolean mIsShowedBadNetLayout;

	public FullLoadingLayout(Context context) {
		super(context);
		init(context);
	}
	
	public FullLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FullLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.v_full_loading, this, true);
		
	}
	
	@Override
	public void initLoadingLayout(View mainLayout, Bundle savedInstanceState) {
		// The views are looked up in this view's own inflated layout; the mainLayout argument is
		// not used.
		mMainLayout = findViewById(R.id.widget_full_loading);
		if(mMainLayout != null){
			// A restored instance starts with the overlay hidden.
			if (savedInstanceState != null) {
				mMainLayout.setVisibility(View.GONE);
			} 
			mFullLayout = mMainLayout.findViewById(R.id.full_layout);
			mFullLoadingLayout = mMainLayout.findViewById(R.id.full_loading_layout);
			mLoadingFailedLayout = mMainLayout.findViewById(R.id.bad_network_layout);
			mLoadingLayout = mMainLayout.findViewById(R.id.progress_layout);
			mLoadingMessage = (TextView) mMainLayout.findViewById(R.id.loading_message);
			mProgressBar = (ProgressBar) mMainLayout.findViewById(R.id.progress);
			mProgressBar.setIndeterminateDrawable(new IndeterminateCircularProgressDrawable(getContext()));
			mNoDataLayout = mMainLayout.findViewById(R.id.no_data);
		}
	}
	
	@Override
	public void hideLoadingLayout() {
		// The flag is set even when the overlay is already hidden or was never found.
		mIsShowedBadNetLayout = true;
		if(mMainLayout != null && mMainLayout.getVisibility() != GONE){
			mMainLayout.setVisibility(GONE);
		}
	}

	@Override
	public void showFullLoadingLayout() {
		// Shows the full-loading panel inside the full layout and hides the failure, progress and
		// no-data panels.
		if (mMainLayout != null) {
			mMainLayout.setVisibility(View.VISIBLE);
			if (mNoDataLayout != null) mNoDataLayout.setVisibility(View.GONE);
			mFullLayout.setVisibility(View.VISIBLE);
			mFullLoadingLayout.setVisibility(View.VISIBLE);
			mLoadingFailedLayout.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.GONE);
			
		}
	}
	
	@Override
	public void showBadNetworkLayout() {
		if (mIsShowedBadNetLayout) {
			ToastUtils.showToast(getContext(), R.string.network_timeout);
		} else if (mMainLayout != null && mMainLayout.getVisibility() == View.VISIBLE) {
			mFullLoadingLayout.setVisibility(View.GONE);
			mLoadingFailedLayout.setVisibility(View.VISIBLE);
			if (mNoDataLayout != null) mNoDataLayout.setVisibility(View.GONE);
			mFullLayout.setVisibility(View.VISIBLE);
			mLoadingLayout.setVisibility(View.GONE);
			
		}
	}
	   
	@Override
	public void showLoadingLayout() {
		// Shows only the progress panel, keeping the message text from any earlier call.
		if (mMainLayout != null) {
			mMainLayout.setVisibility(View.VISIBLE);
			if (mNoDataLayout != null) mNoDataLayout.setVisibility(View.GONE);
			mFullLayout.setVisibility(View.GONE);
			mFullLoadingLayout.setVisibility(View.GONE);
			mLoadingFailedLayout.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showLoadingLayout(String message) {
		if (mMainLayout != null) {
			// A null or empty message falls back to the default loading text.
			if (TextUtils.isEmpty(message)) {
				message = getResources().getString(R.string.loading);
			}
			mMainLayout.setVisibility(View.VISIBLE);
			mFullLayout.setVisibility(View.GONE);
			mFullLoadingLayout.setVisibility(View.GONE);
			mLoadingFailedLayout.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.VISIBLE);
			mLoadingMessage.setText(message);
			if (mNoDataLayout != null) mNoDataLayout.setVisibility(View.GONE);
		}
	}
	   
	public void setReloadOnClickListener(OnClickListener clickListener) {
		// Works only after initLoadingLayout; before that the listener is dropped.
		if (mLoadingFailedLayout != null) {
			mLoadingFailedLayout.findViewById(R.id.retry)
					.setOnClickListener(clickListener);
		}
	}
	
	@Override
	public void showNoDataView(boolean isAddFullLayout) {
		// Uses the default empty text with the icon kept.
		showNoDataView(null, isAddFullLayout, true);
	}

	@Override
	public void showNoDataView(String message, boolean isAddFullLayout,
			boolean hasIcon) {
		// A null or empty message falls back to the default empty text.
		if (TextUtils.isEmpty(message)) {
			message = getContext().getString(R.string.empty_text);
		}
		if (mNoDataLayout != null) {
			TextView txtMessage = (TextView) mNoDataLayout.findViewById(R.id.no_data_txt);
			if (txtMessage != null) {
				// The icon is removed by clearing all compound drawables; a later call with
				// hasIcon true does not restore them.
				if (!hasIcon) {
					txtMessage.setCompoundDrawables(null, null, null, null);
				}
				txtMessage.setText(message);
			}
			
			// When isAddFullLayout is false, the overlay and the no-data panel are both hidden, so
			// nothing shows.
			mMainLayout.setVisibility(isAddFullLayout ? View.VISIBLE : View.GONE);
			mFullLayout.setVisibility(View.GONE);
			mFullLoadingLayout.setVisibility(View.GONE);
			mLoadingFailedLayout.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(isAddFullLayout ? View.VISIBLE : View.GONE);
		}
	}
}
