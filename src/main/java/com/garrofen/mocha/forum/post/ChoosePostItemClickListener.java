/*
 * Toggles a post in ChoosePost's selection when a list row is tapped. The owner's postType picks
 * which list the row comes from: "publish", "collect", "related", or otherwise the search results.
 * The toggled post is added to or removed from owner.selectedPosts, and the done button shows the
 * new count.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.PostListModel;

final class ChoosePostItemClickListener implements AdapterView.OnItemClickListener {
    final ChoosePost owner;

    ChoosePostItemClickListener(ChoosePost owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
        // List positions include header rows, so they are subtracted. With one header, tapping
        // position 3 selects index 2.
        int selectedPosition = itemPosition - this.owner.listView.getHeaderViewsCount();
        PostListModel selectedPost = null;
        if (owner.postType.equals("publish")) {
            // A missing list or an index outside it, such as a tap on a header giving -1, leaves
            // selectedPost null and the tap is ignored below.
            if ((owner.publishPosts == null) || (selectedPosition >= owner.publishPosts.size()) || (selectedPosition < 0)) {
                selectedPost = null;
            } else {
                selectedPost = owner.publishPosts.get(selectedPosition);
                owner.postAdapter.notifyDataSetInvalidated();
            }
        } else if (owner.postType.equals("collect")) {
            if ((owner.collectPosts == null) || (selectedPosition >= owner.collectPosts.size()) || (selectedPosition < 0)) {
                selectedPost = null;
            } else {
                selectedPost = owner.collectPosts.get(selectedPosition);
                owner.postAdapter.notifyDataSetInvalidated();
            }
        } else if (owner.postType.equals("related")) {
            if ((owner.relatedPosts == null) || (selectedPosition >= owner.relatedPosts.size()) || (selectedPosition < 0)) {
                selectedPost = null;
            } else {
                selectedPost = owner.relatedPosts.get(selectedPosition);
                owner.postAdapter.notifyDataSetInvalidated();
            }
        } else {
            if ((owner.searchResults == null) || (selectedPosition >= owner.searchResults.size()) || (selectedPosition < 0)) {
                selectedPost = null;
            } else {
                selectedPost = owner.searchResults.get(selectedPosition);
                owner.searchAdapter.notifyDataSetInvalidated();
            }
        }

        if (selectedPost == null || owner.postAdapter == null) {
            return;
        } else {
            // The same post tapped twice is removed again. Membership follows the List's contains
            // and remove, i.e. the model's equals.
            if (owner.selectedPosts.contains(selectedPost)) {
                selectedPost.setSelected(false);
                owner.selectedPosts.remove(selectedPost);
            } else {
                selectedPost.setSelected(true);
                owner.selectedPosts.add(selectedPost);
            }

            int numSelected = owner.selectedPosts.size();
            if (owner.doneButton != null) {
                // With 0 selected the label is plain "完成", and with 3 selected it reads "完成(3)".
                if (numSelected == 0) {
                    owner.doneButton.setText("完成");
                } else {
                    owner.doneButton.setText("完成(" + numSelected + ")");
                }
            }
        }
    }
}
