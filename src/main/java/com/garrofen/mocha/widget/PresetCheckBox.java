/*
 * Checkbox that can take an initial checked state without notifying its listener.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 该类控制复选框的选择状态，初始化选择状态时不会调用传递过来的回调函数
 */

public class PresetCheckBox extends AppCompatCheckBox {

    public PresetCheckBox(Context context) {
        super(context);
    }

    public PresetCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The listener is detached while setChecked runs, so the preset change is not reported.
     * Reattaching it afterwards means only later toggles reach it; a null listener leaves none.
     */
    public void setOnCheckedChangeListener(boolean checked,CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(null);
        setChecked(checked);
        setOnCheckedChangeListener(listener);
    }
}
