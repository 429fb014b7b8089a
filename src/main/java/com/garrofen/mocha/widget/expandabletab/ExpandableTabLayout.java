/*
 * Shows tabs in a RecyclerView grid that collapses to a fixed number of lines and can expand to
 * show every tab, with an expand/collapse cell placed after them. init inflates and binds the
 * views, reads styled attributes, and creates the grid manager and TabRecyclerAdapter, and setTabs
 * supplies the data. The expanded state is not stored here but derived from the adapter's max
 * count, where NO_LIMIT_COUNT means expanded. changeExpand caps the adapter and refreshes the
 * expand cell. onMeasure gives that cell the width of one column, and setExpandView positions it
 * by whether the last visible line is full.
 */
package com.garrofen.mocha.widget.expandabletab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：可折叠的标签分类控件
 */
public class ExpandableTabLayout extends RelativeLayout {
    @BindView(R.id.recycler_tabs)
    RecyclerView mTabsRecycler;

    @BindView(R.id.txt_expand)
    TextView mExpandTxt;

    @BindView(R.id.img_expand)
    ImageView mExpandImg;

    @BindView(R.id.layout_expand)
    View mExpandLayout;
    /**
     * Grid columns, defaulting to 4 unless an attribute sets it; it also divides the width in
     * onMeasure, so it must not be zero.
     */
    private int mTabSpanCount = 4;
    private TabRecyclerAdapter mTabAdapter;
    /**
     * Number of tab lines shown while collapsed.
     */
    private int mCollapsedLine = 2;
    private ExpandChangeListener mExpandChangeListener;

