/*
 * Searches questions by keyword and shows paged results. Each text change, and the search key,
 * resets the start index to zero and calls loadData. loadData sends the current text and index to
 * ApiManager.searchQuestion, with this activity as callback. onTaskSuccess replaces the adapter
 * for a first page, also toggling the empty view, or appends results for a later page. A later
 * page is started by load-more at the current list size. The title bar opens the publishing
 * screen, and touching the list hides the keyboard.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.already.AlreadyManager;
import com.garrofen.mocha.module.community.adapter.FeedRecyclerAdapter;
import com.garrofen.mocha.module.community.newpublish.PublishQuestionFirstActivity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.List;

public class QuestionSearchActivity extends BaseNetActivity {

    /**
     * This id comes from a different R class than the other views; the binding class resolves it
     * the same way.
     */
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.search_edit_text)
    EditText mSearchEdt;
    @BindView(R.id.search_clear_edt)
    ImageView mClearEdt;
    @BindView(R.id.search_recycler)
    CZRecyclerView mSearchRecyclerview;


    private Handler mHandler = new Handler();
    /**
     * Offset of the first result to request; 0 means a fresh search whose results replace the
     * list.
     */
    private int mBeginIndex;
    private int mQuestionID;
    private String mKeyWords;
    FeedRecyclerAdapter mAdapter;

    public static void showSearch(Context context){
        Intent intent = new Intent(context,QuestionSearchActivity.class);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.question_invite_answer_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "id", while the intent extra read in init uses "question_id".
        outState.putInt("id", mQuestionID);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mQuestionID = getIntent().getIntExtra("question_id",0);
        // A restored bundle wins over the intent extra.
        if (savedInstanceState != null) {
            mQuestionID = savedInstanceState.getInt("id",0);
        }
        initTitle();
        initEdit();
        initRecyclerView();
        // The first request runs with whatever text the field holds at startup, normally empty,
        // from offset 0.
        loadData();
    }


    private void initTitle(){
        mTitleBar.setTitle(getString(R.string.question_ask_text));
        mTitleBar.showRightText(getString(R.string.ask_text), getResources().getColor(R.color.mocha));
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener(){
            @Override
            public void onLeftBtnClick() {
                QuestionSearchActivity.this.finish();
            }

            @Override
            public void onRightBtnClick(View view) {
                startActivity(new Intent(mContext, PublishQuestionFirstActivity.class));
            }
        });

    }

    private void initEdit(){
        mSearchEdt.setHint(getResources().getString(R.string.search_question_hint));
        // edit里enter 开始search事件
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                // The second parameter is the IME action id, so this matches the keyboard's search
                // action.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    // Posted so the keyboard is hidden and the request made after the current
                    // editor event finishes.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.hideKeyboard(QuestionSearchActivity.this);
                            mBeginIndex = 0;
                            loadData();
                        }
                    });
                }
                // Returning false leaves the default editor handling in place.
                return false;
            }
        });
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the clear icon's space, so the field does not shift as text
                // appears or is cleared.
                if (s.toString().length() == 0) {
                    mClearEdt.setVisibility(View.INVISIBLE);
                } else {
                    mClearEdt.setVisibility(View.VISIBLE);
                }
                // Every edit issues a new first-page request at once, with no delay between
                // keystrokes.
                mBeginIndex = 0;
                loadData();
            }
        });
        mClearEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clearing the text triggers afterTextChanged, which reloads results for an empty
                // keyword.
                mSearchEdt.setText("");
            }
        });
    }

    private void initRecyclerView(){

        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mSearchRecyclerview.setLayoutManager(manager);
        mSearchRecyclerview.addItemDecoration(new LinearItemDecoration(mContext,R.color.page_bg,R.dimen.selected_divider_common));
        mSearchRecyclerview.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Next page starts after the rows already shown, e.g. 20 loaded rows request from
                // offset 20.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });
        //隐藏初始化输入键盘
        mSearchRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewUtil.hideKeyboard(QuestionSearchActivity.this);
                // Returning false lets the list still receive the touch and scroll.
                return false;
            }
        });
    }

    private void updateRecyclerView(List<FeedModel> models){
        // A fresh search builds a new adapter instead of updating the old one.
        mAdapter = new FeedRecyclerAdapter(models);
        mSearchRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FeedItemClickListener(mAdapter));
    }

    @Override
    protected void loadData() {
        // The keyword is read at request time, so load-more pages use the field's current text.
        mKeyWords = mSearchEdt.getText().toString();
        ApiManager.getInstance(getContext()).searchQuestion(mKeyWords, mBeginIndex,this);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Load-more is stopped on every finished task, success or not.
        mSearchRecyclerview.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The result is expected to be a list of FeedModel; a different type fails with
        // ClassCastException.
        List<FeedModel> models = (List<FeedModel>)result;
        // Read state is applied before the rows are shown, so read questions display that way.
        AlreadyManager.getInstance(getContext()).refreshAlready(models);
        if(mBeginIndex!=0){
            // An empty later page adds nothing and leaves the current list as it is.
            if(!ListUtils.isEmpty(models)){
                mAdapter.addList(models);
            }
        }else{
            updateRecyclerView(models);
            //缺省页面
            showNoDataView(ListUtils.isEmpty(models));
        }
    }
}
