/*
 * Makes a text view report a touch as handled only when it lands on a clickable span, so touches
 * on plain text pass through to the parent views. onTouchEvent clears linkClicked and lets the
 * superclass hand the event to the movement method. It then returns that flag instead of the
 * superclass result. The flag is set only by LinkClickMovement, on DOWN or UP over a link, so with
 * another movement method every touch returns false while consumeLinkTouch is true.
 * setTextViewHTML turns HTML markup into spanned text.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * TextView that only consumes touch events which hit a link.
 */
public class LinkTextView extends EmojiconTextView {

    //whether to intercept touch events
    boolean consumeLinkTouch = true;
    /**
     * Written by LinkClickMovement during dispatch and read right after it, so it only describes
     * the current event.
     */
    boolean linkClicked;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before dispatch so that a link hit from an earlier event cannot mark this one as
        // handled.
        linkClicked = false;
        boolean handled = super.onTouchEvent(event);
        return consumeLinkTouch ? linkClicked : handled;
    }


    public void setTextViewHTML(String text) {
        Spanned spanned = Html.fromHtml(text);
        // Wrapped in a SpannableStringBuilder so that the view holds spannable text that keeps the
        // spans built from the HTML.
        setText(new SpannableStringBuilder(spanned));
    }

    public static final class LinkClickMovement extends LinkMovementMethod {
        static LinkClickMovement instance;

        /**
         * Creates one shared instance on the first call and returns it on every later call.
         */
        public static LinkClickMovement getInstance() {
            if (instance == null) {
                instance = new LinkClickMovement();
            }
            return instance;
        }

        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Maps the touch into layout coordinates by removing padding and adding scroll,
                // then finds the character offset under it; e.g. x 50 with 10 px total left
                // padding and scrollX 0 gives x 40 within the hit line.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // A DOWN over a link only sets the flag; the click itself runs on UP, so the view
                // claims both halves of the press.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    if (widget instanceof LinkTextView) {
                        ((LinkTextView) widget).linkClicked = true;
                    }
                } else {
                    // Off a link the event still reaches Touch for scrolling, but false is
                    // returned so the link is not treated as hit.
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
                return true;
            }
            // Other actions, such as MOVE, go only to Touch, and its result is returned.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

}
