/*
 * Handles selection of a video by index. It moves the selected flag between VideoDataModel items,
 * refreshes videoPicAdapter and plays the new pick. selectedIndex on the details screen records
 * the current choice, and -1 means none.
 */
package com.garrofen.mocha.danpin.video;

final class SelectionListener
    implements it.sephiroth.android.library.widget.e.c_2
{

    final DanPinVideoDetails details;

    SelectionListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void a(int index)
    {
        // Reselecting the current index, a null list, or an index at or past the list size does
        // nothing.
        if(details.selectedIndex != index && details.videoDataList != null && index < details.videoDataList.size())
        {
            details.videoDataList.get(index).setSelected(true);
            // Example: with selectedIndex 0, index 2 and size 3, item 2 is flagged, item 0 is
            // cleared, the adapter is refreshed, selectedIndex becomes 2 and video 2 plays; on a
            // first pick, -1 skips the clearing.
            if(details.selectedIndex != -1 && details.selectedIndex < details.videoDataList.size())
                details.videoDataList.get(details.selectedIndex).setSelected(false);
            if(details.videoPicAdapter != null)
                details.videoPicAdapter.notifyDataSetChanged();
            details.selectedIndex = index;
            details.selectVideoData(details.videoDataList, index);
        }
    }
}
