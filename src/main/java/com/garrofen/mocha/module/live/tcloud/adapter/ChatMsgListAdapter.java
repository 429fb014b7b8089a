/*
 * Binds chat entries to rows that show the avatar with badges and one line of colored text. The
 * line holds the sender's name plus a separator in the name color, then the content in a text or
 * notice color chosen by the entry type. The list is held by reference, so callers change it and
 * refresh the adapter themselves. Tapping the avatar or the text reports the row's userID to the
 * registered listener, if there is one.
 */
package com.garrofen.mocha.module.live.tcloud.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.live.tcloud.model.ChatEntity;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.List;

/**
 * 直播聊天列表: 头像, 昵称和消息; 点头像或昵称打开用户卡片
 */
public class ChatMsgListAdapter extends BaseAdapter {

    /**
     * Receives the userID of the row whose avatar or text was tapped.
     */
    public interface ChatMsgHeadClickListener {
        void onHeadClick(int userID);
    }

    /** 文字消息 */
    private static final int TYPE_TEXT = 6;

    private final Context mContext;
    private final ListView mListView;
    private final List<ChatEntity> mList;
    private boolean mBigTextSize;
    private ChatMsgHeadClickListener mHeadClickListener;

    public ChatMsgListAdapter(Context context, ListView listView, List<ChatEntity> list) {
        mContext = context;
        mListView = listView;
        mList = list;
    }

    /** 主播端字号大一些 */
    public void setBigTextSize(boolean big) {
        // Read in getView, so rows already on screen keep their old size until they are bound
        // again, for example after notifyDataSetChanged.
        mBigTextSize = big;
    }

    public void setChatMsgHeadClickListener(ChatMsgHeadClickListener listener) {
        mHeadClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and has no position to pass
        // to getItem.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChatEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when ListView has none to recycle; a recycled row keeps its
            // old text, spans and listeners until they are overwritten below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.live_item_chat_msg, parent, false);
        }
        final ChatEntity entity = getItem(position);
        UserHeadView headView = (UserHeadView) convertView.findViewById(R.id.user_head);
        TextView contentTxt = (TextView) convertView.findViewById(R.id.content);

        headView.setHeadImage(entity.photoURL);
        headView.setUserBadge(entity.roleURL, entity.levelURL);
        // 16sp when big text is on, 13sp otherwise; set on every bind so a recycled row picks up
        // the current flag.
        contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBigTextSize ? 16 : 13);

        SpannableStringBuilder text = new SpannableStringBuilder();
        String name = entity.getSenderName();
        // With an empty or null name only the content is shown. The name span runs from 0 to the
        // end of the separator: for name "Ann" on a text entry, "Ann: " covers 0 to 5.
        if (!TextUtils.isEmpty(name)) {
            text.append(name).append(entity.getType() == TYPE_TEXT ? ": " : " ");
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_name)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (entity.getContent() != null) {
            // The content span starts where the name part ended. Continuing the example, content
            // "hi" gives "Ann: hi" with 5 to 7 in the text color. Null content adds nothing and
            // leaves only the name.
            int start = text.length();
            text.append(entity.getContent());
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(entity.getType() == TYPE_TEXT
                    ? R.color.live_chat_text : R.color.live_chat_notice)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentTxt.setText(text);

        // A new listener is made on each bind and captures this row's entity, so a recycled view
        // reports the entry it shows now, not the one it showed before.
        View.OnClickListener headClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadClickListener != null) {
                    // Taps do nothing when no listener has been set.
                    mHeadClickListener.onHeadClick(entity.userID);
                }
            }
        };
        headView.setOnClickListener(headClick);
        contentTxt.setOnClickListener(headClick);
        return convertView;
    }
}
