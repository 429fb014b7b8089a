/*
 * Fills a list row for each task with an icon, the task name, a "+value" coin label and a
 * done/limit counter. Rows are recycled through the usual view-holder pattern: the holder is
 * stored as the row's tag and created only the first time a row view is seen.
 */
package com.garrofen.mocha.module.coins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.coin.UserMochaValueTaskModel;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The data list is kept by reference; getCount and getView read it directly on every call.
     */
    public TaskListAdapter(List<UserMochaValueTaskModel> data, Context context) {
        mContext = context;
        mImageLoader = MyImageLoader.getInstance(context);
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }
    private MyImageLoader mImageLoader;
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable across data changes.
        return position;
    }

    static class ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView coinNumber;
        TextView rewardLeft;
    }
    private Context mContext;
    private List<UserMochaValueTaskModel> mData;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View result = null;
        if( convertView == null) {
            result = mInflater.inflate(R.layout.activity_coin_task_list_item,parent,false);
        }
        else {
            result = convertView;
        }
        // A recycled convertView already carries its holder, so the four findViewById lookups run
        // only once per row view.
        holder = (ViewHolder)result.getTag();
        if( holder == null ) {
            holder  = new ViewHolder();
            holder.icon = (SimpleDraweeView)result.findViewById(R.id.icon);
            holder.title = (TextView)result.findViewById(R.id.title);
            holder.coinNumber = (TextView)result.findViewById(R.id.coin_number);
            holder.rewardLeft = (TextView)result.findViewById(R.id.reward_left);
            result.setTag(holder);
        }
        UserMochaValueTaskModel model = mData.get(position);
        int defaultIconResId = R.drawable.task_default_icon;
        // The default icon is shown first, then the id is reset to 0 so the switch can choose a
        // bundled icon. Only task id -1 gets one, and it skips the network load. Any other id, say
        // 5, leaves 0: setImageResource(0) clears the image, and the remote taskIcon is then
        // loaded through the image loader.
        holder.icon.setImageResource(defaultIconResId);
        defaultIconResId = 0;
        switch(model.id) {
            case -1:defaultIconResId = R.drawable.money_task_commentapp;
                break;
        }
        holder.icon.setImageResource(defaultIconResId);
        if( defaultIconResId == 0) {
            mImageLoader.loadDefault(holder.icon, model.taskIcon);
        }
        holder.title.setText(model.taskName);
        holder.coinNumber.setText("+"+model.mochaValue+mContext.getResources().getString(R.string.coin_value));
        // Shows progress as done over limit, e.g. doneNum 2 and limitNum 5 give "2/5".
        holder.rewardLeft.setText(model.doneNum+"/"+model.limitNum);
        return result;
    }

}
