/*
 * Supplies a grid or list widget with one cell per TagModel, each showing the tag's name and a
 * small picture loaded through the shared image loader. getView inflates a cell only when no
 * recycled view is offered, keeps its child views in a GridItemHolder stored as the view's tag,
 * and then rebinds the name, placeholder, picture and background on every call. The stroke flag
 * and the list can both be swapped after construction. Neither setter notifies the widget, so the
 * caller must trigger a refresh for a change to show.
 */
package com.garrofen.mocha.module.profile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.selected.TagModel;

import java.util.List;

public class TagGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TagModel> mList;
    private MyImageLoader mImageLoader;
    private boolean mShowStroke;

    public TagGridAdapter(Context context, List<TagModel> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = MyImageLoader.getInstance(mContext);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no cells instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the TagModel, so a caller that needs the model must
        // read it from the list it supplied.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            holder = new GridItemHolder();
            // Inflated with the parent for its layout params but not attached, because the widget
            // adds the returned view itself.
            convertView = mInflater.inflate(R.layout.view_found_tag_item, parent, false);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set above, so the findViewById lookups
            // run only once per inflated cell.
            holder = (GridItemHolder) convertView.getTag();
        }

        TagModel data = mList.get(position);
        holder.nameTxt.setText(data.name);
        // The placeholder is set before loading so that a recycled cell does not keep showing the
        // previous tag's picture until the new one arrives.
        holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_default_pic_100));

        mImageLoader.loadTiny(holder.img, data.picURL);

        // The background is set in both branches because a recycled cell may still carry the
        // stroke from an earlier bind; resource 0 removes it.
        if (mShowStroke) {
            holder.layout.setBackgroundResource(R.drawable.found_grid_item_bg);
        } else {
            holder.layout.setBackgroundResource(0);
        }
        return convertView;
    }

    class GridItemHolder {
        public TextView nameTxt;
        public SimpleDraweeView img;
        public LinearLayout layout;
    }

    /**
     * Takes effect for each cell on its next getView call.
     */
    public void showStroke(boolean show) {
        mShowStroke = show;
    }

    /**
     * Replaces the list reference itself; getCount and getView read the new list from then on.
     */
    public void setData(List<TagModel> list) {
        mList = list;
    }
}
