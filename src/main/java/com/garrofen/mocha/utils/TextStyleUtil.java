/*
 * Sets post and message text on a TextView through util.TextLinkifier: parts between two
 * markers ("#topic#") are coloured without their markers, web links become tappable and open in
 * the app's browser, and the view hides when there is no text.
 */
package com.garrofen.mocha.utils;

import android.widget.TextView;

import com.garrofen.mocha.util.TextLinkifier;

public final class TextStyleUtil {
    private static final String TOPIC_MARKER = "#";

    public static void setStyledText(TextView view, CharSequence text) {
        TextLinkifier.highlightText(view, text == null ? null : text.toString(), TOPIC_MARKER);
    }

    public static void setSpannableText(TextView view, CharSequence text) {
        setStyledText(view, text);
    }

    public static void setTextWithTags(TextView view, String text, String marker) {
        TextLinkifier.highlightText(view, text, marker);
    }

    public static void setTopicText(TextView view, String text, String marker) {
        TextLinkifier.highlightText(view, text, marker);
    }

    /** With an empty marker nothing is coloured and only the links are made. */
    public static void applyTextStyle(TextView view, String text, String marker) {
        TextLinkifier.highlightText(view, text, marker);
    }

    /** The one caller passes false; topics are coloured and links made either way. */
    public static void highlightTopics(TextView view, String text, String marker, boolean clickable) {
        TextLinkifier.highlightText(view, text, marker);
    }
}
