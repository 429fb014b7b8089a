/*
 * Fills one course cell with a cover image and the name from a CourseItemModel. MyImageLoader
 * loads the cover resized to the selected_special_width dimension in pixels, using the context
 * taken from the parent at construction.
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
import com.garrofen.mocha.model.selected.CourseItemModel;

public class CourseViewHolder extends DataRecyclerViewHolder<CourseItemModel> {
    private Context mContext;

    @BindView(R.id.course_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.course_txt_title)
    TextView mTitleTxt;
    public CourseViewHolder(@NonNull ViewGroup itemView) {
        super(itemView, R.layout.selected_item_list_course);
        mContext = itemView.getContext();
    }

    @Override
    public void showViewContent(CourseItemModel o) {
        super.showViewContent(o);
        // getDimensionPixelOffset truncates the dimension to whole pixels, so the loader gets an
        // int width.
        MyImageLoader.getInstance(mContext).loadResized(mCoverImg,
                o.topnewsPicURL, mContext.getResources().getDimensionPixelOffset(R.dimen.selected_special_width));
        mTitleTxt.setText(o.name);

    }
}
