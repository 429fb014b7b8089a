/*
 * Holds the index bar's geometry, colors and touch state for an IndexableListView, which reads and
 * writes these package-private fields directly. Sizes are given in dp and converted to pixels at
 * construction. The bounds and view size arrive from the view's onSizeChanged, and the section
 * labels come from an adapter that implements SectionIndexer.
 */
package com.garrofen.mocha.lib.level2;

import android.content.Context;
import android.graphics.RectF;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.garrofen.mocha.R;

public final class IndexBarHelper {
    RectF bounds;
    int backgroundColor;
    float density;
    float scaledDensity;
    float markerPadding;
    float barWidth;
    float padding;
    int viewWidth;
    int viewHeight;
    /**
     * -1 means no section is selected; draw shows the marker only for values of 0 and above.
     */
    int selectedIndex = -1;
    boolean touching = false;

    ListView listView = null;
    SectionIndexer sectionIndexer = null;
    String[] sections = null;
    final Context context;

    public IndexBarHelper(Context context, ListView listView) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        this.bindAdapter(this.listView.getAdapter());

        this.barWidth = 20 * density;
        this.padding = 10 * density;
        this.markerPadding = 5 * density;
        backgroundColor = context.getResources().getColor(
                R.color.brancd_reset_right_list_bg);
        this.context = context;
    }

    /**
     * Maps y to a section index. y above the first slice gives 0, y at or below the last slice
     * gives the final index, and 0 is also returned when there are no sections. Example:
     * bounds.top 20, padding 20 and 26 sections over a 960px-high bar give slices of about 35.4px,
     * so y 150 yields (150-40)/35.4 = 3.
     */
    final int getSectionForY(float y) {
        if (this.sections == null || this.sections.length == 0)
            return 0;

        if (y < (this.bounds.top + this.padding))
            return 0;

        if (y >= (this.bounds.top + this.bounds.height() - this.padding))
            return this.sections.length - 1;

        return (int) ((y - this.bounds.top - this.padding) / ((this.bounds
                .height() - 2 * this.padding) / this.sections.length));
    }

    /**
     * Checks only the left edge and the vertical extent, so a touch to the right of the bar, in
     * the outer padding, still counts as inside.
     */
    final boolean isInsideBar(float x, float y) {
        return x >= this.bounds.left && y >= this.bounds.top
                && y <= this.bounds.top + this.bounds.height();
    }

    /**
     * An adapter without SectionIndexer leaves the previous indexer and sections unchanged.
     * getSections is cast to String[], so the indexer has to return a String array.
     */
    public final void bindAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) adapter;
            sections = (String[]) sectionIndexer.getSections();
        }
    }
}
