/*
 * On a tag tap in the recommend list, records a TCAgent event whose label is the tag text, then
 * starts the search page for that text with the fragment's context.
 */
package com.garrofen.mocha.youpin;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.search.SelectedSearchPage;
import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

/*
 *  通过tag来搜索相关视频内容
 */

final class RecommendTagClickListener implements TagListView.OnTagClickListener {
    final YPRecommendFragment fragment;

    RecommendTagClickListener(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick(TagView tagView, TagInfo tag) {
        TCAgent.onEvent(fragment.mContext, "视频列表TAG点击次数", tag.text);
        SelectedSearchPage.startSearch(tag.text, true, fragment.mContext);
    }
}
