/*
 * Supplies the library's default check that the content can be pulled down, leaving the rest of
 * PtrHandler to subclasses.
 */
package com.garrofen.mocha.widget.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class RefreshCheckHandler implements PtrHandler {
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
