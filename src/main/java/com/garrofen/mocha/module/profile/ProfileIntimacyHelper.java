/*
 * Holds a ButterKnife-bound intimacy list and declares a callback for a "more" action.
 */
package com.garrofen.mocha.module.profile;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garrofen.mocha.R;

public class ProfileIntimacyHelper{
    @BindView(R.id.intimacy_item_recycler)
    RecyclerView mRecyclerView;

    public interface OnIntimacyMoreListener {
        void onIntimacyMore();
    }
}
