/*
 * Wraps a header view that holds a FlipperView banner carousel: on creation it binds the view with
 * ButterKnife and sets the carousel's height from the screen width. setBanners hides the carousel
 * for an empty list; otherwise it fills it, wires taps to open the tapped banner, and starts auto
 * play.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.FlipperView;

import java.util.List;

/**
 * Description:顶部的viewholder
 */
public class ShoppingTopViewHolder {

    private View view;
    /**
     * Taken from the view; used for the screen width and for opening banners.
     */
    private Context context;

    @BindView(R.id.flipper)
    FlipperView mFlipperView;

    public ShoppingTopViewHolder(View view) {
        this.view = view;
        this.context = view.getContext();

        // Must run before adjustFlipperHeight, which reads mFlipperView.
        ButterKnife.bind(this, view);

        adjustFlipperHeight();
    }

    private void adjustFlipperHeight() {
        ViewGroup.LayoutParams lp = mFlipperView.getLayoutParams();
        // Height is width * 245 / 588: a 1080 px wide screen gives round(1080 * 0.41667) = 450 px.
        double scale = 245.0 / 588.0;//原始比例控制
        lp.height = (int) Math.round(ViewUtil.getScreenWidth(context) * scale);
        mFlipperView.setLayoutParams(lp);
    }

    public void setBanners(List<BannerListModel> banners) {
        showBanners(banners);
    }

    // 显示banner（广告语）
    private void showBanners(final List<BannerListModel> banners) {
        // With no banners the whole carousel is hidden instead of showing empty.
        if (ListUtils.isEmpty(banners)) {
            mFlipperView.setVisibility(View.GONE);
        } else {
            mFlipperView.setVisibility(View.VISIBLE);
            mFlipperView.init(banners, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The cast expects the tapped view's tag to be an Integer index into banners.
                    int index = (int) v.getTag();
                    BannerListModel banner = banners.get(index);
                    // Opens the banner according to its data type, passing a fixed source label.
                    NavigationHelper.openBannerByDataTypeInt(context, banner, "值得买");
                }
            });
            // Auto play starts only when there are banners to flip.
            startAutoPlay();
        }
    }

    // 开始自动翻页
    public void startAutoPlay() {
        // The field is null after unbind, so a late call does nothing.
        if (mFlipperView != null) {
            mFlipperView.startAutoPlay();
        }
    }
}
