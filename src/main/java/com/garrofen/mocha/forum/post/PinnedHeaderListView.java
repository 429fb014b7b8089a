/*
 * A ListView whose adapter is split into sections (a PinnedHeaderProvider such as
 * PinnedSectionAdapter). The header of the section at the top stays drawn over the list, and is
 * pushed up by the next section's header as that one scrolls in. Row clicks can be taken as
 * (section, row in section) through OnSectionItemClickListener.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderProvider {
		int getHeaderType();

		View getGroupView(int position, View view, ViewGroup viewGroup);

		boolean isHeaderPosition(int position);

		int getGroupPosition(int position);
	}

	/**
	 * Turns a row click into its section and its index in that section; clicks on section headers
	 * and on the list's own header or footer views are dropped.
	 */
	public static abstract class OnSectionItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
			ListAdapter adapter = (ListAdapter) parent.getAdapter();
			int headers = 0;
			if (adapter instanceof HeaderViewListAdapter) {
				headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			int position = rawPosition - headers;
			if (!(adapter instanceof PinnedSectionAdapter) || position < 0 || position >= adapter.getCount()) {
				return;
			}
			PinnedSectionAdapter sections = (PinnedSectionAdapter) adapter;
			if (sections.isHeaderPosition(position)) {
				return;
			}
			onSectionItemClick(view, sections.getGroupPosition(position), sections.getChildPosition(position));
		}

		public abstract void onSectionItemClick(View view, int section, int position);
	}

	private PinnedHeaderProvider provider;
	private View headerView;
	private int headerGroup = -1;
	private float headerOffset;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		provider = adapter instanceof PinnedHeaderProvider ? (PinnedHeaderProvider) adapter : null;
		headerView = null;
		headerGroup = -1;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (provider == null || position < 0 || position >= ((ListAdapter) provider).getCount()
				|| getChildCount() == 0) {
			return;
		}
		int group = provider.getGroupPosition(position);
		if (headerView == null || group != headerGroup) {
			headerView = provider.getGroupView(group, headerView, this);
			headerGroup = group;
			int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
			int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			headerView.measure(width, height);
			headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
		}
		// The next section's header pushes the pinned one up once it reaches it.
		headerOffset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			int next = position + i;
			if (next < ((ListAdapter) provider).getCount() && provider.isHeaderPosition(next)) {
				float top = getChildAt(i).getTop();
				if (top < headerView.getHeight()) {
					headerOffset = top - headerView.getHeight();
				}
				break;
			}
		}
		int saved = canvas.save();
		canvas.translate(0, headerOffset);
		canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight());
		headerView.draw(canvas);
		canvas.restoreToCount(saved);
	}
}
