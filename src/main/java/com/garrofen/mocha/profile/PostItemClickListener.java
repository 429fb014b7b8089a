/*
 * Opens the post details screen for a tapped row. The model comes from whichever list matches the
 * activity's current listType, and the post id and floor index are passed as extras.
 */
package com.garrofen.mocha.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.forum.PostListModel;

/**
 * list view item click listener
 *
 */
final class PostItemClickListener implements AdapterView.OnItemClickListener {

    final ProfilePostListActivity activity;

    PostItemClickListener(ProfilePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted to index the data list;
        // for example, with one header, position 3 is list item 2, and a tap on the header gives
        // -1.
        int index = position - activity.listView.getHeaderViewsCount();
        PostListModel model = null;
        //帖子id
        int postId;
        //楼层索引
        int floorIndex;
        // The bounds checks make header or footer taps, a null list or an unknown type leave model
        // null, and then nothing opens.
        if(activity.listType.equals("publish")) {
            model = (activity.publishList != null && index < activity.publishList.size() && index >= 0)
                    ? activity.publishList.get(index) : null;
        } else if(activity.listType.equals("collect")) {
            model = (activity.collectList != null && index < activity.collectList.size() && index >= 0)
                    ? activity.collectList.get(index) : null;
        } else if(activity.listType.equals("related")) {
            model = (activity.relatedList != null && index < activity.relatedList.size() && index >= 0)
                    ? activity.relatedList.get(index) : null;
        }

        // 打开新的页面
        if(model != null) {
            postId = model.getId();
            floorIndex = model.getFloorIndex();
            Intent intent = new Intent(activity, PostDetailsActivity.class);
            intent.putExtra("postID", postId);
            intent.putExtra("floorIndex", floorIndex);
            // Started for a result with request code 2017, so the activity can react when the
            // details screen returns.
            activity.startActivityForResult(intent, 2017);
        }
    }
}
