/*
 * A ListView that paints a vertical section index bar on its right edge and lets a touch on the
 * bar jump the list to a section. All bar state lives in an IndexBarHelper, which the first
 * setAdapter call creates and every later call rebinds. onSizeChanged turns the view size into the
 * bar's rectangle. onTouchEvent maps a touch's y to a section and scrolls the list there. draw
 * paints the bar, its labels and, while a section is selected, a large centered marker. Until
 * setAdapter provides the helper, draw paints only the list.
 */
package com.garrofen.mocha.lib.level2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garrofen.mocha.R;

public class IndexableListView extends ListView {
    /**
     * Null until the first setAdapter; while it is null, touches go straight to ListView and no
     * bar is drawn.
     */
    private IndexBarHelper indexHelper = null;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context,
                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list is drawn first so the bar and marker sit on top of the rows.
     */
    public void draw(Canvas canvas) {
        super.draw(canvas);
        IndexBarHelper helper = indexHelper;
        if (helper == null)
            return;
        Paint barPaint = new Paint();
        barPaint.setColor(helper.backgroundColor);
        barPaint.setAntiAlias(true);
        RectF barRect = helper.bounds;
        // Both corner radii are 5dp converted to pixels with the display density.
        float barRadiusX = helper.density * 5.0F;
        float barRadiusY = 5.0F * helper.density;
        canvas.drawRoundRect(barRect, barRadiusX, barRadiusY, barPaint);
        // When there are no sections, only the empty rounded bar is drawn.
        if ((helper.sections != null)
                && (helper.sections.length > 0)) {
            // selectedIndex is -1 when no bar touch is active, so the marker is shown only while a
            // finger is on the bar.
            if (helper.selectedIndex >= 0) {
                Paint markerPaint = new Paint();
                markerPaint.setColor(helper.context
                        .getResources().getColor(R.color.mocha));
                // Alpha 120 of 255 makes the marker roughly half transparent over the rows.
                markerPaint.setAlpha(120);
                markerPaint.setAntiAlias(true);
                markerPaint.setShadowLayer(3.0F, 0.0F, 0.0F,
                        Color.argb(64, 0, 0, 0));
                Paint markerTextPaint = new Paint();
                markerTextPaint.setColor(Color.WHITE);
                markerTextPaint.setAntiAlias(true);
                markerTextPaint.setTextSize(50.0F * helper.scaledDensity);
                float textWidth = markerTextPaint.measureText(helper.sections[helper.selectedIndex]);
                // The marker is a square whose side is the text line height (descent minus ascent)
                // plus markerPadding on both sides. Example: at density 2 the padding is 10px, so
                // a 60px line gives an 80px square.
                float markerSize = 2.0F * helper.markerPadding + markerTextPaint.descent() - markerTextPaint.ascent();
                // The square is centered in the view and then moved 40 raw pixels left; this
                // offset is not scaled by density.
                float markerLeft = (helper.viewWidth - markerSize) / 2.0F - 40.0F;
                float markerTop = (helper.viewHeight - markerSize) / 2.0F;
                RectF markerRect = new RectF(markerLeft, markerTop, markerLeft + markerSize, markerTop + markerSize);
                // The label is centered across the square. The baseline sits markerPadding below
                // the square's top plus the text height above the baseline; ascent is negative, so
                // subtracting it moves the baseline down.
                float textX = markerRect.left + (markerSize - textWidth) / 2.0F - 1.0F;
                float textY = markerRect.top + helper.markerPadding - markerTextPaint.ascent() + 1.0F;
                RectF drawnRect = markerRect;
                float markerRadiusX = 5.0F * helper.density;
                float markerRadiusY = 5.0F * helper.density;
                canvas.drawRoundRect(drawnRect, markerRadiusX, markerRadiusY, markerPaint);
                canvas.drawText(
                        helper.sections[helper.selectedIndex],
                        textX, textY, markerTextPaint);
            }
            Paint sectionPaint = new Paint();
            sectionPaint.setColor(Color.parseColor("#666666"));
            sectionPaint.setAntiAlias(true);
            sectionPaint.setTextSize(12.0F * helper.scaledDensity);
            // Each section gets an equal slice of the bar height after removing top and bottom
            // padding. Example: a 600px bar with 20px padding and 26 sections gives (600-40)/26 ≈
            // 21.5px per slice.
            float sectionHeight = (helper.bounds.height() - 2.0F * helper.padding)
                    / helper.sections.length;
            // Vertical offset that centers one line of 12sp text inside its slice.
            float textOffset = (sectionHeight - (sectionPaint.descent() - sectionPaint.ascent())) / 2.0F;
            // The loop leaves through the return after the last label, which also ends draw.
            for (int i = 0;; i++) {
                if (i >= helper.sections.length)
                    return;
                // Centers each label horizontally within the bar width.
                float textInset = (helper.barWidth - sectionPaint
                        .measureText(helper.sections[i])) / 2.0F;
                float sectionX = textInset + helper.bounds.left;
                float sectionTop = textOffset
                        + (helper.padding + helper.bounds.top + i
                        * sectionHeight);
                float ascent = sectionPaint.ascent();
                // drawText needs a baseline, so the negative ascent is subtracted to move from the
                // top of the text to its baseline.
                float baseline = sectionTop - ascent;
                canvas.drawText(helper.sections[i],
                        sectionX, baseline, sectionPaint);
            }
        }
    }

