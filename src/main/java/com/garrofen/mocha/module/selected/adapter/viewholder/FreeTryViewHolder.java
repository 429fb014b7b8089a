/*
 * Displays one FreeTryProductModel in a list row. The constructor inflates the row layout through
 * the superclass and keeps the parent's context. Each showViewContent call then copies the model's
 * cover URL, title, price, trial count and remaining time into the annotated view fields.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;

public class FreeTryViewHolder extends DataRecyclerViewHolder<FreeTryProductModel> {
    @BindView(R.id.free_try_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.free_try_txt_name)
    TextView mNameTxt;
    @BindView(R.id.free_try_txt_price)
    TextView mPriceTxt;
    @BindView(R.id.free_try_txt_count)
    TextView mCountTxt;
    @BindView(R.id.free_try_txt_time)
    TextView mTimeTxt;

    /**
     * Taken from the parent at construction; showViewContent uses it for the image loader,
     * resources and string lookup.
     */
    private Context mContext;


    public FreeTryViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_freetry);
        this.mContext = parent.getContext();
    }

    @Override
    public void showViewContent(FreeTryProductModel model) {
        super.showViewContent(model);
        // The cover is requested resized to the selected_special_width dimension, converted to an
        // integer pixel count, not to the view's measured size.
        MyImageLoader.getInstance(mContext).loadResized(mCoverImg, model.infoPicURL, mContext.getResources().getDimensionPixelOffset(R.dimen.selected_special_width));
        mNameTxt.setText(model.title);
        mPriceTxt.setText(model.price);
        // format_part is used as a String.format pattern, so its placeholder must fit the type of
        // tryCount or formatting throws at runtime.
        mCountTxt.setText(String.format(mContext.getString(R.string.format_part), model.tryCount));
        mTimeTxt.setText(model.leftTime);
    }
}
