/*
 * A grid layout manager whose span lookup gives a position one span when the given adapter reports
 * a normal item type there, and the whole row otherwise. For example, with spanCount 3 a header
 * takes 3 spans.
 */
package com.garrofen.mocha.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.garrofen.mocha.adapter.CZRecyclerAdapter;

/**
 * 网格布局，header、footer等非数据行占满一行
 */
public class BasicGridLayoutManager extends GridLayoutManager {

    public BasicGridLayoutManager(Context context, final int spanCount, final CZRecyclerAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isNormalItemType(position) ? 1 : spanCount;
            }
        });
    }
}