    /**
     * Places the bar against the right edge, inset by padding on every side. Example: at density 2
     * with a 720x1000 view, barWidth 40 and padding 20 give bounds (660, 20, 700, 980). If no
     * helper exists yet, the bar rectangle is left unset.
     */
    protected void onSizeChanged(int w, int h, int oldw,
                                 int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        IndexBarHelper helper;
        if (indexHelper != null) {
            helper = indexHelper;
            helper.viewWidth = w;
            helper.viewHeight = h;
            float left = w - helper.padding - helper.barWidth;
            float top = helper.padding;
            float right = w - helper.padding;
            float bottom = h - helper.padding;
            helper.bounds = new RectF(left, top, right, bottom);
        }
    }

    /**
     * A touch that starts inside a bar with sections is claimed: the section under the finger
     * becomes selected and the list jumps to that section's first position. Events the bar does
     * not claim go to normal ListView handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (indexHelper == null)
            return super.onTouchEvent(event);

        IndexBarHelper indexHelper = this.indexHelper;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (indexHelper.isInsideBar(event.getX(), event.getY())
                    && indexHelper.sections != null && indexHelper.sections.length > 0) {
                indexHelper.touching = true;
                indexHelper.selectedIndex = indexHelper
                        .getSectionForY(event.getY());
                indexHelper.listView
                        .setSelection(indexHelper.sectionIndexer
                                .getPositionForSection(indexHelper.selectedIndex));
                result = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Up resets selectedIndex to -1, which draw treats as no marker. The up event itself
            // is not consumed and still reaches ListView.
            if (indexHelper.touching) {
                indexHelper.touching = false;
                indexHelper.selectedIndex = -1;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once a drag has started on the bar, moves are consumed even after the finger leaves
            // it, so the list does not scroll underneath. Outside the bar the selection simply
            // stops changing.
            if (indexHelper.touching) {
                if (indexHelper.isInsideBar(event.getX(), event.getY())) {
                    indexHelper.selectedIndex = indexHelper
                            .getSectionForY(event.getY());
                    indexHelper.listView
                            .setSelection(indexHelper.sectionIndexer
                                    .getPositionForSection(indexHelper.selectedIndex));
                }
                result = true;
            }
        }
        if (result)
            return true;
        return super.onTouchEvent(event);
    }

    /**
     * super runs first, so the helper's constructor, which reads the list's adapter, already sees
     * the new one. Later calls rebind, but an adapter without SectionIndexer leaves the old
     * sections in place.
     */
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (indexHelper == null) {
            IndexBarHelper helper = new IndexBarHelper(getContext(),
                    this);
            indexHelper = helper;
            // A list already laid out gets no new onSizeChanged, so the bar is placed now.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        this.indexHelper.bindAdapter(adapter);
    }
}
