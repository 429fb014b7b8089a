/*
 * Emoji edit text that forwards every selection change to one optional listener, passing only the
 * selection start as the cursor position.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconEditText;

public class MonitorCursorChangeEditText extends EmojiconEditText {
    private SelectionChangeListener listener;

    public MonitorCursorChangeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MonitorCursorChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorCursorChangeEditText(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The superclass runs first; with no listener nothing else happens, and a range selection
        // reports only its start.
        if (listener != null)
            listener.onCursorChanged(selStart);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setSelectionChanged(SelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Listener for the cursor position changed event
     */
    public interface SelectionChangeListener {
        public void onCursorChanged(int position);
    }
}
