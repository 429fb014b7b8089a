/*
 * Wraps a vertical list of letter types plus an info line, and tracks which type the user picked.
 * Each adapter selection is turned into a LetterTypeModel. That model is stored, its subNotes are
 * shown in the info line, and it is passed on to the outer listener. getLetterType exposes the
 * same value to other row controllers through ISubscribeTypeGetter. selectBySubscribeType
 * preselects a row by subscribeType, so it only finds anything after setLetterTypes has supplied
 * the list.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.letter.LetterTypeModel;
import com.garrofen.mocha.widget.BaseViewHolder;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择类型的列表
 */

public class SelectTypeVC extends BaseViewHolder<List<LetterTypeModel>> implements ISubscribeTypeGetter {
    private SelectTypeRecyclerAdapter mAdapter;
    /**
     * Stays null until the first selection, so getLetterType returns null before then.
     */
    private LetterTypeModel mSelectedType;

    @BindView(R.id.select_type_txt_info)
    TextView mSelectedInfoTxt;

    @BindView(R.id.select_type_recycler)
    RecyclerView mRecyclerView;

    private OnItemSelectedListener mItemSelectedListener;

    public SelectTypeVC(View rootView) {
        // mRecyclerView is used right after this call, so the bound views must already be set once
        // the super constructor returns.
        super(rootView);
        mAdapter = new SelectTypeRecyclerAdapter(new ArrayList<LetterTypeModel>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext(), R.drawable.letter_pay_divider_select_type, R.dimen.divider_height));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemSelectedListener(new SelectTypeRecyclerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The position comes from the adapter's selection and is looked up in the
                // adapter's current list.
                mSelectedType = mAdapter.getItem(position);
                mSelectedInfoTxt.setText(mSelectedType.subNotes);
                if (mItemSelectedListener != null) {
                    // The outer listener receives the model itself rather than the position.
                    mItemSelectedListener.onItemSelected(mSelectedType);
                }
            }
        });
    }

    public void setLetterTypes(List<LetterTypeModel> letterTypes) {
        mAdapter.setList(letterTypes);
    }

    @Override
    public LetterTypeModel getLetterType() {
        return mSelectedType;
    }

    public void selectBySubscribeType(int mSubscribeType) {
        int position = -1;
        // A linear scan where the first match wins. For example, with subscribe types [3, 5, 5],
        // searching for 5 gives position 1.
        for (int i = 0, size = mAdapter.getAdapterItemCount(); i < size; i++) {
            LetterTypeModel item = mAdapter.getItem(i);
            if (mSubscribeType == item.subscribeType) {
                position = i;
                break;
            }
        }
        // If nothing matches, or the list is empty, the selection stays as it was and no listener
        // fires.
        if (position >= 0) {
            // Going through the adapter redraws the rows and runs the listener chain, which
            // updates mSelectedType and the info text. If that row is already selected, nothing
            // fires.
            mAdapter.setSelectedPosition(position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(LetterTypeModel item);
    }
}
