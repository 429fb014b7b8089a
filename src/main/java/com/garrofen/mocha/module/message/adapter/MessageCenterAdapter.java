/*
 * Sets up a list adapter for message-center rows, each laid out with an avatar, name, last
 * message, time, unread badge, role icon and divider. getCount returns 0, so a ListView using it
 * asks for no rows. getView inflates a row once, stores a MessageCenterViewHolder in its tag, and
 * installs one avatar click listener, which opens the profile for the Integer id held in the
 * avatar's tag.
 */
package com.garrofen.mocha.module.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.widget.BadgeView;

import java.util.Map;

public class MessageCenterAdapter extends BaseAdapter {
    private Map<String, Object> mUserInfo;  // 装载用户信息的集合
    private MyImageLoader mImageLoader;

    private Context mContext;

    public MessageCenterAdapter(Context context) {
        //初始化图片加载器
        mContext = context;
        // The shared MyImageLoader instance is obtained for this context.
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    public void setUserInfo(Map<String, Object> userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public int getCount() {
        // Zero rows, whatever user info has been set.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MessageCenterViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout parameters from XML are not applied;
            // the lint warning for this is suppressed above.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.module_message_center_listview_item, null);
            viewHolder = new MessageCenterViewHolder();
            viewHolder.headPicView = (ImageView) convertView.findViewById(R.id.head_pic);
            viewHolder.nameView = (EmojiconTextView) convertView.findViewById(R.id.name);
            viewHolder.lastMessageView = (EmojiconTextView) convertView.findViewById(R.id.last_message);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.badgeView = (BadgeView) convertView.findViewById(R.id.badge);
            viewHolder.roleView = (ImageView) convertView.findViewById(R.id.role);
            viewHolder.dividerView = convertView.findViewById(R.id.divider);

            convertView.setTag(viewHolder);

            // Installed once per inflated row. It reads the id from the view's tag at click time,
            // so a bind only needs to change the tag. A null tag does nothing, and a tag that is
            // not an Integer fails the cast.
            viewHolder.headPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Object userId = v.getTag();
                    if (userId != null) {
                        ProfileActicvity.viewUserProfile(mContext, (Integer) userId);
                    }
                }
            });
        } else {
            // Recycled rows reuse the holder and the avatar listener already attached.
            viewHolder = (MessageCenterViewHolder) convertView.getTag();
        }

        return convertView;
    }

    private final class MessageCenterViewHolder {
        ImageView headPicView;              // 头像
        EmojiconTextView nameView;          // 用户名
        EmojiconTextView lastMessageView;   // 最新一条消息
        TextView timeView;                  // 最新消息时间
        BadgeView badgeView;                // 未读消息数
        ImageView roleView;                 // 标签
        View dividerView;                   // 分隔线
    }
}
