/*
 * Binds a list of MessageModel entries to ListView rows and picks one of two row layouts,
 * depending on whether a message has both a post and a picture. Each row is colored by read state,
 * shows an optional thumbnail and link flag, and opens the sender's profile when the avatar is
 * tapped. Taps on the row and on the message text are forwarded by position to an optional
 * OnMessageClickListener. A MessageViewHolder stored in each row's tag saves repeated view lookups
 * when ListView recycles rows.
 */
package com.garrofen.mocha.module.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private static final int TYPE_WITH_IMG = 1;
    private static final int TYPE_NORMAL = 0;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept as given, and each getView reads it at that moment.
     */
    private List<MessageModel> mDatas;
    private MyImageLoader mImageLoader;
    private Context mContext;

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.mListener = listener;
    }

    /**
     * May be null, in which case taps are dropped until a listener is set.
     */
    OnMessageClickListener mListener;

    public interface OnMessageClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onItemClick(int which);

        public void onActionOneClick(int which);

        public void onActionTwoClick(int which);
    }

    public MessageAdapter(List<MessageModel> datas, Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDatas = datas;
        mImageLoader = MyImageLoader.getInstance(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, 0 and 1, so ListView recycles rows only
        // into the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        MessageModel message = mDatas.get(position);
        String imgUrl = message.picUrl;
        // Requires both a non-zero postID and a non-empty picUrl. A picture without a post, or a
        // post without a picture, uses the normal layout.
        if (message.postID != 0 && imgUrl != null && !imgUrl.equals("")) {
            return TYPE_WITH_IMG;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already has the layout of this position's view type, because
        // ListView keeps one pool per type.
        if (convertView == null) {
            if (getItemViewType(position) == TYPE_WITH_IMG) {
                convertView = mInflater.inflate(
                        R.layout.activity_message_list_item_img, parent, false);
            } else {
                convertView = mInflater.inflate(
                        R.layout.activity_message_list_item, parent, false);
            }
        }

        MessageViewHolder viewHolder = (MessageViewHolder) convertView.getTag();

        // The holder is built only on a row's first bind and is read from the tag afterwards.
        if (viewHolder == null) {
            viewHolder = new MessageViewHolder();
            viewHolder.backgroundView = convertView.findViewById(R.id.message_bg);
            viewHolder.headView = (UserHeadView) convertView.findViewById(R.id.photo);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.linkFlagView = (ImageView) convertView.findViewById(R.id.link_flag);
            viewHolder.messageView = (TextView) convertView.findViewById(R.id.message);
            viewHolder.productImageView = (SimpleDraweeView) convertView.findViewById(R.id.product_img);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.tailMessageView = (TextView) convertView.findViewById(R.id.tail_message);
            convertView.setTag(viewHolder);
        }

        final MessageModel message =  mDatas.get(position);

        // Both branches set every color, the background selection state and the icon, so a
        // recycled row never keeps the previous message's read styling.
        if (message.isRead) {
            viewHolder.titleView.setTextColor(Color.BLACK);
            viewHolder.messageView.setTextColor(Color.parseColor("#555555"));
            viewHolder.timeView.setTextColor(Color.parseColor("#c2c2c2"));
            viewHolder.tailMessageView.setTextColor(Color.parseColor("#c2c2c2"));
            viewHolder.backgroundView.setSelected(true);
            viewHolder.linkFlagView.setImageResource(R.drawable.message_link_green_icon);
        }else {
            viewHolder.titleView.setTextColor(Color.WHITE);
            viewHolder.messageView.setTextColor(Color.WHITE);
            viewHolder.timeView.setTextColor(Color.parseColor("#c2df97"));
            viewHolder.tailMessageView.setTextColor(Color.parseColor("#c2df97"));
            viewHolder.backgroundView.setSelected(false);
            viewHolder.linkFlagView.setImageResource(R.drawable.message_link_yellow_icon);
        }

        String imgUrl = message.picUrl;
        // The thumbnail shows for any non-empty picUrl; a null or empty URL hides it with GONE so
        // it takes no space.
        if (imgUrl != null && !imgUrl.equals("")) {
            viewHolder.productImageView.setVisibility(View.VISIBLE);
            mImageLoader.loadMicro(viewHolder.productImageView, imgUrl);
        } else {
            viewHolder.productImageView.setVisibility(View.GONE);
        }

        // Any one non-zero id among postID, productID and subjectid is enough to show the link
        // flag.
        if (message.postID != 0 || message.productID != 0 || message.subjectid != 0) {
            viewHolder.linkFlagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linkFlagView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(message.userName);

        viewHolder.headView.setHeadImage(message.photoURL);

        // Only null falls back to the level picture; an empty roleImg is passed on as it is.
        if (message.roleImg != null){
            viewHolder.headView.setUserRole(message.roleImg);
        }else {
            viewHolder.headView.setUserRole(message.levelPicURL);
        }

        // 查看发送者信息
        viewHolder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // message is final and captured, so each bind installs a listener for the current
                // row's sender.
                ProfileActicvity.viewUserProfile(mContext, message.sendUserID);
            }
        });

        viewHolder.messageView.setText(message.messageContent);
        TextStyleUtil.applyTextStyle(viewHolder.messageView, message.messageContent, "");
        if(message.messageContent != null && !message.messageContent.contains("http://")) {
            viewHolder.messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }else{
            viewHolder.messageView.setOnClickListener(null);
        }

        viewHolder.timeView.setText(TimeUtils.formatTime(message.createTime));

        String tail = message.tailMessage;
        // A null tail clears the text so a recycled row shows nothing.
        if(tail != null){
            viewHolder.tailMessageView.setText(tail);
        }else {
            viewHolder.tailMessageView.setText("");
        }

        // Re-set on every bind so the captured position is the current one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    final class MessageViewHolder {
        View backgroundView;
        UserHeadView headView;
        TextView titleView;
        ImageView linkFlagView;
        TextView messageView;
        SimpleDraweeView productImageView;
        TextView timeView;
        TextView tailMessageView;
    }
}
