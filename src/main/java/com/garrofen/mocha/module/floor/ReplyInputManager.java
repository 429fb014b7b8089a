/*
 * Drives the reply input bar of a floor list. It switches between replying to the resource, to a
 * floor or to a sub-floor, and keeps unsent text per floor and per sub-floor. It also toggles
 * between the soft keyboard and an emoji panel, and hands the finished text to a
 * ReplyInputListener. startFloorReply and startSubFloorReply set the mode and target ids, restore
 * a draft and prepare a scroll runnable. That runnable runs when the root layout reports the
 * keyboard shown, moving the list relative to the input bar. saveDraft and resetReplyLayout return
 * to resource mode, and sending and the collapse/expand callbacks need a listener to have been
 * set.
 */
package com.garrofen.mocha.module.floor;

import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.ResizeRelativeLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责回复输入框的交互事件
 * 
 */
public class ReplyInputManager implements ResizeRelativeLayout.SoftInputShowListener {

    /**
     * replyMode is an int field, so it starts at 0 and each instance begins in resource mode.
     */
    private static final int REPLY_TYPE_SOURCE = 0;
    private static final int REPLY_TYPE_FLOOR = 1;
    private static final int REPLY_TYPE_SUB_FLOOR = 2;

    @IntDef({REPLY_TYPE_SOURCE, REPLY_TYPE_FLOOR, REPLY_TYPE_SUB_FLOOR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface REPLY_TYPES{

    }



    public interface ReplyInputListener{
        void onClickInsertPic(String content);

        /**
         * 点击回复楼层 回调
         * @param parentIndex 提供给adapter对应更新
         * @param floorId
         * @param floorIndex
         * @param content
         */
        void onClickReplyFloor(int parentIndex, int floorId, int floorIndex, String content);

        /**
         * 点击回复女优点赞资源区
         * @param content
         */
        void onClickReplySource(String content);

        void onClickReplySubFloor(int parentIndex, int floorId, int floorIndex, int subFloorIndex, String content);

        /**
         * 输入法收起事件监听
         */
        void onInputCollapse();

        /**
         * 输入法展开事件监听
         */
        void onInputExpand();
    }

    private IUIContainer uiContainer;
    protected PreferenceStore userManager;

    protected ReplyInputListener replyListener;

    // 草稿
    private Map<Integer, String> draftFloorReplies;
    /**
     * Keyed first by floorId and then by subFloorId, so each sub-floor of a floor keeps its own
     * unsent text.
     */
    private HashMap<Integer, Map<Integer,String>> draftSubReplies;

    // anchorView
    private View containerView;

    // 按钮
    private View picButton;
    private View sendButton;
    private View addEmojiButton;
    private View showKeyboardButton;
    /**
     * The emoji panel's visibility is the state that collapseInput, collapseEmojiPanel and
     * onShowSoftInput test to decide whether emoji input is open.
     */
    private View emojiContainer;


    private RecyclerView recyclerView;

    /**
     * Bound to the looper of the thread that builds this object; it runs the pending scroll and
     * the delayed emoji panel display.
     */
    private Handler handler = new Handler();
    /**
     * At most one pending scroll: each scroll method overwrites it, onShowSoftInput runs it, and
     * the runnable nulls it after one run.
     */
    private Runnable scrollRunnable;


    /**
     * When false, showPicButton does nothing, so the send button stays shown.
     */
    private boolean inputEnabled= true;

    protected
    @REPLY_TYPES
    int replyMode;
    protected int replyPosition; //占位符回复，为了adapter更新数据
    /**
     * Holds the subFloorIndex argument of startSubFloorReply; it serves as the inner draft key and
     * is passed on as subFloorIndex when sending.
     */
    protected int subFloorId;
    protected int floorId;
    protected int floorIndex;
    protected int listType;
    protected EditText editText;


    public ReplyInputManager(IUIContainer uiContainer, ResizeRelativeLayout rootLayout, View replyInputLayout, RecyclerView recyclerView, int listType){
        this.uiContainer = uiContainer;
        this.userManager = PreferenceStore.getInstance(uiContainer.getContext());
        this.listType = listType;
        this.recyclerView = recyclerView;
        draftFloorReplies = new HashMap<>();
        draftSubReplies = new HashMap<>();
        this.containerView = replyInputLayout;

        // containerView must be assigned before this call, because every view lookup and listener
        // in it goes through containerView.
        initReplyLayout(rootLayout);

    }

    /**
     * Clearing the text alone would leave floor mode active; the reset also returns to resource
     * mode, hides the keyboard and collapses the emoji panel.
     */
    public void clearText() {
        editText.setText("");
        resetReplyLayout();
    }


    public void setReplyInputListener(ReplyInputListener replyListener){
        this.replyListener = replyListener;
    }


    /**
     * 收起表情面板
     * @return
     */
    public boolean collapseEmojiPanel(){
        // Returns true when the panel is visible or invisible; saveDraft then stores the text,
        // resets the bar and collapses the panel via resetReplyLayout and collapseInput.
        if(emojiContainer != null && emojiContainer.getVisibility() != View.GONE){
            saveDraft();
            return true;
        }

        return false;
    }

    public void setContainerVisible(boolean isVisible){
        if(isVisible){
            containerView.setVisibility(View.VISIBLE);
        }else{
            containerView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike collapseInput, this hides the panel without calling onInputCollapse.
     */
    private void hideEmojicons() {
        if (emojiContainer.getVisibility() != View.GONE){
            emojiContainer.setVisibility(View.GONE);
        }
    }

    private void collapseInput(){
        // The listener is told only on an actual visible-to-gone change, so repeated focus or
        // click events do not send repeated collapse callbacks.
        if(emojiContainer.getVisibility() == View.GONE){
            return;
        }
        emojiContainer.setVisibility(View.GONE);
        if(replyListener!= null){
            replyListener.onInputCollapse();
        }
    }

    protected void refreshSendButton(){
        showSendButton();
    }

    private void expandEmojicons(){
        if(replyListener!= null){
            replyListener.onInputExpand();
        }

        ViewUtil.hideKeyboard(uiContainer.getActivity());
        addEmojiButton.setVisibility(View.INVISIBLE);

        // When the keyboard is judged visible, the panel appears 250 ms later, after hideKeyboard
        // was asked to close it; otherwise it appears at once.
        if(isSoftInputVisible2()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiContainer.setVisibility(View.VISIBLE);
                }
            },250);

        }else{
            emojiContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initEmojicons(boolean useSystemDefault){
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        // The emoji fragment is excluded from the analytics SDK's tracking before it replaces the
        // contents of the emojicons container.
        GrowingIO.getInstance().ignoreFragment(uiContainer.getActivity(), emojiconsFragment);
        uiContainer.getUIFragmentManager().beginTransaction()
                .replace(R.id.emojicons, emojiconsFragment)
                .commit();
    }



    public void insertEmojicon(Emojicon emojicon){
        EmojiconsFragment.input(editText, emojicon);
    }

    public void deleteEmojicon(View view){
        EmojiconsFragment.backspace(editText);
    }

    /**
     * 初始化回复布局
     */

    private void initReplyLayout(ResizeRelativeLayout rootLayout) {
        picButton = containerView.findViewById(R.id.reply_img);
        picButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyListener != null){
                    replyListener.onClickInsertPic(editText.getText().toString());
                }
            }
        });
        sendButton = containerView.findViewById(R.id.reply_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored draft for the current target is dropped before sending, even if
                // sendReply then stops at login or validation; the text itself stays in the field.
                if(replyMode == REPLY_TYPE_FLOOR && draftFloorReplies != null){
                    draftFloorReplies.remove(floorId);
                }else if(replyMode == REPLY_TYPE_SUB_FLOOR && draftSubReplies != null && draftSubReplies.get(floorId) != null){
                    draftSubReplies.get(floorId).remove(subFloorId);
                }

                sendReply();
            }
        });

        editText = (EditText) containerView.findViewById(R.id.reply_edit);
        initEmojicons(false);

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseInput();
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    collapseInput();
                }
            }
        });
        // Unlike the send button, this path sends without removing the stored draft.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled= false;
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    sendReply();
                    handled = true;
                }else if(actionId == EditorInfo.IME_ACTION_UNSPECIFIED){
                    handled = true;
                }
                return handled;
            }
        });
        editText.addTextChangedListener(textWatcher);

        addEmojiButton = containerView.findViewById(R.id.reply_add_emoji);
        addEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandEmojicons();
                showKeyboardButton.setVisibility(View.VISIBLE);
                addEmojiButton.setVisibility(View.INVISIBLE);
            }
        });

        showKeyboardButton = containerView.findViewById(R.id.reply_show_keyboard);
        showKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.toggleKeyboard(uiContainer.getContext());
                hideEmojicons();
                showKeyboardButton.setVisibility(View.INVISIBLE);
                addEmojiButton.setVisibility(View.VISIBLE);
            }
        });

        rootLayout.setSoftInputShowListener(this);
        // emojiContainer is assigned last, so code using it must run after construction; the click
        // listeners above only fire later.
        emojiContainer = containerView.findViewById(R.id.emojicons);
    }
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button appears when the cursor is past 0 and the text is not blank.
            // Otherwise the picture button returns only in resource mode, so "  " in floor mode
            // keeps the send button.
            if(editText.getSelectionStart() > 0 && s.length() > 0 && s.toString().trim().length() > 0){
                showSendButton();
            }else if(replyMode == REPLY_TYPE_SOURCE){
                showPicButton();
            }

        }
    };

    @Override
    public void onHideSoftInput() {
        if(replyListener!= null){
            replyListener.onInputCollapse();
        }
    }

    @Override
    public void onShowSoftInput() {
        // The reply button and pending scroll apply only in floor and sub-floor modes; removing
        // the callback first keeps the runnable from being queued twice.
        if(replyMode!= REPLY_TYPE_SOURCE){
            refreshSendButton();
            if(scrollRunnable != null){
                handler.removeCallbacks(scrollRunnable);
                handler.post(scrollRunnable);
            }
        }

        // The keyboard and the emoji panel are never shown together; the panel is hidden here
        // without an onInputCollapse call.
        if(emojiContainer != null && emojiContainer.getVisibility() == View.VISIBLE){
            emojiContainer.setVisibility(View.GONE);
        }

        if(replyListener!= null){
            replyListener.onInputExpand();
        }


    }

    /**
     * 重置回复布局的显示模式
     */
    public void resetReplyLayout(){
        LogUtils2.log(this,"resetReplyLayout----------------------");
        // In resource mode the typed text is kept; only a floor or sub-floor reply is cleared and
        // re-hinted to the author.
        if(replyMode != REPLY_TYPE_SOURCE){
            editText.setHint("回复楼主");
            editText.setText("");
            replyMode = REPLY_TYPE_SOURCE;
            showPicButton();

        }

        ViewUtil.hideKeyboard(uiContainer.getActivity());
        addEmojiButton.setVisibility(View.VISIBLE);
        showKeyboardButton.setVisibility(View.INVISIBLE);
        collapseInput();
    }

    /**
     * 保存现在输入框所在模式下的草稿,将输入框恢复原样
     */
    public void saveDraft(){
        String content = editText.getText().toString();

        // Empty text stores nothing, so an older draft for the same target survives when the field
        // is emptied.
        if(replyMode == REPLY_TYPE_FLOOR && !content.equals("")){
            draftFloorReplies.put(floorId, content);
        }else if(replyMode == REPLY_TYPE_SUB_FLOOR && !content.equals("")){
            // Reuses the floor's map, so drafts for other sub-floors under that floor are kept.
            Map<Integer, String> draftSubReply = draftSubReplies.get(floorId);
            if(draftSubReply == null){
                draftSubReply = new HashMap<Integer, String>();
            }
            draftSubReply.put(subFloorId, content);
            draftSubReplies.put(floorId, draftSubReply);
        }


        resetReplyLayout();
    }

    /**
     * 点击对回复回复，缓存现在的回复输入框草稿，载入现在期望回复子楼层的草稿
     *
     * @param floorId
     * @param replyView
     */
    public void startSubFloorReply(int subFloorIndex, String replyName, int parentIndex, int floorId, int floorIndex, View parent, View replyView)  {
        ViewUtil.toggleKeyboard(uiContainer.getActivity());
        // The scroll is only prepared here and runs once the keyboard is reported shown; the
        // anchor's position is captured now, before the keyboard resizes the layout.
        scrollForSoftInput(parent,replyView);


        this.replyPosition = parentIndex;
        this.subFloorId = subFloorIndex;
        this.floorId = floorId;
        this.floorIndex = floorIndex;
        replyMode = REPLY_TYPE_SUB_FLOOR;
        editText.requestFocus();
        editText.setHint("回复" + replyName);

        // No stored drafts for this floor clears the field; otherwise the sub-floor's entry,
        // possibly absent, is loaded and the cursor moved to its end.
        if(draftSubReplies.get(this.floorId) != null){
            String draftSubReply = draftSubReplies.get(this.floorId).get(this.subFloorId);
            editText.setText(draftSubReply);
            editText.setSelection(editText.length());
        }else{
            editText.setText("");
        }

    }

    /**
     * 楼层回复，缓存现在的回复输入框草稿，载入现在期望回复楼层的草稿
     * @param floorId 楼层id
     */
    public void startFloorReply(int parentIndex,  int floorId, int floorIndex, String replyName, View anchorView) {
        ViewUtil.toggleKeyboard(uiContainer.getContext());
        // Prepares the scroll that onShowSoftInput will run, anchored to the floor's view.
        scrollForEmojicons(anchorView);

        this.replyPosition = parentIndex;
        editText.requestFocus();
        editText.setHint("回复" + replyName);

        this.floorId = floorId;
        this.floorIndex = floorIndex;
        replyMode = REPLY_TYPE_FLOOR;
        // A floor without a draft gets null from the map, which setText is given as is.
        String content = draftFloorReplies.get(this.floorId);
        editText.setText(content);
        editText.setSelection(editText.length());
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;

        // Disabled input forces the send button; once re-enabled, the picture button returns only
        // when the field is empty, otherwise the buttons stay as they are.
        if(!inputEnabled){
            sendButton.setVisibility(View.VISIBLE);
            picButton.setVisibility(View.GONE);
        }else if (editText.length() == 0) {
            picButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }

    }

    private void scrollForSoftInput(final View anchorView, final View inputView) {
        final int[] anchorLocation = new int[2];

        final Rect anchorGlobalRect = new Rect();

        anchorView.getGlobalVisibleRect(anchorGlobalRect);
        anchorView.getLocationOnScreen(anchorLocation);


        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                int[] replyInputLocation = new int[2];

                containerView.getLocationInWindow(replyInputLocation);

                // 逻辑页面滚动计算
                int parentBottom = anchorLocation[1] + inputView.getBottom();
                // Example: anchor at screen y 900, reply view bottom 120 gives 1020; with the bar
                // at y 800 the list scrolls down by 220.
                int scrollOffset = parentBottom - replyInputLocation[1];

                // 特殊情况下，会出现滚动不足情况。即恰好滚动到子回复起始
                if(scrollOffset > 0 && anchorGlobalRect.top == 0){
                    // The top of 0 is checked on the anchor's visible rect, captured before the
                    // keyboard opened.
                    scrollOffset = scrollOffset + inputView.getHeight();
                }

                if(scrollOffset != 0){
                    recyclerView.smoothScrollBy(0, scrollOffset);
                }

                scrollRunnable = null;
            }
        };
    }

    /**
     * 滚动到视野比较合适位置
     * @param anchorView 目标视图
     */
    private void scrollForEmojicons(final View anchorView){

        final int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                int[] replyInputLocation = new int[2];
                containerView.getLocationInWindow(replyInputLocation);

                // 逻辑页面滚动计算
                int scrollY = location[1];
                // Example: anchor at y 1200 and bar at 900 gives 300 plus the anchor height of
                // 150, so 450; anchor at 300 gives -600 minus (150 − 100 bar height), so -650.
                int scrollOffset = scrollY - replyInputLocation[1];

                if(scrollOffset > 0){
                    scrollOffset = scrollOffset + anchorView.getHeight();
                }else if(scrollOffset < 0){
                    scrollOffset = scrollOffset - ( anchorView.getHeight() - containerView.getHeight());
                }

                if(scrollOffset != 0){
                    recyclerView.smoothScrollBy(0, scrollOffset);
                }


                scrollRunnable = null;
            }
        };
    }

    private boolean isSoftInputVisible2(){
        int[] replyInputLocation = new int[2];
        containerView.getLocationInWindow(replyInputLocation);
        int height = uiContainer.getContext().getResources().getDisplayMetrics().heightPixels;
        LogUtils2.log(this,"isSoftInputVisible() -----------  =  " + (height > replyInputLocation[1] + containerView.getHeight()*2));
        // Example: a 1920 px screen and a 100 px bar at y 1000 gives 1920 > 1200, so visible; the
        // same bar at y 1820 gives 2020, so not visible.
        return (height > replyInputLocation[1] + containerView.getHeight()*2);
    }


    private void sendReply() {
        if(!userManager.isLoggedIn()){
            Login.startLoginPage(uiContainer.getContext());
        }else{
            String content = editText.getText().toString().trim();

            // Length is checked on the trimmed text, but each branch below passes the untrimmed
            // field text on, and the field is not cleared here.
            if(content.length() == 0 || content.length() > 801){
                ToastUtils.show(uiContainer.getContext(), "请输入内容");
            }else{
                if(replyListener == null || replyListener == null){
                    return;
                }

                // replyPosition, floorId, floorIndex and subFloorId come from the last
                // startFloorReply or startSubFloorReply call.
                switch (replyMode){
                    case REPLY_TYPE_SOURCE:
                        replyListener.onClickReplySource(editText.getText().toString());
                        break;
                    case REPLY_TYPE_FLOOR:
                        replyListener.onClickReplyFloor(replyPosition, floorId, floorIndex, editText.getText().toString());
                        break;
                    case REPLY_TYPE_SUB_FLOOR:
                        replyListener.onClickReplySubFloor(replyPosition, floorId, floorIndex, subFloorId, editText.getText().toString());
                        break;
                }

            }
        }
    }

    private void showSendButton(){
        // The send button is always shown; only the picture-button direction depends on
        // inputEnabled.
        ViewSwitchAnimator.crossFade(sendButton,picButton);
    }

    private void showPicButton(){
        if(inputEnabled){
            ViewSwitchAnimator.crossFade(picButton,sendButton);
        }

    }

}
