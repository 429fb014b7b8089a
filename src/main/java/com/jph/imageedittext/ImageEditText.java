/*
 * 图文混合编辑框
 * An EditText that mixes text with pictures and extra items. Each picture or extra item is a span
 * over one character; getPatches turns the content back into the list that setPatches takes:
 * String text pieces, ILocalPic, INetPic and IExtra items, in order. Network pictures show once
 * loadImage, which subclasses implement, hands their bitmap to onNetImageLoaded.
 */
package com.jph.imageedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageEditText extends EditText {
    // The one character a span covers.
    private static final String SPAN_CHAR = "\uFFFC";

    public ImageEditText(Context context) {
        super(context);
    }

    public ImageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLength(int max) {
        setFilters(new InputFilter[]{new LengthLimitFilter(max)});
    }

    protected ISpan createExtraSpan(IExtra extra) {
        return new a(extra);
    }

    public SpannableString createExtraSpannable(IExtra extra) {
        return spannable(createExtraSpan(extra));
    }

    public SpannableString createNetPicSpannable(NetPicSpan span) {
        return spannable(span);
    }

    /**
     * Null when the picture's file can't be decoded.
     */
    public SpannableString createLocalPicSpannable(ILocalPic localPic) {
        Bitmap bitmap = BitmapFactory.decodeFile(localPic.getXPath());
        if (bitmap == null) {
            return null;
        }
        return spannable(new LocalPicSpan(getContext(), fitWidth(bitmap), localPic));
    }

    private SpannableString spannable(Object span) {
        SpannableString s = new SpannableString(SPAN_CHAR);
        s.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    // Scales a picture down to the editor's text width.
    private Bitmap fitWidth(Bitmap bitmap) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (bitmap.getWidth() <= width) {
            return bitmap;
        }
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
    }

    /**
     * Inserts the picture at the cursor, on a line of its own.
     */
    public void insertLocalImage(ILocalPic localPic) {
        SpannableString pic = createLocalPicSpannable(localPic);
        if (pic == null) {
            return;
        }
        Editable editable = getEditableText();
        // Counted from the end, so each piece goes in right after the last one even when the
        // length limit takes in less than all of it.
        int tail = editable.length() - Math.max(getSelectionStart(), 0);
        if (!selectionStartInLine()) {
            editable.insert(editable.length() - tail, "\n");
        }
        editable.insert(editable.length() - tail, pic);
        editable.insert(editable.length() - tail, "\n");
        setSelection(editable.length() - tail);
    }

    /**
     * Whether the cursor stands at the start of a line.
     */
    public boolean selectionStartInLine() {
        int start = getSelectionStart();
        return start <= 0 || getEditableText().charAt(start - 1) == '\n';
    }

    /**
     * Loads the picture of a network picture span and passes it to onNetImageLoaded.
     */
    public void loadImage(NetPicSpan netPicSpan) {
    }

    public void onNetImageLoaded(Bitmap bitmap, NetPicSpan netPicSpan) {
        Editable editable = getEditableText();
        int start = editable.getSpanStart(netPicSpan);
        int end = editable.getSpanEnd(netPicSpan);
        if (bitmap == null || start < 0) {
            return;
        }
        editable.removeSpan(netPicSpan);
        editable.setSpan(new NetPicSpan(getContext(), fitWidth(bitmap), netPicSpan.getNetPic()), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setPatches(List patches, SetPatchesCallback callback) {
        ParsedContent content = new ContentAssembler(this, patches).assemble();
        if (content != null) {
            setText(content.getText());
            setSelection(length());
            for (NetPicSpan span : content.getNetPics()) {
                loadImage(span);
            }
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * The content as a list: text pieces (without the line breaks around pictures) and the items
     * of the spans.
     */
    public List getPatches() {
        Editable editable = getEditableText();
        ISpan[] spans = editable.getSpans(0, editable.length(), ISpan.class);
        Arrays.sort(spans, new SpanStartComparator(editable));
        List patches = new ArrayList();
        int last = 0;
        for (ISpan span : spans) {
            int start = editable.getSpanStart(span);
            addText(patches, editable.subSequence(last, start).toString());
            if (span instanceof LocalPicSpan) {
                patches.add(((LocalPicSpan) span).getLocalPic());
            } else if (span instanceof NetPicSpan) {
                patches.add(((NetPicSpan) span).getNetPic());
            } else if (span instanceof a) {
                patches.add(((a) span).getExtra());
            }
            last = editable.getSpanEnd(span);
        }
        addText(patches, editable.subSequence(last, editable.length()).toString());
        return patches;
    }

    private void addText(List patches, String text) {
        int start = 0;
        int end = text.length();
        while (start < end && text.charAt(start) == '\n') {
            start++;
        }
        while (end > start && text.charAt(end - 1) == '\n') {
            end--;
        }
        if (start < end) {
            patches.add(text.substring(start, end));
        }
    }

    /**
     * A span that stands for a longer code in the content.
     */
    public interface ISpan {
        String getReplaceCode();
    }

    public interface SetPatchesCallback {
        void onFinished();
    }
}