    public ExpandableTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this view before binding, because ButterKnife finds the fields by id among
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_expandable_tab, this);
        ButterKnife.bind(this, this);
        int tabHorizontalDivider, tabVerticalDivider, tabTxtSize, tabTxtColor, tabTxtSelectedColor, expandTxtColor;

        if (attrs != null) {
            // indices into R.styleable.ExpandableTabLayout
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTabLayout);
            // Read before the GridLayoutManager is created below, so the attribute decides the
            // column count.
            mTabSpanCount = typedArray.getInteger(5, mTabSpanCount);
            tabVerticalDivider = typedArray.getDimensionPixelOffset(0, 0);
            tabTxtSize = typedArray.getDimensionPixelSize(1, 0);
            tabTxtColor = typedArray.getColor(2, Color.BLACK);
            tabTxtSelectedColor = typedArray.getColor(4, Color.BLACK);
            // The expand text falls back to the tab text color, not to black, when its own
            // attribute is absent.
            expandTxtColor = typedArray.getColor(3, tabTxtColor);
            // Half the divider pads the top and bottom of each tab, so two stacked tabs are spaced
            // by the full value: a 20px divider gives 10px padding and 10px plus 10px between
            // lines.
            tabHorizontalDivider = tabVerticalDivider / 2;
            typedArray.recycle();
        } else {
            // With no attributes, padding and text size are zero, every color is black, and the
            // span count stays 4.
            tabHorizontalDivider = tabVerticalDivider = tabTxtSize = 0;
            tabTxtColor = tabTxtSelectedColor = expandTxtColor = Color.BLACK;
        }
        mTabsRecycler.setLayoutManager(new GridLayoutManager(getContext(), mTabSpanCount));
        mTabAdapter = new TabRecyclerAdapter(new ArrayList<Tab>(), tabHorizontalDivider, tabTxtSize, tabTxtColor, tabTxtSelectedColor);
        mTabsRecycler.setAdapter(mTabAdapter);

        mExpandTxt.setTextColor(expandTxtColor);
        mExpandTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTxtSize);
        mExpandLayout.setPadding(0, tabHorizontalDivider, 0, tabHorizontalDivider);
        changeExpand(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mExpandLayout.getLayoutParams();
        // One grid column wide: for a measured width of 1080px and 4 columns the expand cell is
        // 270px.
        layoutParams.width = getMeasuredWidth() / mTabSpanCount;
        mExpandLayout.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.layout_expand)
    public void onClickExpand(View view) {
        // Toggles using the state derived from the adapter's cap.
        changeExpand(!isExpanded());
    }

    public void setTabs(List<Tab> tabList) {
        mTabAdapter.setList(tabList);
        // Refreshes the expand cell's visibility and position for the new count; the adapter's max
        // count is left as it was.
        setExpandView();
    }

    public void changeExpand(boolean expand) {
        // Does nothing, not even notifying the listener, unless more tabs exist than fit in the
        // collapsed lines.
        if ((isCanExpand())) {
            if (mExpandChangeListener != null) {
                mExpandChangeListener.beforeExpandChange();
            }
            // when collapsed, the last cell of the visible lines is left for the expand button
            mTabAdapter.setMaxCount(expand ? TabRecyclerAdapter.NO_LIMIT_COUNT : mTabSpanCount * mCollapsedLine - 1);
            // A full refresh is needed because the item count itself changes, not just item
            // contents.
            mTabAdapter.notifyDataSetChanged();
            setExpandView();
            if (mExpandChangeListener != null) {
                mExpandChangeListener.onExpandChange(expand);
            }
        }
    }

    private void setExpandView() {
        if (!isCanExpand()) {
            mExpandLayout.setVisibility(GONE);
        } else {
            mExpandLayout.setVisibility(VISIBLE);
            mExpandTxt.setText(isExpanded() ? R.string.awards_collapsed : R.string.awards_expand);
            mExpandImg.setImageResource(getExpandIconResourceId());
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mExpandLayout.getLayoutParams();
            // Uses the displayed count, not the data count: collapsed at 7 of 4 columns, 7 % 4 =
            // 3, so the cell aligns to the grid's bottom beside the last tabs. Expanded with 12
            // tabs, 12 % 4 = 0, so it goes below the grid.
            boolean isFullTabLine = mTabAdapter.getAdapterItemCount() % mTabSpanCount == 0;
            if (isFullTabLine) {
                // The opposing rule is removed first so the two placements never apply together.
                layoutParams.removeRule(ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.recycler_tabs);
            } else {
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(ALIGN_BOTTOM, R.id.recycler_tabs);
            }
            mExpandLayout.setLayoutParams(layoutParams);
        }
    }

    private int getExpandIconResourceId() {
        return isExpanded() ? R.drawable.green_tea_close : R.drawable.green_tea_open;
    }

    /**
     * Strictly greater: with 4 columns and 2 lines, 8 tabs all fit and show no expand cell, while
     * 9 make the layout expandable.
     */
    public boolean isCanExpand() {
        return mTabAdapter.getDataCount() > mCollapsedLine * mTabSpanCount;
    }

    public boolean isExpanded() {
        return mTabAdapter.getMaxCount() == TabRecyclerAdapter.NO_LIMIT_COUNT;
    }

    public void selectTab(int position) {
        // Skips the redraw when the position is unchanged; unlike a user tap, this does not call
        // the tab listener.
        if (position != mTabAdapter.getSelectedPosition()) {
            mTabAdapter.setSelectedPosition(position);
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public OnTabSelectListener getOnTabClickListener() {
        return mTabAdapter.getOnTabSelectListener();
    }

    /**
     * Stored in the adapter, where it is called only when the user taps a tab.
     */
    public void setOnTabClickListener(OnTabSelectListener onTabClickListener) {
        mTabAdapter.setOnTabSelectListener(onTabClickListener);
    }

    public void setExpandChangeListener(ExpandChangeListener expandChangeListener) {
        mExpandChangeListener = expandChangeListener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, Tab tab);
    }

    /**
     * beforeExpandChange runs before the cap changes, and onExpandChange runs after the refresh
     * with the requested state.
     */
    public interface ExpandChangeListener {
        void beforeExpandChange();

        void onExpandChange(boolean expanded);
    }
}
