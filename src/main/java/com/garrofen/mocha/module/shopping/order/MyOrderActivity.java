/*
 * Puts the order list fragment into the content area under a title bar whose left button closes
 * the screen.
 */
package com.garrofen.mocha.module.shopping.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.widget.TitleBar;

/**
 * The user's orders: hosts the order list, which opens each order's detail and refreshes itself
 * when an order changes there.
 */
public class MyOrderActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_my_order);

        TitleBar titleBar = (TitleBar) findViewById(R.id.my_order_titlebar);
        titleBar.setTitle(R.string.my_orders);
        titleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {
            }
        });

        // After recreation the FragmentManager restores the fragment that was already added.
        // Adding only on the first creation keeps a second list from stacking on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_order_content, OrderListFragment.newInstance(0))
                    .commit();
        }
    }
}
