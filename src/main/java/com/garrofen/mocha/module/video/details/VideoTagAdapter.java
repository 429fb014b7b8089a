/*
 * Shows video tag strings, one TextView row per tag, capped at four rows.
 */
package com.garrofen.mocha.module.video.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 视频tag
 */
public class VideoTagAdapter extends BaseRecyclerAdapter<VideoTagAdapter.holder, String> {

  private LayoutInflater mInflater;
  private Context mContext;

  public VideoTagAdapter(List<String> list, Context context) {
    super(list);
    mInflater = LayoutInflater.from(context);
    mContext = context;

  }

  static class holder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;

    public holder(View view) {
      super(view);
      // Fills title from the inflated view via the generated binding.
      ButterKnife.bind(this, view);

    }
  }

  @Override
  public int getAdapterItemCount() {
    // Caps the rows at four: 6 tags give 4 rows, 3 tags give 3.
    if (super.getAdapterItemCount() <= 4) {
      return super.getAdapterItemCount();
    }
    return 4;
  }


  @Override
  public holder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    return new holder(mInflater.inflate(
            R.layout.activity_video_list_tag, parent, false));
  }

  @Override
  public void onNewBindViewHolder(holder holder, int position) {
    // The base hook runs first, then the row's tag text is set.
    super.onNewBindViewHolder(holder, position);
    String m = getItem(position);
    holder.title.setText(m);
  }
}
