/*
 * Wraps the subclass's data rows with an optional header at position 0 and an optional footer at
 * the last position. Count, view type and binding turn a RecyclerView position into a data
 * position by subtracting one when a header exists. Header and footer get plain holders around the
 * stored views and are never bound. Setting or removing either view refreshes the whole list.
 */
package com.garrofen.mocha.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.widget.recyclerview.RecyclerSet;

/**
 * 带一个header和一个footer的RecyclerView适配器。
 * 子类只处理数据行：getAdapterItemCount/getNewItemViewType/onNewCreateViewHolder/onNewBindViewHolder
 * 里的position都是去掉header之后的数据位置。
 */
public abstract class CZRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RecyclerSet {

    /**
     * The lowest int values, kept apart from the types that subclasses return.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View mHeaderView;
    private View mFooterView;

    public abstract int getAdapterItemCount();

    public abstract VH onNewCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onNewBindViewHolder(VH holder, int position);

    public int getNewItemViewType(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        return getAdapterItemCount() + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return TYPE_HEADER;
        }
        // Example: a header, three data rows and a footer give 5 items; position 0 is the header,
        // 4 is the footer, and 2 becomes data position 1.
        if (hasFooterView() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getNewItemViewType(position - (hasHeaderView() ? 1 : 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same view instance backs every holder made for the header, so it is pulled from
            // any earlier parent first; adding a view that still has a parent throws.
            return new SlotViewHolder(detach(mHeaderView));
        }
        if (viewType == TYPE_FOOTER) {
            return new SlotViewHolder(detach(mFooterView));
        }
        return onNewCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer are not bound; their views show as they were set.
        if (isNormalItemType(position)) {
            // The cast holds because onNewCreateViewHolder created every holder at a data
            // position.
            onNewBindViewHolder((VH) holder, position - (hasHeaderView() ? 1 : 0));
        }
    }

    /**
     * 是否为数据行（不是header和footer）
     */
    public boolean isNormalItemType(int position) {
        int type = getItemViewType(position);
        return type != TYPE_HEADER && type != TYPE_FOOTER;
    }

    /**
     * 数据位置转成RecyclerView中的位置
     */
    public int getRecyclerViewPosition(int dataPosition) {
        return dataPosition + (hasHeaderView() ? 1 : 0);
    }

    public boolean hasHeaderView() {
        return mHeaderView != null;
    }

    public boolean hasFooterView() {
        return mFooterView != null;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public void addHeaderView(View headerView) {
        // Replaces any earlier header; passing null hides it.
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public void removeHeaderView() {
        if (mHeaderView != null) {
            mHeaderView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public void addFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    static class SlotViewHolder extends RecyclerView.ViewHolder {
        SlotViewHolder(View itemView) {
            super(itemView);
        }
    }
}
