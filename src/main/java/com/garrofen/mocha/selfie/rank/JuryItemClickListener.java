/*
 * Opens the profile of the user behind a tapped row in the jury list. The list position is first
 * converted into an index into the fragment's mRankList, and nothing happens before that list is
 * loaded.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.profile.NewProfileActivity;

final class JuryItemClickListener implements AdapterView.OnItemClickListener {

    final JuryFragment fragment;

    /**
     * 构造函数
     */
    JuryItemClickListener(JuryFragment juryFragment) {
        fragment = juryFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  int position, final long itemId) {
        if (fragment.mRankList != null) {
            // Header rows shift positions, e.g. with one header a tap at position 3 reads item 2.
            // Taps on a header give a negative index and are ignored.
            position -= fragment.mListView.getHeaderViewsCount();
            if (position >= 0 && position < fragment.mRankList.size()) {
                //打开用户主页
                NewProfileActivity.start(fragment.mContext, fragment.mRankList.get(position).getAuthUser().getUid());
            }
        }
    }
}
