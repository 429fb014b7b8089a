/*
 * Shows a list of strings as a five-column grid of tabs in a float layer and reports which tab the
 * user picks. Setup runs in onViewInflated during the super call: the recycler view is already
 * bound, and the adapter is created there with an empty list. The constructor then hands the
 * adapter the real data. A tab click marks that position selected and passes its index and text to
 * the listener.
 */
package com.garrofen.mocha.widget.floatlayer.tabs;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.widget.divider.GridItemDecoration;
import com.garrofen.mocha.widget.floatlayer.FloatLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部extab指示层封装
 */
public class TabsFloatLayer extends FloatLayer {

    @BindView(R.id.tabs_recycler) RecyclerView mRecyclerView;

    private OnItemSelectedListener itemSelectedListener;

    /**
     * Has no initializer, so the adapter assigned in onViewInflated during super(parent) is not
     * replaced afterwards; that is why it is non-null in the constructor body.
     */
    private TabsRecyclerAdapter adapter;

    public TabsFloatLayer(@NonNull ViewGroup parent, List<String> dataList) {
        super(parent);
        adapter.setList(dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.float_layer_layout_tabs;
    }

    @Override
    protected void onViewInflated(View v) {
        super.onViewInflated(v);

        // mRecyclerView was bound by FloatLayer before this hook runs, so it can be used here.
        mRecyclerView.setLayoutManager(new GridLayoutManager(v.getContext(),5, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridItemDecoration(v.getContext(), R.color.divider, R.dimen.divider_height));

        adapter = new TabsRecyclerAdapter(new ArrayList<String>());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selection is updated before the listener runs, so the grid already
                // highlights the clicked tab when the listener is called.
                adapter.updateSelected(position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(position, adapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Shows the layer and highlights the tab at position without calling the item listener;
     * because it calls show, it expects the layer to be hidden.
     */
    public void selectItem(int position) {
        show();
        adapter.updateSelected(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }



    public interface ITab {
        String getText();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String name);
    }

}
