/*
 * Runs the action for a tapped popup entry by its option id, then dismisses the adapter's current
 * popup. Ids 1 to 3 delegate to the adapter's listener. Id 4 copies the floor's text locally.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.model.forum.PostMoreStateModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.TextLinkifier;

final class PopupItemClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final PostMoreStateModel item;
    final SubjectFloorPropertyModel floor;
    final int position;

    PopupItemClickListener(PostFloorAdapter adapter, PostMoreStateModel item, SubjectFloorPropertyModel floor, int position) {
        this.adapter = adapter;
        this.item = item;
        this.floor = floor;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a listener nothing runs, and the popup is not dismissed either.
        if (adapter.listener != null) {
            switch (item.getId()) {
                case 1:
                    adapter.listener.onFloorLongPress(floor, position);
                    break;
                case 2:
                    adapter.listener.onDelete(floor.getId());
                    break;
                case 3:
                    // The floor index and the floor id are passed as onManage's two arguments, in
                    // that order.
                    adapter.listener.onManage(floor.getFloorIndex(), floor.getId());
                    break;
                case 4:
                    // A throwaway TextView repeats the row's "#" highlighting and mention linking,
                    // so the copied string matches the displayed text rather than the raw content.
                    TextView text = new TextView(adapter.context);
                    TextLinkifier.highlightText(text,
                            floor.getContent(), "#");
                    if (text.getText() instanceof SpannableString) {
                        TextLinkifier.linkMentions(text, adapter.context,
                                floor.getAtUserList(), 1);
                    }
                    CommonUtils2.copyToClipboard(adapter.context, text.getText().toString());
                    break;
                default:
                    break;

            }
            adapter.popupWindow.dismiss();
        }
    }
}
