/*
 * Pager page that lists the coupons valid for an order, lets the user tick them, and returns the
 * ticked ones to the host activity as its result. mValidCouponsAdapter is created in initData and
 * then used by initView, onTaskSuccess and onClickConfirm, so initData has to run before them.
 * loadData asks ApiManager for the coupons with this fragment as the callback. onTaskSuccess shows
 * or hides the confirm bar, preselects coupons the host CouponsActivity provides, fills the
 * adapter and updates the host's first tab label with the valid count.
 */
package com.garrofen.mocha.module.shopping.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.order.OrderCouponInfo;
import com.garrofen.mocha.module.shopping.adapter.ValidCouponsAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValidCouponsFragment extends FragmentInPager {

	@BindView(R.id.coupons) RecyclerView mRecyclerCoupons;
	@BindView(R.id.layout_bottom) ViewGroup mLayoutConfirm;
	@BindView(R.id.divider) View mDivider;

	private int mOrderID;
	private int mSubscribeType;
	private ValidCouponsAdapter mValidCouponsAdapter;

	/**
	 * Order id and subscribe type go into the arguments bundle, which Android keeps across
	 * fragment recreation; the title is set directly on the instance.
	 */
	public static ValidCouponsFragment newInstance(int orderID,int subscribeType,String title) {
		ValidCouponsFragment fragment = new ValidCouponsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("extra_coupon_order_id", orderID);
		bundle.putInt("extra_coupon_subscribe_type", subscribeType);
		fragment.setArguments(bundle);
		fragment.setTitle(title);
		return fragment;
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.shopping_fragment_valid_coupons;
	}

	@Override
	protected void init(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {

		super.init(inflater, rootView, savedInstanceState);

		loadData();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// getInt returns 0 when a key is absent.
		mOrderID = getArguments().getInt("extra_coupon_order_id");
		mSubscribeType = getArguments().getInt("extra_coupon_subscribe_type");
		// The adapter starts empty so the list can be attached before data arrives.
		mValidCouponsAdapter = new ValidCouponsAdapter(new ArrayList<Coupon>());
	}

	@Override
	public void initView(View rootView) {
		super.initView(rootView);
		mRecyclerCoupons.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));
		mRecyclerCoupons.addItemDecoration(new DividerItemDecoration(getContext(),
				LinearLayoutManager.VERTICAL, R.drawable.shopping_coupon_divider));
		mRecyclerCoupons.setAdapter(mValidCouponsAdapter);
	}

	@Override
	public void initListener() {
		super.initListener();
	}

	@OnClick(R.id.confirm)
	public void onClickConfirm(View v) {
		// Every adapter item is checked, and only those whose selected flag is set are kept; with
		// none selected the result is still RESULT_OK with an empty list.
		List<Coupon> list = mValidCouponsAdapter.getList();
		List<Coupon> selectedList = new ArrayList<>();
		for (Coupon coupon : list) {
			if (coupon.selected) {
				selectedList.add(coupon);
			}
		}

		Intent intent = new Intent();
		intent.putExtra("extra_coupon_list", (Serializable) selectedList);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	protected void loadData() {
		super.loadData();

		ApiManager.getInstance(getContext()).getOrderValidCoupons(this,mOrderID,mSubscribeType);
	}

	@Override
	public void onTaskSuccess(Object object) {
		super.onTaskSuccess(object);

		OrderCouponInfo info = (OrderCouponInfo) object;
		// A null or empty response hides the confirm bar and the divider, and the adapter keeps
		// whatever it held before.
		if (info == null || ListUtils.isEmpty(info.couponList)) {
			showConfirmView(false);
			return;
		}

		showConfirmView(true);
		List<Coupon> list = setInitSelected(info.couponList);
		mValidCouponsAdapter.setList(list);

		// Tab 0 is relabelled with info.validCount only when the host is a CouponsActivity.
		if (getActivity() != null && getActivity() instanceof CouponsActivity)
			((CouponsActivity)getActivity()).updateTab(0, String.format(
					getString(R.string.coupon_format_valid_count), info.validCount));
	}

	private void showConfirmView(boolean show) {
		int visibility = show ? View.VISIBLE : View.GONE;
		mLayoutConfirm.setVisibility(visibility);
		mDivider.setVisibility(visibility);
	}

	/**
	 * 构造默认选中可用优惠券
	 */
	private List<Coupon> setInitSelected(List<Coupon> list) {
		// Marks each coupon that the host's initial list contains as selected, e.g. a response of
		// A, B, C with an initial list of [B] flags only B. Matching uses Coupon.equals through
		// contains, and the method only sets flags, never clears them. A null list returns null,
		// and a host that is not a CouponsActivity, or an empty initial list, returns the list
		// untouched.
		if (list == null) return null;
		if (getActivity() == null || !(getActivity() instanceof CouponsActivity)) return list;

		CouponsActivity activity = (CouponsActivity)getActivity();
		List<Coupon> initCouponList = activity.getListCouponInitSelelected();
		if (initCouponList == null || initCouponList.isEmpty()) return list;

		for (Coupon coupon : list) {
			if (initCouponList.contains(coupon)) {
				coupon.selected = true;
			}
		}

		return list;
	}
}
