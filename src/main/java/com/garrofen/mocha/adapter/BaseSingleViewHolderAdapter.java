/*
 * Adapts a list to a ListView with one row layout. A row is inflated only when no recycled view is
 * given; it then gets its own holder from getViewHolder, kept as the view's tag. Each call hands
 * the position and view to that holder to fill.
 */
package com.garrofen.mocha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局的ListView适配器，行视图由IViewHolder创建和绑定
 */
public abstract class BaseSingleViewHolderAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mData;
    private int mLayoutId;

    public BaseSingleViewHolderAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    protected abstract IViewHolder getViewHolder();

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Throws for a null list, but getCount reports 0 then, so no item is requested.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = getViewHolder();
            holder.createView(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder made when it was inflated.
            holder = (IViewHolder) convertView.getTag();
        }
        holder.buildData(position, convertView);
        return convertView;
    }
}
