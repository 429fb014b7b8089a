/*
 * Check listener that TagListView attaches to each TagView it builds. It writes the button's new
 * checked state back into that tag's TagInfo, so the model follows the view.
 */
package com.garrofen.mocha.view.tag;

import android.widget.CompoundButton;

final class TagCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	TagCheckChangeListener(TagListView tagListView, TagInfo tagInfo) {
		this.tagListView = tagListView;
		tag = tagInfo;
	}

	@Override
	public final void onCheckedChanged(CompoundButton view, boolean checked) {
		// This runs for every checked change, whether or not a TagListView listener is set.
		tag.checked = checked;
		if (tagListView.checkedChangedListener != null) {
			TagListView.OnTagCheckedListener listener = tagListView.checkedChangedListener;
			TagInfo checkedTag = tag;
		}
	}

	final TagListView tagListView;
	final TagInfo tag;
}
