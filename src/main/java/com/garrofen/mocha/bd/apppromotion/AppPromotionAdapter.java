/*
 * Binds each AppInfoModel to a row showing an image scaled to the screen width, the name, the coin
 * reward and an action label. The activity owns the list, swaps it in through setData and then
 * calls notifyDataSetChanged. Rows reuse views through a ViewHolder kept in the view tag.
 */
package com.garrofen.mocha.bd.apppromotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.found.AppInfoModel;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class AppPromotionAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    public static final int IMAGE_MARGIN = 0;
    private String url = "http://cdn.example/videopic/720x350/1410499061902.jpg";
    private Context mContext;

    private MyImageLoader mImageLoader;

    private List<AppInfoModel> mList;

    /**
     * Read once in the constructor and used to size every row image.
     */
    private int mScreenWith;

    public AppPromotionAdapter(Context context, List<AppInfoModel> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = MyImageLoader.getInstance(mContext);

        mList = list;
        mScreenWith = ViewUtil.getScreenWidth(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since rows have no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // New views are inflated once and their children cached in the tag; recycled views skip
        // the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.view_necessary_item, parent, false);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.download = (TextView) convertView.findViewById(R.id.download);
            holder.bills = (TextView) convertView.findViewById(R.id.bills);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppInfoModel model = mList.get(position);
        if (model != null) {
            // The concatenation turns the name into a String even when appName is null.
            holder.title.setText(model.appName + "");
            ViewUtil.displayImageByRatio(mImageLoader, holder.image, model.picURL, mScreenWith, IMAGE_MARGIN);

            if (model.mochaValue == 0) {
                // INVISIBLE rather than GONE keeps the reward's space in the layout.
                holder.bills.setVisibility(View.INVISIBLE);
            } else {
                holder.bills.setVisibility(View.VISIBLE);
                // For example, mochaValue 5 shows "+5" followed by the coin_value text.
                String temp = "+" + model.mochaValue + mContext.getResources().getString(R.string.coin_value);
                holder.bills.setText(temp);
            }

            setDownloadStatus(mContext, holder.download, model);
        }

        return convertView;
    }

    public void setData(List<AppInfoModel> list) {
        mList = list;
    }

    class ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView download;
        TextView bills;
    }

    /**
     * Picks the label in the same order clickItem checks a row's state, so the label matches what
     * a tap does. The label is disabled only for completed rows.
     */
    private void setDownloadStatus(Context context, TextView text, AppInfoModel model) {
        String textContent = "";
        if (model.isCompleted) {
            textContent = context.getResources().getString(R.string.already_finish);
            text.setEnabled(false);
            // 1、当前的任务已经完成了领金币之后
        } else if (model.mochaValue == 0) {
            textContent = context.getResources().getString(R.string.now_download);
            text.setEnabled(true);
            // 2、当前没有完成的任务，但是可以直接下载
        } else {
            // 3、已经安装或已下载
            if (ViewUtil.isPackageInstalled(context, model.androidPackageName) || model.isDownload) {
                textContent = context.getResources().getString(R.string.get_bills);
                text.setEnabled(true);
            } else {
                // 4、未安装且未下载
                textContent = context.getResources().getString(R.string.now_download);
                text.setEnabled(true);
            }
        }
        text.setText(textContent);
    }
}
