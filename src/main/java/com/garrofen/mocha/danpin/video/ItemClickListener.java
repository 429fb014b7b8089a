/*
 * Dismisses the reply controller whenever any list row is tapped; the row, position and id are
 * ignored, and no row-specific action is taken.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final DanPinVideoDetails details;

    ItemClickListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        details.replyController.resetReplyState();
    }
}
