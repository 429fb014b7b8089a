/*
 * Bottom sheet that shows a titled vertical list backed by an adapter the caller supplies. The
 * sheet registers itself as that adapter's click listener and passes each short click on to an
 * OnItemSelectListener. createView inflates the layout and binds the views. The constructor uses
 * mRecyclerView after super(context), so it relies on the views being bound by that point.
 */
package com.garrofen.mocha.module.shopping.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.widget.BaseSheet;

/**
 * 选择列表弹出框
 */
public class SelectItemSheet extends BaseSheet implements BaseRecyclerAdapter.OnItemClickListener {
	@BindView(R.id.dialog_list_txt_title)
	TextView mTxtTitle;
	@BindView(R.id.dialog_recycler_list)
	RecyclerView mRecyclerView;
	private BaseRecyclerAdapter mAdapter;
	private OnItemSelectListener mItemSelectListener;

	/**
	 * A null adapter leaves the list without an adapter or click wiring, and getAdapter then
	 * returns null.
	 */
	public SelectItemSheet(Context context,
						   BaseRecyclerAdapter adapter) {
		super(context);
		mAdapter = adapter;
		if (mAdapter !=null) {
			mAdapter.setOnItemClickListener(this);
			mRecyclerView.setAdapter(mAdapter);
		}
	}

	public void setTitle(String title) {
		mTxtTitle.setText(title);
	}

	public BaseRecyclerAdapter getAdapter () {
		return mAdapter;
	}



	@Override
	public View createView(Context context) {
		View v = View.inflate(context, R.layout.dialog_list, null);
		// Binding must come before setLayoutManager, because mRecyclerView stays null until
		// ButterKnife assigns it.
		ButterKnife.bind(this, v);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
				LinearLayoutManager.VERTICAL, false));

		return v;
	}

	/**
	 * Clicks are dropped while no listener is set; the adapter position is passed on unchanged.
	 */
	@Override
	public void onItemClick(View itemView, int position) {
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemSelected(itemView,position);
		}
	}

	/**
	 * Long clicks are deliberately ignored.
	 */
	@Override
	public void onItemLongClick(View v, int position) {

	}

	public void setOnItemSelectListener(OnItemSelectListener l) {
		mItemSelectListener = l;
	}

	public interface OnItemSelectListener {
		void onItemSelected(View itemView, int selectedPosition);
	}
}
