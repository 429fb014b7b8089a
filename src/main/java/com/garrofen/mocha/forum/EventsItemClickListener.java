/*
 * Opens the post behind a tapped event row, first marking the event read and invalidating the
 * adapter so the row redraws without its unread indicator.
 */
package com.garrofen.mocha.forum;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.ForumActiveModel;

/**
 * 列表点击
 */
final class EventsItemClickListener implements AdapterView.OnItemClickListener {

    final EventsFragment fragment;

    EventsItemClickListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the list's header views, so with one header a tap at position 3 is
        // event index 2; taps outside 0..size-1, such as on a header, are ignored.
        final int relIndex = position - fragment.mListView.getHeaderViewsCount();
        if(relIndex < fragment.mEventList.size() && relIndex >= 0) {
            final ForumActiveModel fam = fragment.mEventList.get(relIndex);
            if(null != fam && null != fragment.mAdapter) {
                fam.setRead(true);
                fragment.mAdapter.notifyDataSetInvalidated();
            }
            fragment.showPostDetails(fam.getPostID(), fam.getFloorIndex());
        }
    }
}
