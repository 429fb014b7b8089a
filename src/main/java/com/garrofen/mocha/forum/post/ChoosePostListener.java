/*
 * Sends pull-to-refresh and load-more to ChoosePost's search calls when postType is "search", and
 * to its post list calls otherwise.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ChoosePostListener implements OnRefreshListener {
    final ChoosePost post;

    ChoosePostListener(final ChoosePost chosePost) {
        post = chosePost;
    }

    final public void onRefresh() {
        if (post.postType.equals("search")) {
            post.searchPosts(post.keyword, false);
        } else {
            post.loadPosts(false);
        }
    }

    final public void onLoadMore() {
        if (post.postType.equals("search")) {
            // More search results are requested from the current count, so 20 loaded gives
            // fromIndex 20, and a null list counts as 0.
            int fromIndex = post.searchResults == null ? 0 : post.searchResults.size();
            post.searchMorePosts(post.keyword, fromIndex);
        } else {
            post.loadMorePosts();
        }
    }
}
