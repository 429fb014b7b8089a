package com.garrofen.mocha.module.message.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows its data as sections, each an optional header followed by its
 * items. Subclasses give the section and item counts and create and bind the two kinds of holders;
 * this class maps them onto flat adapter positions.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /** Flat position of each section's first row (its header, when it has one). */
    private List<int[]> mSections;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public void notifyAllSectionsDataSetChanged() {
        mSections = null;
        notifyDataSetChanged();
    }

    /** Each entry: {first flat position, has header (1/0), item count}. */
    private List<int[]> sections() {
        if (mSections == null) {
            mSections = new ArrayList<>();
            int position = 0;
            for (int s = 0; s < getNumberOfSections(); s++) {
                int header = doesSectionHaveHeader(s) ? 1 : 0;
                int items = getNumberOfItemsInSection(s);
                mSections.add(new int[]{position, header, items});
                position += header + items;
            }
        }
        return mSections;
    }

    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        List<int[]> sections = sections();
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return RecyclerView.NO_POSITION;
        }
        return sections.get(sectionIndex)[0];
    }

    public int getSectionForAdapterPosition(int position) {
        return locate(position)[0];
    }

    /** Returns {section, item index or -1 for the header} of a flat position. */
    private int[] locate(int position) {
        for (int s = 0; s < sections().size(); s++) {
            int[] sec = sections().get(s);
            if (position < sec[0] + sec[1] + sec[2]) {
                return new int[]{s, position - sec[0] - sec[1]};
            }
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        List<int[]> sections = sections();
        if (sections.isEmpty()) {
            return 0;
        }
        int[] last = sections.get(sections.size() - 1);
        return last[0] + last[1] + last[2];
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, at[0], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, at[0], at[1], 0);
        }
    }
}
