/*
 * Feeds a list view of chat rooms. Each row shows the other member's avatar, name and role image
 * from users, an unread badge, and a preview and relative time of the last message. Every row but
 * the last gets a divider. chatRooms and users are package-visible fields filled by the caller,
 * and getCount treats a null chatRooms as empty. Rows are recycled through ViewHolder, which
 * remembers the conversation and unread count each row last showed, so unchanged rows skip
 * rebinding.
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

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.message.ChatRoom;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.widget.BadgeView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ChatRoomAdapter extends BaseAdapter {
    Context context;
    List<ChatRoom> chatRooms;
    /**
     * Maps a room's other member id to its user info; values are cast to UserInfo while binding.
     */
    Map<String, Object> users;
    private ProductImageLoader imageLoader;

    public ChatRoomAdapter(Context context) {
        this.context = context;
        this.imageLoader = ProductImageLoader.getInstance(this.context);
    }

    @Override
    public final int getCount() {
        return chatRooms != null ? chatRooms.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Always null, and getItemId always returns 0; getView reads chatRooms directly instead.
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
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_room_item_layout, null);
            holder = new ViewHolder();
            holder.headView = (ImageView) convertView.findViewById(R.id.head_pic);
            holder.nameView = (EmojiconTextView) convertView.findViewById(R.id.name);
            holder.lastMessageView = (EmojiconTextView) convertView.findViewById(R.id.last_message);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.badgeView = (BadgeView) convertView.findViewById(R.id.badge);
            holder.roleView = (ImageView) convertView.findViewById(R.id.role);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
            // Attached once per new row. The listener reads the uid in the avatar's tag at click
            // time, so a recycled row opens the profile it currently shows.
            holder.headView.setOnClickListener(new ProfileClickListener2(this));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatRoom room = chatRooms.get(position);
        // Only rebind user info and badge when the row's conversation or unread count changed
        if (holder.convId == null || !holder.convId.equals(room.getConvId())
                || holder.unReadCount != room.getUnReadCount()) {
            holder.unReadCount = room.getUnReadCount();
            // User info is rebound only when the conversation changed; an unread-count change
            // alone only refreshes the badge below.
            if (holder.convId == null || !holder.convId.equals(room.getConvId())) {
                // If users is null or lacks this member, the row keeps its previous name and
                // images, and convId is not recorded, so the next refresh binds it again.
                if (users != null) {
                    UserInfo user = (UserInfo) users.get(room.getOtherId());
                    if (user != null) {
                        holder.convId = room.getConvId();
                        // This uid tag is what ProfileClickListener2 reads.
                        holder.headView.setTag(Integer.valueOf(user.getUid()));
                        // Cleared first so a recycled row does not show the previous user's avatar
                        // while the new one loads.
                        holder.headView.setImageDrawable(null);
                        imageLoader.displayThumbnail200(holder.headView, user.getHeadUrl());
                        holder.nameView.setText(user.getName());
                        holder.roleView.setImageDrawable(null);
                        // A non-empty role image takes priority; otherwise the level picture fills
                        // the same view.
                        if (!TextUtils.isEmpty(user.getRoleImg()))
                            imageLoader.displayThumbnail200(holder.roleView, user.getRoleImg());
                        else
                            imageLoader.displayThumbnail200(holder.roleView, user.getLevelPicURL());
                    }
                }
            }

            int unReadCount = room.getUnReadCount();
            // INVISIBLE keeps the badge's space. Counts above 99 are capped in text: 150 shows
            // "99+" and 42 shows "42".
            if (unReadCount <= 0) {
                holder.badgeView.setVisibility(View.INVISIBLE);
            } else {
                holder.badgeView.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
                holder.badgeView.show();
            }
        }

        AVIMTypedMessage lastMsg = room.getLastMsg();
        if (lastMsg != null) {
            // Only text and image messages set the preview; any other type leaves the text from
            // the row's earlier binding.
            if (AVIMReservedMessageType.getAVIMReservedMessageType(lastMsg.getMessageType()) == AVIMReservedMessageType.TextMessageType) {
                holder.lastMessageView.setText(((AVIMTextMessage) lastMsg).getText());
            } else if (AVIMReservedMessageType.getAVIMReservedMessageType(lastMsg.getMessageType()) == AVIMReservedMessageType.ImageMessageType) {
                holder.lastMessageView.setText(String.format("[%s]", context.getString(R.string.img)));
            }
            // The message timestamp is taken as milliseconds and formatted relative to now.
            holder.timeView.setText(DateUtil.formatRelativeTime(new Date(lastMsg.getTimestamp())));
        } else {
            holder.lastMessageView.setText(null);
            holder.timeView.setText(null);
        }

        // Only the last row hides its divider.
        if (position == chatRooms.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private final class ViewHolder {
        ImageView headView;
        EmojiconTextView nameView;
        EmojiconTextView lastMessageView;
        TextView timeView;
        BadgeView badgeView;
        ImageView roleView;
        View dividerView;
        /**
         * convId and unReadCount record what the row last displayed. A fresh holder starts at null
         * and 0, which forces a full first bind.
         */
        String convId;
        int unReadCount;

        private ViewHolder() {
        }
    }
}
