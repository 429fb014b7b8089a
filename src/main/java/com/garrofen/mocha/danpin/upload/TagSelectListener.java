/*
 * Appends a clicked suggestion to the activity's space-separated tagText and copies the result
 * into the edit field.
 */
package com.garrofen.mocha.danpin.upload;

import com.garrofen.mocha.view.tag.TagInfo;
import com.garrofen.mocha.view.tag.TagListView;
import com.garrofen.mocha.view.tag.TagView;

final class TagSelectListener implements TagListView.OnTagClickListener {
    final VideoTagActivity activity;

    TagSelectListener(VideoTagActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onTagClick(TagView view, TagInfo tagInfo) {
		// contains is a substring test, so tagText must be non-null here. A tag that is part of an
		// existing one, such as "red" within "redwine", is not added.
		if(!activity.tagText.contains(tagInfo.text)){
			if(activity.tagText==null||
					activity.tagText.length()==0){
				activity.tagText = tagInfo.text;
			}else{
				activity.tagText += " "+tagInfo.text;
			}
			activity.tagEdit.setText(activity.tagText);
		}
	}
}
