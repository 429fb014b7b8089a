/*
 * When an image in a floor is tapped, collects that floor's image entries from its data list in
 * order and opens FloorReplyAdapter.openImagePreview at the tapped image.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * : 楼层的图片点击事件
 *
 */
final class FloorImageClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final int floorPosition;
    /**
     * Index into the floor's whole data list, where non-image entries count too; it is not an
     * index into the images alone.
     */
    final int imageIndex;

    FloorImageClickListener(FloorReplyAdapter adapter, int floorPosition, int imageIndex) {
        this.adapter = adapter;
        this.floorPosition = floorPosition;
        this.imageIndex = imageIndex;
    }

    @Override
    public final void onClick(View v) {

        ArrayList<String> picList = new ArrayList<>();
        Map<Integer,Integer> realIndexMap = new HashMap<>();

        VideoFloorReplyModel model = (VideoFloorReplyModel) adapter.getItem(floorPosition);
        List<FloorDataModel> list = model.getDataList();
        int realIndex = 0;
        for (int index = 0; index < list.size(); index++) {
            FloorDataModel dataModel = list.get(index);
            // 数据类型 2 为图片
            if (dataModel.getDataType() == 2) {
                // Maps each data-list index to an image-only index. For entries [text, image,
                // text, image] the map is {1→0, 3→1} and picList holds two URLs, so an imageIndex
                // of 3 opens the second picture.
                realIndexMap.put(index, realIndex);
                picList.add(dataModel.getDataInfo());
                realIndex += 1;
            }
        }

        adapter.openImagePreview(realIndexMap.get(imageIndex), picList);
    }
}
