/*
 * Watches the description field. onTextChanged records the current text before afterTextChanged
 * runs, and afterTextChanged updates the remaining-characters hint and trims input beyond 1000
 * characters.
 */
package com.garrofen.mocha.danpin.upload;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCountWatcher implements TextWatcher {
    final VideoUpload upload;

    CharCountWatcher(VideoUpload upload) {
        this.upload = upload;
    }

    private int selectionStart;
    private int selectionEnd;
	private CharSequence lastText;

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = upload.describeEdit.getSelectionStart();
		selectionEnd = upload.describeEdit.getSelectionEnd();
		if(lastText.length()>=0){
			// The count is taken from 801, so 300 characters show 501 remaining.
			Integer num = 801-lastText.length();
			upload.describeHint.setText("还剩余"+num+"个字符");
		}

		// Beyond 1000 characters, the character before the cursor through the selection end is
		// deleted, the text is set back, and the cursor returns to the old start.
		if (lastText.length() > 1000) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			upload.describeEdit.setText(s);
			upload.describeEdit.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
