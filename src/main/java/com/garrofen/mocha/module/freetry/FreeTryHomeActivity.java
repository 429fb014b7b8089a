/*
 * Hosts the free-trial home page: a title bar whose left button closes the screen, and a content
 * area holding an AppTryFragment built with a fixed HTML page URL. The fragment is added under a
 * tag during view setup, so recreating the activity does not stack a second copy.
 */
package com.garrofen.mocha.module.freetry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.widget.TitleBar;

/**
 * Desction:免费试用首页(H5页面)
 */

public class FreeTryHomeActivity extends BaseInitActivity  {
    @BindView(R.id.free_try_title_bar)
    TitleBar mTitleBar;

    private static final String APP_TRY_TAG = "app_try_tag";

    /**
     * Can be called with any Context, not only an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FreeTryHomeActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.freetry_activity_home;
    }

    @Override
    protected void init(Bundle savedInstance) {
        super.init(savedInstance);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        String url = "https://h5.freetry-app.example/app/freetry/index.html";
        // After the activity is recreated the fragment is found by tag, already added, so only a
        // new one is created and added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(APP_TRY_TAG);
        if(fragment == null) {
            fragment = new AppTryFragment(url);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.free_try_layout_content,fragment,APP_TRY_TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the left button has behavior; the right-button callback is left empty.
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {

            }
        });
    }
}
