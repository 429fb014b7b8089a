/*
 * Shows a searchable, paged list of users who can be invited to answer the question whose int ID
 * arrives in the launching intent. init reads that ID, with saved state taking priority, then
 * wires the title bar, search box and list, and fetches the first page. A search action, a text
 * change or a scroll to the end sets mBeginIndex and calls loadData. loadData sends the question
 * ID, the current search text and the offset to ApiManager. Replies reach onTaskSuccess, which
 * builds a new adapter when the offset is 0 and appends rows otherwise.
 */
package com.garrofen.mocha.module.community.newpublish;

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
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.question.InviteAnswerModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

import java.util.List;

public class InviteAnswerActivity extends BaseNetActivity {

    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.search_edit_text)
    EditText mSearchEdt;
    @BindView(R.id.search_clear_edt)
    ImageView mClearEdt;
    @BindView(R.id.search_recycler)
    CZRecyclerView mSearchRecyclerview;

    /**
     * Offset of the first row requested. Zero marks a fresh search whose reply replaces the list.
     * Any other value is the number of rows already shown, and that reply is appended.
     */
    private int mBeginIndex;
    /**
     * Search text of the most recent request; the callbacks in loadData compare against it to drop
     * replies for older text.
     */
    private String mKeyWords;
    /**
     * Stays 0 when neither the intent nor the saved state carries an ID.
     */
    private int mQuestionID;

    /**
     * Created with the activity on the main thread, so posted work runs on the main thread after
     * the current event finishes.
     */
    private Handler mHandler = new Handler();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; the "question_id" key
     * must match the one read in init.
     */
    public static void showInvite(Context context, int qid) {
        Intent intent = new Intent(context, InviteAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("question_id", qid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.question_invite_answer_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "id", a different key from the intent extra, and read back in init.
        outState.putInt("id", mQuestionID);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mQuestionID = getIntent().getIntExtra("question_id", 0);
        // Saved state is read after the intent, so a restored ID replaces the intent's value; both
        // default to 0.
        if (savedInstanceState != null) {
            mQuestionID = savedInstanceState.getInt("id", 0);
        }
        initTitle();
        initEdit();
        initRecyclerView();

        // The first request uses offset 0, since mBeginIndex has not been set yet, and whatever
        // text the box holds.
        loadData();
    }

    private void initTitle() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                InviteAnswerActivity.this.finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });
    }

    private void initEdit() {
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Posting defers hiding the keyboard and reloading until the editor has
                    // finished handling the action. Returning false leaves the action unconsumed.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.hideKeyboard(InviteAnswerActivity.this);
                            mBeginIndex = 0;
                            loadData();
                        }
                    });
                }
                return false;
            }
        });

        // Every edit reloads from offset 0, so typing sends one request per change, and loadData
        // discards replies whose text no longer matches.
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            private String mContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for each change, so mContent is set
                // by the time afterTextChanged reads it.
                mContent = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE hides the clear icon while keeping its layout space, so the box does
                // not shift as text appears.
                if (mContent.toString().length() == 0) {
                    mClearEdt.setVisibility(View.INVISIBLE);
                }
                else {
                    mClearEdt.setVisibility(View.VISIBLE);
                }
                mBeginIndex = 0;
                loadData();
            }
        });

        mClearEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Setting empty text fires the watcher, which hides this icon and reloads page 0
                // with an empty search string.
                mSearchEdt.setText("");
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mSearchRecyclerview.setLayoutManager(linearLayoutManager);
        mSearchRecyclerview.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the rows already loaded; with 20 rows shown, the
                // request asks from offset 20.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });

        mSearchRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list still handle the touch and scroll, after the
                // keyboard is hidden.
                ViewUtil.hideKeyboard(InviteAnswerActivity.this);
                return false;
            }
        });
    }

    /**
     * Replaced on every first-page reply and stays null until the first successful load.
     */
    InviteAnswerAdapter mAdapter;
    /**
     * Every first page gets a fresh adapter that carries the question ID, so each row's invite
     * targets this question. A row click opens that user's profile by uid.
     */
    private void updateRecyclerView(final List<InviteAnswerModel> list) {
        mAdapter = new InviteAnswerAdapter(list);
        mAdapter.setQuestionID(mQuestionID);
        mSearchRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InviteAnswerModel model = list.get(position);
                if (model != null) {
                    ProfileActicvity.viewUserProfile(mContext, model.userInfo.uid);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void loadData() {
        mKeyWords = mSearchEdt.getText().toString();
        // Each reply is placed by the offset it asked for, and a reply to an older search text is
        // dropped, so a late page cannot replace or join the current search's list.
        final String keyWords = mKeyWords;
        final int beginIndex = mBeginIndex;
        ApiManager.getInstance(getContext()).getInviteUserList(mQuestionID, mKeyWords, mBeginIndex, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                if (keyWords.equals(mKeyWords)) {
                    // Example: a request for "ab" at offset 0 is pending when a load-more sets
                    // mBeginIndex to 20. Restoring 0 here makes the reply rebuild the list instead
                    // of appending.
                    mBeginIndex = beginIndex;
                    InviteAnswerActivity.this.onTaskSuccess(data);
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {
                if (keyWords.equals(mKeyWords)) {
                    InviteAnswerActivity.this.onTaskFailed(result);
                }
            }

            @Override
            public void onTaskFinish() {
                // Forwarded even for dropped replies, so the load-more indicator stops after every
                // request.
                InviteAnswerActivity.this.onTaskFinish();
            }
        });
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();

        mSearchRecyclerview.stopLoadMore();
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The reply is cast without a check to a list of InviteAnswerModel.
        List<InviteAnswerModel> userModelList = (List<InviteAnswerModel>) result;

        // On a later page, rows are appended only when ListUtils.isEmpty does not report the reply
        // empty, so an empty page leaves the list as it is. On offset 0 the list is rebuilt and
        // the no-data view follows the reply's emptiness.
        if (mBeginIndex != 0) {
            if (!ListUtils.isEmpty(userModelList)) {
                mAdapter.addList(userModelList);
            }
        }
        else {
            updateRecyclerView(userModelList);
            showNoDataView(ListUtils.isEmpty(userModelList));
        }
    }
}
