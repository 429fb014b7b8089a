/*
 * Touch listener that stops listView from intercepting touches while a gesture is on the view and
 * allows it again on ACTION_UP. Returning false leaves the event to the view itself.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.MotionEvent;
import android.view.View;

final class ParentInterceptTouchListener implements android.view.View.OnTouchListener {
    final VideoUpload upload;

    ParentInterceptTouchListener(VideoUpload upload) {
        this.upload = upload;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		upload.listView.requestDisallowInterceptTouchEvent(true);
		// Masking drops the pointer index bits, so multi-touch actions still match the constants
		// below.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			upload.listView.requestDisallowInterceptTouchEvent(false);
			break;
		}
		return false;
	}

}
