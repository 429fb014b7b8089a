/*
 * Assigns AddressVC's six views by id and sends clicks on the new-address view to
 * onClickNewAddress. Each lookup fails if the view is missing or has the wrong type. unbind clears
 * every field, removes the click listener and throws if it is called twice.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class AddressVC_ViewBinding<T extends AddressVC> implements Unbinder {
    protected T target;

    /**
     * The clicked view is kept so unbind can remove its listener later.
     */
    private View newAddressButton;

    @UiThread
    public AddressVC_ViewBinding(final T target, View source) {
        this.target = target;

        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'nameTxt'", TextView.class);
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_number, "field 'phoneTxt'", TextView.class);
        target.detailAddressTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'detailAddressTxt'", TextView.class);
        target.authTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_auth, "field 'authTxt'", TextView.class);
        target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.receive_info_layout_address, "field 'mAddressLayout'", ViewGroup.class);
        target.mConfirmCheckBox = Utils.findRequiredViewAsType(source, R.id.receive_info_check, "field 'mConfirmCheckBox'", CheckBox.class);

        View view;
        // The description names the bound method, and it is used in the error raised when the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.receive_info_txt_new, "method 'onClickNewAddress'");
        newAddressButton = view;

        // DebouncingOnClickListener ignores repeated taps that come in quick succession, so one
        // tap cannot open the address screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so this anonymous listener can capture it.
                target.onClickNewAddress(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.nameTxt = null;
        target.phoneTxt = null;
        target.detailAddressTxt = null;
        target.authTxt = null;
        target.mAddressLayout = null;
        target.mConfirmCheckBox = null;

        // Removing the listener stops the view from holding a reference to the target after
        // unbind.
        newAddressButton.setOnClickListener(null);
        newAddressButton = null;
        this.target = null;
    }
}
