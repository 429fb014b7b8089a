/*
 * Opens a popup of floor actions, filtered by the current user's rights, when a row's "more"
 * control is tapped. Each entry gets a PopupItemClickListener that holds the same floor and
 * position. The window is stored in adapter.popupWindow so that a tapped item can dismiss it.
 * Option ids 1 to 4 match menuTitles and menuIcons at indexes 0 to 3.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.PostMoreStateModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;

import java.util.ArrayList;
import java.util.List;

final class FloorMoreClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloorPropertyModel floor;
    final int position;

    FloorMoreClickListener(PostFloorAdapter adapter, SubjectFloorPropertyModel floor, int position) {
        this.adapter = adapter;
        this.floor = floor;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int replyID = floor.getId();
        boolean isOwn = (floor.getAuthorUserID() == adapter.loginManager.getUid());
        List<PostMoreStateModel> options = new ArrayList<PostMoreStateModel>();
        String[] titles = adapter.menuTitles;

        // Option 1 goes to privileged users and to the floor's author.
        if (adapter.loginManager.hasPrivilege() || isOwn) {
            PostMoreStateModel model = new PostMoreStateModel();
            model.setId(1);
            model.setTitle(adapter.menuTitles[0]);
            model.setDrawable(adapter.menuIcons[0]);
            options.add(model);
        }

        // Option 2 requires both authorship and level-3 privilege. For example, a level-3 author
        // without privilege sees options 1 and 2 only.
        if (isOwn && adapter.loginManager.isLevel3Privileged()) {
            PostMoreStateModel model = new PostMoreStateModel();
            model.setId(2);
            model.setTitle(adapter.menuTitles[1]);
            model.setDrawable(adapter.menuIcons[1]);
            options.add(model);
        }

        // Options 3 and 4 are only for privileged users.
        if (adapter.loginManager.hasPrivilege()) {
            PostMoreStateModel option3 = new PostMoreStateModel();
            option3.setId(3);
            option3.setTitle(adapter.menuTitles[2]);
            option3.setDrawable(adapter.menuIcons[2]);
            options.add(option3);

            PostMoreStateModel option4 = new PostMoreStateModel();
            option4.setId(4);
            option4.setTitle(adapter.menuTitles[3]);
            option4.setDrawable(adapter.menuIcons[3]);
            options.add(option4);
        }

        View contentView = adapter.inflater.inflate(R.layout.view_post_floor_popwindow, null);
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);

        for (int i = 0; i < options.size(); i++) {
            boolean last = i == options.size() - 1;
            PostMoreStateModel item = options.get(i);
            View itemView = adapter.inflater.inflate(R.layout.view_pop_floor_item, null);
            TextView title = (TextView) itemView.findViewById(R.id.title);
            ImageView icon = (ImageView) itemView.findViewById(R.id.img);
            View line = itemView.findViewById(R.id.line);
            title.setText(item.getTitle());
            icon.setImageDrawable(adapter.context.getResources().getDrawable(item.getDrawable()));
            // The last entry hides its divider line so the menu has no trailing rule.
            if (last) {
                line.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new PopupItemClickListener(adapter, item, floor, position));
            // Only option 3 also reacts to a long press.
            if (item.getId() == 3) {
                itemView.setOnLongClickListener(new PopupItemLongClickListener(adapter, floor, position));
            }
            container.addView(itemView);
        }

        // The previous window reference is replaced, so dismissal in PopupItemClickListener always
        // targets the most recently opened popup.
        adapter.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.popupWindow.setTouchable(true);
        adapter.popupWindow.setFocusable(true);
        adapter.popupWindow.setOutsideTouchable(true);
        // A non-null background drawable, even an empty one, lets the window close on outside
        // touches and back presses.
        adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(adapter.context.getResources(), (Bitmap) null));
        adapter.popupWindow.setAnimationStyle(R.style.AnimationFade);
        // The popup drops below the tapped view, shifted 3 pixels down.
        adapter.popupWindow.showAsDropDown(v, 0, 3);
    }
}
