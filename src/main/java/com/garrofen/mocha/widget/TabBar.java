/*
 * A bottom bar of five tabs that keeps one tab selected and tells a listener which tab was chosen.
 * The two-argument constructor inflates the layout, binds the TabView fields with ButterKnife and
 * names the shop tab from a stored preference. onClick deselects the previous tab, selects the new
 * one, calls the matching listener method and stops the current video. selectTab drives that same
 * path by page name.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.utils.PreferenceUtils;

/**
 * 底部tab
 */
public class TabBar extends RelativeLayout implements View.OnClickListener {
    public static final String PAGE_HOME = "home";
    public static final String PAGE_COMMUNITY = "community";
    public static final String PAGE_SHOP = "shop";
    public static final String PAGE_PROFILE = "profile";
    public static final String PAGE_MESSAGE = "message";

    @BindView(R.id.tab_home) TabView mTabHome;
    @BindView(R.id.tab_community) TabView mTabCommunity;
    @BindView(R.id.tab_shop) TabView mTabShop;
    @BindView(R.id.tab_message) TabView mTabMessage;
    @BindView(R.id.tab_profile) TabView mTabProfile;

    /**
     * The tab currently shown as selected. It is null until the first click, so nothing is
     * deselected the first time.
     */
    private View mLastFocusView;

    private OnTabClickListener mListener;

    public TabBar(Context context) {
        super(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_tab_bar, this, true);
        ButterKnife.bind(this);

        // Uses the "shopTabName" preference when it is present, otherwise the tab_shop string.
        String tab_str = PreferenceUtils.getString(context, "shopTabName",context.getResources().getString(R.string.tab_shop));
        mTabShop.setTabName(tab_str);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mListener = listener;
    }

    public void removeOnTabClickListener() {
        this.mListener = null;
    }

    @OnClick({R.id.tab_home, R.id.tab_community, R.id.tab_message,  R.id.tab_profile, R.id.tab_shop})
    @Override 
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicking the tab that is already selected does nothing: the listener is not called again
        // and the video is not stopped.
        if (mLastFocusView != v) {
            if (mLastFocusView != null) {
                mLastFocusView.setSelected(false);
            }
            mLastFocusView = v;
            switch (v.getId()) {
                case R.id.tab_home:
                    mTabHome.setSelected(true);
                    if (mListener != null) mListener.onHomeClick();
                    break;
                case R.id.tab_community:
                    mTabCommunity.setSelected(true);
                    if (mListener != null) mListener.onCommunityClick();
                    break;
                case R.id.tab_shop:
                    mTabShop.setSelected(true);
                    if (mListener != null) mListener.onShopClick();
                    break;
                case R.id.tab_message:
                    mTabMessage.setSelected(true);
                    if (mListener != null) mListener.onMessageClick();
                    break;
                case R.id.tab_profile:
                    mTabProfile.setSelected(true);
                    if (mListener != null) mListener.onProfileClick();
                    break;
            }
            // Runs after every tab switch, whichever tab was chosen.
            CurrentVideoHolder.stopCurrent();
        }
    }

    /**
     * Routes through onClick, so selection, the listener call and the video stop happen exactly as
     * for a tap. Unknown page names are ignored, and a null name throws NullPointerException from
     * the string switch.
     */
    public void selectTab(String page) {
        switch (page) {
            case PAGE_HOME:
                onClick(mTabHome);
                break;
            case PAGE_COMMUNITY:
                onClick(mTabCommunity);
                break;
            case PAGE_SHOP:
                onClick(mTabShop);
                break;
            case PAGE_PROFILE:
                onClick(mTabProfile);
                break;
            case PAGE_MESSAGE:
                onClick(mTabMessage);
                break;
            default:
                break;
        }
    }

    public void showShopDot(boolean isVisibile){
        // mTabShop is bound only by the two-argument constructor, so it stays null for views built
        // with the context-only constructor.
        if(mTabShop != null){
            mTabShop.showDot(isVisibile);
        }
    }
    public interface OnTabClickListener {
        void onHomeClick();
        void onCommunityClick();
        void onShopClick();
        void onProfileClick();
        void onMessageClick();
    }

}
