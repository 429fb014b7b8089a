/*
 * Stand-in for the Emojicon library's EmojiconTextView: a TextView that shows the emoji in its
 * text at the emojiconSize attribute's size.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    private EmojiconSizer sizer;

    public EmojiconTextView(Context context) {
        this(context, null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizer = new EmojiconSizer(context, attrs, this);
        setText(getText());
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sizer = new EmojiconSizer(context, attrs, this);
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (sizer != null && text != null && text.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            sizer.apply(builder);
            text = builder;
        }
        super.setText(text, type);
    }

    public void setEmojiconSize(int pixels) {
        sizer.setSize(pixels);
        setText(getText());
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        sizer.setUseSystemDefault(useSystemDefault);
        setText(getText());
    }
}
