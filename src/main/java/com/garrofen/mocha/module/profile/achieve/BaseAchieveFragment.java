/*
 * Base dialog that announces an achievement. It reads a serialized AchieveModel from its
 * arguments, shows the level image, name, rank and a score line, and bounces the level image in
 * after a delay. Subclasses supply the layout through getContentView and may extend initData and
 * initView. onCreateView binds views and then calls initData before initView, so initView can use
 * the bound views, model and loader. onStart makes the window full-screen with a transparent,
 * dimmed background, and any dismissal is forwarded to an optional listener.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 成就提示对话框
 */

public class BaseAchieveFragment extends DialogFragment {
    protected static final String EXTRA_ACHIEVE_MODEL = "achieve_model";
    @BindView(R.id.achieve_img_level_icon)SimpleDraweeView mAchieveLevelImg;
    @BindView(R.id.achieve_img_user_head) SimpleDraweeView mAchieveIcon;
    @BindView(R.id.achieve_txt_score)TextView mAchieveScore;
    @BindView(R.id.achieve_txt_score_rank)TextView mAchieveScoreRank;
    @BindView(R.id.achieve_txt_name)TextView mAchieveName;

    /**
     * Set in onAttach, so it is available when onCreateView runs initData.
     */
    protected Context mContext;
    protected AchieveModel mAchieveModel;
    protected MyImageLoader mImageLoader;
    /**
     * 40 dp in pixels; subclasses use it as the size of the user's head image.
     */
    protected int mIconWidth;

    private OnDismissListener mOnDismissListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before any content is inflated, as window features
        // must be.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(getContentView(), container);
        ButterKnife.bind(this, view);
        initData();
        initView(savedInstanceState);
        return view;
    }

    /**
     * Returns 0 here, so a subclass must override it with a real layout id before inflation can
     * succeed.
     */
    protected int getContentView() {
        return 0;
    }

    protected void initData() {
        // Arguments must be set, as MyAchieveFragment.newInstance does. A missing model leaves
        // mAchieveModel null, and initView then returns early.
        mAchieveModel = (AchieveModel) getArguments().getSerializable(EXTRA_ACHIEVE_MODEL);
        mImageLoader = MyImageLoader.getInstance(mContext);
        mIconWidth = ViewUtil.dpToPx(mContext, 40);
    }

    protected void initView(Bundle savedInstanceState) {
        // Without a model no text is set and the bounce animation never starts.
        if (mAchieveModel == null) return;
        mAchieveName.setText(mAchieveModel.name);
        mAchieveScoreRank.setText(String.format(getString(R.string.achieve_rank), mAchieveModel.rank));
        mImageLoader.loadWithScaleType(mAchieveLevelImg, mAchieveModel.picURL, ScalingUtils.ScaleType.CENTER_INSIDE);
        // Level 0 shows a first-join text when fromType is 1 and a first-publish text otherwise;
        // any other level shows the group name with the score.
        if (mAchieveModel.level == 0) {
            if (mAchieveModel.fromType == 1) {
                mAchieveScore.setText(String.format(getString(R.string.first_join_with_condition), mAchieveModel.groupTagName));
            } else {
                mAchieveScore.setText(String.format(getString(R.string.first_publish_wih_condition), mAchieveModel.groupTagName));
            }
        } else {
            mAchieveScore.setText(String.format(getString(R.string.achieve_to_next), mAchieveModel.groupTagName,
                  mAchieveModel.achieveScore));
        }

        // After 400 ms the level image scales from 1.5x down to 1x over 400 ms with a bounce, so
        // the effect ends about 800 ms after initView.
        mAchieveLevelImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet bouncer = new AnimatorSet();
                bouncer.playTogether(ObjectAnimator.ofFloat(mAchieveLevelImg, "scaleX", 1.5f, 1f),
                        ObjectAnimator.ofFloat(mAchieveLevelImg, "scaleY", 1.5f, 1f));
                bouncer.setInterpolator(new BounceInterpolator());
                bouncer.setDuration(400);
                bouncer.start();
            }
        }, 400);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The area behind the dialog is dimmed to 30%, while the dialog's own background stays
            // transparent.
            window.setDimAmount(0.3f);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.popWindowStyle); // 添加动画
        }
    }

    @OnClick(R.id.achieve_img_close)
    void onClickClose() {
        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's dismiss handling for every dismissal path, including
        // onClickClose.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
