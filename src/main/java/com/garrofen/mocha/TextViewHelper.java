/*
 * Puts the app's bundled font on a TextView. App replaces Typeface.MONOSPACE with
 * fonts/HYXiZYJF.ttf at start, so the monospace family is the bundled font.
 */
package com.garrofen.mocha;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextViewHelper {

	private TextViewHelper() {
	}

	public static void apply(TextView textView) {
		textView.setTypeface(Typeface.MONOSPACE);
	}
}
