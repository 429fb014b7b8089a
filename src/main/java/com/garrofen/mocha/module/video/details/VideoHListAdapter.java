/*
 * RecyclerView adapter that shows one thumbnail per VideoDataModel through the base adapter's
 * onNewCreateViewHolder and onNewBindViewHolder hooks. Binding resets the image to a placeholder
 * and loads productPicURL through MyImageLoader.loadTiny. It marks the item layout selected when
 * the model's isSelected is true.
 */
package com.garrofen.mocha.module.video.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.details.VideoDataModel;

import java.util.List;

public class VideoHListAdapter extends BaseRecyclerAdapter<VideoHListAdapter.ViewHolder, VideoDataModel> {

  private LayoutInflater mInflater;
  private MyImageLoader mImageLoader;
  private Context mContext;


  public VideoHListAdapter(List<VideoDataModel> list, Context context) {
    super(list);
    mInflater = LayoutInflater.from(context);
    mContext = context;

    // Fetched once in the constructor and used for every bind.
    mImageLoader = MyImageLoader.getInstance(mContext);


  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img)
    SimpleDraweeView img;

    @BindView(R.id.layout)
    View layout;

    public ViewHolder(View view) {
      super(view);
      // Fills img and layout from the inflated view via the generated binding.
      ButterKnife.bind(this, view);
    }

  }


  @Override
  public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.v_image, parent, false));
  }

  @Override
  public void onNewBindViewHolder(final ViewHolder holder, final int position) {
    VideoDataModel model = getItem(position);
    // Placeholder first, so a reused holder does not keep the previous item's picture.
    holder.img.setImageDrawable(mContext.getResources().getDrawable(
            R.drawable.product_default_pic_100));

    // A null model leaves the placeholder shown and the layout's selection state unchanged.
    if (model != null) {
      loadImage(holder.img, model.productPicURL);
      // Selection is set in both branches, so a recycled holder never keeps a stale selected
      // state.
      if (model.isSelected == true) {
        holder.layout.setSelected(true);
      } else {
        holder.layout.setSelected(false);
      }

    }
  }


  private void loadImage(SimpleDraweeView simpleDraweeView, String url) {
    // loadTiny is the only load path for these thumbnails.
    mImageLoader.loadTiny(simpleDraweeView, url);
  }
}
