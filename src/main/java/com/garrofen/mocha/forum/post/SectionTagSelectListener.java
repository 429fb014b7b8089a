/*
 * Makes the tapped section tag the only focused one, stores its id as the post's tagId and redraws
 * the tag list.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.SectionTagAdapter;
import com.garrofen.mocha.model.forum.SectionTagModel;

/**
 * 板块标签点击事件, 设置被点击的那个为选中状态
 */
final class SectionTagSelectListener implements SectionTagAdapter.OnTagClickListener {

    final MakePostActivity activity;

    SectionTagSelectListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagClick(int index) {
        // A null list, an out-of-range index or a tag that is already focused leaves everything
        // unchanged, so a repeat tap skips the redraw.
        if (activity.sectionTags == null || index >= activity.sectionTags.size() || activity.sectionTags.get(index).isFocus()) {
            return;
        }
        for (SectionTagModel tag : activity.sectionTags) {
            if (tag.isFocus()) {
                tag.setFocus(false);
            }
        }
        activity.sectionTags.get(index).setFocus(true);
        activity.tagId = activity.sectionTags.get(index).getId();
        activity.tagAdapter.notifyDataSetChanged();
    }

}
