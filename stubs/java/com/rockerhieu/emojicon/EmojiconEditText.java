/*
 * Stand-in for the Emojicon library's EmojiconEditText: an EditText that shows the emoji typed or
 * inserted with EmojiconsFragment.input at the emojiconSize attribute's size.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The emoji size is applied again to the whole text after construction, after any change that adds
 * text, and after each setting change, but not after a pure deletion.
 */
public class EmojiconEditText extends EditText {
    private EmojiconSizer sizer;

    public EmojiconEditText(Context context) {
        this(context, null);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizer = new EmojiconSizer(context, attrs, this);
        sizer.apply(getText());
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sizer = new EmojiconSizer(context, attrs, this);
        sizer.apply(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (sizer != null && lengthAfter > 0) {
            sizer.apply(getText());
        }
    }

    public void setEmojiconSize(int pixels) {
        sizer.setSize(pixels);
        sizer.apply(getText());
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        sizer.setUseSystemDefault(useSystemDefault);
        sizer.apply(getText());
    }
}
