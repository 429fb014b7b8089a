/*
 * Shows the delivery address block and its confirmation checkbox. setAddress fills in the block or
 * hides it. The new-address button opens AddressDetailActivity for a result with request code
 * 1045. The host must pass its results to handleActivityResult, which takes the returned address
 * and checks the box. getAddress and isConfirmed give the current state to the caller.
 */
package com.garrofen.mocha.module.letter.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.module.settings.AddressDetailActivity;
import com.garrofen.mocha.module.shopping.order.OrderTextHelper;
import com.garrofen.mocha.widget.BaseViewHolder;

public class AddressVC extends BaseViewHolder<UserLinkModel> {
    @BindView(R.id.order_detail_name)
    TextView nameTxt;
    @BindView(R.id.order_detail_number)
    TextView phoneTxt;
    @BindView(R.id.order_detail_address)
    TextView detailAddressTxt;
    @BindView(R.id.order_detail_auth)
    TextView authTxt;
    @BindView(R.id.receive_info_layout_address)
    ViewGroup mAddressLayout;
    @BindView(R.id.receive_info_check)
    CheckBox mConfirmCheckBox;

    private Activity activity;
    private UserLinkModel address;


    public AddressVC(Activity activity, View rootView) {
        super(rootView);
        this.activity = activity;
    }

    public void setAddress(UserLinkModel address) {
        // A null address unchecks confirmation and hides the block, and the address field keeps
        // its earlier value.
        if (address == null) {
            mConfirmCheckBox.setChecked(false);
            mAddressLayout.setVisibility(View.GONE);
        } else {
            this.address = address;

            mAddressLayout.setVisibility(View.VISIBLE);
            nameTxt.setText(OrderTextHelper.getReceiverText(getContext(), address.name));
            phoneTxt.setText(address.phoneNo);
            detailAddressTxt.setText(OrderTextHelper.getAddressText(getContext(), address));
        }
    }

    @OnClick(R.id.receive_info_txt_new)
    public void onClickNewAddress(View view) {
        // Request code 1045 must match the one checked in handleActivityResult, or the returned
        // address is never applied.
        AddressDetailActivity.startActivityForResult(activity, 1045, true);
    }

    /**
     * Returns true only when the result is a successful 1045 result with data, so the host can
     * stop handling the result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1045 && resultCode == Activity.RESULT_OK && data != null) {
            setAddress((UserLinkModel) data.getSerializableExtra("extra_address"));

            // The box is checked after setAddress, so a newly created address counts as confirmed
            // without an extra tap.
            mConfirmCheckBox.setChecked(true);
            return true;
        }

        return false;
    }


    /**
     * Returns the last non-null address given to setAddress, or null if none was ever set.
     */
    public UserLinkModel getAddress() {
        return address;
    }

    public boolean isConfirmed() {
        return mConfirmCheckBox.isChecked();
    }
}
