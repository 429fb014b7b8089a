/*
 * First step of asking a question: the user types a title, sees matching existing questions
 * searched as they type, and moves on to the second publish screen. It runs in new mode, seeded
 * from a saved draft title and a group id, or in edit mode, seeded from a QuestionInfoModel passed
 * in the intent. Each text change updates the length hint and the Next button's state and, unless
 * the title ends in a question mark, restarts the search at offset zero; paging appends further
 * results by moving mBeginIndex. Next starts PublishQuestionActivity for a result, and an OK
 * result closes this screen too; otherwise onStop saves the draft title in new mode.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.module.community.FeedItemClickListener;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.ItemDecoration2;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布提问第一步
 */
public class PublishQuestionFirstActivity extends BaseNetActivity implements View.OnClickListener{
    /**
     * Upper bound on the title's character count, not its words, compared with the untrimmed text
     * length; longer titles make Next unclickable.
     */
    public static final int MAX_TITLE_WORDS = 41;
    /**
     * Lower bound checked in the Next click against the trimmed title, so spaces around the text
     * don't count.
     */
    public static final int MIN_TITLE_WORDS = 5;
    /**
     * Search offset: 0 starts a fresh search and replaces the list, while any other value is the
     * number of items already shown and appends to them.
     */
    private int mBeginIndex;

