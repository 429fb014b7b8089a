/*
 * Hosts search results as four pager pages: three SearchContentFragment pages with types 1, 2 and
 * 3, and one SearchUserFragment page, all started with the key from the arguments. onSearch
 * forwards a new key to every page through the Search interface. Each page change records the
 * position, logs the page title and an analytics event, and stops the current video. onResume logs
 * the title of the recorded page again.
 */
package com.garrofen.mocha.module.find.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseInitFragment;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.widget.TabIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果显示页面
 * -- 视频、图文、化妆品、用户
 */
public class SearchResultFragment extends BaseInitFragment implements ViewPager.OnPageChangeListener, Search {
    /**
     * Argument keys shared with the child pages, which read them in their own initData.
     */
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";
    public static final String EXTRA_SEARCH_TYPE = "extra_search_type";

    @BindView(R.id.searchresult_tab)
    TabIndicatorView mTabLayout;
    @BindView(R.id.searchresult_pager)
    ViewPager mViewPager;
    private PageFragAdapter mPageFragAdapter;
    private String mKey;
    /**
     * Index of the selected page; onPageSelected sets it and onResume reads it to log that page's
     * title.
     */
    private int mPosition = 0;

    @Override
    public void onResume() {
        super.onResume();
        // This needs mPageFragAdapter, which initData creates.
        EventLogger.logActivityData(getActivity(), (String) mPageFragAdapter.getPageTitle(mPosition));
    }

    @Override
    protected int getContentViewLayoutId() {
        // Logs the first page's event each time the layout is requested, since page 0 is shown
        // first.
        TCAgent.onEvent(getActivity(), "搜索-精选展现次数");
        return R.layout.find_fragment_searchresult;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mKey = getArguments().getString(EXTRA_SEARCH_KEY);
        // mKey is read before the pages are built, so each page's arguments carry it.
        mPageFragAdapter = new PageFragAdapter(getChildFragmentManager(), getListFragContent());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The order of the titles must match the page order from getListFragContent: video, post,
        // question, user.
        mTabLayout.setTabTitles(new int[]{
                R.string.profile_video_text,
                R.string.profile_post_text,
                R.string.profile_question_text,
                R.string.search_title_user
        });
        // An offscreen limit equal to the page count keeps all four pages alive, so their loaded
        // lists survive switching tabs.
        mViewPager.setOffscreenPageLimit(mPageFragAdapter.getCount());
        mViewPager.setAdapter(mPageFragAdapter);
        // Posted so that tabs are linked to the pager on a later pass of the view's message queue,
        // starting at page 0.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setViewPager(mViewPager, 0);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onSearch(String key) {
        if (mPageFragAdapter != null) {
            // Each page is cast to Search, so every fragment added in getListFragContent must
            // implement it.
            for (int i = 0; i < mPageFragAdapter.getCount(); i++) {
                ((Search) mPageFragAdapter.getItem(i)).onSearch(key);
            }
        }
    }

    private List<Fragment> getListFragContent() {
        List<Fragment> list = new ArrayList<>();

        //视频
        FragmentInPager fragment = new SearchContentFragment();
        fragment.setTitle(getString(R.string.profile_video_text));
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_KEY, mKey);
        // This value becomes the page's mSearchType, which is sent with each searchContent
        // request.
        bundle.putInt(EXTRA_SEARCH_TYPE, 1);
        fragment.setArguments(bundle);
        list.add(fragment);

        //图文
        fragment = new SearchContentFragment();
        fragment.setTitle(getString(R.string.profile_post_text));
        bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_KEY, mKey);
        bundle.putInt(EXTRA_SEARCH_TYPE, 2);
        fragment.setArguments(bundle);
        list.add(fragment);

        //化妆品
        fragment = new SearchContentFragment();
        fragment.setTitle(getString(R.string.profile_question_text));
        bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_KEY, mKey);
        bundle.putInt(EXTRA_SEARCH_TYPE, 3);
        fragment.setArguments(bundle);
        list.add(fragment);

        //用户
        FragmentInPager userFragment = new SearchUserFragment();
        userFragment.setTitle(getString(R.string.search_title_user));
        bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_KEY, mKey);
        userFragment.setArguments(bundle);
        list.add(userFragment);

        return list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        EventLogger.logActivityData(getActivity(), (String) mPageFragAdapter.getPageTitle(position));
        // Stops any video still playing on the page being left.
        CurrentVideoHolder.stopCurrent();
        // Event names follow the page order; position 0 uses the same event that
        // getContentViewLayoutId sends.
        switch (position) {
            case 0:
                TCAgent.onEvent(getActivity(), "搜索-精选展现次数");
                break;
            case 1:
                TCAgent.onEvent(getActivity(), "搜索-图文展现次数");
                break;
            case 2:
                TCAgent.onEvent(getActivity(), "搜索-妆品展现次数");
                break;
            case 3:
                TCAgent.onEvent(getActivity(), "搜索-茶友展现次数");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
