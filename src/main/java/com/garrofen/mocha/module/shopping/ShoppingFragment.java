/*
 * Shows the shopping screen: a title bar with a cart badge and a search entry, a scrollable tab
 * strip linked to a ViewPager of NewShoppingCommonFragment pages built from the stored shopping
 * tag list, and a full-screen popup grid for jumping to any tag. init reads the tag list and the
 * "showOnlineTab" preference before building the tabs, because that preference decides whether
 * only the first tag gets a tab and a page. The selected page index lives in mCurrentPosition,
 * survives recreation through the saved state, and drives page logging. The cart count is fetched
 * only when logged in, and again after the login, cart or detail screens return RESULT_OK.
 */
package com.garrofen.mocha.module.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.main.IChildPageMochaLog;
import com.garrofen.mocha.module.shopping.adapter.ShoppingPagerAdapter;
import com.garrofen.mocha.module.shopping.search.ShoppingSearchActivity;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the popup grid's click listener, so a tapped tag switches the pager here.
 */
public class ShoppingFragment extends BaseInitFragment implements IChildPageMochaLog, ShoppingRecyclerViewAdapter.OnItemClickListener {

    private static final int LOGIN_REQUEST_CODE = 1010;//跳转登录页面的code
    private static final int CART_REQUEST_CODE = 1020;//跳转购物车页面的code
    public static final int DETAIL_REQUEST_CODE = 1030;//跳转详情页面的code

