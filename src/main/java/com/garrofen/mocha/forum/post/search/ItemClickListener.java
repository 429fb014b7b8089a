/*
 * Toggles a tapped video in or out of the activity's selection, then redraws the rows and puts the
 * new count on the done button.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.video.NewVideoListModel;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseSearchVideo activity;

    ItemClickListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so with one header a tap at position 3 selects
        // videoList index 2; footer rows map past the list end and are ignored.
        int index = position - activity.listView.getHeaderViewsCount();
        NewVideoListModel v = null;
        if(activity.videoList != null && index < activity.videoList.size() && index >= 0) {
            v = activity.videoList.get(index);
        }
        if(v == null || activity.videoAdapter == null) {
            return;
        }
        // contains and remove go by equals on NewVideoListModel, and the model's selected flag
        // changes together with the list.
        boolean contains = activity.selectedVideos.contains(v);
        if(contains)
        {
            v.setSelected(false);
            activity.selectedVideos.remove(v);
        } else
        {
            v.setSelected(true);
            activity.selectedVideos.add(v);
        }
        activity.videoAdapter.notifyDataSetChanged();
        int selectedCount = activity.selectedVideos.size();
        if(activity.doneButton != null)
        {
            // No selection shows the bare label; otherwise the count is appended in parentheses,
            // so 3 selected gives the label followed by (3).
            if(selectedCount == 0)
            {
                activity.doneButton.setText("\u5B8C\u6210");
                return;
            } else
            {
                activity.doneButton.setText((new StringBuilder("\u5B8C\u6210(")).append(selectedCount).append(")").toString());
                return;
            }
        } else
        {
            return;
        }
    }
}
