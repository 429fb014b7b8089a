/*
 * Lays out award tags as one flat list in which each tag takes a header slot followed by its feed
 * items, and records the flat position of every header in groupStarts. Construction does all the
 * work: buildGroups walks the tags once, stamping each feed item with its group index and header
 * position. The query methods then translate between flat positions, group indexes and item
 * indexes using only groupStarts, which stays null when the tag list is empty.
 */
package com.garrofen.mocha.module.awards;

import com.garrofen.mocha.model.Tab;
import com.garrofen.mocha.model.awards.Awards;
import com.garrofen.mocha.model.awards.AwardsTag;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AwardsGroupManager {

    private Awards awards;

    /**
     * Ascending flat positions of group headers; for feed sizes 2 and 3 it holds [0, 3].
     */
    private List<Integer> groupStarts;

    public AwardsGroupManager(Awards awards) {
        this.awards = awards;
        buildGroups(awards.tagList);
    }

    private void buildGroups(List<AwardsTag> awardsTags) {
        if (ListUtils.isEmpty(awardsTags)) {  //空数据
            return;
        }
        groupStarts = new ArrayList<>();
        groupStarts.add(0);
        int size = ListUtils.sizeOf(awardsTags);
        for (int i = 0; i < size; ++i) {
            // The current group's start is the last entry added.
            int start = groupStarts.get(ListUtils.sizeOf(groupStarts) - 1);
            assignGroupInfo(awardsTags.get(i), i, start);
            // Stopping at the last tag keeps one start per tag, with no start past the end of the
            // list.
            if (i == size - 1) {
                return;
            }

            // Skips this group's items plus its header: start 0 with 2 items gives 3.
            int nextStart = start + ListUtils.sizeOf(awardsTags.get(i).feedList) + 1;
            groupStarts.add(nextStart);
        }

    }

    private void assignGroupInfo(AwardsTag awardsTag, int groupIndex, int startPosition) {
        for (VideoListModel videoListModel : awardsTag.feedList) {
            videoListModel.setGroupPosition(groupIndex);
            videoListModel.setGroupTitlePosition(startPosition);
        }
    }

    /**
     * 是否组的开始
     * @param position 位置
     * @return boolean
     */
    public boolean isGroupStart(int position) {
        if (ListUtils.isEmpty(groupStarts)) {
            return false;
        }
        return groupStarts.contains(position);
    }

    /**
     * Returns the item index with headers removed, or -1 for a header; with starts [0, 3],
     * position 4 passes two starts and yields 2.
     */
    public int toItemPosition(int groupPosition) {
        if (ListUtils.isEmpty(groupStarts)) {
            return groupPosition;
        }
        int out = groupPosition;
        Iterator<Integer> iterator = groupStarts.iterator();
        while (iterator.hasNext()) {
            int start = iterator.next();
            if (start == groupPosition) {
                out = -1;
                break;
            } else if (start > groupPosition) {
                break;
            }
            out--;
        }

        return out;
    }

    /**
     * 通过position找到标签的编号
     * @param position 位置
     * @return int
     */
    public int getGroupIndex(int position) {
        int out = -1;
        int size = ListUtils.sizeOf(groupStarts);
        for (int i = 0; i < size; i++) {
            // Picks the last start not above position; position 5 with [0, 3] gives 1, and a
            // position before the first start gives -1.
            if (position >= groupStarts.get(i) && (i == size -1 || position < groupStarts.get(i + 1))) {
                out = i;
                break;
            }
        }
        return out;
    }


    public Tab getTab(int position) {
        int index = getGroupIndex(position);
        return awards.tagList.get(index).tag;
    }

    public int getGroupStart(int groupIndex) {
        return ListUtils.isEmpty(groupStarts) ? -1 : groupStarts.get(groupIndex);
    }
}