    @BindView(R.id.shopping_cart_count)
    BadgeView mCartCount;
    @BindView(R.id.shopping_search_title)
    TextView mTitleSearch;
    @BindView(R.id.shopping_home_cart)
    ImageView mCart;
    @BindView(R.id.shopping_main_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.down_arrow)
    ImageView mImageViewDown;
    @BindView(R.id.up_arrow)
    ImageView mImageViewUp;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tablayout)
    RelativeLayout mLayoutTab;
    @BindView(R.id.gradient)
    View mGradient;

    /**
     * Rebuilt on every down-arrow tap, so it refers to the most recently shown popup.
     */
    private PopupWindow mPopu;
    public static final int SHOPPING_TYPE_NUM = 4;
    private int mCurrentPosition;//当前显示页面的索引值
    /**
     * Number parsed from the "showOnlineTab" preference in setTabShowState; 0 hides the tab row
     * and limits tabs and pages to the first tag, and any other value shows the row and every tag.
     * It is also passed to each page as "umeng_result".
     */
    private int mUmengResult;
    private List<Fragment> mListFragment;
    private ShoppingPagerAdapter mAdapter;
    /**
     * Shared source for tab titles, pager pages, popup grid cells and page logging, so an index
     * means the same tag in all four.
     */
    private List<TabModel> mTagList;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shopping_fragment_shopping;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Restored under the same key in init, then applied by the setCurrentItem call at the end
        // of initTab.
        outState.putInt("position", mCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init(LayoutInflater inflater, View parentView, Bundle savedInstanceState) {
        super.init(inflater, parentView, savedInstanceState);

        if (savedInstanceState != null) {
            // Must be read before initTab, which ends by selecting this page; a fresh start keeps
            // the default 0.
            mCurrentPosition = savedInstanceState.getInt("position", 0);
        }
        hideLoadingLayout();

        // Kept transparent until loadCartCount first receives a non-zero count, which raises the
        // alpha to 1.
        mCartCount.setAlpha(0f);//开始隐藏购物车角标
        initTitleBar();
        // Set before initListeners and initTab because both the popup grid and the pager read
        // mTagList.
        mTagList = SearchHistoryManager.getInstance(mContext).getShoppingTags();
        initListeners();
        //控制计算价值tab是否显示
        setTabShowState();
        // Runs after setTabShowState because its loops stop after the first tag when mUmengResult
        // is 0.
        initTab();
    }

    /**
     * Left empty; the cart count is fetched from initTitleBar and onActivityResult instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Only the down arrow opens the popup; the up arrow, the "all" label and the gradient are
     * switched here and switched back by the popup's dismiss listener.
     */
    private void initListeners() {
        mImageViewDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mTvAll.setVisibility(View.VISIBLE);
                mImageViewUp.setVisibility(View.VISIBLE);
                mGradient.setVisibility(View.GONE);
                showPopupWindows(v);

            }

        });
    }

    private void initTab() {
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < mTagList.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(mTagList.get(i).name));
            // With mUmengResult 0 the loop stops after one tab, so tags [A, B, C] give only tab A;
            // an empty list adds no tab.
            if (mUmengResult == 0) {
                break;
            }
        }
        mListFragment = new ArrayList<>();
        for (int i = 0; i < mTagList.size(); i++) {
            Bundle bundle = new Bundle();
            // Each page receives its own TabModel and the mode flag as arguments, which it keeps
            // across recreation.
            bundle.putSerializable("tag", mTagList.get(i));
            bundle.putInt("umeng_result", mUmengResult);
            Fragment commonFragment = new NewShoppingCommonFragment();
            commonFragment.setArguments(bundle);
            mListFragment.add(commonFragment);
            // Same cut-off as the tab loop, so the pager holds a single page when mUmengResult is
            // 0.
            if (mUmengResult == 0) {
                break;
            }
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new ShoppingPagerAdapter(getChildFragmentManager(), mListFragment, mTagList);
        mViewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so swiping between nearby tags
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);

        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.setTabsFromPagerAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the index onSaveInstanceState stores and addOnShowMochaLog reads.
                mCurrentPosition = position;
                addOnShowMochaLog();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the restored page, or page 0 on a fresh start, after the listener is attached.
        mViewPager.setCurrentItem(mCurrentPosition);
    }

    private void showPopupWindows(View v) {
        // Inflated with a null parent because the PopupWindow, not a view hierarchy, holds this
        // layout.
        View popu = LayoutInflater.from(getContext()).inflate(R.layout.shopping_layout_popuwindow, null);

        // Full-screen size and focusable set to true, so the popup covers the screen and receives
        // touches and the back key.
        mPopu = new PopupWindow(popu,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopu.setTouchable(true);
        mPopu.setOutsideTouchable(true);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        mPopu.setBackgroundDrawable(new BitmapDrawable());
        //关闭按钮
         ImageView imageView=(ImageView) popu.findViewById(R.id.Iv_Popu);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mPopu.dismiss();
            }
        });

        // The grid is sized before it is shown so the popup content is exactly as tall as the rows
        // of tags.
        RecyclerView recyclerView = (RecyclerView) popu.findViewById(R.id.recylerview);
        //popuwindow的大小
        setRecyclerViewSize(recyclerView);
        recyclerView.setHasFixedSize(true);
        // Four columns, matching the divisor in setRecyclerViewSize.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Highlights the tag of the tab selected at the moment the popup opens.
        ShoppingRecyclerViewAdapter adapter = new ShoppingRecyclerViewAdapter(mTagList, mTablayout.getSelectedTabPosition(), getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The dismiss listener is attached right after showing and still covers every later
        // dismiss of this popup.
        showPopupWindow(v);
        mPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns the bar to its closed look: down arrow shown, up arrow and "all" label
                // hidden, gradient back.
                mImageViewUp.setVisibility(View.GONE);
                mTvAll.setVisibility(View.GONE);
                mImageViewDown.setVisibility(View.VISIBLE);
                mGradient.setVisibility(View.VISIBLE);
                mPopu.dismiss();
            }
        });

    }

    /**
     * 展示popuwindow
     */
    private void showPopupWindow(View v) {
        // On API 24 and above the popup is placed at explicit screen coordinates just below the
        // anchor; lower versions use showAsDropDown instead.
        if (Build.VERSION.SDK_INT > 23) { //7.0以上的处理
            // An anchor that is not attached to a window has no screen position, so nothing is
            // shown.
            if (!v.isAttachedToWindow()) {
                return;
            }
            int[] a = new int[2];//获取空间位置的数组
            v.getLocationOnScreen(a);//获取当前控件距离屏幕左边和上部的距离
            // For an anchor whose top is at 200 px on screen and whose height is 48 px, y is 248,
            // so the popup starts right under it.
            int y = a[1] + v.getHeight();//获取：y轴
            //x轴不变
            PopupWindow popupWindow = mPopu;

            // instanceof is false only for null, so the popup built in showPopupWindows goes
            // through the VdsAgent call with the same anchor, gravity and offsets.
            if (!(popupWindow instanceof PopupWindow)) {
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, y);//距离左边0，上部y

            } else {
                VdsAgent.showAtLocation(popupWindow, v, Gravity.NO_GRAVITY, 0, y);

            }

        } else { //小于7.0
            PopupWindow popupWindow = mPopu;
            // Same null-only test as above, so a built popup goes through VdsAgent.showAsDropDown
            // with this anchor.
            if (!(popupWindow instanceof PopupWindow)) {

                popupWindow.showAsDropDown(v);

            } else {

                VdsAgent.showAsDropDown(popupWindow, v);


            }

        }

    }


    /**
     * Gives the grid the full screen width and a height of 49 dp per row of four tags, converted
     * to pixels.
     */
    private void setRecyclerViewSize(RecyclerView recyclerView) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Row count is the tag count divided by four, rounded up: 10 tags give 10 / 4 = 2 full
        // rows plus a partial one, so a = 49 * 3 = 147 dp.
        int a = 49 * (mTagList.size() / 4);
        if (mTagList.size() % 4 != 0) {
            a = 49 * (mTagList.size() / 4 + 1);
        }
        // Converts dp to px with densityDpi / 160: 147 dp at densityDpi 480 gives 147 * 480 / 160
        // = 441 px. Multiplying before dividing keeps integer division from dropping the
        // fractional part of the density scale.
        int height = a * densityDpi / 160; //每行tag项高49dp
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        recyclerView.setLayoutParams(layoutParams);
    }

    //popuwindow的点击事件
    @Override
    public void onClick(View view, int position) {
        //选中项文字置为选中颜色
        ((TextView) view.findViewById(R.id.item_tv)).setTextColor(getResources().getColor(R.color.mocha));
        // Changing the page fires onPageSelected, which updates mCurrentPosition and logs the
        // page; the dismiss then restores the title bar through the dismiss listener.
        mViewPager.setCurrentItem(position);
        mPopu.dismiss();
    }

    @Override
    public void addOnShowMochaLog() {
        // Guards against a null list and a saved position past the end, e.g. position 5 restored
        // while only 3 tags are loaded.
        if (mTagList != null) {
            if (mTagList.size() > mCurrentPosition) {
                // Logs the page under the selected tag's name, both through EventLogger and as a
                // TCAgent event.
                EventLogger.logPage(getContext(), "ShoppingActivity", mTagList.get(mCurrentPosition).name);
                TCAgent.onEvent(mContext, "\u5206\u7c7b\u7528\u6237\u70b9\u51fb\u6b21\u6570", mTagList.get(mCurrentPosition).name);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //只有在有结果的情况下才进行逻辑处理，否则不处理
        if (resultCode == Activity.RESULT_OK) {
            // Any other result code, and any screen closed without RESULT_OK, leaves the badge as
            // it is.
            switch (requestCode) {
                // Returning from login, the cart or a detail screen can change the cart, so all
                // three refresh the badge.
                case LOGIN_REQUEST_CODE:
                case CART_REQUEST_CODE:
                case DETAIL_REQUEST_CODE:
                    //重新加载购物车数量
                    loadCartCount();
                    break;
            }
        }
    }

    /**
     * Logged-out users get a hidden badge and no request.
     */
    private void initTitleBar() {
        if (PreferenceStore.getInstance(getContext()).isLoggedIn()) {
            loadCartCount();
        } else {
            mCartCount.hide();
        }
        //购物车
        mCart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Login state is checked at tap time, not at init, so a user who has logged in
                // since then goes straight to the cart.
                if (!PreferenceStore.getInstance(mContext).isLoggedIn()) {
                    // The login result returns through onActivityResult with LOGIN_REQUEST_CODE,
                    // which then reloads the badge.
                    Login.startLoginPage(ShoppingFragment.this, LOGIN_REQUEST_CODE);
                } else
                    startActivityForResult(new Intent(getContext(), ShoppingCartActivity.class), CART_REQUEST_CODE);

            }
        });
        //搜索
        mTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TCAgent.onEvent(mContext, "值得买用户点击搜索按钮的总次数");
                ShoppingSearchActivity.showSearch(getContext());
                // getActivity() is null when the fragment is not attached; the transition is then
                // skipped.
                if (getActivity() != null)
                    getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
    }

    //加载购物车中数量
    private void loadCartCount() {
        // Repeats the login check, so callers such as onActivityResult do not have to make it.
        if (PreferenceStore.getInstance(getContext()).isLoggedIn()) {
            ApiManager.getInstance(getContext()).loadCartCount(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object data) {
                    try {
                        String result = (String) data;
                        // The count arrives as a string; "0" hides the badge instead of showing a
                        // zero.
                        if ("0".equals(result)) {
                            mCartCount.hide();
                        } else {
                            // Undoes the transparency set in init the first time a count is shown.
                            if (mCartCount.getAlpha() == 0f) {
                                mCartCount.setAlpha(1f);
                            }
                            mCartCount.show();
                            mCartCount.setText(result);
                        }
                    } catch (Exception e) {
                        // A result that is not a String lands here and hides the badge.
                        mCartCount.hide();
                    }
                }

                @Override
                public void onTaskFinish() {

                }

                @Override
                public void onTaskFailed(GsonModel error) {
                    // A failed request hides the badge, so no old count stays on screen.
                    mCartCount.hide();
                }
            });
        }

    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
    }

    @Override
    public void onTaskFailed(GsonModel error) {
        super.onTaskFailed(error);
    }

    //计算价值tab的显示状态
    public void setTabShowState() {
        // Reads the flag with "0" as the default, so a missing preference hides the tab row.
        String onLineTab = PreferenceUtils.getString(mContext, "showOnlineTab", "0");
        int result;
        // Null and empty strings also count as 0; any other value is parsed as a decimal int.
        if (onLineTab == null || onLineTab.equals("")) {
            result = 0;
        } else {
            result = Integer.parseInt(onLineTab);
        }
        // A nonzero value such as "1" shows the tab row; mUmengResult keeps the same number for
        // initTab's loops.
        mLayoutTab.setVisibility(result == 0 ? View.GONE : View.VISIBLE);
        mUmengResult = result;
    }
}
