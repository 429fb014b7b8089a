/*
 * Robolectric tests for the contact list's parts: the sectioning adapter's mapping from sections
 * to flat positions, the sticky-header layout manager, and the letter side bar. TwoSections gives
 * fixed counts and 100-pixel rows, so every expected position and pixel offset can be worked out
 * by hand. Scroll positions are read through rowsSeen, which adds each view's translation to its
 * top.
 */
package com.garrofen.mocha.module.message.contact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactIndexTest {

    /** Sections of 2 and 3 items, each with a header; every row is 100 high. */
    static class TwoSections extends SectioningAdapter {
        /**
         * Records each bind in call order, so the test can see which header or item every flat
         * position maps to.
         */
        final List<String> bound = new ArrayList<>();

        @Override
        public int getNumberOfSections() {
            return 2;
        }

        @Override
        public int getNumberOfItemsInSection(int sectionIndex) {
            return sectionIndex == 0 ? 2 : 3;
        }

        @Override
        public boolean doesSectionHaveHeader(int sectionIndex) {
            return true;
        }

        @Override
        public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
            return new ItemViewHolder(row(parent));
        }

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
            return new HeaderViewHolder(row(parent));
        }

        /**
         * Headers and items share this 100-high row, so each flat position starts at 100 ×
         * position before scrolling.
         */
        private static View row(ViewGroup parent) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return row;
        }

        @Override
        public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
            bound.add("item " + sectionIndex + "/" + itemIndex);
        }

        @Override
        public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
            bound.add("header " + sectionIndex);
        }
    }

    @Test
    public void sectionsMapToFlatPositionsWithTheirHeadersFirst() {
        TwoSections adapter = new TwoSections();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());

        // 2 headers + 2 items + 3 items = 7 positions.
        assertEquals(7, adapter.getItemCount());
        assertEquals(0, adapter.getAdapterPositionForSectionHeader(0));
        // Section 1's header follows header 0 and section 0's two items, so it sits at position 3.
        assertEquals(3, adapter.getAdapterPositionForSectionHeader(1));
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position is created with its own view type, so header and item holders reach
            // the matching bind callback.
            SectioningAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
        }
        assertEquals(Arrays.asList("header 0", "item 0/0", "item 0/1", "header 1", "item 1/0", "item 1/1", "item 1/2"),
                adapter.bound);
    }

    /** Where each laid-out row of the list is seen, as "position@top", ordered by position. */
    private static List<String> rowsSeen(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (list.getChildAdapterPosition(child) == position) {
                    // Top plus translationY, so a header the layout manager moves by translation
                    // is counted where it is drawn.
                    rows.add(position + "@" + (int) (child.getTop() + child.getTranslationY()));
                }
            }
        }
        return rows;
    }

    @Test
    public void sectionHeaderStaysPinnedUntilTheNextHeaderPushesItAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StickyHeaderLayoutManager());
        // A 250-high viewport shows two and a half rows.
        activity.setContentView(list, new ViewGroup.LayoutParams(200, 250));
        list.setAdapter(new TwoSections());
        ShadowLooper.idleMainLooper();

        // past the header's own height, with the section's second item still at the top
        list.scrollBy(0, 150);
        // After 150 px, header 0 stays pinned at 0 while its items sit at 100 - 150 = -50 and 200
        // - 150 = 50; header 1 is at 300 - 150 = 150.
        assertEquals(Arrays.asList("0@0", "1@-50", "2@50", "3@150"), rowsSeen(list));
        // the next header pushes it up
        list.scrollBy(0, 100);
        // At 250 px header 1 is at 300 - 250 = 50, and header 0 sits directly above it at 50 - 100
        // = -50. Position 1 (at -150) is gone, position 2 is at -50 and position 4 at 400 - 250 =
        // 150.
        assertEquals(Arrays.asList("0@-50", "2@-50", "3@50", "4@150"), rowsSeen(list));
        list.scrollBy(0, -250);
        // Back at 0 every row is at 100 × position, and position 3 (at 300) lies below the 250 px
        // viewport.
        assertEquals(Arrays.asList("0@0", "1@100", "2@200"), rowsSeen(list));
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerOnceAndTheEndOfTouching() {
        QuickSideBarView bar = new QuickSideBarView(RuntimeEnvironment.getApplication());
        bar.setLetters(Arrays.asList("A", "B", "C", "D"));
        // 400 px over four letters gives 100 px per letter.
        bar.layout(0, 0, 20, 400);
        final List<String> events = new ArrayList<>();
        bar.setOnQuickSideBarTouchListener(new QuickSideBarView.OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                events.add(letter + position);
            }

            @Override
            public void onLetterTouching(boolean isTouching) {
                events.add(isTouching ? "on" : "off");
            }
        });

        long t = SystemClock.uptimeMillis();
        // y = 250 falls in the third band (200 to 300), letter C at index 2.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 250, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 260, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 260, 0));

        // The down event reports C2 and then touching; the move to y = 260 stays on C, so it
        // reports touching only; the up event reports the end of touching.
        assertEquals(Arrays.asList("C2", "on", "on", "off"), events);
    }
}
