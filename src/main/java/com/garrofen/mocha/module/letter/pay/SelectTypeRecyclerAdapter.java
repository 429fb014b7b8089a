/*
 * Shows the letter types as a list in which at most one row is drawn checked, and turns row taps
 * into a single-selection event. The constructor installs its own click listener on the base
 * adapter, and that listener moves the selection. Each bind hands the row holder its item and
 * whether that row is the selected one. Callers hear about changes only through
 * OnItemSelectedListener.
 */
package com.garrofen.mocha.module.letter.pay;

import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.letter.LetterTypeModel;

import java.util.List;

/**
 * Description : 卷子的类型列表
 */

public class SelectTypeRecyclerAdapter extends BaseRecyclerAdapter<SelectTypeVH, LetterTypeModel> {
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * -1 means nothing is selected, and no position ever equals it, so no row binds checked until
     * a selection is made.
     */
    private int mSelectedPosition = -1;

    public SelectTypeRecyclerAdapter(List<LetterTypeModel> list) {
        super(list);
        // super is required here because this class overrides setOnItemClickListener with an empty
        // body, so an unqualified call would leave taps unhandled.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedPosition(position);
            }

            // Long presses leave the selection unchanged.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public SelectTypeVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectTypeVH(parent);
    }

    @Override
    public void onNewBindViewHolder(SelectTypeVH holder, int position) {
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position), mSelectedPosition == position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Selecting the current row again does nothing: there is no redraw and no listener call.
        // For example, tapping row 2 twice reports position 2 only once.
        if (this.mSelectedPosition != selectedPosition) {
            this.mSelectedPosition = selectedPosition;
            // A full refresh rebinds both the previously checked row and the newly checked one.
            notifyDataSetChanged();
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(selectedPosition);
            }
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Empty on purpose, so outside code cannot replace the internal listener that drives the
     * selection.
     */
    @Deprecated
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
