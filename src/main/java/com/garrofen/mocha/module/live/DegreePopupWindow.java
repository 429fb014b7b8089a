/*
 * Shows a full-width, focusable popup holding a seek bar and a name label, with its initial
 * progress and name given at construction. Its height is derived from two dimension resources.
 * Callers attach their own listener, and SimpleSeekBarChangeListener gives a no-op base class
 * whose stop-tracking callback reports to VdsAgent.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

/**
 * degree popup window
 */

public class DegreePopupWindow extends PopupWindow {
    @BindView(R.id.degree_seek)
    SeekBar mSeekBar;
    @BindView(R.id.degree_name)
    TextView mNameTxt;

    /**
     * The content view and height come from static helpers, because Java allows no instance calls
     * before super returns. The final true makes the popup focusable.
     */
    public DegreePopupWindow(Context context, int progress, String name) {
        super(inflateView(context), WindowManager.LayoutParams.MATCH_PARENT
                , calcHeight(context), true);
        setAnimationStyle(R.style.Live_Degree_Anim);
        // Gives the window a non-null background drawable, even though its bitmap is null.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        ButterKnife.bind(this, getContentView());
        // Progress is set before any listener can be attached, so this initial value triggers no
        // callback.
        mSeekBar.setProgress(progress);
        mNameTxt.setText(name);
    }

    public static View inflateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.live_detail_layout_seek, null, false);
    }

    /**
     * The height is the input height plus vertical padding on both sides. For example, 8 px
     * padding and a 40 px height give 56 px.
     */
    public static int calcHeight(Context context) {
        return context.getResources()
                .getDimensionPixelOffset(R.dimen.live_detail_input_dark_padding_vertical) * 2
                + context.getResources()
                .getDimensionPixelOffset(R.dimen.live_detail_input_dark_height);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * simple implement of {@link SeekBar.OnSeekBarChangeListener}
     */
    public static abstract class SimpleSeekBarChangeListener
            implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
        }
    }
}
