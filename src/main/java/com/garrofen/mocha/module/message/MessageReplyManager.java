/*
 * Drives a reply input bar inside a FragmentActivity. It finds the bar's views by id, wires the
 * send, emoji and keyboard buttons, and watches layout height to tell when the soft keyboard opens
 * or closes. setReplyTarget stores the source and floor ids, restores any draft for that floor,
 * and queues a list scroll that onKeyboardShown runs after the resize. sendReply checks login and
 * length, builds a floor or source reply model, and hands it to the listener. Drafts are keyed by
 * floorReplyId; they are saved on back press and dropped when send is tapped.
 */
package com.garrofen.mocha.module.message;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.reply.ReplyFloorContentModel;
import com.garrofen.mocha.model.reply.ReplySourceContentModel;
import com.garrofen.mocha.module.community.publish.at.AddAtActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.HashMap;

public class MessageReplyManager
{
    public static boolean sEnabled = true;
    protected PreferenceStore userManager;

    protected FragmentActivity activity;
    protected ReplyManagerListener listener;
    protected EmojiconEditText editText;
    private View emojiconsView;
    private View sendButton;
    private View addEmojiButton;
    private View showKeyboardButton;
    private View replyLayout;
    private View bottomBar;
    /**
     * Created on the constructing thread's looper. It posts the delayed emoji panel and the
     * pending list scroll.
     */
    private Handler handler = new Handler();

    /**
     * resetReplyLayout clears the text again and also hides the keyboard and the emoji panel.
     */
    public void resetInput()
    {
        editText.setHint("回复");
        editText.setText("");
        resetReplyLayout();
    }

    public interface ReplyManagerListener {
        void onHide();

        void onShow();

        void replyFloor(ReplySourceContentModel replyModel);

        void replyFloorRely(ReplyFloorContentModel replyModel);
    }

    public void setListener(ReplyManagerListener l) {
        listener = l;
    }

    /**
     * Back is consumed only while the emoji panel is showing; the draft is then saved and the bar
     * reset. Otherwise this returns false so the caller handles back.
     */
    public boolean handleBackPress() {
        boolean handled = false;
        if (emojiconsView != null && emojiconsView.getVisibility() != View.GONE) {
            saveDraftAndReset();
            handled = true;
        }
        return handled;
    }

    private boolean isFloorReply;// 是否是楼中楼回复;
    private RecyclerView.LayoutManager layoutManager;
    private boolean scrollPending;
    private boolean flag = false;
    private Runnable scrollRunnable;
    protected int sourceType;
    protected int sourceId;
    protected int floorIndex;
    protected int floorReplyId;
    protected int replyUserId;

