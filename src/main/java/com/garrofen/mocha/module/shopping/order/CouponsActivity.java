/*
 * Shows a single ValidCouponsFragment page under a tab strip. The caller's starting selection
 * travels in the intent as a serialized ArrayList and is read back once, in onCreate. The activity
 * exposes that list through getListCouponInitSelelected and lets the page retitle its tab through
 * updateTab. The order ID and subscription type are passed straight through to the fragment.
 */
package com.garrofen.mocha.module.shopping.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick coupons for an order (or a letter subscription type). The coupons already
 * chosen come in the intent and start selected; ValidCouponsFragment returns the new choice under
 * "extra_coupon_list" with request code 320.
 */
public class CouponsActivity extends BaseActivity {

    /**
     * Callers compare against this in onActivityResult to recognise the coupon result.
     */
    public static final int REQUEST_CODE_COUPONS = 320;

    private TabLayout mTabLayout;
    private List<Coupon> mListCouponInitSelected;

    /**
     * The order-only form passes subscribeType 0.
     */
    public static void startActivityForResult(Activity activity, int orderID, List<Coupon> selected) {
        startActivityForResult(activity, orderID, 0, selected);
    }

    public static void startActivityForResult(Activity activity, int orderID, int subscribeType, List<Coupon> selected) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.putExtra("extra_coupon_order_id", orderID);
        intent.putExtra("extra_coupon_subscribe_type", subscribeType);
        // A null selection adds no extra. getSerializableExtra then returns null, and the starting
        // selection stays null.
        if (selected != null) {
            // Copied into an ArrayList because List is not itself Serializable. The cast makes
            // putExtra use the Serializable overload, and the copy also decouples the extra from
            // the caller's list.
            intent.putExtra("extra_coupon_list", (Serializable) new ArrayList<>(selected));
        }
        activity.startActivityForResult(intent, REQUEST_CODE_COUPONS);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_coupons);

        Intent intent = getIntent();
        // This cast is unchecked. The value is exactly what the starter put, or null.
        mListCouponInitSelected = (List<Coupon>) intent.getSerializableExtra("extra_coupon_list");

        TitleBar titleBar = (TitleBar) findViewById(R.id.coupons_titlebar);
        titleBar.setTitle(R.string.order_detail_use_coupon);
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        // Missing extras fall back to 0 for both the order ID and the subscription type.
        fragments.add(ValidCouponsFragment.newInstance(intent.getIntExtra("extra_coupon_order_id", 0),
                intent.getIntExtra("extra_coupon_subscribe_type", 0), getString(R.string.coupons_valid)));
        ViewPager viewPager = (ViewPager) findViewById(R.id.coupons_viewpager);
        viewPager.setAdapter(new PageFragAdapter(getSupportFragmentManager(), fragments));
        mTabLayout = (TabLayout) findViewById(R.id.coupons_tablayout);
        // Must come after setAdapter, so the tab strip builds its tabs from the pager's single
        // page.
        mTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns the selection as it was read from the intent in onCreate, so it is null before that
     * call.
     */
    public List<Coupon> getListCouponInitSelelected() {
        return mListCouponInitSelected;
    }

    /**
     * An index with no tab is ignored. mTabLayout is assigned in onCreate, so this must not be
     * called before it.
     */
    public void updateTab(int index, String title) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(title);
        }
    }
}
