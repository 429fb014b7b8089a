/*
 * Shows FindTag items in a RecyclerView as a name plus a picture fetched by ImageDownLoader.
 * Downloads finish after binding and holders get reused, so each bind tags the image view with its
 * own listener. A finished download updates the view only when that listener is still the tag.
 */
package com.garrofen.mocha.module.find.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.find.FindTag;
import com.garrofen.mocha.utils.ImageDownLoader;

import java.util.List;

public class ImageTagAdapter extends BaseRecyclerAdapter<ImageTagAdapter.ViewHolder, FindTag> {

    public ImageTagAdapter(List<FindTag> data) {
        super(data);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onNewBindViewHolder(final ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        FindTag item = getItem(position);
        holder.mName.setText(item.name);
        // The download finishes later, so the listener only writes if it is still the latest
        // request bound to this holder's image view.
        ImageDownLoader.ImageDownLoadedListener listener = new ImageDownLoader.ImageDownLoadedListener() {
            @Override
            public void downloaded(Drawable drawable) {
                // Compares by reference: every bind creates a new anonymous listener, so a
                // download started for an earlier item in this holder finds a different tag and is
                // dropped.
                if (holder.mPic.getTag(R.id.pic) == this) {
                    holder.mPic.setImageDrawable(drawable);
                }
            }
        };
        // The tag is set before the load starts, so even a callback delivered during loadImage
        // passes the check.
        holder.mPic.setTag(R.id.pic, listener);
        ImageDownLoader.loadImage(item.picURL, holder.itemView.getContext(), listener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic)
        ImageView mPic;
        @BindView(R.id.name)
        TextView mName;

        public ViewHolder(Context context) {
            super(View.inflate(context, R.layout.find_item_img_tag, null));
            ButterKnife.bind(this, itemView);
        }
    }

}
