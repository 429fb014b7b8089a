/*
 * Binds subscribed-publisher models to recycled list rows, showing head image, role badge, name,
 * an optional recent-activity line and an unread-count badge. Each row keeps a view holder in its
 * tag, so child lookups run only when a row is first inflated. The items list is package-visible,
 * so a caller can swap it and then notify the adapter.
 */
package com.garrofen.mocha.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.subscribe.SubscribedListModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.view.UserHeadView;

import java.util.List;

/**
 * Adapter for the subscribed list
 */
public final class SubscribedListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    private Context context;
    List<SubscribedListModel> items;
    private AppPrefs accountManager;

    public SubscribedListAdapter(Context context, List<SubscribedListModel> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ProductImageLoader.getInstance(this.context);
        this.items = items;
        accountManager = AppPrefs.getInstance(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount(), because no bounds check is done
        // here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscribedItemViewHolder holder ;
        // Only a fresh row is inflated and searched for its child views. A recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            holder = new SubscribedItemViewHolder();
            convertView = inflater.inflate(R.layout.view_subscribe_main_item, null);
            holder.headView = (UserHeadView) convertView.findViewById(R.id.photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.badgeView = (BadgeView) convertView.findViewById(R.id.badge_view);
            holder.descView = (TextView) convertView.findViewById(R.id.describtion);
            holder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (SubscribedItemViewHolder) convertView.getTag();
        }

        SubscribedListModel model = items.get(position);
        if (model != null) {
            holder.headView.setHeadImage(model.getPhotoURL());
            holder.headView.setUserRole(model.getRoleImg());
            // Concatenating with "" turns a null username into the text "null" instead of
            // throwing.
            holder.nameView.setText("" + model.getUsername());
            // A missing or empty recent-activity text sets the line to GONE, so the row collapses
            // instead of keeping a blank gap.
            if (model.getRecentActive() == null || model.getRecentActive().equals("")) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText("" + model.getRecentActive());
            }
            int unreadCount = model.getUnreadCount();
            if (unreadCount == 0) {
                holder.badgeView.hide();
            } else {
                String addText = "";
                // Counts above 99 are capped for display: 150 becomes 99 with a plus and shows
                // "99+", while exactly 99 shows "99".
                if (unreadCount > 99) {
                    unreadCount = 99;
                    addText = "+";
                }
                holder.badgeView.setText(unreadCount + addText);
                holder.badgeView.show();
            }
        }

        items.size();

        return convertView;
    }

    /**
     * Caches one row's child views so rebinding a recycled row skips repeated lookups.
     */
    final class SubscribedItemViewHolder {
        UserHeadView headView ;
        TextView nameView ;
        BadgeView badgeView ;
        TextView descView ;
        View lineView;
    }
}
