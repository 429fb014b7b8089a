/*
 * Last guide page. It hides its box, package, gift, money and pop-text views, then animate()
 * reveals them in timed waves: boxes at 0 ms, package and gift at 200 ms, money at 300 ms, pop
 * text at 1000 ms. Each object bounces in from the top while its shadow scales and fades in.
 * setUserVisibleHint hides everything again when the page leaves view, so the sequence replays on
 * the next visit. The enter button finishes the hosting activity.
 */
package com.garrofen.mocha.module.launch;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

public class Guide4Fragment extends GuideBaseFragment {
    private View mGuideBox1;
    private View mGuideBox1Shadow;
    private View mGuideBox2;
    private View mGuideBox2Shadow;
    private View mGuideMoney;
    private View mGuideGift;
    private View mGuideGiftShadow;
    private View mGuidePackage;
    private View mGuidePackageShadow;
    private View mGuidePopText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_page_four, container, false);

        mGuideBox1 = view.findViewById(R.id.guide_box1);
        mGuideBox1Shadow = view.findViewById(R.id.guide_box1_shadow);

        mGuideBox2 = view.findViewById(R.id.guide_box2);
        mGuideBox2Shadow = view.findViewById(R.id.guide_box2_shadow);

        mGuideMoney = view.findViewById(R.id.guide_money);

        mGuideGift = view.findViewById(R.id.guide_gift);
        mGuideGiftShadow = view.findViewById(R.id.guide_gift_shadow);

        mGuidePackage = view.findViewById(R.id.guide_package);
        mGuidePackageShadow = view.findViewById(R.id.guide_package_shadow);

        mGuidePopText = view.findViewById(R.id.guide_pop_text);

        // Tapping enter finishes the hosting activity, which closes the whole guide.
        View guide_enter = view.findViewById(R.id.guide_enter);
        guide_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to VdsAgent before the activity is finished.
                VdsAgent.onClick(this, view);
                getActivity().finish();
            }
        });

        // Starting hidden means the first animate() call, made by GuideActivity after this page is
        // selected, builds the scene from empty.
        hideViews();

        return view;
    }

    /**
     * Sets every animated view to GONE. animatView and scaleAlphaInView are what make them VISIBLE
     * again.
     */
    private void hideViews() {
        //默认隐藏所有View
        mGuideGift.setVisibility(View.GONE);
        mGuideGiftShadow.setVisibility(View.GONE);

        mGuideMoney.setVisibility(View.GONE);

        mGuideBox2.setVisibility(View.GONE);
        mGuideBox2Shadow.setVisibility(View.GONE);

        mGuideBox1.setVisibility(View.GONE);
        mGuideBox1Shadow.setVisibility(View.GONE);

        mGuidePackage.setVisibility(View.GONE);
        mGuidePackageShadow.setVisibility(View.GONE);

        mGuidePopText.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //页面不可见时隐藏所有View，以便下次重新执行动画
        if (!isVisibleToUser && mGuideGift != null) {
            hideViews();
        }

        // super runs last, so the hint still reaches the base class and VdsAgent.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void animate() {

        //1.Box动画
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //向上弹入动画 bounce to top
                animatView(mGuideBox1);
                animatView(mGuideBox2);

                scaleAlphaInView(mGuideBox1Shadow);
                scaleAlphaInView(mGuideBox2Shadow);
            }
        }, 0);

        //2.gift动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatView(mGuidePackage);
                animatView(mGuideGift);

                scaleAlphaInView(mGuidePackageShadow);
                scaleAlphaInView(mGuideGiftShadow);
            }
        }, 200);

        //3.money动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatView(mGuideMoney);
            }
        }, 300);

        //4.popText动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleAlphaInView(mGuidePopText);
            }
        }, 1000);
    }

    /**
     * Does nothing when the fragment is detached, because loading the animation needs the activity
     * as context; the view then stays hidden.
     */
    private void animatView(final View view) {

        if (getActivity() != null) {
            Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_in_top_bounce);
            // The view is made VISIBLE right after startAnimation, so it appears under the bounce
            // animation.
            view.startAnimation(inAnim);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like animatView but uses the scale-and-alpha animation. It is used for the shadows and
     * the pop text.
     */
    private void scaleAlphaInView(final View view) {
        if (getActivity() != null) {
            Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in_alpha);
            view.startAnimation(inAnim);
            view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int[] getViewIds() {
        // Only these three ids get the parallax shift. The boxes, gift, package and money views
        // are not listed, so the transformer leaves them in place during a swipe.
        return new int[]{
                R.id.guide_4_chajuan,
                R.id.guide_text,
                R.id.guide_pop_text,
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_four;
    }
}
