/*
 * Holds one RecyclerView row: its views are bound with ButterKnife on construction, and
 * showViewContent stores the row's data for subclasses that extend it to fill those views.
 */
package com.garrofen.mocha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 从布局创建并绑定(ButterKnife)的ViewHolder，showViewContent显示一行数据
 */
public class DataRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected T mData;

    public DataRecyclerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public DataRecyclerViewHolder(ViewGroup parent, int layoutRes) {
        // Inflates with the parent's layout params but without attaching, since RecyclerView adds
        // the view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void showViewContent(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public Context getContext() {
        return mContext;
    }
}
