/*
 * Contract for an index list entry: its position and the view that displays it.
 */
package com.garrofen.mocha;

import android.view.View;

public interface IndexItem {
	/* 项目索引 */
	public int getPosition();
	
	/* 项目视图 */
	public View getItemView();
}
