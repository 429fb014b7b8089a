/*
 * Draws and handles touches for a section index strip laid along the right edge of a ListView; the
 * host forwards its size, draw and touch events here. setBounds must run before draw or
 * onTouchEvent, because it is the only place bounds is created. Section names come from the list's
 * adapter when that adapter implements SectionIndexer. A press or drag inside the strip maps y to
 * a section, scrolls the list to that section's first position, and stores selectedIndex so that
 * draw paints a large bubble with the section name. Lifting the finger clears the selection.
 * Nothing here triggers a redraw.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.garrofen.mocha.R;

/**
 * @file SectionIndexBar.java
 * @brief 索引条
 */

public class SectionIndexBar {

    // Context
    private final Context context;

    // Parameters
    private float indexWidth;
    /**
     * padding is used both as the gap between the strip and the view edges and as the inner margin
     * above the first and below the last section.
     */
    private float padding;
    private float bubblePadding;
    private float density;
    private float scaledDensity;
    private int backgroundColor;

    // Measures
    private int width, height;

    // Widgets
    private ListView listView;
    private SectionIndexer sectionIndexer;
    private String[] sections;

    // Drawables
    private RectF bounds;

    // Status
    private boolean isTracking;
    /**
     * A value of -1 means no section is selected, and draw then paints no bubble.
     */
    private int selectedIndex;

    public SectionIndexBar(Context context, ListView listView) {

        selectedIndex = -1;
        isTracking = false;
        this.listView = null;
        this.sectionIndexer = null;
        this.sections = null;

        // Get density
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        // Set listView
        this.listView = listView;
        // When the adapter isn't a SectionIndexer, sections stays null and draw paints only the
        // background.
        setAdapter(this.listView.getAdapter());

        // Initialize parameters
        indexWidth = 20 * density;
        padding = 10 * density;
        bubblePadding = 5 * density;
        backgroundColor = context.getResources().getColor(R.color.brancd_reset_right_list_bg);

        // draw reads context for the bubble colour, so it must be set before any draw.
        this.context = context;
    }

    public void draw(Canvas canvas) {

        // Background
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(bounds, 5 * density, 5 * density, paint);

        if (sections != null && sections.length > 0) {

            // Bubble
            if (selectedIndex >= 0) {
                Paint paintBubble = new Paint();
                paintBubble.setColor(context.getResources().getColor(R.color.mocha));
                paintBubble.setAlpha(120);
                paintBubble.setAntiAlias(true);
                paintBubble.setShadowLayer(3.0f, 0, 0, Color.argb(64, 0, 0, 0));

                Paint paintText = new Paint();
                paintText.setColor(0xFFFFFFFF);
                paintText.setAntiAlias(true);
                paintText.setTextSize(50 * scaledDensity);
                // The bubble is a square whose side is the text's line height plus twice
                // bubblePadding; the text width is used only to center the name inside it.
                float width = paintText.measureText(sections[selectedIndex]);
                float height = (paintText.descent() - paintText.ascent()) + bubblePadding * 2;
                // The bubble sits vertically centered in the view, with its left edge 40 px left
                // of where it would be if centered horizontally.
                float x = (this.width - height) / 2.0f - 40;
                RectF bubble = new RectF(x, (this.height - height) / 2,
                        x + height, (this.height - height) / 2 + height);
                canvas.drawRoundRect(bubble, 5 * density, 5 * density, paintBubble);
                // The baseline sits bubblePadding below the bubble top, minus ascent (which is
                // negative). The 1 px nudges shift the text slightly left and down.
                canvas.drawText(sections[selectedIndex], bubble.left + (height - width) / 2 - 1,
                        bubble.top + bubblePadding - paintText.ascent() + 1, paintText);
            }

            // Section names
            Paint paintText = new Paint();
            paintText.setColor(Color.parseColor("#666666"));
            paintText.setAntiAlias(true);
            paintText.setTextSize(12 * scaledDensity);

            // For example, with bounds 520 px tall, 30 px padding and 26 sections, each section
            // gets (520 - 60) / 26 ≈ 17.7 px. textPadding centers the text line inside that slot.
            float sectionHeight = (bounds.height() - padding * 2) / sections.length;
            float textHeight = paintText.descent() - paintText.ascent();
            float textPadding = (sectionHeight - textHeight) / 2;
            for (int i = 0; i < sections.length; i++) {
                // Each name is centered horizontally within the strip width.
                float paddingLeft = (indexWidth - paintText.measureText(sections[i])) / 2;
                canvas.drawText(sections[i], paddingLeft + bounds.left,
                        bounds.top + padding + i * sectionHeight + textPadding - paintText.ascent(), paintText);
            }
        }
    }

    /**
     * Returns true only for a press inside the strip and for moves while tracking, so the host can
     * consume exactly those events. ACTION_UP returns false even when it ends tracking.
     */
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInside(ev.getX(), ev.getY())) {
                    isTracking = true;
                    selectedIndex = getSectionAt(ev.getY());
                    listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTracking) {
                    isTracking = false;
                    // Resetting to -1 removes the bubble on the next draw.
                    selectedIndex = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTracking) {
                    // A drag that leaves the strip keeps the last selection but is still consumed.
                    if (isInside(ev.getX(), ev.getY())) {
                        selectedIndex = getSectionAt(ev.getY());
                        listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * The strip hugs the right edge. For w = 1080 at density 3, it spans x 990 to 1050 and y 30 to
     * h - 30.
     */
    public void setBounds(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        bounds = new RectF(w - padding - indexWidth, padding,
                w - padding, h - padding);
    }

    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            this.sectionIndexer = (SectionIndexer) adapter;
            // getSections returns Object[], so this cast succeeds only if the adapter's array is a
            // String[] at runtime; otherwise it throws ClassCastException.
            this.sections = (String[]) this.sectionIndexer.getSections();
        }
    }

    /**
     * Only the left edge is tested horizontally, so any x from the strip's left edge to the view's
     * right edge counts as inside.
     */
    private boolean isInside(float x, float y) {
        return x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height();
    }

    private int getSectionAt(float y) {
        if (sections == null || sections.length == 0)
            return 0;

        // Touches in the top padding clamp to the first section and touches in the bottom padding
        // clamp to the last. Between those limits the division below stays under sections.length.
        if (y < bounds.top + padding)
            return 0;
        else if (y >= bounds.top + bounds.height() - padding)
            return sections.length - 1;
        else {
            float sectionHeight = (bounds.height() - padding * 2) / sections.length;
            // With bounds.top 30, padding 30 and slots of 18 px, a y of 100 gives (100 - 30 - 30)
            // / 18 = 2.2, which becomes index 2.
            return (int) ((y - bounds.top - padding) / sectionHeight);
        }
    }
}
