/*
 * Page-change handler for the preview ViewPager. Each selection records a TCAgent event and
 * updates loadIndex. It asks for more items when the last loaded page is reached, then shows the
 * selected selfie's info.
 */
package com.garrofen.mocha.selfie.preview;

import android.support.v4.view.ViewPager;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.selfie.SelfieListModel;

/**
 * ViewPager-滑动-监听器。
 */
final class PagePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 构造函数：ViewPage-页面切换-监听器。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例。
     */
    PagePageChangeListener(SelfieImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 覆写方法：ViewPager-状态更改。
     */
    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 覆写方法——触发已被选择.
     *
     * @param position 页面位置。
     */
    @Override
    public final void onPageSelected(int position) {
        TCAgent.onEvent(activity.context, "爱自拍照片大屏左右滑动的次数");
        this.activity.loadIndex = position;
        if (this.activity.hasMore) {
            if (this.activity.loadIndex + 1 == this.activity.selfieList.size()) {
                // More items load only when hasMore is set and this is the last loaded item: with
                // 10 items, position 9 triggers loadMoreSelfies. When fromType is 2, loading also
                // needs a totalCount of at least 20.
                if (this.activity.fromType != 2 || this.activity.totalCount >= 20) {
                    this.activity.loadMoreSelfies(this.activity.fromType);
                }
            }
        }

        if (this.activity.selfieList == null || position <= this.activity.selfieList.size()) {
            // The selected model becomes currentSelfie, the field that ShareRunnable later marks
            // as shared.
            this.activity.currentSelfie = (SelfieListModel) this.activity.selfieList.get(position);

            this.activity.showSelfieInfo(activity.currentSelfie);
        }
    }

}
