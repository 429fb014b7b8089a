/*
 * Shows either the main forum page or one section's post list in the content container, chosen by
 * the section_index extra of the launching intent or of a later one. The section list comes from
 * saved state after recreation, else from the data cache, and one list fragment per section is
 * built up front. switchToPage replaces the content only when the chosen fragment differs from the
 * current one, and the back control returns from a section to the main page. Analytics sessions
 * follow the activity's resume and pause.
 */
package com.garrofen.mocha.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.Home;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter2.SectionListAdapter;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.model.forum.SectionsContainer;

import java.util.List;

public class NewForumActivity extends FragmentActivity {

    private TextView titleView;
    private View backView;
    /**
     * Indexed like sections: forumFragments[i] shows sections.get(i).
     */
    private ForumListFragment[] forumFragments;
    private List<SectionModel> sections;
    private SectionsContainer sectionsContainer;
    /**
     * The fragment now in the content container; compared in switchToPage and restored from the
     * fragment manager after recreation.
     */
    private Fragment currentFragment;
    private MainPageFragment mainPageFragment;

    final class NavClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_right_image:
                    Home parent = (Home) getParent();
                    if (parent != null) {
                    }
                    break;
                case R.id.title_left_img:
                    if ((Home) getParent() != null) {
                    }
                    break;
                case R.id.back_jingxuan:
                    // The back control restores the main title and returns to the main page.
                    backView.setVisibility(View.GONE);
                    titleView.setText("茶社");
                    switchToPage(-1);
                    break;
            }
        }
    }

    /**
     * -1 selects the main page and creates it if needed; any other value indexes forumFragments
     * and must be in range. Reselecting the current fragment does nothing, so a fragment is never
     * replaced with itself.
     */
    private void switchToPage(int currentTag) {
        Fragment fragment = null;
        if (-1 == currentTag) {
            if (mainPageFragment == null) {
                mainPageFragment = new MainPageFragment();
            }
            fragment = mainPageFragment;
        } else {
            fragment = forumFragments[currentTag];
        }
        if (!fragment.equals(currentFragment)) {
            currentFragment = fragment;
            showFragment2(currentFragment);
        }
    }

    private void applySectionIntent(Intent intent) {
        // A missing extra defaults to SectionListAdapter.headerCount, which means the main page.
        // Any other value is used as an index into sections and forumFragments, so it must be
        // below sections.size().
        int pageIndex = intent.getIntExtra("section_index", SectionListAdapter.headerCount);
        if (pageIndex == SectionListAdapter.headerCount) {
            backView.setVisibility(View.GONE);
            titleView.setText("茶社");
            switchToPage(-1);
        } else {
            backView.setVisibility(View.VISIBLE);
            titleView.setText(sections.get(pageIndex).getName());
            switchToPage(pageIndex);
        }


    }

    private void showFragment2(Fragment fragment) {
        new StringBuilder("showFragment()-------------------- fragment = ").append(fragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, for
        // example from onNewIntent; the change is lost if the activity is then killed.
        transaction.replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_new);
        findViewById(R.id.title_left_img).setOnClickListener(new NavClickListener());
        findViewById(R.id.title_right_image).setOnClickListener(new NavClickListener());
        titleView = (TextView) findViewById(R.id.page_title);
        backView = findViewById(R.id.back_jingxuan);
        backView.setOnClickListener(new NavClickListener());

        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            // Restores the content fragment stored under the key content, if there is one.
            currentFragment = fm.getFragment(savedInstanceState,
                    "content");
        }
        if (savedInstanceState != null) {
            // Sections come from the saved container so the indexes still match the fragments
            // built below.
            sectionsContainer = (SectionsContainer) savedInstanceState.getSerializable("sections");
            sections = sectionsContainer.getSections();
        }
        // On first launch the sections come from the cache and are wrapped so onSaveInstanceState
        // can store them.
        if (sections == null) {
            ProductDataCache cache = ProductDataCache.getInstance(getApplicationContext());
            sections = cache.getForumSections();
            sectionsContainer = new SectionsContainer();
            sectionsContainer.setSections(sections);
        }

        if (forumFragments == null) {
            // One list fragment per section, in section order.
            forumFragments = new ForumListFragment[sections.size()];
            for (int i = 0; i < forumFragments.length; i++) {
                forumFragments[i] = (ForumListFragment) ForumListFragment.newInstance(sections.get(i));
            }
        }
        mainPageFragment = new MainPageFragment();

        // After recreation the restored fragment is shown again; otherwise the launching intent
        // picks the page.
        if (currentFragment != null) {
            showFragment2(currentFragment);
        } else {
            applySectionIntent(getIntent());
        }

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-picks the page for an intent delivered to the running activity. The title and back
        // control are always updated, while switchToPage skips the swap if that page is already
        // shown.
        applySectionIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
    }

    protected void onSaveInstanceState(Bundle outState) {
        // Storing the sections lets onCreate rebuild the same order and indexes without reading
        // the cache.
        outState.putSerializable("sections", sectionsContainer);
        if (currentFragment != null && currentFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "content", currentFragment);
        }
        super.onSaveInstanceState(outState);
    }

}
