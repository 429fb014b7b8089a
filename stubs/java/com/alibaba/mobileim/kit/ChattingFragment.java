/*
 * Stand-in for the OpenIM SDK: the chat screen's fragment. It shows the conversation's messages
 * (left: the other person, right: this account, centred: local tips), a reply bar to send text,
 * and hands its looks and events to the app's advice classes bound with AdviceBinder
 * (IMChattingPageUI, IMChattingPageOperateion) and to the contact head click listener.
 */
package com.alibaba.mobileim.kit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.ContactService;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.regex.Matcher;

public class ChattingFragment extends Fragment implements YWConversation.Observer {
    private YWIMKit kit;
    private YWConversation conversation;
    private IMChattingPageUI ui;
    private IMChattingPageOperateion operation;
    private MessageAdapter adapter;
    private View replyBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWIMKit.fromIntent(getActivity().getIntent());
        if (kit != null) {
            conversation = kit.getConversationService().getConversationByConversationId(
                    getActivity().getIntent().getStringExtra(YWIMKit.EXTRA_CONVERSATION_ID));
        }
        if (conversation == null) {
            getActivity().finish();
            return;
        }
        Object uiAdvice = AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        ui = uiAdvice instanceof IMChattingPageUI ? (IMChattingPageUI) uiAdvice
                : new IMChattingPageUI(new Pointcut(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT));
        Object opAdvice = AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
        operation = opAdvice instanceof IMChattingPageOperateion ? (IMChattingPageOperateion) opAdvice
                : new IMChattingPageOperateion(new Pointcut(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (conversation == null) {
            return root;
        }
        View title = ui.getCustomTitleView(this, context, inflater, conversation);
        if (title == null) {
            TextView plain = new TextView(context);
            plain.setText(contactName());
            plain.setGravity(Gravity.CENTER);
            plain.setPadding(0, 24, 0, 24);
            title = plain;
        }
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        list.setDivider(null);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        if (ui.getChattingBackgroundResId() > 0) {
            list.setBackgroundResource(ui.getChattingBackgroundResId());
        }
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YWMessage message = adapter.getItem(position);
                Matcher url = Patterns.WEB_URL.matcher(message.getContent() == null ? "" : message.getContent());
                if (url.find()) {
                    operation.onUrlClick(ChattingFragment.this, message, url.group(), conversation);
                } else {
                    operation.onMessageClick(ChattingFragment.this, message);
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return operation.onMessageLongClick(ChattingFragment.this, adapter.getItem(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        if (ui.getSendButtonBgId() > 0) {
            send.setBackgroundResource(ui.getSendButtonBgId());
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    conversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 120, null);
                    input.setText("");
                }
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        replyBar = bar;
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (conversation == null) {
            return;
        }
        conversation.addObserver(this);
        ui.onActivityCreated(savedInstanceState, this, conversation);
        replyBar.setVisibility(ui.needHideChattingReplyBar() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged(YWConversation changed) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    boolean onBackPressed() {
        return ui != null && ui.onBackPressed(this);
    }

    @Override
    public void onDestroy() {
        if (conversation != null) {
            conversation.removeObserver(this);
            ui.onDestroy(this, conversation);
        }
        super.onDestroy();
    }

    private IYWContact peer() {
        return conversation.getConversationBody() instanceof YWP2PConversationBody
                ? ((YWP2PConversationBody) conversation.getConversationBody()).getContact() : null;
    }

    private String contactName() {
        IYWContact contact = peer();
        if (contact == null) {
            return "";
        }
        return TextUtils.isEmpty(contact.getShowName()) ? contact.getUserId() : contact.getShowName();
    }

    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversation.getMessages().size();
        }

        @Override
        public YWMessage getItem(int position) {
            return conversation.getMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMsgId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final YWMessage message = getItem(position);
            Context context = parent.getContext();
            RelativeLayout item = new RelativeLayout(context);
            item.setPadding(16, 8, 16, 8);
            TextView text = new TextView(context);
            text.setText(message.getContent());
            text.setId(View.generateViewId());
            if (message.getIsLocal()) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                text.setTextColor(0xFF888888);
                item.addView(text, lp);
                return item;
            }
            boolean fromSelf = kit.getUserId().equals(message.getAuthorUserId());
            ImageView head = new ImageView(context);
            head.setId(View.generateViewId());
            if (ui.getDefaultHeadImageResId() > 0) {
                head.setImageResource(ui.getDefaultHeadImageResId());
            }
            RelativeLayout.LayoutParams headLp = new RelativeLayout.LayoutParams(96, 96);
            headLp.addRule(fromSelf ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            item.addView(head, headLp);
            final String authorId = message.getAuthorUserId();
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IYWContactHeadClickListener l = ((ContactService) kit.getContactService()).getContactHeadClickListener();
                    if (l != null) {
                        l.onUserHeadClick(ChattingFragment.this, conversation, authorId, kit.getAppKey(), false);
                    }
                }
            });
            RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.addRule(fromSelf ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, head.getId());
            int bubble = ui.getMsgBackgroundResId(conversation, message, fromSelf);
            if (bubble > 0) {
                text.setBackgroundResource(bubble);
            }
            int linkColor = fromSelf ? ui.getCustomRightLinkTextColorId() : ui.getCustomLeftLinkTextColorId();
            if (linkColor > 0) {
                text.setLinkTextColor(context.getResources().getColor(linkColor));
            }
            item.addView(text, textLp);
            if (fromSelf) {
                ui.modifyRightItemParentViewAfterSetValue(message, item, ChattingFragment.this, conversation);
            } else {
                ui.modifyLeftItemParentViewAfterSetValue(message, item, ChattingFragment.this, conversation);
            }
            return item;
        }
    }
}
