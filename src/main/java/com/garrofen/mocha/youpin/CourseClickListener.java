/*
 * Opens CourseActivity from the fragment after logging a TCAgent event, in the same way as
 * YouPinClickListener. While mYouPinHomeModel is still null the tap returns early, so neither the
 * event nor the screen happens until the home data has arrived.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class CourseClickListener implements View.OnClickListener {
              final SelectedFragment fragment;

              CourseClickListener(SelectedFragment fragment) {
                            this.fragment = fragment;
              }

              @Override
              public final void onClick(View v) {
                            if (fragment.mYouPinHomeModel == null) {
                                          // 暂时还是无数据的情况
                                          return;
                            }
                            TCAgent.onEvent(fragment.mContext, "学化妆按钮点击次数");
                            // getActivity supplies the Intent's context, and the fragment itself
                            // starts the activity.
                            fragment.startActivity(new Intent(fragment.getActivity(), CourseActivity.class));
              }
}
