/*
 * Handles the title bar's two buttons for a CourseActivity: the left one finishes the activity and
 * the right one opens search.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.search.SelectedSearchPage;
import com.garrofen.mocha.view.TitleBar;

/**
 * 标题栏按钮监听事件
 */
final class CourseTitleBarListener implements TitleBar.TitleBarListener {

    private final CourseActivity activity;

    CourseTitleBarListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View v) {
        // Starts search with the application context rather than the activity, passing a null
        // first argument and false.
        SelectedSearchPage.startSearch(null, false, activity.getApplicationContext());
    }
}
