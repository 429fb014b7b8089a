/*
 * Binds the sign dialog fragment's view fields from its inflated layout and routes taps on the
 * product image and the positive button to the fragment's click handlers. The constructor looks up
 * each view by id and fails if it is missing or of the wrong type. The two clickable views are
 * also kept in this object so unbind can detach their listeners after the target's fields are
 * cleared. unbind works once, and a second call throws.
 */
package com.garrofen.mocha.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class SignDialogFragment_ViewBinding<T extends SignDialogFragment> implements Unbinder {
    /**
     * Set to null by unbind and checked there, so it also records whether the bindings are still
     * live.
     */
    protected T target;

    /**
     * Untyped reference kept separately from the target's field so unbind can still reach the view
     * to remove its listener.
     */
    private View productImgView;
    private View positiveButtonView;

    @UiThread
    public SignDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSignTimeline = Utils.findRequiredViewAsType(source, R.id.sign_timeline,
                "field 'mSignTimeline'", RecyclerView.class);
        target.mSignTip = Utils.findRequiredViewAsType(source, R.id.sign_dialog_tip,
                "field 'mSignTip'", TextView.class);
        // Fetched untyped and then cast, because this same view both fills a field and receives a
        // click listener.
        productImgView = Utils.findRequiredView(source, R.id.sign_product_img,
                "field 'mProductImg' and method 'onClickProductImg'");
        target.mProductImg = Utils.castView(productImgView, R.id.sign_product_img,
                "field 'mProductImg'", SimpleDraweeView.class);
        // Debounced, so a rapid repeat tap is dropped instead of calling onClickProductImg twice.
        productImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProductImg(p0);
            }
        });
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.sign_product_name,
                "field 'mProductName'", TextView.class);
        target.mNormalPrizeImg = Utils.findRequiredViewAsType(source, R.id.sign_lottery_img,
                "field 'mNormalPrizeImg'", ImageView.class);
        target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.sign_dialog_title,
                "field 'mDialogTitle'", TextView.class);
        // Stored as a plain View without a cast, since the field needs no specific widget type.
        target.mNormalPrizeLayout = Utils.findRequiredView(source, R.id.sign_normal_prize_layout,
                "field 'mNormalPrizeLayout'");
        positiveButtonView = Utils.findRequiredView(source, R.id.positive,
                "field 'mPositiveButton' and method 'onClickPositive'");
        target.mPositiveButton = Utils.castView(positiveButtonView, R.id.positive,
                "field 'mPositiveButton'", Button.class);
        // The positive button gets the same debounced forwarding as the product image.
        positiveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPositive(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind rather than failing on the already-cleared view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSignTimeline = null;
        target.mSignTip = null;
        target.mProductImg = null;
        target.mProductName = null;
        target.mNormalPrizeImg = null;
        target.mDialogTitle = null;
        target.mNormalPrizeLayout = null;
        target.mPositiveButton = null;

        // The anonymous listener captures the target, so it is removed before the reference is
        // dropped.
        productImgView.setOnClickListener(null);
        productImgView = null;
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;
        this.target = null;
    }
}
