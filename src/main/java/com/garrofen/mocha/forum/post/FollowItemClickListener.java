/*
 * Toggles a follow row's checkbox on click, stores the new state at the bound position in the
 * adapter's checked list, and reports the change to the adapter's listener.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.CheckBox;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.UserFollowListModel;

final class FollowItemClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final int position;
    final UserFollowListModel user;

    FollowItemClickListener(final FollowAdapter followAdapter, int pos, UserFollowListModel followListModel) {
        adapter = followAdapter;
        position = pos;
        user = followListModel;
    }

    final public void onClick(View v) {
        CheckBox box = (CheckBox) v.findViewById(R.id.select);
        boolean checked = !box.isChecked();

        box.setChecked(checked);
        adapter.checked.set(position, checked);

        if (adapter.listener != null) {
            // The listener gets a fresh model that carries only the name, with "<h>" markers
            // removed, and the user id set through setId.
            UserFollowListModel selected = new UserFollowListModel();
            selected.setUserName(user.getUserName());
            selected.setId(user.getUId());

            selected.setUserName(selected.getUserName().replaceAll("<h>", ""));

            adapter.listener.onSelectChanged(checked, selected);
        }
    }
}