    @BindView(R.id.question_title)  TextView mQuestionTitle;
    @BindView(R.id.hint_title)      TextView mHintTitle;
    @BindView(R.id.publish_edt_title)   EditText mEditTitle;
    @BindView(R.id.question_recyclerview)   CZRecyclerView mRecyclerView;
    @BindView(R.id.cancel_txt)  TextView mCancelTxt;
    @BindView(R.id.next_txt)    TextView mNextTxt;
    FeedRecyclerAdapter mAdapter;
    private String mKeyWords;
    /**
     * Question being edited, or the one restored from saved state; null in new-question mode.
     */
    private QuestionInfoModel mInfoModel;
    public static final String EXTRA_GROUP_ID = "group_id";
    /**
     * Group the question goes to: set from the intent, then overridden by saved state, and finally
     * by the model's group id when a model exists.
     */
    private int mGroupID;
    /**
     * True only when launched with a model; it stops the draft title from being loaded or saved.
     */
    private boolean mIsEdit = false;
    /**
     * Cleared once the next step reports success, so onStop won't store a title that was already
     * published.
     */
    private boolean mNeedSaveDraftWhenStop = true;
    /**
     * Opens the screen for a new question; NEW_TASK lets the caller pass a context that is not an
     * activity.
     */
    public static void showPublish(Context context, int groupId){
        Intent intent = new Intent(context, PublishQuestionFirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    /**
     * Opens in edit mode: init reads the model under value_model, and the result goes back to the
     * container under its request code.
     */
    public static void startEdit(IUIContainer uiContainer, int requestCode, QuestionInfoModel questionInfoModel) {
        Intent intent = new Intent(uiContainer.getContext(), PublishQuestionFirstActivity.class);
        intent.putExtra("value_model", questionInfoModel);
        uiContainer.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.question_publish_first;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // mIsEdit is not saved, because init recomputes it from the launch intent.
        outState.putSerializable("pub_model", mInfoModel);
        outState.putSerializable("id", mGroupID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the second step ends this step too: draft saving is turned off before
        // finish so onStop does not rewrite the draft, and OK is passed on to this screen's
        // caller.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == RESULT_OK){
            setNeedSaveDraftWhenStop(false);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The listeners are attached before any text is set below, so setting the title fires
        // afterTextChanged and starts a search for it.
        super.init(savedInstanceState);
        initTitle();
        initEdit();
        initRecyclerView();
        Intent intent = getIntent();
        if (intent != null){
            mInfoModel = (QuestionInfoModel) intent.getSerializableExtra("value_model");
            mGroupID = intent.getIntExtra(EXTRA_GROUP_ID, 0);
            if (mInfoModel != null){
                mIsEdit = true;
            }
        }

        // Saved state wins over the intent values, but mIsEdit still comes only from the intent.
        if (savedInstanceState != null){
            mInfoModel = (QuestionInfoModel) savedInstanceState.getSerializable("pub_model");
            mGroupID = savedInstanceState.getInt("id");
        }

        if (mInfoModel != null){
            mEditTitle.setText(mInfoModel.title);
            // With a model, its group id replaces any id from the intent or saved state.
            mGroupID = mInfoModel.getGroupID();
        }else {
            // New mode with no model restores the draft title; the cursor is moved to the end in a
            // post, so the move runs after setText has been handled.
            if (!mIsEdit){
                String title = SearchHistoryManager.getInstance(getContext()).getDraftQuestionTitle();
                mEditTitle.setText(title);
                mEditTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        mEditTitle.setSelection(mEditTitle.length());
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the next step opens, so the draft keeps the latest
        // title until publishing succeeds.
        if (isNeedSaveDraftWhenStop()){
            saveDraft();
        }
    }

    private void initTitle() {
        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cancel acts like back; in new mode onStop still saves the draft.
                onBackPressed();
            }
        });

        mNextTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String title = mEditTitle.getText().toString().trim();
                // Example: "  abc  " trims to "abc", and 3 < 5, so the hint is shown in red and
                // nothing is launched.
                if (title.length() < MIN_TITLE_WORDS){
                    mQuestionTitle.setVisibility(View.VISIBLE);
                    mQuestionTitle.setText(getString(R.string.publish_title_least_hint));
                    mQuestionTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_failed));
                }else {
                    Intent intent = new Intent(PublishQuestionFirstActivity.this, PublishQuestionActivity.class);

                    // Edit mode sends the model with the trimmed title and type 4; new mode sends
                    // the field's untrimmed text, type 1 and the group id under publish_id.
                    if(mInfoModel != null){
                        mInfoModel.title = title;
                        intent.putExtra("value_model", mInfoModel);
                        intent.putExtra("publish_type", 4);
                        intent.putExtra(EXTRA_GROUP_ID, mInfoModel.getGroupID());
                    }else {
                        intent.putExtra("value_title", mEditTitle.getText().toString());
                        intent.putExtra("publish_type", 1);
                        intent.putExtra("publish_id", mGroupID);
                    }

                    // The result comes back in onActivityResult under REQUEST_CODE_PUBLISH.
                    startActivityForResult(intent, REQUEST_CODE_PUBLISH);
                }
            }
        });
    }

    private void initEdit() {
        mEditTitle.setHint(getString(R.string.publish_question_title_hint));
        mEditTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action reruns the search from the first page; returning
                // false leaves the default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtil.hideKeyboard(PublishQuestionFirstActivity.this);
                    mBeginIndex = 0;
                    loadData();
                }
                return false;
            }
        });

        mEditTitle.addTextChangedListener(new TextWatcher() {
            String lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean canClick = true;
                int txtColor = R.color.mocha_text_grey;
                int roundBg = R.color.mocha;
                int currentLen = s.toString().length();
                // Example with a maximum of 41: 30 characters shows 11 remaining, while 45
                // characters takes the next branch, shows 4 over in red, greys Next and makes it
                // unclickable.
                if (currentLen <= MAX_TITLE_WORDS){
                    mQuestionTitle.setText(String.format(getString(R.string.publish_title_hint), MAX_TITLE_WORDS - s.toString().length()));
                    mQuestionTitle.setVisibility(View.VISIBLE);
                    roundBg = R.color.mocha;
                }else if(currentLen > MAX_TITLE_WORDS){
                    txtColor = R.color.dialog_failed;
                    mQuestionTitle.setVisibility(View.VISIBLE);
                    mQuestionTitle.setText(String.format(getString(R.string.publish_title_beyond_hint), Math.abs(MAX_TITLE_WORDS - s.toString().length())));
                    roundBg = R.color.mocha_trans_60;
                    canClick = false;
                } else if (currentLen < MIN_TITLE_WORDS && currentLen > 0){
                    roundBg = R.color.mocha_trans_60;
                    canClick = false;
                }else {
                    mQuestionTitle.setVisibility(View.INVISIBLE);
                    roundBg = R.color.mocha;
                }

                String lastWord = s.toString();
                // A title ending in an ASCII or full-width question mark hides the results instead
                // of searching; any other non-empty text searches again from offset 0 on each
                // change.
                if (lastWord.contains("?") && lastWord.lastIndexOf("?") == (lastWord.length() - 1) || (lastWord.contains("？") && (lastWord.lastIndexOf("？") == lastWord.length() - 1))){
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    if(!TextUtils.isEmpty(lastWord)) {
                        // 新的关键词从第一页开始搜索
                        mBeginIndex = 0;
                        loadData();
                    }else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }

                mQuestionTitle.setTextColor(ContextCompat.getColor(mContext, txtColor));
                mNextTxt.setTextColor(ContextCompat.getColor(mContext, roundBg));
                // Next stays clickable up to 41 characters; the 5-character minimum is checked
                // when Next is tapped.
                mNextTxt.setClickable(canClick);
            }
        });

        // Focus and keyboard are requested 300 ms later, after the screen has been set up.
        mEditTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTitle.requestFocus();
                ViewUtil.toggleKeyboard(getContext());
            }
        }, 300);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemDecoration2(mContext, 1, R.drawable.normal_recycler_divider, 16));
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts at the number of items already in the adapter, so 20 shown
                // items give offset 20.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });
    }

    private void updateRecyclerView(List<FeedModel> data){
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter for each first page discards the earlier results; its click listener is
        // given that same adapter.
        mAdapter = new FeedRecyclerAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FeedItemClickListener(mAdapter));
    }
    @Override
    protected void loadData() {
        // The untrimmed field text is the keyword, and this activity is the callback, so results
        // arrive in onTaskSuccess and onTaskFinish.
        mKeyWords = mEditTitle.getText().toString();
        ApiManager.getInstance(getContext()).searchQuestion(mKeyWords, mBeginIndex, this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Ends the list's load-more state after each request.
        mRecyclerView.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        List<FeedModel> dataList = (List<FeedModel>) data;
        // A non-zero offset appends only non-empty pages, while offset 0 rebuilds the list and
        // shows the no-data view when the page is empty.
        if (mBeginIndex != 0){
            if (!ListUtils.isEmpty(dataList)){
                mAdapter.addList(processData(dataList));
            }
        }else {
            updateRecyclerView(processData(dataList));
            showNoDataView(ListUtils.isEmpty(dataList));
        }
    }

    /**
     * Returns a new list of the same models, each with its question's answer list set to null
     * first; the models themselves are changed, not copied.
     */
    private List<FeedModel> processData(List<FeedModel> dataList){
        List<FeedModel> list = new ArrayList<>();
        for (FeedModel model : dataList){
            if (model.dataQuestion != null){
                model.dataQuestion.answerList = null;
            }

            list.add(model);
        }
        return list;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    /**
     * Request code that links the second step's launch to onActivityResult.
     */
    public static final int REQUEST_CODE_PUBLISH = 20011;

    private Handler mHandler = new Handler();
    private void saveDraft(){
        // 设置草稿。
        if (!mIsEdit){
            SearchHistoryManager.getInstance(getContext()).saveDraftQuestionTitle(mEditTitle.getText().toString());
        }

    }

    public boolean isNeedSaveDraftWhenStop() {
        return mNeedSaveDraftWhenStop;
    }

    public void setNeedSaveDraftWhenStop(boolean mNeedSaveDraftWhenStop) {
        this.mNeedSaveDraftWhenStop = mNeedSaveDraftWhenStop;
    }
}
