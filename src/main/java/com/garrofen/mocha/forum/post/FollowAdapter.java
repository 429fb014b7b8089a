/*
 * Binds followed users to rows showing a highlighted name, counts, avatar, role or level badge and
 * a checkbox. Selection state lives in a boolean list parallel to the users, set together through
 * setData. Rows read that list when bound, and ItemClickListener writes it back on a click, then
 * informs the optional OnSelectChangeListener. Avatar taps open the user's profile through
 * AvatarClickListener.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.search.KeywordHighlighter;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.util.List;

public final class FollowAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    Context context;
    List<UserFollowListModel> users;

    /**
     * Entry i is the checked state of user i, so this list must be non-null and at least as long
     * as users whenever users is set.
     */
    List<Boolean> checked;

    public FollowAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ProductImageLoader.getInstance(context);
        this.context = context;
        // Starting with no data makes getCount return 0, so getView is never asked for a row
        // before setData.
        setData(null, null);
    }

    OnSelectChangeListener listener;

    public final void setData(List<UserFollowListModel> userList, List<Boolean> isChecked) {
        users = userList;
        checked = isChecked;
    }

    final public int getCount() {
        return users == null ? 0 : users.size();
    }

    final public Object getItem(int position) {
        // Returns the position itself, not the model.
        return position;
    }

    final public long getItemId(int position) {
        return position;
    }

    final public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.at_follow_item_legacy, null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.photo = (ImageView) convertView.findViewById(R.id.follow_photo);
            holder.fansCount = (TextView) convertView.findViewById(R.id.follow_fans_count);
            holder.followCount = (TextView) convertView.findViewById(R.id.follow_count);
            holder.role = (ImageView) convertView.findViewById(R.id.follow_role);
            holder.item = convertView.findViewById(R.id.at_follow_item);
            holder.select = (CheckBox) convertView.findViewById(R.id.select);

            // The holder is cached on the row so recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserFollowListModel user = users.get(position);
        if (user != null) {
            KeywordHighlighter.highlight(holder.content, user.getUserName(), "<h>");
            holder.followCount.setText(user.getFollowCount() + "关注");
            holder.fansCount.setText(user.getFansCount() + "粉丝");

            // The placeholder is set first so a recycled row does not show the previous user's
            // avatar while the new thumbnail loads.
            holder.photo.setImageResource(R.drawable.touxiang_none);
            imageLoader.displayThumbnail100(holder.photo, user.getPhotoURL());

            holder.photo.setOnClickListener(new AvatarClickListener(this, user));

            ForumPostUtils.loadImageOrHide(holder.role, user.getRoleImg());
            // The level picture is loaded only when the user has no role image.
            if (user.getRoleImg() == null) {
                ForumPostUtils.loadImageOrHide(holder.role, user.getLevelPicURL());
            }
            holder.select.setChecked(checked.get(position));
            // A new listener is built on each bind so it captures this position and user, not
            // those from the row's earlier binding.
            holder.item.setOnClickListener(new FollowItemClickListener(this, position, user));
        }

        return convertView;
    }

    static final class ViewHolder {
        TextView content;
        ImageView photo;
        TextView fansCount;
        TextView followCount;
        ImageView role;
        View item;
        CheckBox select;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(boolean isSelect, UserFollowListModel user);
    }

}
