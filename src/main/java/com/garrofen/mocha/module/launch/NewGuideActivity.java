/*
 * Runs a four-page swipeable introduction with a row of indicator dots that follows the selected
 * page, then leaves for the main screen. initViewPager registers this activity as the page
 * listener, builds the dots, and only then sets the adapter. onPageSelected hands the position to
 * setCurDot, which moves the disabled (current) state from the dot at mCurrentIndex to the new
 * one. Tapping the exit view calls finish, which is overridden so that closing this activity
 * always starts MainActivity first and then fades out.
 */
package com.garrofen.mocha.module.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.forum.view.MyViewPager;

public class NewGuideActivity extends BaseNetActivity implements ViewPager.OnPageChangeListener {

    /**
     * Number of indicator dots built; it matches the four fragments in NewGuidePageAdapter.
     */
    private static final int IMAGE_NUMBER = 4;



    @BindView(R.id.guide_viewpager)
    MyViewPager mViewPager;

    private NewGuidePageAdapter mGuidePageAdapter;

    private ImageView[] mDots;
    /**
     * Index of the dot currently shown disabled; setCurDot reads it to re-enable the previous dot
     * before moving on.
     */
    private int mCurrentIndex;

    @BindView(R.id.exit)
    View mExit;

    @Override
    protected void loadData() {

    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the passed id and always sets activity_guide_page.
        super.setContentView(R.layout.activity_guide_page);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initViewPager();
    }

    private void initViewPager(){
        mGuidePageAdapter = new NewGuidePageAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 on each side keeps all four guide pages alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // The dots must exist before the adapter is set, because page callbacks index into mDots.
        initDots();
        mViewPager.setAdapter(mGuidePageAdapter);

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the activity closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void initDots() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.indicators);

        int margin = ViewUtil.dpToPx(mContext,5.0F);

        mDots = new ImageView[IMAGE_NUMBER];
        for(int i=0;i<IMAGE_NUMBER;i++){
            // Inflated with no parent, so the dot gets its layout params from the addView below.
            ImageView view = (ImageView) layoutInflater.inflate(R.layout.view_indicator, null);
            mDots[i] = view;
            mDots[i].setEnabled(true);
            mDots[i].setTag(i);
            view.setPadding(margin,0,margin,0);
            view.setImageResource(R.drawable.login_indicator);
            linearLayout.addView(view);
        }
        mCurrentIndex = 0;
        // The first dot starts disabled because page 0 is shown first.
        mDots[mCurrentIndex].setEnabled(false);
    }

    private void setCurDot(int positon) {
        // Skips negative positions and reselection of the current page. Moving from page 0 to page
        // 2 disables dot 2, re-enables dot 0, and sets mCurrentIndex to 2.
        if (positon < 0 || positon > IMAGE_NUMBER || mCurrentIndex == positon) {
            return;
        }

        mDots[positon].setEnabled(false);
        mDots[mCurrentIndex].setEnabled(true);

        mCurrentIndex = positon;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void finish(){
        // Starts MainActivity before finishing, then sets the fade animation for the exit.
        startActivity(new Intent(this,MainActivity.class));
        super.finish();
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
    }
}
