/*
 * Drives the header of the home feed: a banner flipper sized from the screen width, a row of entry
 * tiles, and a tip strip that slides open and shut. bindData sets up banners, then entries;
 * banners start auto-play when non-empty, and entries are rebuilt from scratch each time, with the
 * sign-in tile kept for getSignInController. showTopTips and the handler's hide message share the
 * tipsShowing flag. That flag blocks a new tip from the moment one is requested until its collapse
 * animation ends.
 */
package com.garrofen.mocha.module.selected;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.main.SectionListModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.FlipperView;
import com.lorvirex.MarketingHelper;

import java.util.List;

public class TopViewHolder {

    @BindView(R.id.flipper)
    FlipperView mFlipperView;

    @BindView(R.id.top_tips)
    TextView mTopTips;

    @BindView(R.id.entry_layout)
    LinearLayout mEntryLayout;

    private Context context;
    /**
     * Message code for the delayed collapse; showTopTips sends it and the handler callback matches
     * on it.
     */
    private int hideTipsWhat = 10011;
    /**
     * Created during construction, so it uses the constructing thread's Looper; the callback
     * always returns false, which lets Handler.handleMessage run after it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            boolean isHandle = false;

            if (msg.what == hideTipsWhat) {

                // Shrinks the strip from its current measured height to 0 over 300 ms by rewriting
                // layoutParams.height each frame; only when that ends is tipsShowing cleared and
                // the view set GONE.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(mTopTips.getMeasuredHeight(),
                        0);
                valueAnimator.setTarget(mTopTips);

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int h = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mTopTips.getLayoutParams();
                        layoutParams.height = h;
                        mTopTips.setLayoutParams(layoutParams);
                    }
                });

                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tipsShowing = false;
                        mTopTips.setVisibility(View.GONE);
                    }
                });

                valueAnimator.setDuration(300).start();
            }

            return isHandle;
        }
    });

    private boolean tipsShowing;
    private TopEntryViewController signInController;

    public TopViewHolder(View itemView) {
        context = itemView.getContext();
        // Binding must come before setEventName and adjustFlipperHeight, which use the bound
        // flipper.
        ButterKnife.bind(this, itemView);

        mFlipperView.setEventName("头条banner曝光次数");

        adjustFlipperHeight();
    }

    /**
     * 按屏幕宽度调整banner的高度
     */
    private void adjustFlipperHeight() {
        ViewGroup.LayoutParams layoutParams = mFlipperView.getLayoutParams();
        // Height follows width by a fixed ratio: a 1080 px wide screen gives round(1080 ×
        // 0.48611…) = 525 px.
        layoutParams.height = (int) Math.round(ViewUtil.getScreenWidth(context) * 0.4861111111111111);
        mFlipperView.setLayoutParams(layoutParams);
    }

    /**
     * 绑定数据
     */
    public void bindData(List<BannerListModel> banners, List<SectionListModel> sections, List<LiveItemModel> liveModels) {
        setupBanners(banners);
        setupEntries(sections);
    }

    /**
     * banner
     * @param banners
     */
    private void setupBanners(final List<BannerListModel> banners) {
        // An empty banner list hides the flipper and returns before auto-play is started.
        if (ListUtils.isEmpty(banners)) {
            mFlipperView.setVisibility(View.GONE);
            return;
        }

        mFlipperView.setVisibility(View.VISIBLE);
        mFlipperView.init(banners, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The clicked view's tag is used as the index into banners, unboxed here to int.
                int i = (int) v.getTag();
                // While the campaign with that id is active, a tap on index 0 goes to the
                // marketing helper instead: that banner is not opened and no banner event is sent.
                if (i == 0 && MarketingHelper.currentMarketing(context).isActive("MKJ5X4LZ")) {
                    MarketingHelper.currentMarketing(context).click(context, "MKJ5X4LZ");
                } else {
                    BannerListModel model = banners.get(i);
                    trackBannerClick(i, model);
                    NavigationHelper.openBannerByDataType(context, model, "头条");
                }
            }

            private void trackBannerClick(int i, BannerListModel model) {
                int modelType = model.sourceType;
                String contentId = String.valueOf(model.id);

                // Positions are sent 1-based, so the first banner reports 1; for sourceType 4 the
                // event carries sourceData instead of the banner id.
                MochaEventModel eventModel = MochaEventModel.newInstance(i + 1, "头条banner点击次数", modelType,
                        modelType == 4 ? model.sourceData : contentId);
                WebServiceHelper.sendEvent(eventModel);
            }
        });

        // Auto-play is restarted on every bind that has banners.
        startBannerAutoPlay();
    }

    private void setupEntries(List<SectionListModel> entries) {
        // Old tiles and the saved sign-in controller are discarded first, so an empty list leaves
        // an empty row and getSignInController returns null.
        mEntryLayout.removeAllViews();
        signInController = null;

        if (ListUtils.isEmpty(entries)) {
            return;
        }

        for (SectionListModel model : entries) {
            // Each tile inflates against mEntryLayout and is added before bindData runs, in list
            // order.
            TopEntryViewController viewController = new TopEntryViewController(mEntryLayout);
            mEntryLayout.addView(viewController.getRootView());
            viewController.bindData(model);

            if (model.dataType == 2) {//签到
                // Keeps the last entry with dataType 2. The reference is reset on rebind, so it
                // does not point at a removed view.
                signInController = viewController;
            }
        }
    }

    public void startBannerAutoPlay() {
        // The null check covers a holder whose views were cleared by
        // TopViewHolder_ViewBinding.unbind.
        if (mFlipperView != null) {
            mFlipperView.startAutoPlay();
        }
    }

    public void stopBannerAutoPlay() {
        if (mFlipperView != null) {
            mFlipperView.stopAutoPlay();
        }
    }

    /**
     * Returns the last tile with dataType 2 from the most recent bind, or null if there was none.
     */
    public TopEntryViewController getSignInController() {
        return signInController;
    }

    /**
     * 在头部展开提示文字，2秒后自动收起
     */
    public void showTopTips(final int count) {

        // Calls made while a tip is pending, expanding, shown or collapsing are ignored, so their
        // count is never displayed.
        if (!tipsShowing) {
            tipsShowing = true;

            // After a 300 ms delay the text is formatted with count, the strip is made visible,
            // and it grows from 0 to 30 dp over 300 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipsShowing = true;
                    mTopTips.setText(String.format(context.getString(R.string.follo_top_tips), count));
                    mTopTips.setVisibility(View.VISIBLE);
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, ViewUtil.dp2px(context,
                            30f));
                    valueAnimator.setTarget(mTopTips);

                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int h = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = mTopTips.getLayoutParams();
                            layoutParams.height = h;
                            mTopTips.setLayoutParams(layoutParams);
                        }
                    });

                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Any earlier pending hide is removed, so one collapse is queued 2 s
                            // after the strip is fully open; a full cycle takes about 300 + 300 +
                            // 2000 + 300 = 2900 ms.
                            handler.removeMessages(hideTipsWhat);
                            handler.sendEmptyMessageDelayed(hideTipsWhat, 2000);
                        }
                    });

                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                }
            }, 300);
        }

    }
}
