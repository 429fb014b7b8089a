/*
 * Flattens groups of children into one list for PinnedHeaderListView. Each group adds a header row
 * followed by its children. For example, sizes 2 and 3 give 7 rows: 0 is header 0, rows 1–2 are
 * children 0–1, 3 is header 1, and rows 4–6 are children 0–2. Group counts, child counts, totals
 * and the mapping from flat rows to group and child are cached on first use. The caches are valid
 * only until notifyDataSetChanged or notifyDataSetInvalidated clears them, so subclasses must call
 * one of those after their data changes.
 */
package com.garrofen.mocha.forum.post;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class PinnedSectionAdapter extends BaseAdapter implements
        PinnedHeaderListView.PinnedHeaderProvider {

	/**
	 * Headers report view type HEADER_TYPE + 1, which is 1, and children report ITEM_TYPE, which
	 * is 0. This matches getViewTypeCount.
	 */
	private static int HEADER_TYPE = 0;
	private static int ITEM_TYPE = 0;

	/**
	 * A value of -1 means not yet computed. Zero is a valid cached count.
	 */
	private int cachedCount;
	private int cachedGroupCount;
	private SparseArray<Integer> flatToGroupCache;
	private SparseArray<Integer> flatToChildCache;
	private SparseArray<Integer> groupSizeCache;

	public PinnedSectionAdapter() {
		this.flatToGroupCache = new SparseArray<Integer>();
		this.flatToChildCache = new SparseArray<Integer>();
		this.groupSizeCache = new SparseArray<Integer>();
		this.cachedCount = -1;
		this.cachedGroupCount = -1;
	}

	private int getCachedGroupCount() {
		int count = this.cachedGroupCount;
		if(count>=0){
			return count;
		}
		count = this.getGroupCount();
		this.cachedGroupCount = count;
		return count;
	}

	private int getCachedChildCount(int position) {
		Integer count = this.groupSizeCache.get(position);
		if (count != null) {
			return count;
		}
		count = this.getChildrenCount(position);
		this.groupSizeCache.put(position, count);
		return count;
	}

	@Override
	public final int getHeaderType() {
		return HEADER_TYPE;
	}

	public abstract View getChildView(int position, int offset, View view,
			ViewGroup viewGroup);

	@Override
	public abstract View getGroupView(int position, View view,
			ViewGroup viewGroup);

	@Override
	public final boolean isHeaderPosition(int position) {
		int offset = 0;
		// Walks the group starts: 0, then 0 + 2 + 1 = 3 for sizes 2 and 3. It stops once the
		// position is passed.
		for (int i = 0; i < getCachedGroupCount(); ++i) {
			if (position == offset) {
				return true;
			}
			else if (position < offset) {
				break;
			}
			offset += getCachedChildCount(i) + 1;
		}
		return false;
	}

	public abstract int getGroupCount();

	@Override
	public final int getGroupPosition(int position) {
		Integer cached = this.flatToGroupCache.get(position);
		if (cached == null) {
			int offset = 0;
			for (int groupPos = 0; groupPos < getCachedGroupCount(); ++groupPos) {
				// count is the first flat row after this group. Rows in the range [offset, count)
				// belong to it.
				int count = offset + getCachedChildCount(groupPos) + 1;
				if (position >= offset && position < count) {
					this.flatToGroupCache.put(position, groupPos);
					return groupPos;
				}
				offset = count;
			}
			// Positions past the end map to group 0 and are not cached.
			return 0;
		}
		return cached.intValue();
	}

	public abstract int getChildrenCount(int position);

	public final int getChildPosition(int position) {
		Integer cached = this.flatToChildCache.get(position);
		if (cached == null) {
			int offset = 0;
			int childPos = 0;
			for (int groupPos = 0; groupPos < getCachedGroupCount(); ++groupPos) {
				int count = offset + getCachedChildCount(groupPos) + 1;
				if (position >= offset && position < count) {
					// The header row itself maps to -1. Flat row 4 in the example gives 4 - 3 - 1
					// = 0.
					childPos = position - offset - 1;
					this.flatToChildCache.put(position, childPos);
					return childPos;
				}
				offset = count;
			}
			return childPos;
		}
		return cached.intValue();
	}

	@Override
	public final int getCount() {
		if (this.cachedCount >= 0) {
			return this.cachedCount;
		}
		int count = 0;
		for (int groupPos = 0; groupPos < getCachedGroupCount(); ++groupPos) {
			count += getCachedChildCount(groupPos) + 1;
		}

		this.cachedCount = count;
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// The lookups only fill the caches. The item is always null and the id always 0.
		getGroupPosition(position);
		getChildPosition(position);
		return null;
	}

	@Override
	public final long getItemId(int position) {
		getGroupPosition(position);
		getChildPosition(position);
		return 0L;
	}

	@Override
	public final int getItemViewType(int position) {
		if (isHeaderPosition(position)) {
			getGroupPosition(position);
			return HEADER_TYPE + 1;
		}
		getGroupPosition(position);
		getChildPosition(position);
		return ITEM_TYPE;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		if (isHeaderPosition(position)) {
			// Header rows go to getGroupView. All other rows go to getChildView with their group
			// and child index.
			return getGroupView(getGroupPosition(position), convertView,
					parent);
		}
		return getChildView(getGroupPosition(position),
				getChildPosition(position), convertView, parent);
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public void notifyDataSetChanged() {
		// Every cache is cleared before the views are told to refresh, so the rebind reads new
		// counts.
		this.flatToGroupCache.clear();
		this.flatToChildCache.clear();
		this.groupSizeCache.clear();
		this.cachedCount = -1;
		this.cachedGroupCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		this.flatToGroupCache.clear();
		this.flatToChildCache.clear();
		this.groupSizeCache.clear();
		this.cachedCount = -1;
		this.cachedGroupCount = -1;
		super.notifyDataSetInvalidated();
	}
}
