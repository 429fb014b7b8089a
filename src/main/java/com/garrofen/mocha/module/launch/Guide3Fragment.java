/*
 * Third guide page. It shows a static layout with no entrance animation and lists the ids the
 * activity's parallax transformer moves during a swipe.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

public class Guide3Fragment extends GuideBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_page_three, container, false);
        return view;
    }

    @Override
    public void animate() {

    }

    @Override
    public int[] getViewIds() {
        // Earlier ids move farther. The cloud gets 1.2 page widths and each next id gets half the
        // previous distance, down to 0.075 widths for the fifth.
        return new int[]{
                R.id.guide_one_cloud,
                R.id.guide_one_window,
                R.id.guide_three_shum,
                R.id.guide_3_chajuan,
                R.id.guide_one_text,
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_three;
    }

}
