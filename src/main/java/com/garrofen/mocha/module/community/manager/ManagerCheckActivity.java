/*
 * Shows five moderation pages in a pager and labels each tab with a pending count fetched from the
 * server. The first four pages are ManagerCheckFragment instances, each given its own status
 * value, and the fifth is a ManagerCommentFragment. loadData requests the counts with this
 * activity as callback. onTaskSuccess walks the pages by index, builds each title from
 * getPageTitle plus getConfirmCount, then attaches the tab layout to the pager. Child pages call
 * loadData after a refresh or a clear, so the counts follow their lists. A record button slides an
 * operation history fragment over the root view and puts it on the back stack.
 */
package com.garrofen.mocha.module.community.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.PageFragAdapter;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.FragmentInPager;
import com.garrofen.mocha.model.manager.ConfirmNumberModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerCheckActivity extends BaseInitActivity {
    @BindView(R.id.manager_tab_layout)
    FontTabLayout mFontTabLayout;
    @BindView(R.id.manager_view_pager)
    ViewPager mViewPager;
    
    /**
     * Created on the first record click and kept for later clicks, so later clicks reuse the same
     * history fragment.
     */
    private OperationHistoryFragment mRecordFragment;
    
    @Override
    protected int getContentViewId() {
        return R.layout.manager_check_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    public void initView(View view) {
        // Pages come from generateFrag. The tab layout is not attached here but in onTaskSuccess,
        // once counts arrive.
        mViewPager.setAdapter(new PageFragAdapter(getSupportFragmentManager(), generateFrag()));
    }

    @Override
    protected void loadData() {
        // Child pages also call this after a pull-to-refresh or a successful clear, so the tab
        // counts are fetched again.
        ApiManager.getInstance(mContext).getConfirmNumber(this);
    }

    private List<Fragment> generateFrag() {
        // The order pages are added here is the index order that getConfirmCount and getPageTitle
        // switch on, so reordering pages means changing both switches to match.
        List<Fragment> fragments = new ArrayList<>(5);
        FragmentInPager fragmentInPager;

        fragmentInPager = ManagerCheckFragment.newInstance(2); //视频
        fragmentInPager.setTitle(getString(R.string.profile_video_text));
        fragments.add(fragmentInPager);

        fragmentInPager = ManagerCheckFragment.newInstance(1); //日志
        fragmentInPager.setTitle(getString(R.string.profile_post_text));
        fragments.add(fragmentInPager);

        fragmentInPager = ManagerCheckFragment.newInstance(8); //提问
        fragmentInPager.setTitle(getString(R.string.question_txt));
        fragments.add(fragmentInPager);

        fragmentInPager = ManagerCheckFragment.newInstance(9); //回答
        fragmentInPager.setTitle(getString(R.string.answer_txt));
        fragments.add(fragmentInPager);

        // The reply page is a separate fragment type that takes no status argument.
        fragmentInPager = new ManagerCommentFragment(); //回复
        fragmentInPager.setTitle(getString(R.string.comment));
        fragments.add(fragmentInPager);
        return fragments;
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        ConfirmNumberModel confirmNumberModel = (ConfirmNumberModel) result;
        // A null result leaves both the titles and the tab setup unchanged.
        if (confirmNumberModel != null){
            for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
                FragmentInPager fragmentInPager = (FragmentInPager) ((PageFragAdapter) mViewPager.getAdapter())
                        .getItem(i);
                // Each title is rebuilt from its base title rather than appended to, so repeated
                // reloads do not stack counts. A count of 3 at index 0 gives the video title
                // followed directly by 3, while 0 gives the bare title.
                int confirmNumber = getConfirmCount(confirmNumberModel, i);
                if (confirmNumber != 0) {
                    fragmentInPager.setTitle(getPageTitle(i) + confirmNumber);
                } else {
                    fragmentInPager.setTitle(getPageTitle(i));
                }
            }
            // Attaching after the titles are set lets the tabs read the new titles. This runs
            // again on every successful reload.
            mFontTabLayout.setupWithViewPager(mViewPager);
        }
    }

    /**
     * Maps a page index to one count field of the model. An index outside 0 to 4 yields 0, which
     * leaves that page's title bare.
     */
    private int getConfirmCount(ConfirmNumberModel confirmNumberModel, int position){
        int count = 0;
        switch (position){
            case 0:
                count = confirmNumberModel.videoCount;
                break;
            case 1:
                count = confirmNumberModel.postCount;
                break;
            case 2:
                count = confirmNumberModel.questionCount;
                break;
            case 3:
                count = confirmNumberModel.answerCount;
                break;
            case 4:
                count = confirmNumberModel.replyCount;
                break;
        }
        return count;
    }
    
    /**
     * Repeats, by index, the titles that generateFrag sets. An unmatched index gives an empty
     * title.
     */
    private String getPageTitle(int position){
        String title = "";
        switch (position){
            case 0:
                title = getString(R.string.profile_video_text);
                break;
            case 1:
                title = getString(R.string.profile_post_text);
                break;
            case 2:
                title = getString(R.string.question_txt);
                break;
            case 3:
                title = getString(R.string.answer_txt);
                break;
            case 4:
                title = getString(R.string.comment);
                break;
        }
        return title;
    }

    @OnClick(R.id.manager_img_back)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.manager_operation_record)
    void onClickRecord(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (mRecordFragment == null){
            mRecordFragment = new OperationHistoryFragment();
        }

        // The animations are set before show or add because a transaction applies them only to
        // operations added after this call.
        fragmentTransaction.setCustomAnimations(R.anim.translate_bottom_enter, R.anim.translate_bottom_exit);

        // An already added fragment is only shown. Otherwise it is added over the root view with
        // tag "record", so one instance is never added twice.
        if (mRecordFragment.isAdded())
            fragmentTransaction.show(mRecordFragment);
        else
            fragmentTransaction.add(R.id.manager_root_view, mRecordFragment, "record");

        // Being on the back stack lets the back key reverse the transaction, removing or hiding
        // the history page.
        fragmentTransaction.addToBackStack("record");
        fragmentTransaction.commit();
    }
}
