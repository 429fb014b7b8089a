/*
 * Shows a horizontally paged carousel of images with a row of dot indicators, inflated from a
 * layout that supplies the pager and the indicator group. Construction inflates that layout and,
 * through reflection, replaces the pager's internal scroller with one that uses an accelerating
 * interpolator. setImages must be called before anything is shown. It builds one dot and one image
 * page per list entry, gives the pages to an adapter and registers this view as the page-change
 * listener. Each page selection then goes through onPageSelected into setCurDot, which keeps one
 * dot disabled to mark the current page.
 */
package com.garrofen.mocha.danpin;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.FixedDurationScroller;
import com.garrofen.mocha.view.ImagePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DanPinFlipperView extends FrameLayout implements ViewPager.OnPageChangeListener {
    public static final String TAG = DanPinFlipperView.class.getSimpleName();
    /**
     * Image views handed to the pager adapter, rebuilt from scratch on every setImages call.
     */
    private ArrayList<View> pageViews;
    private int pageCount;
    /**
     * Index of the dot currently marked as selected, which is shown by disabling it; setImages
     * resets it to 0.
     */
    private int curDot;
    /**
     * One dot view per page, indexed by page position; setCurDot flips their enabled state.
     */
    private ImageView[] indicators;
    private ProductImageLoader imageLoader;

    private Activity activity;
     ViewPager pager;
    /**
     * Replacement scroller installed into the pager; it stays null if the reflective swap fails.
     */
    private FixedDurationScroller scroller;

    public DanPinFlipperView(Context context) {
        super(context);
        init();
    }

    public DanPinFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanPinFlipperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the layout is inflated and the pager is found before
     * setImages can use them.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_danpin_flipper, this, true);
        pager = (ViewPager) findViewById(R.id.pager);

        try {
            Field mScroller = null;
            // Reads the pager's private scroller field by name; any failure here is caught and
            // printed, and the pager keeps its default scrolling.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            final Interpolator sInterpolator = new AccelerateInterpolator();
            scroller = new FixedDurationScroller(pager.getContext(), sInterpolator);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHome() {
        if (null != activity) {
            activity.getParent();
        }
    }

    /**
     * 设置引导页面圆点的选中
     */
    private void setCurDot(int position) {

        // Returns early for negative positions, for positions above pageCount, and for the dot
        // that is already current, so a repeated selection changes nothing. Selection is shown
        // inverted: the new dot is disabled and the old one is re-enabled. For example, moving
        // from page 0 to page 2 disables indicators[2] and enables indicators[0].
        if (position < 0 || position > pageCount || curDot == position) {
            return;
        }

        indicators[position].setEnabled(false);
        indicators[curDot].setEnabled(true);

        curDot = position;
    }

    /**
     * 设置轮播图片及页面点击事件
     */
    public final <E> void setImages(List<E> images, Activity act, OnClickListener listener, ImageView.ScaleType scaleType) {
        // Both pageCount and activity come from the arguments; activity is used later to get the
        // screen width for image loading.
        pageCount = images.size();
        activity = act;

        int count = pageCount;
        LinearLayout group = (LinearLayout) this.findViewById(R.id.indicators);

        // The dot row is hidden for an empty list and shown otherwise.
        if (count <= 0) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }

        // Clears the dots from any earlier call, so repeated setImages calls do not stack a second
        // row.
        if (group.getChildCount() != 0) {
            group.removeAllViews();
        }
        // The 5dp horizontal padding spaces adjacent dots apart.
        int padding = CommonUtils2.dipToPx(getContext(), 5.0F);

        indicators = new ImageView[count];

        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) inflate(getContext(), R.layout.view_danpin_indicator, null);
            indicators[i] = imageView;
            // Every dot starts enabled and tagged with its own index.
            indicators[i].setEnabled(true);
            indicators[i].setTag(Integer.valueOf(i));
            imageView.setPadding(padding, 0, padding, 0);
            group.addView(imageView);
        }
        // The first page starts as selected, so its dot is disabled to match setCurDot's inverted
        // convention.
        curDot = 0;
        if (count > 0) {
            indicators[curDot].setEnabled(false);
        }
        // 将要分页显示的View装入数组中
        pageViews = new ArrayList<View>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        imageLoader = ProductImageLoader.getInstance(getContext());
        for (int index = 0; index < images.size(); index++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.danpin_image, null);

            imageView.setTag(index);
            // Each element is cast to String, so the list must hold strings or nulls whatever E
            // is; any other type throws ClassCastException.
            String image = (String) images.get(index);
            // Id and tag both carry the page index, letting the single shared click listener tell
            // pages apart.
            imageView.setId(index);
            // The placeholder stays in place when the URL is null; otherwise the loaded image
            // replaces it, scaled to the screen width.
            imageView.setImageResource(R.drawable.task_detail_moren);
            if (null != image) {
                imageLoader.displayScaled(imageView, image, CommonUtils2.getScreenWidth(activity), scaleType);
            }
            imageView.setOnClickListener(listener);
            pageViews.add(imageView);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews);
        pager.setAdapter(adapter);
        // Registering this view routes page changes to onPageSelected and from there into
        // setCurDot.
        pager.setOnPageChangeListener(this);
        getHome();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        setCurDot(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
