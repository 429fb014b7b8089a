/*
 * Hosts the four guide pages in a MyViewPager, with a row of indicator dots and a parallax page
 * transformer. During setup it asks each page fragment for its root id and its parallax view ids
 * and stores them in mLayoutViewIdsMap, which the transformer reads on every scroll frame. Each
 * page selection moves the disabled dot to that page and, after a delay, calls the page's
 * animate(). The offscreen limit keeps every page alive besides the current one.
 */
package com.garrofen.mocha.module.launch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.forum.view.MyViewPager;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Sets both the dot count and the offscreen limit, so it needs to match the adapter's fragment
     * count of 4.
     */
    private static final int IMAGE_NUMBER = 4;

    private Context mContext;
    private MyViewPager mViewPager;
    private GuidePageAdapter mGuidePageAdapter;
    /**
     * The current page's dot is disabled and all the others are enabled.
     */
    private ImageView[] mDots;
    private int mCurrentIndex;

    /**
     * Maps each page's root view id to the ordered ids it shifts for parallax.
     */
    private SparseArray<int[]> mLayoutViewIdsMap = new SparseArray<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_page);

        mContext = getApplicationContext();

        initViewPager();
    }

    private void initViewPager() {
        mViewPager = (MyViewPager) findViewById(R.id.guide_viewpager);
        mGuidePageAdapter = new GuidePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mGuidePageAdapter);

        // getItem returns the adapter's prebuilt fragments, so this loop works before any view
        // exists. The two getters return only resource ids.
        for (int i = 0; i < mGuidePageAdapter.getCount(); i++) {
            GuideBaseFragment fragment = mGuidePageAdapter.getItem(i);
            mLayoutViewIdsMap.put(fragment.getRootViewId(), fragment.getViewIds());
        }
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps all four pages alive, so their hidden or animated view state survives
        // swiping.
        mViewPager.setOffscreenPageLimit(IMAGE_NUMBER - 1);

        initDots();

        //set page transformer for parallax effect
        mViewPager.setPageTransformer(true, new ParallaxTransformer(1.2f, .5f));
    }

    /**
     * init indicator dots
     */
    private void initDots() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout indicatorGroup = (LinearLayout) findViewById(R.id.indicators);
        //padding
        int padding = ViewUtil.dpToPx(mContext, 5.0f);

        mDots = new ImageView[IMAGE_NUMBER];
        for (int i = 0; i < mDots.length; i++) {
            // Inflating with a null parent leaves the dot without view_indicator's root layout
            // params; addView gives it the LinearLayout defaults.
            ImageView dotImg = (ImageView) inflater.inflate(R.layout.view_indicator, null);

            mDots[i] = dotImg;
            mDots[i].setEnabled(true);
            mDots[i].setTag(i);

            dotImg.setPadding(padding, 0, padding, 0);
            dotImg.setImageResource(R.drawable.login_indicator);

            indicatorGroup.addView(dotImg);
        }

        // Page 0 starts selected, so its dot begins disabled.
        mCurrentIndex = 0;
        mDots[mCurrentIndex].setEnabled(false);
    }

    private void setCurDot(int positon) {
        // Returns early when the page is already selected, so reselecting it keeps its dot
        // disabled.
        if (positon < 0 || positon > IMAGE_NUMBER || mCurrentIndex == positon) {
            return;
        }

        // For example, moving from page 0 to page 2 disables dot 2, re-enables dot 0 and stores 2.
        mDots[positon].setEnabled(false);
        mDots[mCurrentIndex].setEnabled(true);

        mCurrentIndex = positon;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        LogUtils2.logObject(this, "onPageSelected()-===-------");

        //update indicator dots
        setCurDot(position);

        //last page 400  otherwise 1000
        int animDelay = position == IMAGE_NUMBER - 1 ? 400 : 1000;

        // The posted Runnable still fires if the user has already swiped on, so the page that was
        // selected runs animate() anyway.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGuidePageAdapter.getItem(position).animate();
            }
        }, animDelay);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 视差效果：每个子View的位移依次按distanceCoefficient递减
     */
    class ParallaxTransformer implements ViewPager.PageTransformer {
        float parallaxCoefficient;
        float distanceCoefficient;

        public ParallaxTransformer(float parallaxCoefficient_, float distanceCoefficient_) {
            parallaxCoefficient = parallaxCoefficient_;
            distanceCoefficient = distanceCoefficient_;
        }

        @Override
        public void transformPage(View view, float position) {
            // position runs from -1 to 1 across a swipe. At position 0.5 on a 1000 px page, the
            // first listed view moves 600 px, the second 300 and the third 150.
            float dis = view.getWidth() * parallaxCoefficient;

            ViewGroup group = (ViewGroup) view;
            View content = group.getChildAt(0);
            // The first child's id is the map key. Pages whose first child id was not registered
            // get no parallax.
            int[] viewIds = mLayoutViewIdsMap.get(content.getId());
            if (viewIds != null) {
                for (int id : viewIds) {
                    View v = view.findViewById(id);
                    if (v != null) {
                        v.setTranslationX(dis * position);
                    }
                    // The icon is also rotated, by the same number of degrees as its shift in
                    // pixels.
                    if (id == R.id.guide_one_icon) {
                        v.setRotation(dis * position);
                    }
                    // The distance shrinks after every id, found or not, so each view's shift
                    // depends only on its position in the list.
                    dis = dis * distanceCoefficient;
                }
            }
        }
    }
}
