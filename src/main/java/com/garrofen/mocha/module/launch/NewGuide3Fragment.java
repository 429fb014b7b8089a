/*
 * Each Fragment callback below runs the standard handling before reporting the same event to
 * VdsAgent, so the page's appearance and lifecycle are tracked like the other guide pages. The
 * layout is the one shared with the first and second new-guide pages; only the drawable set in
 * onCreateView changes.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

/**
 * Static page showing the third boot image.
 */
@Instrumented
public class NewGuide3Fragment extends Fragment {
    private ImageView mGuideImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_guide_page, container, false);

        mGuideImage = (ImageView) view.findViewById(R.id.guide_image);

        // The drawable is fixed in code rather than passed as an argument, so this is what makes
        // the page the third one.
        mGuideImage.setImageResource(R.drawable.boot_page03);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    /**
     * The pager passes this hint as pages come and go, so VdsAgent learns when the third page is
     * shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
