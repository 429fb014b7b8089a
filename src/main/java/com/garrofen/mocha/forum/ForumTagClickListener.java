/*
 * Makes the tapped section tag the only focused one and reloads the list for it, storing the tag's
 * id in the fragment's mTagId before calling refreshListManully.
 */
package com.garrofen.mocha.forum;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.forum.SectionTagModel;

import java.util.List;

/**
 * 标签点击
 */
final class ForumTagClickListener implements SectionTagAdapter.OnTagClickListener {

    final ForumListFragment fragment;

    ForumTagClickListener(ForumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick(int pos) {
        // Recorded before any checks, so ignored taps are counted too.
        TCAgent.onEvent(fragment.mContext, "茶社板块标签的点击次数");
        if(fragment.mSectionModel != null) {
            final List<SectionTagModel> tagList = fragment.mSectionModel.getTagList();
            // Only positions below the tag list size are handled.
            if (tagList != null && pos < tagList.size()) {
                final SectionTagModel tbm = tagList.get(pos);
                // Tapping the tag that is already focused does nothing and avoids a reload.
                // Otherwise every focus is cleared first so at most one tag stays focused; tapping
                // tag 2 while tag 0 is focused unfocuses 0 and focuses 2.
                if (!tbm.isFocus()) {
                    // set all item status
                    for (SectionTagModel tmp : tagList) {
                        if (tmp.isFocus()) {
                            tmp.setFocus(false);
                        }
                    }
                    // new focus
                    tagList.get(pos).setFocus(true);
                    if (fragment.mTagListAdapter != null) {
                        fragment.mTagListAdapter.notifyDataSetChanged();
                    }
                    fragment.mTagId = tagList.get(pos).getId();
                    fragment.refreshListManully();
                }
            }
        }
    }

}
