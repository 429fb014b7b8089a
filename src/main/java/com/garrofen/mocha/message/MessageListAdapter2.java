/*
 * Shows each notification's text, optional picture and relative creation time. Other classes
 * assign models directly, and a null value shows an empty list. Each bind logs an ad exposure for
 * the model's CPM URL. The text colour shows whether the message is read;
 * MessageItemClickListener3 sets that flag and triggers the redraw.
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
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

public final class MessageListAdapter2 extends BaseAdapter {
    private Context context;
    List<MessageModel> models;

    public MessageListAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.models != null ? this.models.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // getItem always returns null and getItemId always 0, so list callbacks cannot rely on
        // either.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageListAdapter2.MessageItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.message_cha_item, null);
            holder = new MessageListAdapter2.MessageItemViewHolder();
            holder.picView = (ImageView) convertView.findViewById(R.id.pic);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (MessageListAdapter2.MessageItemViewHolder) convertView.getTag();
        }

        MessageModel model = this.models.get(position);
        // Logged on every bind, including when a row scrolls back into view, so one message can be
        // counted many times.
        MochaApi.logAdExposure(model.getCpmURL(), "通知列表", this.context);
        String messageContent = model.getMessageContent();
        String picUrl = model.getPicUrl();
        // Rows with no picture hide the image view. Rows with one clear the view first, so a
        // recycled row does not show the old picture.
        if (TextUtils.isEmpty(picUrl)) {
            holder.picView.setVisibility(View.GONE);
        } else {
            holder.picView.setVisibility(View.VISIBLE);
            holder.picView.setImageDrawable(null);
            ProductImageLoader.getInstance(this.context).displayThumbnail200(holder.picView, picUrl);
        }

        holder.contentView.setText(messageContent);
        holder.timeView.setText(DateUtil.formatRelativeTime(model.getCreateTime()));
        // Read messages use dark grey text; unread ones use the mocha colour.
        if (model.isRead()) {
            holder.contentView.setTextColor(this.context.getResources().getColor(R.color.mocha_text_dark_grey));
        } else {
            holder.contentView.setTextColor(this.context.getResources().getColor(R.color.mocha));
        }

        return convertView;
    }

    private final class MessageItemViewHolder {
        TextView contentView;
        ImageView picView;
        TextView timeView;

        private MessageItemViewHolder() {
        }

        MessageItemViewHolder(byte unused) {
            this();
        }
    }
}
