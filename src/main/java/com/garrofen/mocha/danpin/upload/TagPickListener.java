/*
 * Handles a pick from the tag suggestions. The chosen saved tag is appended to selectedTag after a
 * comma and shown in tagText, and the suggestion adapter is invalidated.
 */
package com.garrofen.mocha.danpin.upload;

final class TagPickListener implements it.sephiroth.android.library.widget.e.c_2 {
    final VideoUpload upload;

    TagPickListener(VideoUpload upload) {
        this.upload = upload;
    }

	@Override
	public void a(int position) { // 已点击或已输入不做处理
		// Out-of-range positions and tags already found in selectedTag by substring match are
		// ignored; selectedTag must be non-null.
		if (upload.savedTags != null && position < upload.savedTags.size() &&
				!upload.selectedTag.contains(upload.savedTags.get(position))) {
			if (upload.selectedTag.trim().length() == 0) {
				upload.selectedTag = upload.savedTags.get(position);
			} else {
				upload.selectedTag += "," + upload.savedTags.get(position);
			}
			upload.tagText.setText(upload.selectedTag);
			upload.tagAdapter.notifyDataSetInvalidated();
		}
	}
}
