/*
 * Shows a section title row of the floor list, taking its dark or light layout from the adapter's
 * display mode and a new or praise icon from the data.
 */
package com.garrofen.mocha.module.floor;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.reply.FloorModel;

public class TitleViewHolder extends DataRecyclerViewHolder<FloorModel> {

    @BindView(R.id.title_txt_title)
    TextView mTitleTxt;

    public TitleViewHolder(@NonNull ViewGroup parent, @NonNull IFloorAdapter floorAdapter) {
        super(parent,getContentViewResId(floorAdapter));
    }

    /**
     * Static because it runs inside the super constructor call, before the holder exists.
     */
    static int getContentViewResId(IFloorAdapter floorAdapter){
        return floorAdapter.getShowType() == IFloorAdapter.SHOW_TYPE_DARK ? R.layout.floor_item_list_title_dark : R.layout.floor_item_list_title_light;
    }

    @Override
    public void showViewContent(FloorModel data) {
        super.showViewContent(data);

        // A newest title gets the new-replies icon and every other title gets the praise icon,
        // drawn left of the text.
        int drawableId = data.isNewestTitle(itemView.getContext()) ? R.drawable.video_sublist_new : R.drawable.video_sublist_praise;

        mTitleTxt.setText(data.filterTitle);
        mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(drawableId,0,0,0);
    }
}
