/*
 * Binds recommended publishers to recycled list rows: head image with role badge, name, a short
 * description and a subscribe button styled by SubscribeButtonStyler. A tap on the button reports
 * the row position to the OnSubscribeClickListener. The items list is package-visible, so the
 * activity can swap it and then notify the adapter.
 */
package com.garrofen.mocha.subscribe.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.subscribe.SubscribeButtonStyler;
import com.garrofen.mocha.view.UserHeadView;

import java.util.List;

/**
 * Rows are recycled through ViewHolder tags; every bind resets the head image, name, description,
 * button style and click listener, so a reused row shows nothing of its previous publisher.
 */
public final class SubscribeRecommendAdapter extends BaseAdapter {

    public interface OnSubscribeClickListener {
        void onSubscribeClick(int position);
    }

    private final LayoutInflater inflater;
    private final OnSubscribeClickListener listener;
    /**
     * A null list is counted as empty by getCount.
     */
    List<SubscribeRecommendModel> items;

    public SubscribeRecommendAdapter(Context context, List<SubscribeRecommendModel> items,
            OnSubscribeClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not anything from the item, so after the list is swapped the
        // same id can name another publisher.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its four views looked up once, then kept in a ViewHolder set
        // as the row's tag; a recycled row gets them back from the tag without searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_subscribe_recommend_item, parent, false);
            holder = new ViewHolder();
            holder.headView = (UserHeadView) convertView.findViewById(R.id.photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.descView = (TextView) convertView.findViewById(R.id.describtion);
            holder.subscribeView = (TextView) convertView.findViewById(R.id.subscribe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubscribeRecommendModel model = items.get(position);
        if (model != null) {
            holder.headView.setHeadImage(model.getPhotoURL());
            holder.headView.setUserRole(model.getRoleImg());
            // Concatenation with "" makes the text a String even when the name is not one; a null
            // name becomes the text "null".
            holder.nameView.setText("" + model.getUsername());
            // A missing description shows as empty text.
            holder.descView.setText(model.getDescribe() == null ? "" : model.getDescribe());
            SubscribeButtonStyler.applySubscribeState(holder.subscribeView, model.isSubscribed());
            // The listener is replaced on every bind because a recycled row may now stand for
            // another position; the captured position is the one reported, and the constructor's
            // listener is called without a null check.
            holder.subscribeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubscribeClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's looked-up views between binds of a recycled row.
     */
    static final class ViewHolder {
        UserHeadView headView;
        TextView nameView;
        TextView descView;
        TextView subscribeView;
    }
}