    /**
     * Every view id looked up here must exist in the activity's layout, or the listener setup
     * calls fail on a null view. replyDrafts is created before any listener can read it.
     */
    public MessageReplyManager(FragmentActivity fragmentActivity, RecyclerView.LayoutManager lm) {
        activity = fragmentActivity;
        userManager = PreferenceStore.getInstance(fragmentActivity);
        layoutManager = lm;

        replyDrafts = new HashMap<Integer, String>();
        bottomBar = activity.findViewById(R.id.bottom_bar);
        replyLayout = activity.findViewById(R.id.reply_layout);
        sendButton = activity.findViewById(R.id.reply_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The draft for the current floor is removed on every tap, before sendReply
                // validates the text or login.
                if (replyDrafts != null && replyDrafts.get(floorReplyId) != null) {
                    replyDrafts.remove(floorReplyId);
                }
                MessageReplyManager.this.sendReply();
            }
        });
        editText = (EmojiconEditText) activity.findViewById(R.id.reply_edit);
        // Puts a new emoji fragment into the R.id.emojicons container, using its own emoji set
        // rather than the system one.
        initEmojiconsFragment(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeEmojiconsPanel();
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    closeEmojiconsPanel();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Send from the keyboard acts like the send button. IME_NULL, reported for an
                // Enter key, is consumed and does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendReply();
                    handled = true;
                } else if (actionId == EditorInfo.IME_NULL) {
                    handled = true;
                }

                return handled;
            }
        });
        addEmojiButton = activity.findViewById(R.id.reply_add_emoji);
        addEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                showEmojicons();
                // The two buttons swap, so exactly one of emoji or keyboard is offered at a time.
                showKeyboardButton.setVisibility(View.VISIBLE);
                addEmojiButton.setVisibility(View.INVISIBLE);
            }
        });
        showKeyboardButton = activity.findViewById(R.id.reply_show_keyboard);
        showKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ViewUtil.toggleKeyboard(activity);
                hideEmojicons();
                showKeyboardButton.setVisibility(View.INVISIBLE);
                addEmojiButton.setVisibility(View.VISIBLE);
            }
        });
        final View screenView = activity.findViewById(R.id.screen);
        screenView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap grows when the keyboard shrinks the screen view. For example, a root of
                // 1920 and a screen of 1500 gives 420 > 280, so the keyboard counts as shown. This
                // runs on every layout pass, so the shown and hidden handlers repeat, not just on
                // changes.
                int diff = screenView.getRootView().getHeight() - screenView.getHeight();
                if (diff > 280) {
                    onKeyboardShown();
                } else {
                    onKeyboardHidden();
                }
            }
        });

        emojiconsView = activity.findViewById(R.id.emojicons);
    }

    private void hideEmojicons() {
        if (emojiconsView.getVisibility() != View.GONE) {
            emojiconsView.setVisibility(View.GONE);
        }
    }

    /**
     * Differs from hideEmojicons only by telling the listener the bar is hidden.
     */
    private void closeEmojiconsPanel() {
        if (listener != null) {
            listener.onHide();
        }
        if (emojiconsView.getVisibility() != View.GONE) {
            emojiconsView.setVisibility(View.GONE);
        }
    }

    private void showEmojicons() {
        if (listener != null) {
            listener.onShow();
        }
        ViewUtil.hideKeyboard(activity);
        addEmojiButton.setVisibility(View.INVISIBLE);
        // If the keyboard is still up, the panel appears 250 ms later, giving the keyboard it just
        // asked to hide time to close first. Otherwise the panel shows at once.
        if(isSoftInputVisible3()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconsView.setVisibility(View.VISIBLE);
                }
            },250L);
        }else {
            emojiconsView.setVisibility(View.VISIBLE);
        }
    }

    private void initEmojiconsFragment(boolean useSystemDefault) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault));
        transaction.commit();
    }

    public void inputEmojicon(Emojicon e) {
        EmojiconsFragment.input(editText, e);
    }

    public void deleteEmojicon(View view) {
        EmojiconsFragment.backspace(editText);
    }

    /**
     * Guests go to login. Others get the picker, whose result returns to the activity with request
     * code 10011.
     */
    protected void openAtPicker() {
        if (!userManager.isLoggedIn()) {
            Login.startLoginPage(activity);
        } else {
            Intent intent = new Intent(activity, AddAtActivity.class);
            activity.startActivityForResult(intent, 10011);
        }
    }

    /**
     * Opens the @ picker when the character just before the cursor is "@" and the cursor moved
     * forward, for source types 1, 2 and 4 and only for users with full privilege. Typing "hi@"
     * gives start 2 and position 3, 3 > 2, and substring(2, 3) is "@", so it opens. Deleting moves
     * the cursor back and does not trigger it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private int startBeforeChange;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.startBeforeChange = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = editText.getSelectionStart();
            if ((sourceType == 1 || sourceType == 4
                    || sourceType == 2) && position > startBeforeChange) {
                if (position > 0 && s.length() > 0 && "@".equals(s.toString().substring(position - 1, position))) {// 用户输入@就自动弹出@界面
                    if (userManager.hasFullPrivilege()) { // 权限检测
                        openAtPicker();
                    }
                }
            }
        }
    };

    /**
     * SoftInput关闭时执行的动作*
     */
    protected void onKeyboardHidden() {
        LogUtils2.debug(this, "onKeyBoardHide()--------------------------");
        // While the emoji panel is open the bar stays up, so a closing keyboard does not report a
        // hide.
        if (emojiconsView.getVisibility() == View.GONE) {
            if (listener != null) {
                listener.onHide();
            }
        }
    }

    /**
     * SoftInput打开时执行的动作*
     */
    protected void onKeyboardShown() {
        LogUtils2.debug(this, "onKeyBoardShow()--------------");
        // The pending scroll is re-posted when the keyboard opens, so the list scrolls after the
        // resize instead of before it. The runnable is cleared once posted, so it runs once per
        // reply target.
        if (scrollRunnable != null) {
            // Removing first keeps the runnable from being queued twice if it was already posted.
            handler.removeCallbacks(scrollRunnable);
            handler.post(scrollRunnable);
            scrollRunnable = null;
        }
        if (emojiconsView != null && emojiconsView.getVisibility() == View.VISIBLE) {
            emojiconsView.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    public void resetReplyLayout() {
        LogUtils2.log(this, "resetReplyLayout----------------------");
        editText.setText("");
        // Source type 0 is outside 1, 2 and 4, so the @ watcher stays inactive until a new target
        // is set.
        sourceType = 0;
        // 收起键盘
        ViewUtil.hideKeyboard(activity);
        addEmojiButton.setVisibility(View.VISIBLE);
        showKeyboardButton.setVisibility(View.INVISIBLE);
        closeEmojiconsPanel();
    }


    private HashMap<Integer, String> replyDrafts;

    public void saveDraftAndReset() {
        String content = editText.getText().toString();
        // Empty text removes the draft, so an empty bar never overwrites or keeps a stale draft.
        if (!content.equals("")) {
            replyDrafts.put(floorReplyId, content);
        } else {
            replyDrafts.remove(floorReplyId);
        }
        resetReplyLayout();
    }

    /**
     * 设置好回复目标*
     */
    public void setReplyTarget(int scrollPosition, int mSourceID, int mFloorReplyID,
                               int mFloorIndex, int mReplyUserID, String mNickName,
                               int mSourceType, boolean mIsFloorReply) {

        // 点击时，软键盘根据状态进行toggle，但是由于回复楼层打开时可能伴随scroll，而滚动事件对于软键盘是直接影响的。
        ViewUtil.toggleKeyboard(activity);
        if (!scrollPending) {
            // The scroll is only stored here. onKeyboardShown posts it once the keyboard's layout
            // change arrives.
            scheduleScrollTo(scrollPosition);
        }
        isFloorReply = mIsFloorReply;
        floorIndex = mFloorIndex;
        sourceType = mSourceType;
        sourceId = mSourceID;
        replyUserId = mReplyUserID;
        floorReplyId = mFloorReplyID;
        // 设置回复框获取焦点
        editText.requestFocus();
        editText.setHint("回复 " + mNickName);

        // A draft replaces the text only when it is non-empty. Otherwise whatever is in the box is
        // left unchanged.
        String draft = replyDrafts.get(floorReplyId);
        if (draft != null && !draft.equals("")) {
            editText.setText(draft);
        }
    }

    /**
     * Replaces any earlier pending scroll, so only the latest target's position is used.
     */
    private void scheduleScrollTo(final int position) {
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPosition(position);
            }
        };
    }

    private boolean isSoftInputVisible3() {
        int[] rootWindowLocation = new int[2];
        replyLayout.getLocationInWindow(rootWindowLocation);
        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        LogUtils2.log(this,"isSoftInputVisible() -----------  =  "+(heightPixels > rootWindowLocation[1] + replyLayout.getHeight()*2));
        // The keyboard counts as visible when the bar's top plus twice its height is still above
        // the screen bottom. For example, a height of 1920, a top of 1000 and a bar of 120 gives
        // 1920 > 1240, which is true.
        return heightPixels > rootWindowLocation[1] + replyLayout.getHeight()*2;
    }

    private void sendReply() {
        if (!userManager.isLoggedIn()) {
            Login.startLoginPage(activity);
        } else {
            String content = editText.getText().toString().trim();
            // Length is measured after trimming, so whitespace-only input counts as empty. A null
            // listener makes a valid send do nothing.
            if (content.length() == 0) {
                ToastUtils.showToast(activity, "请输入内容");
            } else if (content.length() > 200) {
                ToastUtils.showToast(activity, "字数超出限制");

            } else if (listener !=null){
                if (isFloorReply){
                    ReplyFloorContentModel replyModel = new ReplyFloorContentModel();
                    replyModel.setContent(content);
                    replyModel.setSourceID(String.valueOf(sourceId));
                    replyModel.setSourceType(sourceType);
                    replyModel.setFloorReplyID(floorReplyId);
                    replyModel.setFloorIndex(floorIndex);
                    // The reply user id is set only when positive, so a value of 0 or less leaves
                    // it unset on the model.
                    if (replyUserId > 0){
                        replyModel.setReplyUserID(replyUserId);
                    }
                    listener.replyFloorRely(replyModel);
                }else {
                    ReplySourceContentModel replyMode = new ReplySourceContentModel();
                    // For source type 6, the floor reply id is sent as the source id instead of
                    // sourceId.
                    if (sourceType == 6) {
                        replyMode.setSourceID(String.valueOf(floorReplyId));
                    } else {
                        replyMode.setSourceID(String.valueOf(sourceId));
                    }
                    replyMode.setSourceType(sourceType);
                    replyMode.setContent(content);
                    listener.replyFloor(replyMode);
                }
            }
        }
    }
}
