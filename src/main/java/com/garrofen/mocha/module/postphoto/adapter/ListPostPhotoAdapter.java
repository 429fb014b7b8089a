/*
 * Shows a list of PostPhoto items through BaseSingleViewHolderAdapter, with every row inflated
 * from one layout. getViewHolder supplies a fresh ViewHolder, whose createView binds the row's
 * views. buildData then fills the row for a position: it loads a resized image, sets the
 * description, and hooks both views to an optional click listener. The listener reports the row
 * position back to the owner.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseSingleViewHolderAdapter;
import com.garrofen.mocha.adapter.IViewHolder;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.utils.ImageLoaderManager;
import com.garrofen.mocha.utils.ImageUrlUtils;

import java.util.List;

public class ListPostPhotoAdapter extends BaseSingleViewHolderAdapter<PostPhoto> {

    /**
     * Read when a click happens, not when the row is bound. A listener set or replaced after
     * binding therefore still gets clicks, and while it is null, clicks do nothing.
     */
    private PostPhotoOnClickListener mPostPhotoOnClickListener;

    public ListPostPhotoAdapter(Context context, List<PostPhoto> data) {
        super(context, data, R.layout.postphoto_list_item_postphoto);
    }

    public void setPostPhotoOnClickListener(PostPhotoOnClickListener mPostPhotoOnClickListener) {
        this.mPostPhotoOnClickListener = mPostPhotoOnClickListener;
    }

    @Override
    protected IViewHolder getViewHolder() {
        return new ViewHolder();
    }

    public static interface PostPhotoOnClickListener {
        public void onClickPhoto(int position);

        public void onClickDesc(int position);
    }


    class ViewHolder implements IViewHolder {

        @BindView(R.id.itempostphoto_txt_desc)
        TextView txtDesc;
        @BindView(R.id.itemopostphoto_img_show)
        ImageView imgShow;

        @Override
        public void createView(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The listeners are recreated on every bind and capture this call's position. A reused row
         * view therefore reports the position it was last bound to.
         */
        @Override
        public void buildData(final int position, View convertView) {
            final PostPhoto postPhoto = getItem(position);
            // The pixel size of the dimension resource is passed to resizeImageUrl along with the
            // photo's show URI. The loader then displays the URL that call returns.
            int size = convertView.getResources().getDimensionPixelOffset(R.dimen.publish_post_photo_photo_size);
            ImageLoaderManager.getInstance(getContext()).displayImage(ImageUrlUtils.resizeImageUrl(postPhoto.getShowUri(), size), imgShow);
            txtDesc.setText(postPhoto.des);

            imgShow.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The agent is told of the click before the owner's listener runs, and it is
                    // told even when no listener is set.
                    VdsAgent.onClick(this, v);
                    if (mPostPhotoOnClickListener != null) {
                        mPostPhotoOnClickListener.onClickPhoto(position);
                    }
                }
            });

            txtDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPostPhotoOnClickListener != null) {
                        mPostPhotoOnClickListener.onClickDesc(position);
                    }
                }
            });


        }
    }
}
