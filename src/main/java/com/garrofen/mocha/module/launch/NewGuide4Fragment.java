/*
 * Final static guide page. It inflates its own last-page layout, shows the fourth boot image, and
 * wires the come_in_mocha text so that a tap finishes the hosting activity and ends the guide.
 * Each Fragment lifecycle and visibility callback runs the superclass handling first, then reports
 * the same event to VdsAgent.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

@Instrumented
public class NewGuide4Fragment extends Fragment {
    private ImageView mGuideImage;
    private TextView mComeInMocha;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a separate layout from the other new-guide pages, because only this one contains
        // the come_in_mocha view.
        View view = inflater.inflate(R.layout.activity_new_guide_lastpage, container, false);

        mGuideImage = (ImageView) view.findViewById(R.id.guide_image);
        mComeInMocha = (TextView) view.findViewById(R.id.come_in_mocha);

        mGuideImage.setImageResource(R.drawable.boot_page04);

        // The tap is reported to VdsAgent before finish() closes the activity and leaves the
        // guide.
        mComeInMocha.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                getActivity().finish();
            }
        });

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
     * Forwards the pager's visibility hint, so VdsAgent records when the last page is displayed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
