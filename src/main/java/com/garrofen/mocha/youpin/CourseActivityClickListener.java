/*
 * Click listener that calls loadData on its CourseActivity each time the attached view is clicked,
 * holding no state of its own.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

final class CourseActivityClickListener implements OnClickListener {
    final CourseActivity activity;

    CourseActivityClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadData();
    }
}
