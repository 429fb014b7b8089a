/*
 * List adapter for message notifications. Each row shows the sender's avatar, name, content,
 * relative time, a tail line and a role or level badge, and read rows are shown in grey. Rows
 * reuse inflated views through a ViewHolder kept in the view's tag. The avatar's tag carries the
 * sender id, which AvatarClickListener reads to open that user's profile.
 */
package com.garrofen.mocha.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

public final class MessageNotifyAdapter extends BaseAdapter {
    Context context;
    /**
     * May stay null, in which case getCount reports zero rows.
     */
    List<MessageModel> messages;
    private ProductImageLoader imageLoader;

    public MessageNotifyAdapter(Context context) {
        this.context = context;
        imageLoader = ProductImageLoader.getInstance(this.context);
    }

    @Override
    public final int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // getItem and getItemId return fixed placeholders; rows are built directly from the
        // messages list.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_notify_item, null);
            holder = new ViewHolder((byte) 0);
            holder.avatar = (ImageView) convertView.findViewById(R.id.head_pic);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.where = (TextView) convertView.findViewById(R.id.where);
            holder.role = (ImageView) convertView.findViewById(R.id.role);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
            // Caps the tail text at half the width left after 74 dp; on a 1080 px screen at
            // density 3 that is (1080 - 222) / 2 = 429 px.
            holder.where.setMaxWidth((CommonUtils2.getScreenWidth(context) - CommonUtils2.dipToPx(context, 74F)) / 2);
            // The listener is attached once per inflated view, while the tag it reads is refreshed
            // on every bind below.
            holder.avatar.setOnClickListener(new AvatarClickListener(this));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.avatar.setTag(Integer.valueOf(messages.get(position).getSendUserID()));
        // Clears a recycled row's old image so that it does not show while the new one loads.
        holder.avatar.setImageDrawable(null);
        imageLoader.displayThumbnail200(holder.avatar, messages.get(position).getPhotoURL());
        holder.name.setText(messages.get(position).getUserName());
        holder.content.setText(messages.get(position).getMessageContent());
        holder.time.setText(DateUtil.formatRelativeTime(messages.get(position).getCreateTime()));
        holder.where.setText(messages.get(position).getTailMessage());
        holder.role.setImageDrawable(null);
        String roleImg = messages.get(position).getRoleImg();
        // An empty role image falls back to the level picture.
        if (!TextUtils.isEmpty(roleImg))
            imageLoader.displayThumbnail200(holder.role, roleImg);
        else
            imageLoader.displayThumbnail200(holder.role, messages.get(position).getLevelPicURL());
        if (messages.get(position).isRead())
            holder.content.setTextColor(context.getResources().getColor(R.color.mocha_text_dark_grey));
        else
            holder.content.setTextColor(context.getResources().getColor(R.color.mocha));
        // Only the last row hides its divider; every bind sets the visibility both ways so
        // recycled views stay correct.
        if (position == messages.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    private final class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView content;
        TextView time;
        TextView where;
        ImageView role;
        View divider;

        private ViewHolder() {}

        /**
         * Package-visible constructor that delegates to the private one; the byte argument is
         * ignored.
         */
        ViewHolder(byte b) {
            this();
        }
    }
}
