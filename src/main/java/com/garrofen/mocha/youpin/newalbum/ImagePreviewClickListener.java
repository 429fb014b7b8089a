/*
 * Opens the full-screen image preview for a floor's pictures, starting at the tapped one. It
 * re-reads the floor through adapter.getItem at tap time and collects every type-2 entry's URL in
 * order.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ImagePreviewClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    /**
     * position is the adapter row; index is the entry's position in the floor's data list, not its
     * rank among the pictures.
     */
    final int position, index;

    ImagePreviewClickListener(PostFloorAdapter adapter, int position, int index) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urls = new ArrayList<String>();
        // Maps each picture's data-list position to its rank among pictures. For example, types
        // [2, 1, 2] give {0→0, 2→1}, so tapping entry 2 opens the preview at image 1.
        Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
        SubjectFloorPropertyModel Floor = (SubjectFloorPropertyModel) adapter.getItem(position);
        List<SubjectFloorDataListModel> list = Floor.getDataList();
        int k = 0;
        for (int j = 0; j < list.size(); j++) {
            SubjectFloorDataListModel dataModel = list.get(j);
            if (dataModel.getDataType() == 2) {
                indexMap.put(j, k++);
                urls.add(dataModel.getDataPic().getPicURL());
            }
        }

        Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        // index must be a type-2 entry's position; auto-unboxing a missing key would throw.
        int i = indexMap.get(index);
        intent.putExtra("image_index", i);
        // NEW_TASK allows starting the activity from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
