/*
 * Shows the reward for a coin task: it requests prize info for the intent's "pId" and builds the
 * screen only when that request succeeds. PrizeInfoTask stores the parsed ProductPrizeInfoModel,
 * then initViewPager and initViewAll read it, so neither may run earlier. initViewPager builds one
 * page per picture URL and one indicator dot per page. After that, page selection moves the
 * selected dot through currentIndex. The button opens the product's details page and closes this
 * one.
 */
package com.garrofen.mocha.module.coins.taskdetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.ProductPrizeInfoModel;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.ImagePagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务奖励详情
 */
public class RewardDetails extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager; // 页号管理器
    private ArrayList<View> mImageViews; // 滑动的图片，集合
    private int mDotsNum; // 图片数量
    private ImageView[] dots; // 小圆点图片集合
    private int currentIndex; // 当前页面的索引
    private PreferenceStore mAuthManager;
    /**
     * Set only in PrizeInfoTask.onSuccess2; initViewPager and initViewAll dereference it, so they
     * only make sense after that callback.
     */
    private ProductPrizeInfoModel mProductPrizeInfoModel;
    private MyImageLoader mImageLoader;
    private Button mDoTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_taskdetails);
        // The loader is obtained before the request starts because LoadImg uses it once the
        // response arrives.
        mImageLoader = MyImageLoader.getInstance(getApplicationContext());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Only the back button works before this request succeeds; every other view is filled from
        // its result.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViewAll() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tips)).setText(mProductPrizeInfoModel.content);
        // The button width comes from the coin_task_button dimension while its height is copied
        // from the inflated layout.
        int width = getResources().getDimensionPixelSize(R.dimen.coin_task_button);
        mDoTask = (Button) findViewById(R.id.do_task);
        mDoTask.setText(getString(R.string.task_check_comment));
        // A new RelativeLayout.LayoutParams carries only width and height, so any rules or margins
        // on the button's params from the XML no longer apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, mDoTask.getLayoutParams().height);
        mDoTask.setLayoutParams(layoutParams);
        mDoTask.setGravity(Gravity.CENTER);
        mDoTask.setVisibility(View.VISIBLE);
        mDoTask.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ProductDetailsActivity.showProductDetails(getApplicationContext(), mProductPrizeInfoModel.productID);
                // Closing this screen after launching product details means going back from there
                // does not return here.
                finish();
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        List<String> picUrls = mProductPrizeInfoModel.picUrls;
        // With a null list, no dots, pages, adapter or page listener are set up, so the pager
        // stays empty.
        if (picUrls != null) {
            mDotsNum = picUrls.size();

            // Dots are created before the pages; an empty list makes initDots return early and
            // leaves dots null.
            initDots(mDotsNum);

            mImageViews = new ArrayList<View>();
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // 循环图片数量，依次把其放入到viewpager中
            for (int i = 0; i < picUrls.size(); i++) {
                // One page view per URL, added in list order, so page i lines up with dot i.
                View view = inflater.inflate(R.layout.task_image, null);
                SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
                LoadImg(imageView, picUrls.get(i));

                mImageViews.add(view);
            }

            ImagePagerAdapter adapter = new ImagePagerAdapter(mImageViews);

            mViewPager.setAdapter(adapter);
            // The listener is added after the adapter so page changes reach setCurDot.
            mViewPager.addOnPageChangeListener(this);
        }
    }

    /**
     * 初始化底部小圆点
     */
    private void initDots(int num) {
        if (num == 0)
            return;

        LinearLayout lLayout =
                (LinearLayout) findViewById(R.id.indicators);
        // 5dp of padding on each side puts 10dp between neighbouring dots.
        int padding = ViewUtil.dpToPx(getApplicationContext(), 5.0F);

        dots = new ImageView[num];
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        for (int i = 0; i < dots.length; i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.view_indicator, null);
            dots[i] = imageView;
            dots[i].setEnabled(true); // 都设为未选中状态
            dots[i].setTag(i); // 设置位置tag，方便取出与当前位置对应

            // 间隔小圆点
            imageView.setPadding(padding, 0, padding, 0);

            // Dots are appended in index order, matching the tag set above and the page order.
            lLayout.addView(imageView);
        }

        // The first page starts selected, so dot 0 is the only disabled one.
        currentIndex = 0;
        dots[currentIndex].setEnabled(false); // 设为选中状态
    }

    private void loadData() {
        mAuthManager = PreferenceStore.getInstance(getApplicationContext());
        // The loading dialog is created on the first call and reused after that.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil
                    .showCustomDialog(this);
        }
        new PrizeInfoTask(getApplicationContext(), mLoadingDialog).execute();
    }

    /**
     * 设置当前的引导页
     */
    private void setCurDot(int positon) {
        // Ignores negative positions, positions above mDotsNum and reselecting the current page.
        // Example: moving from page 0 to page 2 disables dot 2, re-enables dot 0 and sets
        // currentIndex to 2.
        if (positon < 0 || positon > mDotsNum || currentIndex == positon) {
            return;
        }

        dots[positon].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = positon;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 当新的页面被选中时调用
    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        setCurDot(position);
    }

    /**
     * Pictures go through the loader's loadSmall variant.
     */
    private void LoadImg(SimpleDraweeView imageView, String iconUrl) {
        mImageLoader.loadSmall(imageView, iconUrl);
    }

    /**
     * 查看奖品详情
     */
    class PrizeInfoTask extends BaseRequestTask {
        protected PrizeInfoTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] args) {
            // When the "pId" extra is absent, 0 is used and still sent in the request.
            int pId = getIntent().getIntExtra("pId", 0);
            return WebServiceHelper.getPrizeInfo(pId);
        }

        @Override
        protected void onFailure(int errCode) {
        }

        @Override
        protected void onSuccess2(Object model) {
            // The cast relies on getDataType declaring ProductPrizeInfoModel as the response type.
            mProductPrizeInfoModel = (ProductPrizeInfoModel) model;
            // The pager is built first, then the title, tips and button.
            initViewPager();
            initViewAll();
        }

        @Override
        protected Type getDataType() {
            // Declares the model class the response is mapped to; the cast in onSuccess2 depends
            // on it.
            return ProductPrizeInfoModel.class;
        }
    }

}
