/*
 * Text look shared by titles and descriptions of the module screens: extra space between lines.
 */
package com.garrofen.mocha.utils;

import android.widget.TextView;

import com.garrofen.mocha.util.CommonUtils2;

public final class TypefaceUtil {

    /** Adds 4dp between the lines of the view's text. */
    public static void applyLineSpacing(TextView view) {
        view.setLineSpacing(CommonUtils2.dipToPx(view.getContext(), 4), 1.0F);
    }
}
