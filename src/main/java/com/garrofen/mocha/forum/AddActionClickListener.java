/*
 * Turns a tap in the add-action grid into an open call on the ReplyBar, by the item's position.
 */
package com.garrofen.mocha.forum;

import android.view.View;
import android.widget.AdapterView;

final class AddActionClickListener implements AdapterView.OnItemClickListener {
    final ReplyBar replyBar;

    AddActionClickListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Positions 0 to 4 open the image, cosmetic, post, video and mention flows in the order of
        // the grid's resource arrays. Any other position does nothing, so a new grid item also
        // needs a case here.
        switch (index) {
            case 0:
                this.replyBar.openImagePost();
                break;
            case 1:
                this.replyBar.openCosmeticPost();
                break;
            case 2:
                this.replyBar.openPostPost();
                break;
            case 3:
                this.replyBar.openVideoPost();
                break;
            case 4:
                this.replyBar.openAtMention();
                break;
        }
    }
}
