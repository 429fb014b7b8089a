/*
 * Shows forum sections as fragment pages in a ViewPager with a tab indicator above it. The section
 * list comes from saved state when present, otherwise from ProductDataCache. It is kept inside a
 * SectionsContainer so it can be saved again. Results from request codes 2013 and 2017 carry a
 * section id that selects the matching tab and asks its fragment to refresh. Two analytics agents
 * are paused and resumed along with the activity.
 */
package com.garrofen.mocha.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.forum.view.ParentViewPager;
import com.garrofen.mocha.forum.view.TabPageIndicator;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.model.forum.SectionsContainer;
import com.garrofen.mocha.view.TitleBar;

import java.util.List;

/**
 * Forum主页，viewpager 接 fragments
 */

public class ForumActivity extends FragmentActivity {

    /**
     * Serializable wrapper around the sections list, written to the "sections" key on save.
     */
    private SectionsContainer sectionsContainer;
    private List<SectionModel> sections;
    ParentViewPager viewPager;
    private TabPageIndicator tabIndicator;
    /** viewPager滚动左右切换指示位置 */
    int pageIndex;
    ForumPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_4);
        final AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new ForumTitleBarListener(this, prefs));
        viewPager = (ParentViewPager) findViewById(R.id.forum_pager);
        if (savedInstanceState != null) {
            sectionsContainer = (SectionsContainer) savedInstanceState.getSerializable("sections");
            // A restored container with no sections falls through to the cache load below.
            sections = sectionsContainer.getSections();
        }
        if (sections == null) {
            sections = ProductDataCache.getInstance(getApplicationContext()).getForumSections();
            sectionsContainer = new SectionsContainer();
            sectionsContainer.setSections(sections);
        }
        pageAdapter = new ForumPageAdapter(getSupportFragmentManager(), sections);
        viewPager.setAdapter(pageAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring fragments keep
        // their loaded lists while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabIndicator = (TabPageIndicator) findViewById(R.id.forum_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ForumPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Searches the sections for the returned id; e.g. ids 5, 8 and 12 with sectionId 8 stop
        // the loop at index 1. A sectionId of 0, the default when the extra is absent, changes
        // nothing.
        if (2013 == requestCode || 2017 == requestCode) {
            int section = data.getIntExtra("sectionId", 0);
            if (sections == null) {
                sections = ProductDataCache.getInstance(getApplicationContext()).getForumSections();
            }
            int i = 0;
            for (SectionModel sectionModel : sections) {
                if (sectionModel.getId() == section) {
                    break;
                }
                i++;
            }
            if (section != 0) {
                tabIndicator.onPageSelected(i);
                pageAdapter.getFragment(i).scrollPage2Refresh(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter's fragment references and drops the adapter and pager before the
        // superclass destroy.
        if (pageAdapter != null) {
            ForumPageAdapter adapter = pageAdapter;
            if (adapter.fragments != null) {
                int length = adapter.fragments.length;
                for (int i = 0; i < length; i++) {
                    if (adapter.fragments[i] != null) {
                        adapter.fragments[i] = null;
                    }
                }
            }
            pageAdapter = null;
        }
        if (viewPager != null) {
            viewPager.destroyDrawingCache();
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A section_index other than the -1 default moves the indicator to the first tab.
        int pageIndex = intent.getIntExtra("section_index", -1); // 要显示的页下标
        if (pageIndex != -1) {// 只有有下标才显示位置指示
            if (tabIndicator != null) {
                tabIndicator.onPageSelected(0);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the activity's own lifecycle.
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the container, so restoring does not need to read the cache.
        outState.putSerializable("sections", sectionsContainer);
        super.onSaveInstanceState(outState);
    }
}
