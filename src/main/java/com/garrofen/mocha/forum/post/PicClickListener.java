/*
 * Opens the full-screen preview for one floor picture. It rebuilds the URL list from only the
 * floor pictures whose source type is 2, then translates the tapped picture's floor index into its
 * index in that filtered list.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.FloorPicDataModel;
import com.garrofen.mocha.model.forum.PostFloorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全屏查看图片
 */
final class PicClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;
    final int position;
    /**
     * Index of the tapped picture within the floor's full picture list, not within the preview
     * list.
     */
    final int picIndex;

    PicClickListener(PostFloorAdapter holder, int position, int picIndex) {
        this.holder = holder;
        this.position = position;
        this.picIndex = picIndex;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> picUrls = new ArrayList<String>();
        // 楼层图片索引 -> 预览列表索引
        Map<Integer, Integer> mapPic = new HashMap<Integer, Integer>();
        List<FloorPicDataModel> picList = ((PostFloorModel) this.holder
                .getItem(position)).getPicDataList();
        int size = 0;
        for (int i = 0; i < picList.size(); i++) {
            FloorPicDataModel model = picList.get(i);
            // Example: source types [2, 1, 2] give mapPic {0→0, 2→1} and two URLs, so picIndex 2
            // opens preview item 1.
            if (model.getSourceType() == 2) {
                mapPic.put(i, size);
                picUrls.add(model.getPicUrl());
                size++;
            }
        }
        PostFloorAdapter.openImagePreview(this.holder, mapPic.get(picIndex),
                picUrls);
    }
}
