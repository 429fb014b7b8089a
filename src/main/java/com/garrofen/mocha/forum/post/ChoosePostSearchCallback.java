/*
 * Connects ChoosePost's SearchBar to its lists. Dismissing the bar reloads local data and hides
 * the search layout. Searching clears the tab selection and switches postType to "search", so row
 * taps read search results, then stores the keyword and loads posts for it.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.util.CommonUtils2;

final class ChoosePostSearchCallback implements SearchBar.SearchListener {
    final ChoosePost owner;

    ChoosePostSearchCallback(ChoosePost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.loadPosts(false);
        owner.searchLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSearch(String searchString) {
        owner.lineOne.setVisibility(View.VISIBLE);
        owner.lineTwo.setVisibility(View.VISIBLE);
        owner.leftTab.setSelected(false);
        owner.centerTab.setSelected(false);
        owner.rightTab.setSelected(false);
        // Must be set before results arrive, because ChoosePostItemClickListener picks its source
        // list from this value.
        owner.postType = "search";
        CommonUtils2.toggleKeyboard(owner.appContext);
        owner.keyword = searchString;
        owner.searchPosts(owner.keyword, true);
    }
}
