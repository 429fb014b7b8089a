/*
 * Shows a sticker's title, description and cover image in a dialog with no title bar and a
 * transparent background. The dialog is as wide as the screen minus two horizontal margins.
 * newInstance puts the Sticker into the arguments; onCreateView binds the views, then initData
 * reads the sticker back before initView fills the views. Tapping the use button hands the sticker
 * to the listener set through setOnUseClickListener, if there is one.
 */
package com.garrofen.mocha.module.postphoto;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.Init;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.Sticker;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 贴纸介绍
 */
public class StickerIntroDialogFragment extends DialogFragment implements Init{

    /**
     * Arguments key under which newInstance stores the Sticker and initData reads it back.
     */
    private static final String EXTRA_STICKER = "extra_sticker";
    @BindView(R.id.sticker_intro_img_cover)
    SimpleDraweeView mImgCover;
    @BindView(R.id.sticker_intro_txt_title)
    TextView mTxtTitle;
    @BindView(R.id.sticker_intro_txt_intro)
    TextView mTxtIntro;


    // 传入数据
    private Sticker mSticker;
    // 图片宽度
    private int mImgWidth;
    // 点击事件
    private OnUseClickListener mOnUseClickListener;

    public static StickerIntroDialogFragment newInstance(Sticker sticker) {
        StickerIntroDialogFragment fragment = new StickerIntroDialogFragment();

        Bundle bundle = new Bundle();
        // Arguments survive the fragment being re-created, unlike constructor parameters, so the
        // sticker is passed this way.
        bundle.putSerializable(EXTRA_STICKER, sticker);
        fragment.setArguments(bundle);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        //自定义布局
        getDialog().getWindow().setLayout(mImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.postphoto_fragment_sticker_intro, container);
        ButterKnife.bind(this, view);

        // The arguments and width must be read before initView uses them; initView is given
        // container rather than the inflated view and does not read its argument.
        initData(savedInstanceState);
        initView(container);
        initListener();

        return view;
    }

    @OnClick(R.id.sticker_intro_txt_use)
    public void onClickUse(View v) {
        // With no listener set, the tap does nothing, and the dialog is not dismissed here.
        if(mOnUseClickListener != null) {
            mOnUseClickListener.onUseClick(v, mSticker);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSticker = (Sticker) getArguments().getSerializable(EXTRA_STICKER);
        // For example, a 1080 px screen with a 24 px margin gives 1080 - 48 = 1032 px.
        mImgWidth = ViewUtil.getScreenWidth((Context) getActivity())
                - getResources().getDimensionPixelOffset(R.dimen.dialog_horizontal_margin) * 2;
    }

    @Override
    public void initView(View rootView) {
        mTxtTitle.setText(mSticker.name);
        mTxtIntro.setText(mSticker.des);
        // Cover height is the width times 0.65625; for example, 1032 px wide gives 677.25, which
        // the cast truncates to 677 px.
        MyImageLoader.getInstance(getActivity()).loadFixedSize(mImgCover,
                mSticker.previewPicURL, mImgWidth, (int)(mImgWidth * 0.65625));
    }

    @Override
    public void initListener() {

    }

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        mOnUseClickListener = onUseClickListener;
    }

    public interface OnUseClickListener {
        void onUseClick(View v, Sticker sticker);
    }
}
