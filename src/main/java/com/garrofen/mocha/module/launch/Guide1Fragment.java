/*
 * First guide page. It inflates its layout and hides its five animated views, then on first
 * display slides them in, with the icon on a separate rotating animation. animate() is called from
 * onViewCreated and again by GuideActivity after a page selection. It returns early once
 * mGuideChajuan is visible, so only the first call that finds the views hidden actually animates.
 * getViewIds and getRootViewId give the activity's parallax transformer the views to shift as the
 * page scrolls.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrofen.mocha.R;

public class Guide1Fragment extends GuideBaseFragment {
    private View mGuideCloud;
    private View mGuideWindow;
    private View mGuideIcon;
    private View mGuideChajuan;
    private View mGuideText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_page_one, container, false);

        mGuideCloud = view.findViewById(R.id.guide_one_cloud);
        mGuideWindow = view.findViewById(R.id.guide_one_window);
        mGuideIcon = view.findViewById(R.id.guide_one_icon);
        mGuideChajuan = view.findViewById(R.id.guide_one_chajuan);
        mGuideText = view.findViewById(R.id.guide_one_text);

        // 默认隐藏所有View
        mGuideCloud.setVisibility(View.GONE);
        mGuideWindow.setVisibility(View.GONE);
        mGuideIcon.setVisibility(View.GONE);
        mGuideChajuan.setVisibility(View.GONE);
        mGuideText.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 首次加载时，在onViewCreated中执行一次动画
        animate();
    }

    @Override
    public void animate() {
        // 仅在View尚未显示时执行进入动画
        if (getActivity() == null || mGuideChajuan == null || mGuideChajuan.getVisibility() == View.VISIBLE) {
            return;
        }

        //进入动画
        Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_right);
        // One Animation object, inAnim, is attached to the cloud, window, chajuan and text views,
        // so they share an 800 ms run. The icon gets its own 1200 ms rotating animation.
        inAnim.setDuration(800);
        mGuideCloud.setAnimation(inAnim);
        mGuideWindow.setAnimation(inAnim);

        Animation iimAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_rotate_right);
        iimAnim.setDuration(1200);
        mGuideIcon.setAnimation(iimAnim);

        mGuideChajuan.setAnimation(inAnim);
        mGuideText.setAnimation(inAnim);

        mGuideText.startAnimation(inAnim);

        //显示所有View
        mGuideCloud.setVisibility(View.VISIBLE);
        mGuideWindow.setVisibility(View.VISIBLE);
        mGuideIcon.setVisibility(View.VISIBLE);
        mGuideChajuan.setVisibility(View.VISIBLE);
        mGuideText.setVisibility(View.VISIBLE);
    }

    @Override
    public int[] getViewIds() {
        // The order sets each view's parallax distance. On a 1000 px page at position 1, the cloud
        // moves 1200 px, the window 600, the icon 300, the chajuan 150 and the text 75.
        return new int[]{
                R.id.guide_one_cloud,
                R.id.guide_one_window,
                R.id.guide_one_icon,
                R.id.guide_one_chajuan,
                R.id.guide_one_text,
        };
    }

    @Override
    public int getRootViewId() {
        // GuideActivity stores getViewIds under this id. The transformer matches it against the id
        // of the page's first child.
        return R.id.layout_guide_one;
    }
}
