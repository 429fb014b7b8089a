/*
 * Lists groups in a RecyclerView, optionally preceded by a blank header row whose height is the
 * common divider dimension. With the header enabled, the item count is one more than the list,
 * position 0 gets the header type, and binding shifts every other position down by one before
 * reading the model. Each group row shows name, description and a resized icon, hides its divider
 * on the last item, and can show a radio-style selection icon.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.group.BaseGroupModel;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class GroupCategoryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, BaseGroupModel> {

    /**
     * Read when a row holder is created, so calling setShowChooseIcon affects only holders created
     * afterwards.
     */
    private boolean mShowChooseIcon;
    private boolean mHaveHeader;
    /**
     * Returned only for position 0 when a header is requested; all other rows use the base view
     * type.
     */
    private static final int ITEM_EMPTY_HEADER = 1;

    public GroupCategoryAdapter(List<BaseGroupModel> list) {
        super(list);
    }

    public GroupCategoryAdapter(List<BaseGroupModel> list, boolean haveHeader) {
        super(list);
        this.mHaveHeader = haveHeader;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0 && mHaveHeader) {
            return ITEM_EMPTY_HEADER;
        }
        return super.getNewItemViewType(position);
    }

    @Override
    public int getAdapterItemCount() {
        // For example, three groups with a header give four rows.
        if (!mHaveHeader)
            return super.getAdapterItemCount();
        else
            return super.getAdapterItemCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_EMPTY_HEADER)
            return new NullViewHolder(parent, parent.getResources().getDimensionPixelSize(R.dimen.selected_divider_common));
        return new GroupViewHolder(parent, mShowChooseIcon);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mHaveHeader) {
            if (position == 0)
                return;
            // For example, with a header, adapter position 3 binds list index 2.
            position -= 1;
        }
        super.onNewBindViewHolder(holder, position);
        ((GroupViewHolder) holder).showViewContent(getList().get(position), getList().size(), position);
    }

    public void setShowChooseIcon(boolean show) {
        mShowChooseIcon = show;
    }

    static class GroupViewHolder extends DataRecyclerViewHolder<BaseGroupModel> {
        @BindView(R.id.group_img)
        SimpleDraweeView mGroupImg;
        @BindView(R.id.group_txt_name)
        TextView mGroupTxtName;
        @BindView(R.id.group_txt_desc)
        TextView mGroupTxtDesc;
        @BindView(R.id.group_selected_icon)
        ImageView mGroupIcon;
        @BindView(R.id.group_divider)
        View mGroupDivider;

        private MyImageLoader mImageLoader;

        private boolean mShowChooseIcon;
        private int mImageWidth;

        public GroupViewHolder(@NonNull ViewGroup parent, boolean showChooseIcon) {
            super(parent, R.layout.group_item_layout);
            mShowChooseIcon = showChooseIcon;
            // Target width for the icon load: 37dp converted to pixels for the device's density.
            mImageWidth = ViewUtil.dpToPx(parent.getContext(), 37.0F);
            mImageLoader = MyImageLoader.getInstance(parent.getContext());
        }

        public void showViewContent(BaseGroupModel model, int size, int position) {
            // Null name or description is shown as an empty string.
            mGroupTxtName.setText(model.groupName != null ? model.groupName : "");
            mGroupTxtDesc.setText(model.des != null ? model.des : "");

            // Position here is already a list index and size is the list size, so with five groups
            // only index 4 hides its divider.
            mGroupDivider.setVisibility(position == size - 1 ? View.GONE : View.VISIBLE);

            mImageLoader.loadResized(mGroupImg, model.groupIcon, mImageWidth);

            if (mShowChooseIcon) {
                mGroupIcon.setVisibility(View.VISIBLE);
                // The model's isSelected flag picks the filled radio drawable or the unchecked
                // one.
                mGroupIcon.setImageResource(model.isSelected ? R.drawable.radio_button_selected : R.drawable.personal_data_notcheck);
            } else {
                mGroupIcon.setVisibility(View.GONE);
            }


        }
    }
}
