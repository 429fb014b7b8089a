/*
 * Serializable record behind one tag in TagListView: text, hint, colors, background and drawable
 * resources, position, sort order, and checked and selected state. TagListView treats resource and
 * color values of zero or below as unset.
 */
package com.garrofen.mocha.view.tag;

import android.content.res.ColorStateList;

import java.io.Serializable;

public final class TagInfo implements Serializable {
	public int backgroundRes;
	public boolean checked;
	int drawableLeft;
	int drawableRight;
	public String hint;
	public int position;
	public boolean selected;
	public int sortOrder;
	public String text;
	public int textColor;
	public ColorStateList textColorStateList;
	public int tagId;

	public TagInfo() {

		backgroundRes = 0;
		textColor = 0;
		textColorStateList = null;
		drawableLeft = 0;
		drawableRight = 0;
	}
}
