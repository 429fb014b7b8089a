/*
 * Row holder for one letter type. It inflates the row layout and shows the check state, title,
 * description, a struck-through original price and the sale price. The adapter calls the
 * two-argument showViewContent because the check state lives in the adapter, not in the model.
 */
package com.garrofen.mocha.module.letter.pay;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.letter.LetterTypeModel;
import com.garrofen.mocha.utils.PriceFormatter;

/**
 * Description : 选择卷纸的类型
 */

public class SelectTypeVH extends DataRecyclerViewHolder<LetterTypeModel> {
    @BindView(R.id.letter_type_check)
    CheckBox mCheckBox;

    @BindView(R.id.letter_type_txt_name)
    TextView mNameTxt;

    @BindView(R.id.letter_type_txt_des)
    TextView mDesTxt;

    @BindView(R.id.letter_type_txt_origin_price)
    TextView mOriginPriceTxt;

    @BindView(R.id.letter_type_txt_price)
    TextView mPriceTxt;

    public SelectTypeVH(@NonNull ViewGroup parent) {
        // The row layout must contain all five ids bound below, or binding fails.
        super(parent, R.layout.letter_item_list_letter_type);
        // The strike-through is added to the paint flags once, because the holder is reused
        // across rows.
        mOriginPriceTxt.getPaint().setFlags(mOriginPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Only forwards to the base class and never touches the check box, so adapter code uses the
     * two-argument form.
     */
    @Deprecated
    @Override
    public void showViewContent(LetterTypeModel typeModel) {
        super.showViewContent(typeModel);
    }

    /**
     * The check state is passed in on every bind, so a reused holder never keeps the previous
     * row's tick.
     */
    public void showViewContent(LetterTypeModel t, boolean checked) {
        // 勾选情况
        mCheckBox.setChecked(checked);
        // 名称
        mNameTxt.setText(t.title);
        // 描述
        mDesTxt.setText(t.des);
        // 原价
        mOriginPriceTxt.setText(PriceFormatter.format(getContext(), t.originPrice));
        // 现价
        mPriceTxt.setText(PriceFormatter.format(getContext(), t.salePrice));
    }
}
