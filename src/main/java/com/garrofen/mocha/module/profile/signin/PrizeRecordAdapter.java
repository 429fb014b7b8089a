/*
 * Builds one row per prize record from a list the caller owns, which the adapter keeps by
 * reference and swaps through setData. Each row shows the winner's head image, role badge and
 * name, the prize text, the order time and the roulette kind. Rows are recycled through a view
 * holder kept in the view's tag. The head image's click listener is attached once per inflated
 * view and finds its row through a position tag that is refreshed on every bind.
 */
package com.garrofen.mocha.module.profile.signin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.sign.PrizeRecordListModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter {

    private List<PrizeRecordListModel> mData;
    private Context mContext;

    public PrizeRecordAdapter(Context context, List<PrizeRecordListModel> listModels) {
        mContext = context;
        mData = listModels;
    }

    public void setData(List<PrizeRecordListModel> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows.
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mData != null) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; items have no stable id of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and wired only once; recycled views keep their holder and listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.prize_record_item, null);
            RecordViewHolder holder = new RecordViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.prize_record_item_name);
            holder.photoView = (UserHeadView) convertView.findViewById(R.id.photo);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.winner_time);
            holder.rouletteView = (TextView) convertView.findViewById(R.id.rouletteType);

            convertView.setTag(holder);

            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the row index stored on the view at bind time, because this listener
                    // outlives the row it was first created for.
                    int position = (Integer) v.getTag();
                    // Rows without userHeadModel open no profile.
                    if (mData.get(position).userHeadModel != null) {
                        ProfileActicvity.viewUserProfile(mContext,
                                mData.get(position).userHeadModel.id);
                    }
                }
            });
        }
        RecordViewHolder holder = (RecordViewHolder) convertView.getTag();

        // Must be reset on every bind, or a recycled head image would open the profile of its
        // earlier row.
        holder.photoView.setTag(position);
        MyImageLoader.getInstance(mContext);

        // Without userHeadModel, the head image is hidden and the name is cleared.
        if (mData.get(position).userHeadModel != null) {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.photoView.setHeadImage(mData.get(position).userHeadModel.photoURL);

            String roleImg = mData.get(position).userHeadModel.roleImg;
            if (roleImg != null) {
                // The role image takes precedence; the level picture is the fallback badge when
                // roleImg is null.
                holder.photoView.setUserRole(roleImg);
            } else {
                holder.photoView.setUserRole(mData.get(position).userHeadModel.levelPicURL);
            }

            holder.contentView.setText(mData.get(position).userHeadModel.userName);
        } else {
            // INVISIBLE rather than GONE keeps the head image's space, so rows stay aligned.
            holder.photoView.setVisibility(View.INVISIBLE);
            holder.contentView.setText("");
        }

        holder.nameView.setText(mData.get(position).prizeInfo);

        // The formatted order time is followed by a suffix taken from a string resource.
        holder.timeView.setText(TimeUtils.format(
                mData.get(position).orderTime) + mContext.getResources().getString(
                R.string.prize_record_time_text));
        int type = mData.get(position).rouletteType;
        // Only type 2 is labelled as the lucky roulette; every other value shows the normal
        // roulette label.
        holder.rouletteView.setText(type == 2 ? R.string.lucky_roulette : R.string.normal_roulette);


        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById calls.
     */
    private final class RecordViewHolder {
        TextView nameView;
        UserHeadView photoView;
        TextView contentView;
        TextView timeView;
        TextView rouletteView;
    }
}
