/*
 * Opens the tapped list entry. Posts (data type 1) open the post screen, videos (type 2) open the
 * video screen, and other types are ignored.
 */
package com.garrofen.mocha.subscribe.details;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.subscribe.details.SubscribeItemModel;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeDetails activity;

    ItemClickListener(SubscribeDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions include header views. With one header, tap position 1 maps to items index
        // 0.
        position = position - activity.listView.getHeaderViewsCount();
        // The range check drops taps on the header, which give a negative index, and on the
        // footer, which gives an index equal to the size.
        if (activity.items != null && position < activity.items.size() && position >= 0) {
            SubscribeItemModel itemModel = activity.items.get(position);
            if (itemModel.getDataType() == 1) {
                PostDetailsActivity.startPostById(activity.context, itemModel.getId());
            } else if (itemModel.getDataType() == 2) {
                DanPinVideoDetails.startVideo(activity.context, itemModel.getId());
            }
        }
    }
}
