/*
 * A footer cell whose only work is sizing: the constructor inflates its layout and sets the bound
 * image's height to the pixel height passed in.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;

public class MoreViewHolder extends DataRecyclerViewHolder {
    @BindView(R.id.more_img_more)
    ImageView mMoreImg;

    public MoreViewHolder(@NonNull ViewGroup parent, int height) {
        super(parent, R.layout.selected_section_footer_recycler_more);

        ViewGroup.LayoutParams params = mMoreImg.getLayoutParams();
        params.height = height;

        // Writing the params back makes the view request a new layout with the changed height.
        mMoreImg.setLayoutParams(params);
    }
}
