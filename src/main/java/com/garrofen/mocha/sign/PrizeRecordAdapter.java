/*
 * Binds a list of prize records to rows. Each row shows the winner's avatar and role badge, the
 * name, the prize text, a relative win time and the roulette type. Each inflated row keeps a
 * ViewHolder as its tag and gets one avatar click listener. That listener later reads the row
 * position from the avatar's tag, and it reads this adapter's list and context directly.
 */
package com.garrofen.mocha.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.sign.PrizeRecordListModel;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

public final class PrizeRecordAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    List<PrizeRecordListModel> prizeRecords;

    public PrizeRecordAdapter(Context c, List<PrizeRecordListModel> records) {
        context = c;
        prizeRecords = records;
    }

    @Override
    public final int getCount() {
        return prizeRecords != null ? prizeRecords.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return prizeRecords != null ? prizeRecords.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated and its views are cached in a ViewHolder, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.prize_record_item_legacy, null);
            holder = new ViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.prize_record_item_name);

            holder.avatarView = (ImageView)convertView.findViewById(R.id.photo);
            holder.roleView = (ImageView)convertView.findViewById(R.id.role);
            holder.contentView = (TextView)convertView.findViewById(R.id.content);
            holder.timeView = (TextView)convertView.findViewById(R.id.winner_time);
            holder.typeView = (TextView)convertView.findViewById(R.id.rouletteType);

            convertView.setTag(holder);

            // Attached once per inflated row. Which record it opens is decided at click time from
            // the avatar tag, not fixed here.
            holder.avatarView.setOnClickListener(new PrizeRecordAvatarClickListener(this));
        }
        else
            holder = (ViewHolder)convertView.getTag();

        // Set on every bind, because a recycled row now stands for a different position.
        holder.avatarView.setTag(position);
        ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);

        // Both images are cleared first. This way a recycled row never keeps the previous record's
        // pictures while new ones load, or when this record has no user.
        holder.avatarView.setImageDrawable(null);
        holder.roleView.setImageDrawable(null);

        if (prizeRecords.get(position).getUserHeadModel() != null) {
            imageLoader.displayThumbnail100(holder.avatarView, prizeRecords.get(position).getUserHeadModel().getPhotoURL());
            String roleUrl = prizeRecords.get(position).getUserHeadModel().getRoleImg();
            if (roleUrl != null)
                imageLoader.displayThumbnail100(holder.roleView, roleUrl);
            else {
                roleUrl = prizeRecords.get(position).getUserHeadModel().getLevelPicURL();
                imageLoader.displayThumbnail100(holder.roleView, roleUrl);
            }
            holder.contentView.setText(prizeRecords.get(position).getUserHeadModel().getUserName());
        }
        else
            holder.contentView.setText(null);

        holder.nameView.setText(prizeRecords.get(position).getPrizeInfo());
        // The relative time text is followed by a fixed suffix string from resources.
        holder.timeView.setText(DateUtil.formatDateString(prizeRecords.get(position).getOrderTime())
                + context.getResources().getString(R.string.prize_record_time_text));
        // Roulette type 2 shows the lucky roulette label; any other value, such as 1, shows the
        // normal one.
        holder.typeView.setText((prizeRecords.get(position).getRouletteType() == 2) ? R.string.lucky_roulette : R.string.normal_roulette);

        return convertView;
    }

    /**
     * Holds a row's views so each is looked up only once, when the row is inflated.
     */
    private final class ViewHolder {
        TextView nameView, contentView, timeView, typeView;
        ImageView avatarView, roleView;
    }
}
