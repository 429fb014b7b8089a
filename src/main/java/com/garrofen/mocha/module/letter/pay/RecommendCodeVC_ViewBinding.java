/*
 * Assigns RecommendCodeVC's input, use button, price label and expand icon by id, and sends clicks
 * on the use button to onClickUse. The lookups fail if a view is missing or has the wrong type.
 * unbind clears the fields, removes the click listener and throws if it is called twice.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecommendCodeVC_ViewBinding<T extends RecommendCodeVC> implements Unbinder {
    protected T target;

    private View useButton;

    @UiThread
    public RecommendCodeVC_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.recommend_code_edt_code, "field 'mCodeEdt'", EditText.class);
        // One lookup gives the view for both the mUseTxt field and the onClickUse handler.
        View view = Utils.findRequiredView(source, R.id.recommend_code_btn_use, "field 'mUseTxt' and method 'onClickUse'");
        // castView checks that the view is a TextView before it is assigned to the field.
        target.mUseTxt = Utils.castView(view, R.id.recommend_code_btn_use, "field 'mUseTxt'", TextView.class);
        useButton = view;
        // The debouncing listener drops repeated taps in quick succession, so one tap cannot send
        // two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUse(v);
            }
        });
        target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.recommend_code_txt_price, "field 'mPriceTxt'", TextView.class);
        target.mExpandImg = Utils.findRequiredViewAsType(source, R.id.recommend_code_img_expand, "field 'mExpandImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCodeEdt = null;
        target.mUseTxt = null;
        target.mPriceTxt = null;
        target.mExpandImg = null;

        // Removing the listener stops the button from holding a reference to the target after
        // unbind.
        useButton.setOnClickListener(null);
        useButton = null;
        this.target = null;
    }
}
