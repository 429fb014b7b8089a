/*
 * Wraps a loading overlay view. show makes it visible, fills in the streamer's head view and cover
 * image from a LiveInfoModel, and starts a bouncing animation half a second later. hide stops the
 * animation and removes the overlay from layout. Butter Knife binds the views in the constructor,
 * so the view passed in must contain all three ids.
 */
package com.garrofen.mocha.module.live;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.bouncyloading.BouncyLoadingView;

public class LoadingLayoutControl {


    @BindView(R.id.loading_img_cover)
    SimpleDraweeView mCoverImg;// 直播间封面图
    @BindView(R.id.loading_head)
    UserHeadView mHeadView;// 头像
    @BindView(R.id.loading_bouncy_loading)
    BouncyLoadingView mBouncyLoadingView; // 放大缩小动画;

    private View rootView;

    public LoadingLayoutControl(View view) {
        this.rootView = view;
        ButterKnife.bind(this, view);
    }

    /**
     * The Handler is created on the calling thread, so show needs a thread with a Looper, normally
     * the UI thread.
     */
    public void show(LiveInfoModel liveInfo) {
        rootView.setVisibility(View.VISIBLE);

        bindInfo(liveInfo);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBouncyLoadingView.startLoading();
            }
        }, 500);
    }

    /**
     * A null liveInfo leaves the head view and cover image as they were.
     */
    public void bindInfo(LiveInfoModel liveInfo) {
        if (liveInfo != null) {
            mHeadView.setHeadInfo(liveInfo.liveUserInfo);
            // The cover is loaded resized to the screen width.
            MyImageLoader.getInstance(rootView.getContext()).loadResized(mCoverImg, liveInfo.picURL, ViewUtil.getScreenWidth(rootView.getContext()));
        }
    }

    public void hide() {
        mBouncyLoadingView.stopLoading();
        rootView.setVisibility(View.GONE);
    }

    public void stopLoadingAnimation() {
        mBouncyLoadingView.stopLoading();
    }

    public boolean isVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }
}
