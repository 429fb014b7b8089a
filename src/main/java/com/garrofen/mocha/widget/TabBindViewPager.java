/*
 * Keeps a RadioGroup and a ViewPager in step. Selecting a page checks the radio button whose id
 * sits at the same index in mTabIds, and checking a button moves the pager to that index. Nothing
 * is linked until bind() registers this object on both.
 */
package com.garrofen.mocha.widget;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * radiogroup 绑定 viewpager
 */
public class TabBindViewPager implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener{

    private RadioGroup mRadioGroup;
    private ViewPager mViewPager;
    /**
     * Index i holds the radio button id for page i, so the array needs an entry for every page.
     */
    private int mTabIds[];
    
    private boolean pageSmoothScroll = true;

    public TabBindViewPager(RadioGroup mRadioGroup, int mTabIds[], ViewPager mViewPager) {
        this.mRadioGroup = mRadioGroup;
        this.mTabIds = mTabIds;
        this.mViewPager = mViewPager;
    }

    public TabBindViewPager(RadioGroup mRadioGroup, int mTabIds[], ViewPager mViewPager, boolean pageSmoothScroll) {
        this(mRadioGroup,mTabIds,mViewPager);
        this.pageSmoothScroll = pageSmoothScroll;
    }
    
    
    public void bind(){
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mRadioGroup.check(mTabIds[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Stays -1 when the id is not in mTabIds, for example after clearCheck, and the pager is
        // then left where it is. If an id appears twice, the last index wins.
        int index = -1;
        for(int i = 0;i<mTabIds.length;i++){
            if(checkedId == mTabIds[i]){
                index = i;
            }
        }
        if( index != -1){
            mViewPager.setCurrentItem(index, pageSmoothScroll);
        }
    }
}
