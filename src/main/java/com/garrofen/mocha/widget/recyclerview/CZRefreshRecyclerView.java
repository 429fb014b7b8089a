/*
 * Wraps a CZRecyclerView inside a CustomPtrLayout pull-to-refresh container, both inflated from
 * one layout, and forwards each call to whichever of the two owns it. Every constructor inflates
 * the layout and binds both fields before any public method can run. Refresh calls go to the pull
 * layout, while adapter, layout-manager, decoration, scroll and load-more calls go to the
 * recycler. Callers register a PtrHandler to start loading when a refresh begins, and call
 * refreshComplete once their data arrives.
 */
package com.garrofen.mocha.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.refresh.CustomPtrLayout;

import in.srain.cube.views.ptr.PtrHandler;

public class CZRefreshRecyclerView extends FrameLayout{

    /**
     * 带header & footer 的 recycler view
     */
    CZRecyclerView mRecyclerView;
    CustomPtrLayout mCustomPtrLayout;

    public CZRefreshRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public CZRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CZRefreshRecyclerView(Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this view as root and attaching makes inflate return this same FrameLayout,
     * so the lookups below search the children just added.
     */
    private void initViews(){
        LayoutInflater mInflater= (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=mInflater.inflate(R.layout.widget_custom_cz_recycler,this);
        mRecyclerView=(CZRecyclerView)view.findViewById(R.id.cz_recycler);
        setCustomSwipeToRefresh(view);
    }

    /**
     * Binds mCustomPtrLayout from the given view and tunes the pull: resistance 1.7, refresh ratio
     * 1.2 of the header height, close durations 200 and 1000; calling it again with another view
     * rebinds the field.
     */
    public void setCustomSwipeToRefresh(View view){
        mCustomPtrLayout=(CustomPtrLayout)view.findViewById(R.id.store_house_ptr_frame);
        mCustomPtrLayout.setResistance(1.7F);
        mCustomPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mCustomPtrLayout.setDurationToClose(200);
        mCustomPtrLayout.setDurationToCloseHeader(1000);
        mCustomPtrLayout.setPullToRefresh(false);
        mCustomPtrLayout.setKeepHeaderWhenRefresh(true);
    }

    public void disableWhenHorizontalMove(boolean disable){
        mCustomPtrLayout.disableWhenHorizontalMove(disable);
    }

    public void refreshComplete() {
        if (mCustomPtrLayout!=null)
        mCustomPtrLayout.refreshComplete();
    }

    public void refresh(){
        if (mCustomPtrLayout!=null)
            mCustomPtrLayout.autoRefresh();
    }

    /**
     * Starts a refresh only when the pull layout exists, but scrolls the passed manager to
     * position 0 either way; the list moves only if this is the manager set on the inner recycler.
     */
    public void refreshRecyclerView(LinearLayoutManager manager){
        if (mCustomPtrLayout!=null)
            mCustomPtrLayout.autoRefresh();
        manager.scrollToPosition(0);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        if (mCustomPtrLayout!=null)
            mCustomPtrLayout.setPtrHandler(ptrHandler);
    }

    public void stopLoadMore() {
        if (mRecyclerView!=null)
            mRecyclerView.stopLoadMore();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (mRecyclerView!=null)
            mRecyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mRecyclerView!=null)
            mRecyclerView.addItemDecoration(itemDecoration);
    }

    public CZRecyclerView getRecyclerView(){
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView!=null)
            mRecyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(CZRecyclerView.OnLoadMoreListener listener) {
        if (mRecyclerView!=null)
            mRecyclerView.setOnLoadMoreListener(listener);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener ScrollUtilsListener) {
        if (mRecyclerView!=null)
            mRecyclerView.addOnScrollListener(ScrollUtilsListener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener scrollUtilsListener){
        if (mRecyclerView!=null)
            mRecyclerView.removeOnScrollListener(scrollUtilsListener);
    }
}
