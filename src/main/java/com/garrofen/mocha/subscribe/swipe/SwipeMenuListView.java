/*
 * Rows are built around the caller's adapter: setAdapter wraps it in a MenuAdapter, whose getView
 * puts each row view inside a MenuRow that lays the content at full width and the creator's
 * buttons just past its right edge, so the menu shows as the row's horizontal scroll grows from 0
 * to menuWidth. The intercept and touch handlers share the gesture state (down point, touched row,
 * start scroll, swiping flag): a down records it, and the first move that counts as a swipe makes
 * the list take over the gesture and drag the row. On release the row snaps open or shut, and
 * openRow keeps the one row left open.
 */
package com.garrofen.mocha.subscribe.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garrofen.mocha.forum.view.RefreshListView;

/**
 * A pull-to-refresh list whose rows slide left under the finger to show the buttons that the
 * SwipeMenuCreator made for them. A row opens when released past half its menu width and closes
 * otherwise; a tap on a button reports the row's data position (headers not counted) and the
 * button's index to the OnMenuItemClickListener, and closes the row.
 */
public class SwipeMenuListView extends RefreshListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    /**
     * Distance in pixels a finger must move sideways before isSwipe treats the gesture as a swipe.
     */
    private final int touchSlop;
    /**
     * Where the current gesture began, in list coordinates; both the swipe test and the drag
     * offset measure from here.
     */
    private float downX, downY;
    /**
     * Set by the first move that passes isSwipe and kept until up or cancel, so later moves need
     * no new test.
     */
    private boolean swiping;
    /**
     * The touched row's scroll at the down event, so dragging an already open row starts from its
     * open offset: open at 200, finger moves right 50, scroll becomes 150.
     */
    private int startScroll;
    /**
     * The row under the down event; null when the point hits no row or a child that is not a
     * MenuRow, such as a header.
     */
    private MenuRow touchedRow;
    /**
     * At most one row is left open; a down on any other row closes it first.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so each row the list gets back is a MenuRow.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition gives -1 off any row, so the index goes negative and getChildAt
            // yields null, leaving touchedRow null.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchedRow = child instanceof MenuRow ? (MenuRow) child : null;
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
            startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // A swipe needs a row with a menu and a move longer than the slop and more sideways than
        // vertical: with slop 16, dx 20 and dy 8 is a swipe, dx 20 and dy 30 is not.
        if (!swiping && touchedRow != null && touchedRow.menuWidth > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Read before isSwipe can set the flag, so only the first swiping move sends the cancel
        // below.
        boolean wasSwiping = swiping;
        if (action == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            if (!wasSwiping) {
                // A copy marked cancel ends the press or scroll the list had begun for this
                // gesture; the copy is recycled once used.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            // Leftward moves raise the scroll: from 0, a finger 60 px left gives 60; the clamp
            // keeps it between closed (0) and fully open (menuWidth).
            int x = startScroll - (int) (ev.getX() - downX);
            touchedRow.scrollTo(Math.max(0, Math.min(touchedRow.menuWidth, x)), 0);
            return true;
        }
        if (swiping && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            swiping = false;
            // Past half opens: with menuWidth 200, a scroll of 101 snaps open and 100 snaps shut,
            // as 200 / 2 is 100 and the test is strict.
            boolean open = touchedRow.getScrollX() > touchedRow.menuWidth / 2;
            touchedRow.scrollTo(open ? touchedRow.menuWidth : 0, 0);
            openRow = open ? touchedRow : null;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view at full width, with the menu laid out just past its right edge. */
    final class MenuRow extends FrameLayout {
        /**
         * The wrapped adapter's view, handed back to it as convertView on the next bind.
         */
        View content;
        final LinearLayout menuView;
        /**
         * Sum of the item widths; 0 when the creator added none, which keeps isSwipe from ever
         * starting a swipe on this row.
         */
        int menuWidth;
        /**
         * Adapter position of the latest bind, read when a button is tapped, so a recycled row
         * reports its current position.
         */
        int position;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            // The menu is built once per row view, so a creator set later only reaches rows made
            // after it.
            SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.background);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                // A size of 0 or less keeps the TextView's default text size.
                if (item.titleSize > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this row before reporting the tap.
                        scrollTo(0, 0);
                        openRow = null;
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, index);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            // The menu container is given exactly the summed width of its buttons.
            addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            // A wrapped adapter that reuses its view gets the same one back, so nothing is removed
            // or re-added; a new view replaces the old at index 0, keeping the menu as the last
            // child.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            // The content takes the full row width at its own measured height; the menu is
            // measured here with the row's final height so the buttons match the row.
            content.layout(0, 0, width, content.getMeasuredHeight());
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Placed from the right edge outward, the menu is off screen until the row scrolls
            // left by up to menuWidth.
            menuView.layout(width, 0, width + menuWidth, height);
        }
    }

    /** Hands each row of the wrapped adapter back inside a MenuRow. */
    final class MenuAdapter extends BaseAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's change and invalidation notices so the list refreshes
            // when it does.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            // View types are forwarded so a recycled MenuRow is only reused for a row of the same
            // type, and its old content suits the wrapped adapter's getView.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            // A recycled row may have been left open at its old position; it is shown closed here.
            row.scrollTo(0, 0);
            row.position = position;
            row.setContent(adapter.getView(position, row.content, parent));
            return row;
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position of the row, index the button's place in the creator's
         * order.
         */
        boolean onMenuItemClick(int position, int index);
    }

    public interface OnSwipeListener {
    }
}
