/*
 * Base type for the animated guide pages. Subclasses supply an entrance animation and the ids for
 * GuideActivity's parallax transformer. Each lifecycle and visibility callback here runs the
 * normal Fragment handling first, then reports the event to VdsAgent.
 */
package com.garrofen.mocha.module.launch;

import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public abstract class GuideBaseFragment extends Fragment {

    /**
     * GuideActivity calls this after a delay whenever the page is selected, so it can run more
     * than once.
     */
    public abstract void animate();
    /**
     * Ordered ids of the views to shift; earlier ids move farther.
     */
    public abstract int[] getViewIds();
    public abstract int getRootViewId();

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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
