/*
 * A month header row with a toggle icon. It shows the month, and a tap on the icon flips the
 * icon's selected state and reports the new state to the OtherProfileListener. showViewContent
 * must run before any tap, because the click handler uses the listener it stores.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.module.profile.adapter.OtherProfileAdapter;

/**
 * 月份
 */
public class MonthHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.other_profile_item_txt_time)
    TextView mMonth;
    @BindView(R.id.other_profile_item_other_btn_see_publish)
    ImageView mSeePublishIbtn;
    @BindView(R.id.other_profile_item_other_txt_see_publish)
    TextView mSeePublishTxt;
    private OtherProfileAdapter.OtherProfileListener mListener;

    public MonthHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_other_info_month, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void showViewContent(int position, ActiveModel model, OtherProfileAdapter.OtherProfileListener listener) {
        // Both controls are made visible on every bind, so a recycled row always shows them.
        mSeePublishIbtn.setVisibility(View.VISIBLE);
        mSeePublishTxt.setVisibility(View.VISIBLE);
        mListener = listener;

        mMonth.setText(model.date + "月");
        // The holder itself is the click listener; only the icon is wired, and the text beside it
        // is not made clickable here.
        mSeePublishIbtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The selected flag is the toggle state itself; showViewContent never resets it, so it
        // stays on the view across rebinds.
        mSeePublishIbtn.setSelected(!mSeePublishIbtn.isSelected());
        // The icon is passed along with the new state so the listener can act on it.
        mListener.publishClick(mSeePublishIbtn.isSelected(), mSeePublishIbtn);
    }
}
