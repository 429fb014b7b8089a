/*
 * Fills a ListView with UpdateInfoModel rows, inflating one of two layouts by model.type: 1 for a
 * product row and 2 for a cover row. Found views are cached in ItemViewHolder through the view
 * tag. Tapping a row reveals its finish and delete buttons, and finish hides them again. Delete
 * reports to the Listener passed at construction.
 */
package com.garrofen.mocha.module.video.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.UpdateInfoModel;

import java.util.List;

public class UploadListAdapter extends BaseAdapter {
  private LayoutInflater mInflater;
  private MyImageLoader mImageLoader;
  /**
   * Stays null when the constructor receives null, in which case getCount reports 0.
   */
  List<UpdateInfoModel> mList;
  private Context mContext;
  private Listener mListener;

  public interface Listener {
    public void onDelete(int tag);
  }

  public UploadListAdapter(List<UpdateInfoModel> list, Context context,
                           Listener listener) {
    mInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mImageLoader = MyImageLoader.getInstance(context);
    if (list != null) {
      mList = list;
    }
    mContext = context;
    mListener = listener;

    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return (mList == null ? 0 : mList.size());
  }

  @Override
  public Object getItem(int position) {
    // Always null; rows read mList directly instead.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // getItemViewType returns model.type unchanged, so each type must lie in 0..3 for ListView
    // recycling to accept it.
    return 4;
  }

  @Override
  public int getItemViewType(int position) {
    // Reads mList directly; getCount reports 0 when mList is null, so no positions are requested
    // then.
    UpdateInfoModel uModel = mList.get(position);
    return uModel.type;
  }

  static final class ItemViewHolder {
    SimpleDraweeView image;
    TextView title;
    TextView price;
    TextView delete;
    TextView finish;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ItemViewHolder holder = null;
    final UpdateInfoModel uModel = mList.get(position);
    int type = uModel.type;
    if (convertView == null) {
      // Only types 1 and 2 have a layout here.
      if (type == 1) {
        convertView = mInflater.inflate(R.layout.view_danping_layout, parent,
                false);
      } else if (type == 2) {
        convertView = mInflater.inflate(R.layout.view_danping_video_fengmian,
                parent, false);
      }
      holder = new ItemViewHolder();
      holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
      holder.title = (TextView) convertView.findViewById(R.id.title);
      holder.price = (TextView) convertView.findViewById(R.id.price);
      holder.delete = (TextView) convertView.findViewById(R.id.delete);
      holder.finish = (TextView) convertView.findViewById(R.id.finish);
      // The tag carries the holder, so a recycled row skips findViewById; ListView only passes
      // back views of the same type.
      convertView.setTag(holder);
    } else {
      holder = (ItemViewHolder) convertView.getTag();
    }
    if (uModel != null) {
      // The placeholder is set first, so a recycled row does not show the previous row's picture
      // while the new one loads.
      holder.image
              .setImageDrawable(mContext.getResources().getDrawable(
                      R.drawable.product_default_pic_100));
      if (type == 1) {
        String picurl=uModel.productUrl;
        // A null or empty productUrl leaves the placeholder in place.
        if (picurl!=null&&!picurl.equals("")) {
          loadLocalImg(holder.image, picurl);
        }
        holder.title.setText(uModel.productName);
        holder.price.setText("￥" + uModel.price);
      } else if (type == 2) {
        String picurl=uModel.picUrl;
        if(picurl==null||picurl.equals("http")){
          picurl=uModel.picUrl;
        }
        if (picurl!=null&& !picurl.equals("")) {
          if (picurl.contains("http")) {
            loadLocalImg(holder.image, picurl);
          } else {
            loadLocalImg(holder.image, "file://" + picurl);
          }
        }
        final ItemViewHolder rowHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {

          @Override
          @Instrumented
          public void onClick(View v) {
            VdsAgent.onClick(this, v);
            rowHolder.finish.setVisibility(View.VISIBLE);
            rowHolder.delete.setVisibility(View.VISIBLE);
          }
        });

      }
      holder.delete.setOnClickListener(new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          // Reports the row's type, not its position, to the listener.
          mListener.onDelete(uModel.type);
        }
      });
      // Final copy so the anonymous listeners below can capture the holder.
      final ItemViewHolder finalHolder = holder;
      holder.finish.setOnClickListener(new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          finalHolder.finish.setVisibility(View.GONE);
          finalHolder.delete.setVisibility(View.GONE);
        }
      });
      // Set for every row, this listener takes the place of any listener set earlier on the same
      // view, including the type-2 one above.
      convertView.setOnClickListener(new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          finalHolder.finish.setVisibility(View.VISIBLE);
          finalHolder.delete.setVisibility(View.VISIBLE);
        }
      });
    }
    return convertView;
  }

  private void loadLocalImg(SimpleDraweeView simpleDraweeView, String url) {
    mImageLoader.loadMicro(simpleDraweeView, url);
  }
}
