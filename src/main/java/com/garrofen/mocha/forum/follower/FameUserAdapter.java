/*
 * Renders each user as a grid cell with avatar, role icon, name, description and a follow button.
 * Row views are recycled through ViewHolder, and every bind installs fresh click listeners for the
 * cell's current user. The follow listener sets followPending, which FameHall reads when it
 * finishes.
 */
package com.garrofen.mocha.forum.follower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.c.FollowButtons;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.FameUserModel;
import com.garrofen.mocha.session.AppPrefs;

import java.util.List;

public final class FameUserAdapter extends BaseAdapter
{
    Context context;
    private LayoutInflater inflater;
    /**
     * Same list object FameHall appends to; it may be null, which getCount treats as empty.
     */
    List<FameUserModel> users;
    private  ProductImageLoader imageLoader;
    AppPrefs accountManager;
    /**
     * Set by FollowClickListener once any follow request starts and never cleared here.
     */
    boolean followPending;

    public FameUserAdapter(List<FameUserModel> users, Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
        imageLoader = ProductImageLoader.getInstance(context);
        accountManager = AppPrefs.getInstance(context);
    }

    @Override
    public final int getCount()
    {
        return users!=null ? users.size() : 0;
    }

    @Override
    public final Object getItem(int i)
    {
        return i;
    }

    public final long getItemId(int id)
    {
        return id;
    }

    public final View getView(int pos, View contentView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if(contentView == null) {
            contentView = inflater.inflate(R.layout.activity_forum_fame_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView)contentView.findViewById(R.id.image);
            viewHolder.nameView = (TextView)contentView.findViewById(R.id.name);
            viewHolder.descView = (TextView)contentView.findViewById(R.id.description);
            viewHolder.followView = (TextView)contentView.findViewById(R.id.follow);
            viewHolder.roleIcon = (ImageView)contentView.findViewById(R.id.role);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)contentView.getTag();
        }

        FameUserModel user = users.get(pos);
        // Cleared first so a recycled cell does not show the previous user's avatar while the new
        // one loads.
        viewHolder.avatar.setImageDrawable(null);
        imageLoader.displayImage(viewHolder.avatar, user.getHeadUrl());
        ForumPostUtils.loadImageOrHide(viewHolder.roleIcon, user.getRoleImg());

        // Listeners are rebuilt on every bind because a recycled cell may now hold a different
        // user.
        viewHolder.avatar.setOnClickListener(new AvatarClickListener(this, user));
        viewHolder.nameView.setText(user.getName());
        viewHolder.descView.setText(user.getContent());
        FollowButtons.applyFollowState(viewHolder.followView, user.getFollowType());
        viewHolder.followView.setOnClickListener(new FollowClickListener(this, viewHolder, user));
        return contentView;
    }

    static final class ViewHolder {
        ImageView avatar;
        ImageView roleIcon;
        TextView nameView;
        TextView descView;
        TextView followView;
    }
}
