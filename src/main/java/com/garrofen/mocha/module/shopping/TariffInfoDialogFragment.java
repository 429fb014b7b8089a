/*
 * Dialog showing a Tariff's shipping origin, tariff rate and description, each in its own
 * TextView. The tariff travels in the arguments Bundle under "extra_tariff" and is read back in
 * init, and a field with empty text hides its view. The cancel button dismisses the dialog.
 */
package com.garrofen.mocha.module.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.model.shopping.Tariff;

public class TariffInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.shipfrom)
    TextView mShipFrom;

    @BindView(R.id.tariffrate)
    TextView mTariffRate;

    @BindView(R.id.description)
    TextView mDescription;

    private Tariff mTariff;

    /**
     * Android recreates fragments through this public no-argument constructor, and the tariff then
     * comes from the restored arguments.
     */
    public TariffInfoDialogFragment() {
    }

    /**
     * The tariff is kept in the arguments Bundle, so it comes back when the fragment is recreated
     * from saved state.
     */
    public TariffInfoDialogFragment(Tariff tariff) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_tariff", tariff);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shopping_dialog_tariff;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);

        // With no arguments or no tariff, the three views are left unchanged.
        if (getArguments() != null) {
            mTariff = (Tariff) getArguments().getSerializable("extra_tariff");
        }

        if (mTariff != null) {

            // VISIBLE is set as well as GONE so each view is right whatever state it had before.
            if (!TextUtils.isEmpty(mTariff.shipFrom)) {
                mShipFrom.setVisibility(View.VISIBLE);
                mShipFrom.setText(mTariff.shipFrom);
            } else {
                mShipFrom.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mTariff.tariffRate)) {
                mTariffRate.setVisibility(View.VISIBLE);
                mTariffRate.setText(mTariff.tariffRate);
            } else {
                mTariffRate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mTariff.des)) {
                mDescription.setVisibility(View.VISIBLE);
                mDescription.setText(mTariff.des);
            } else {
                mDescription.setVisibility(View.GONE);
            }

        }
    }

    @OnClick(R.id.cancel)
    public void onClickCancel(View sender) {
        dismiss();
    }
}
