/*
 * Builds chat bubbles, using the right-hand layout for messages from currentUserId and the
 * left-hand one for all other senders. Other classes assign the message list directly to the
 * messages field. setUsers supplies the avatar data for the two sides. Each row's view holder
 * remembers the id of the message it last drew, so text and images are only rebuilt when a
 * recycled row shows a different message. Image rows prefer a local copy found through
 * ChatManager, fall back to the message's remote URL, and size the view to fit the screen.
 */
package com.garrofen.mocha.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class ChatMessageAdapter extends BaseAdapter {
    /**
     * These handlers are created once and shared by every row. They find their target through view
     * tags: the adapter position on the image, the user id on the avatar.
     */
    private View.OnClickListener imageClickListener = new ImageMessageClickListener(this);
    private View.OnClickListener avatarClickListener = new AvatarClickListener2(this);
    private View.OnLongClickListener textLongClickListener = new TextLongClickListener(this);
    Context context;
    ChatManager cacheManager;
    /**
     * Assigned directly by other classes; while null, getCount reports 0 and the list is empty.
     */
    List<AVIMTypedMessage> messages;
    /**
     * Either user may be null; the avatar then stays blank until a later getView binds it.
     */
    private UserInfo selfInfo;
    private UserInfo peerInfo;
    private ProductImageLoader imageLoader;
    private String currentUserId;

    public ChatMessageAdapter(Context context, String currentUserId) {
        this.context = context;
        this.cacheManager = ChatManager.getInstance(context);
        this.imageLoader = ProductImageLoader.getInstance(context);
        this.currentUserId = currentUserId;
    }

    /**
     * Limits the view to the screen width minus 120 dp and keeps the aspect ratio; narrower images
     * keep their own size. For example, a 1080 px screen at 3x density gives a limit of 1080 - 360
     * = 720, and a 1440x960 image becomes 720x960*720/1440 = 720x480.
     */
    private void resizeImage(int width, int height, ImageView view) {
        int maxWidth = CommonUtils2.getScreenWidth(this.context) - CommonUtils2.dipToPx(this.context, 120.0F);
        int scaledHeight = height;
        int scaledWidth = width;
        if (width >= maxWidth) {
            scaledWidth = maxWidth;
            scaledHeight = height * maxWidth / width;
        }

        // The image view must sit in a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = scaledHeight;
        layoutParams.width = scaledWidth;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets the head view's tag to the user's uid. The tag marks the row as bound and is read by
     * AvatarClickListener2. The badge shows the role image if one exists, otherwise the level
     * picture.
     */
    private void bindHeader(ChatMessageAdapter.ChatItemViewHolder holder, UserInfo info) {
        // Cleared first so a recycled row does not keep the previous user's badge.
        holder.roleView.setImageDrawable(null);
        if (info != null) {
            holder.headView.setTag(info.getUid());
            this.imageLoader.displayThumbnail200(holder.headView, info.getHeadUrl());
            String roleImg = info.getRoleImg();
            if (!TextUtils.isEmpty(roleImg)) {
                this.imageLoader.displayThumbnail200(holder.roleView, roleImg);
            } else {
                this.imageLoader.displayThumbnail200(holder.roleView, info.getLevelPicURL());
            }
        } else {
            // The tag is left unset, so getView tries the binding again the next time this row is
            // shown.
            holder.headView.setImageDrawable(null);
        }

    }

    /**
     * Does not refresh the list. Rows already bound keep their avatars, because binding only
     * happens while the head tag is null.
     */
    public final void setUsers(UserInfo selfInfo, UserInfo peerInfo) {
        this.selfInfo = selfInfo;
        this.peerInfo = peerInfo;
    }

    @Override
    public final int getCount() {
        return this.messages != null ? this.messages.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.messages != null ? this.messages.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are not stable; every item reports 0.
        return 0L;
    }

    @Override
    public final int getViewTypeCount() {
        // Type 0 is the current user's own message, type 1 any other sender.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        String from = this.messages.get(position).getFrom();
        // A null sender counts as the current user, so the message is drawn on the right.
        return from != null && !from.equals(this.currentUserId) ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserInfo info;
        ChatMessageAdapter.ChatItemViewHolder holder;
        // Because there are two view types, the list only hands back a recycled view of the same
        // type. A left row never shows up with right-side data.
        if (convertView == null) {
            if (this.getItemViewType(position) == 0) {
                info = this.selfInfo;
                convertView = LayoutInflater.from(this.context).inflate(R.layout.chat_item_right, null);
            } else {
                info = this.peerInfo;
                convertView = LayoutInflater.from(this.context).inflate(R.layout.chat_item_left, null);
            }

            holder = new ChatMessageAdapter.ChatItemViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.headView = (ImageView) convertView.findViewById(R.id.head);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.roleView = (ImageView) convertView.findViewById(R.id.role);
            holder.sendFailView = convertView.findViewById(R.id.send_fail);
            convertView.setTag(holder);
            // The avatar and listeners are set once per inflated view, not on every bind.
            this.bindHeader(holder, info);
            holder.imageView.setOnClickListener(this.imageClickListener);
            holder.headView.setOnClickListener(this.avatarClickListener);
            holder.textView.setOnLongClickListener(this.textLongClickListener);
        } else {
            holder = (ChatMessageAdapter.ChatItemViewHolder) convertView.getTag();
        }

        // Catches rows inflated before user info was available and binds them now.
        if (holder.headView.getTag() == null) {
            if (this.getItemViewType(position) == 0) {
                this.bindHeader(holder, this.selfInfo);
            } else {
                this.bindHeader(holder, this.peerInfo);
            }
        }

        // ImageMessageClickListener reads this position to find which image was tapped.
        holder.imageView.setTag(position);
        AVIMTypedMessage message = this.messages.get(position);
        // Only right-side rows update the failure marker: visible for a failed send, gone
        // otherwise.
        if (this.getItemViewType(position) == 0) {
            if (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed) {
                holder.sendFailView.setVisibility(View.VISIBLE);
            } else {
                holder.sendFailView.setVisibility(View.GONE);
            }
        }

        // The time is shown for the first message and after a gap of more than three minutes
        boolean showTime = true;
        // For example, if the previous message is at 1000000 ms and this one at 1150000 ms, the
        // gap of 150000 is not over 180000, so the time is hidden. A gap of exactly 180000 also
        // hides it.
        if (position != 0) {
            long previousTimestamp = this.messages.get(position - 1).getTimestamp();
            showTime = message.getTimestamp() - previousTimestamp > 180000L;
        }

        if (showTime) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtil.formatShortTime(new Date(message.getTimestamp())));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // Status and time above are refreshed on every call. The content is redrawn only when the
        // message id changes, which avoids reloading images while scrolling.
        if (holder.messageId == null || !holder.messageId.equals(message.getMessageId())) {
            TextView textView = holder.textView;
            ImageView imageView = holder.imageView;
            switch (AVIMReservedMessageType.getAVIMReservedMessageType(message.getMessageType())) {
                case TextMessageType:
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(((AVIMTextMessage) message).getText());
                    break;
                case ImageMessageType:
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    // Cleared so a recycled row does not show the old picture while the new one
                    // loads.
                    imageView.setImageDrawable(null);
                    AVIMImageMessage imageMessage = (AVIMImageMessage) message;
                    // The local copy is looked up by message id.
                    File file = new File(this.cacheManager.getImagePath(imageMessage.getMessageId()));
                    if (file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Reads only the file's pixel size, without decoding the bitmap, so the
                        // view can be sized before the image loads.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        this.resizeImage(options.outWidth, options.outHeight, imageView);
                        this.imageLoader.displayPlainFade(imageView, "file://" + file.getAbsolutePath());
                    } else {
                        // Without a local file, the width and height carried in the message are
                        // used to size the view.
                        this.resizeImage(imageMessage.getWidth(), imageMessage.getHeight(), imageView);
                        this.imageLoader.displayPlainFade(imageView, imageMessage.getFileUrl());
                    }
                    break;
                default:
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    // Any other message type shows a fixed unsupported-message string.
                    textView.setText(R.string.unsupport_msg);
            }

            // Stored after drawing, so a later call for the same message skips the rebuild.
            holder.messageId = message.getMessageId();
        }

        return convertView;
    }

    /**
     * Per-row cache of child views, plus the id of the message last drawn into that row.
     */
    private final class ChatItemViewHolder {
        ImageView headView;
        TextView timeView;
        TextView textView;
        ImageView roleView;
        View sendFailView;
        ImageView imageView;
        String messageId;

        private ChatItemViewHolder() {
        }

        ChatItemViewHolder(byte unused) {
            this();
        }
    }
}
