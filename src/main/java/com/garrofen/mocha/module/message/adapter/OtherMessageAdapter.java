/*
 * Shows a list of MessageModel entries for other message types: avatar with role badge, sender
 * name, content, time and tail text. The list is supplied through setData and read directly by
 * getCount and getView. Each row is inflated once with an OtherMessageViewHolder in its tag. The
 * avatar click listener is also added once and finds the sender by reading the id that every bind
 * writes into the avatar's tag. Unread content is tinted with the mocha color, and the divider is
 * hidden on the last row.
 */
package com.garrofen.mocha.module.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

/**
 * 其他通信类型的adapter
 */
public class OtherMessageAdapter extends BaseAdapter {

    private List<MessageModel> mDatas;  // 数据集合
    private MyImageLoader mImageLoader;
    private Context mContext;

    public OtherMessageAdapter(Context context) {
        mContext = context;
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    public void setData(List<MessageModel> data) {
        // Only stores the reference and does not refresh the list itself.
        mDatas = data;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows, so getView is not reached before setData.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final OtherMessageViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, like MessageCenterAdapter, so the root's XML layout
            // parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.module_other_message_listview_item, null);
            viewHolder = new OtherMessageViewHolder();
            viewHolder.headView = (UserHeadView) convertView.findViewById(R.id.head_pic);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.whereView = (TextView) convertView.findViewById(R.id.where);
            viewHolder.dividerView = convertView.findViewById(R.id.divider);

            convertView.setTag(viewHolder);

            // Caps the tail text at half of the screen width minus 74 dp. On a 1080 px screen
            // where 74 dp is 222 px, that is (1080 - 222) / 2 = 429 px. It is set once per
            // inflated row.
            viewHolder.whereView.setMaxWidth((ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext, 74.0F)) / 2);
            viewHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Object userId = v.getTag();
                    // The tag is the sendUserID written on each bind below, so the listener opens
                    // the profile of the row's current sender; the cast requires that tag to be an
                    // Integer.
                    ProfileActicvity.viewUserProfile(mContext, (Integer) userId);
                }
            });
        } else {
            viewHolder = (OtherMessageViewHolder) convertView.getTag();
        }

        // 设置用户头像
        viewHolder.headView.setTag(mDatas.get(position).sendUserID); // 为头像设置点击事件
        viewHolder.headView.setHeadImage(mDatas.get(position).photoURL);

        // 用户名
        viewHolder.nameView.setText(mDatas.get(position).userName);

        // 消息内容
        viewHolder.contentView.setText(mDatas.get(position).messageContent);

        // 时间
        viewHolder.timeView.setText(TimeUtils.formatTime(mDatas.get(position).createTime));

        viewHolder.whereView.setText(mDatas.get(position).tailMessage);

        String roleImgUrl = mDatas.get(position).roleImg;
        // A null or empty roleImg falls back to levelPicURL, whereas MessageAdapter falls back
        // only on null.
        if (!TextUtils.isEmpty(roleImgUrl)) {
            viewHolder.headView.setUserRole(roleImgUrl);
        } else {
            viewHolder.headView.setUserRole(mDatas.get(position).levelPicURL);
        }

        // Read content uses mocha_text_dark_grey and unread content uses mocha. Both branches set
        // a color, so recycled rows are always recolored.
        if (mDatas.get(position).isRead) {
            viewHolder.contentView.setTextColor(mContext.getResources().getColor(R.color.mocha_text_dark_grey));
        } else {
            viewHolder.contentView.setTextColor(mContext.getResources().getColor(R.color.mocha));
        }

        //分割线
        if (position == mDatas.size() - 1) {
            // Hidden only on the last item: with 3 messages, position 2 has no divider. It is
            // shown in every other case, so a recycled former last row gets it back.
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private final class OtherMessageViewHolder {
        UserHeadView headView;              // 头像
        TextView nameView;          // 用户名
        TextView contentView;   // 消息内容
        TextView timeView;                  // 消息时间
        TextView whereView;                 // 附加信息
        View dividerView;                   // 分隔线
    }
}
