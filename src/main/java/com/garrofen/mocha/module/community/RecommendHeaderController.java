/*
 * Manages the recommendation list header: a banner flipper and a divider under the interaction
 * area. The constructor inflates the header layout and sets a starting banner height from the
 * screen width. bindModel hides the divider and binds the banners; once the first banner image
 * loads, the height is reset to match that image's aspect ratio. RecommendFragment starts and
 * stops autoplay on resume and pause, and it sets the divider itself.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.model.community.RecommendModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.BaseViewHolder;
import com.garrofen.mocha.widget.FlipperView;

import java.util.List;

public class RecommendHeaderController extends BaseViewHolder<RecommendModel> {

    @BindView(R.id.flipper_view)
    FlipperView mFlipperView;

    @BindView(R.id.recommend_v_divider_interaction_bottom)
    View mInteractionDividerBottom;

    /**
     * Null-checked so the call is harmless when the flipper is not bound.
     */
    public void startAutoPlay() {
        if (mFlipperView != null) {
            mFlipperView.startAutoPlay();
        }
    }

    public void stopAutoPlay() {
        if (mFlipperView != null) {
            mFlipperView.stopAutoPlay();
        }
    }

    public RecommendHeaderController(Context context) {
        super(context, R.layout.community_header_recommend);
        // Reads mFlipperView, so the view must already be bound when the super constructor
        // returns.
        adjustBannerHeight();
    }

    public void bindModel(RecommendModel data) {
        // Passing null always hides the divider; RecommendFragment sets it again afterwards from
        // its topic rows.
        updateInteractionDivider((List<Interaction>)null);
        bindBanners(data.bannerList);
    }

    private void adjustBannerHeight() {
        ViewGroup.LayoutParams para = mFlipperView.getLayoutParams();
        // The starting height is the screen width times the constant: a 1080 pixel wide screen
        // gives round(299.99…) = 300.
        para.height = (int) Math.round(ViewUtil.getScreenWidth(getContext()) * 0.2777777777777778);
        mFlipperView.setLayoutParams(para);
    }

    private void updateInteractionDivider(List<Interaction> data) {
        if (ListUtils.isEmpty(data)) {
            mInteractionDividerBottom.setVisibility(View.GONE);
        } else {
            mInteractionDividerBottom.setVisibility(View.VISIBLE);
        }
    }

    public void setInteractionDividerVisible(boolean visible) {
        if (visible) {
            mInteractionDividerBottom.setVisibility(View.VISIBLE);
        } else {
            mInteractionDividerBottom.setVisibility(View.GONE);
        }
    }

    private void bindBanners(final List<BannerListModel> banners) {
        if (!ListUtils.isEmpty(banners)) {
            mFlipperView.setVisibility(View.VISIBLE);
            mFlipperView.init(banners, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (banners != null) {
                        // The banner index comes from the clicked view's tag; an index outside the
                        // list is ignored.
                        int pos = ((int) v.getTag());
                        if (pos >= 0 && pos < banners.size()) {
                            BannerListModel model = banners.get(pos);
                            NavigationHelper.openBannerByDataType(getContext(), model, "茶社推荐");
                        }
                    }
                }
            });

            mFlipperView.setOnImageListener(new FlipperView.OnImageListener() {
                @Override
                public void onFirstImageSet(int imgWidth, int imgHeight) {
                    LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) mFlipperView.getLayoutParams();
                    // The height is the screen width times the image's height-to-width ratio: a
                    // 750 by 300 image on a 1080 wide screen gives 1080 × 0.4 = 432. The cast
                    // requires the flipper's parent to be a LinearLayout.
                    bannerParams.height = (int) Math.round(ViewUtil.getScreenWidth(mFlipperView.getContext()) * ((imgHeight / (imgWidth * 1.0))));
                    mFlipperView.setLayoutParams(bannerParams);
                }
            });
        } else {
            mFlipperView.setVisibility(View.GONE);
        }
        // Autoplay is started even when there are no banners and the flipper is hidden.
        startAutoPlay();
    }
}
