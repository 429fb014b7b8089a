/*
 * Second guide page. It inflates a static layout with no entrance animation, so animate() is
 * empty. It supplies the ids that the activity's parallax transformer shifts while the page
 * scrolls.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

public class Guide2Fragment extends GuideBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_page_two, container, false);
        return view;
    }

    @Override
    public void animate() {

    }

    @Override
    public int[] getViewIds() {
        // List position sets the shift. The first id gets 1.2 page widths, and each later id gets
        // half the previous one, so the seventh gets 1.2 × 0.5⁶ = 0.01875 widths.
        return new int[]{
                R.id.guide_one_cloud,
                R.id.guide_one_window,
                R.id.guide_one_icon,
                R.id.guide_one_chajuan,
                R.id.guide_one_text,
                R.id.guide_two_shadow,
                R.id.guide_two_shum,
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_two;
    }
}
