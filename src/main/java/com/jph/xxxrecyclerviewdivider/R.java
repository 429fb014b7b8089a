package com.jph.xxxrecyclerviewdivider;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772472;
        public static final int reverseLayout = 2130772474;
        public static final int spanCount = 2130772473;
        public static final int stackFromEnd = 2130772475;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131231206;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131231207;
        public static final int item_touch_helper_swipe_escape_velocity = 2131231208;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131689492;
    }
    public static final class string {
        public static final int app_name = 2131362132;
    }
    public static final class styleable {
        /** Attributes that can be used with a  .
         *  <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Attribute</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>{@link #RecyclerView_android_orientation com.jph.xxxrecyclerviewdivider:android_orientation}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_layoutManager com.jph.xxxrecyclerviewdivider:layoutManager}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_reverseLayout com.jph.xxxrecyclerviewdivider:reverseLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_spanCount com.jph.xxxrecyclerviewdivider:spanCount}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_stackFromEnd com.jph.xxxrecyclerviewdivider:stackFromEnd}</code></td><td></td></tr>
         * </table>
         * @see #RecyclerView_android_orientation
         * @see #RecyclerView_layoutManager
         * @see #RecyclerView_reverseLayout
         * @see #RecyclerView_spanCount
         * @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f0101f8, 0x7f0101f9, 0x7f0101fa,
            0x7f0101fb
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be an integer value, such as "<code>1</code>".
          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".
          <p>May be a string value, using '\\;' to escape characters such as
          '\\n' or '\\uxxxx' for a unicode character.
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This is a private symbol.
          @attr name android:orientation
        */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link com.jph.xxxrecyclerviewdivider.R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be a string value, using '\\;' to escape characters such as
          '\\n' or '\\uxxxx' for a unicode character.
          <p>This is a private symbol.
          @attr name com.jph.xxxrecyclerviewdivider:layoutManager
        */
        public static final int RecyclerView_layoutManager = 1;
        /**
          <p>This symbol is the offset where the {@link com.jph.xxxrecyclerviewdivider.R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".
          <p>This is a private symbol.
          @attr name com.jph.xxxrecyclerviewdivider:reverseLayout
        */
        public static final int RecyclerView_reverseLayout = 3;
        /**
          <p>This symbol is the offset where the {@link com.jph.xxxrecyclerviewdivider.R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be an integer value, such as "<code>1</code>".
          <p>This is a private symbol.
          @attr name com.jph.xxxrecyclerviewdivider:spanCount
        */
        public static final int RecyclerView_spanCount = 2;
        /**
          <p>This symbol is the offset where the {@link com.jph.xxxrecyclerviewdivider.R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".
          <p>This is a private symbol.
          @attr name com.jph.xxxrecyclerviewdivider:stackFromEnd
        */
        public static final int RecyclerView_stackFromEnd = 4;
    };
}
