/*
 * Dialog that can set its content from a layout resource given at construction. When that layout
 * holds a ProgressBar with id progress, the dialog gives it a circular indeterminate drawable.
 */
package com.garrofen.mocha.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.garrofen.mocha.R;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

public class CustomDialog extends Dialog {
    Context context;
    /**
     * 0 when the one-argument constructor is used; onCreate then sets no content view.
     */
    int layoutRes;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int layoutRes){
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public CustomDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }
        // When no view has this id, findViewById returns null and the drawable step is skipped.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(new IndeterminateCircularProgressDrawable(context));
        }
    }
}
