/*
 * Shows a list of messages fetched page by page from the server, and keeps that list across
 * activity recreation. init reads the launch intent. When the screen was opened from a push, it
 * logs analytics and reports the pushed message as viewed. It then either shows the list restored
 * from the saved bundle or requests the first page. loadData sends mBeginIndex as the offset, and
 * onTaskSuccess replaces the list when that offset is 0 or appends to it otherwise. mMsg is shared
 * by list setup, the item click handler and onSaveInstanceState, so these must all see the same
 * holder.
 */
package com.garrofen.mocha.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.message.MsgSaveModel;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.message.MessageClickHandler;
import com.garrofen.mocha.module.message.adapter.XiaoChaMessageAdapter;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;
import com.garrofen.mocha.widget.refresh.RefreshCheckHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 小茶的消息
 */
public class XiaoChaMessageActivity extends BaseNetActivity{
    /**
     * Assigned by XiaoChaMessageActivity_ViewBinding from the layout, so it must not be used
     * before binding has run.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    CZRefreshRecyclerView mRecyclerView;

    private XiaoChaMessageAdapter mAdapter;
    /**
     * True only when the intent extra "type" is exactly "push". It decides the analytics calls in
     * init and the extra navigation in onBackPressed.
     */
    private boolean mFromPush;

    /**
     * Offset sent with each list request. 0 means replace the list. Any other value is the count
     * already shown, so results are appended; for example, with 20 items loaded, a load-more
     * request sends 20.
     */
    private int mBeginIndex;
    /**
     * Holds the loaded messages and is written to the saved bundle. It stays null until the first
     * successful load or until a restore from saved state.
     */
    private MsgSaveModel mMsg;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "xiaocha_msg" must match the one read back in init, or the restore silently
        // yields null and the list reloads from the network.
        outState.putSerializable("xiaocha_msg", mMsg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.module_xiaocha_message_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Calling equals on the literal keeps this false, not a crash, when the "type" extra is
        // missing.
        mFromPush = "push".equals(getIntent().getStringExtra("type"));
        if (mFromPush) {
            EventLogger.logOpenedByPush(this);
            TCAgent.onEvent(this,"PUSH消息打开APP次数",getIntent().getStringExtra("pushType"));
            // Only the exact value "1" counts the page view as PUSH; a missing or different value
            // counts it as the message center.
            if("1".equals(getIntent().getStringExtra("isPublic"))){
                TCAgent.onEvent(this,"小茶消息页面展现次数","PUSH");
            }else{
                TCAgent.onEvent(this,"小茶消息页面展现次数","消息中心");
            }
            String messageID = getIntent().getStringExtra("messageID");
            // The pushed message is reported with true, while clicks on list items report with
            // false.
            ApiManager.getInstance(mContext).messageView(true, messageID);
        }
        mAuthManager = PreferenceStore.getInstance(this);
        initTitleBar();
        initRecyclerView();
        RecyclerViewBackTop backtop = (RecyclerViewBackTop) findViewById(R.id.back_to_top);
        backtop.setView(mRecyclerView.getRecyclerView());
        // Restore has to happen before the check below, because that check chooses between showing
        // cached data and hitting the network.
        if (savedInstanceState != null) {
            mMsg = (MsgSaveModel) savedInstanceState.getSerializable("xiaocha_msg");
        }
        // A restored list is shown without any request; otherwise the first page is fetched, with
        // mBeginIndex still at its default of 0.
        if (mMsg != null) {
            setupList(mMsg.msgs);
        } else {
            loadData();
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                onBackPressed();
            }

            @Override
            public void onRightBtnClick(View view) {

            }
        });
    }

    private void initRecyclerView() {
        // 设置布局类型，和方向
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPtrHandler(new RefreshCheckHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the offset to 0 makes onTaskSuccess replace the whole list instead of
                // appending to it.
                mBeginIndex = 0;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the items already shown, for example at offset 30
                // when 30 rows are loaded.
                mBeginIndex = mAdapter.getList().size();
                loadData();
            }
        });
    }

    private void setupList(List<MessageModel> list) {
        // The first call creates the adapter and attaches it. Later calls reuse the adapter, swap
        // in the stored list and redraw every row.
        if(mAdapter == null){
            mAdapter = new XiaoChaMessageAdapter(list);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(mMsg.msgs);
            mAdapter.notifyDataSetChanged();
        }

        // The listener is set again on every call, so each call replaces the previous one.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are checked against mMsg.msgs, the list the click handler reads from,
                // so an out-of-range position does nothing.
                if(position >=0 && position < mMsg.msgs.size()){
                    MessageModel model = mMsg.msgs.get(position);
                    //上报统计
                    WebServiceHelper.trackAdClick(model.cpmURL, "小茶列表", getApplicationContext());
                    MessageClickHandler.onMessageClick(XiaoChaMessageActivity.this, model);

                    ApiManager.getInstance(mContext).messageView(false, String.valueOf(model.id));
                    // Only unread items change state. The model is flagged at once, but the rows
                    // redraw 1000 ms later through mHandler; already-read items cause no redraw.
                    if (!model.isRead) {
                        model.isRead = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, a screen opened from a push also starts MainActivity
        // with CLEAR_TOP, so the user lands on the main screen instead of leaving the app.
        super.onBackPressed();
        if (mFromPush) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void loadData() {
        // Requests one page starting at mBeginIndex and passes this activity as the callback.
        ApiManager.getInstance(mContext).getMessageXiaochaListData(mBeginIndex, this);
    }

    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // Unchecked cast: the reply for this request is expected to be a List of MessageModel.
        List<MessageModel> list = (List<MessageModel>) data;
        // A nonzero offset means load-more, so rows are appended to the existing holder. Offset 0
        // means a first load or a refresh, so the list is replaced and the no-data view is
        // updated.
        if (mBeginIndex != 0) {
            mMsg.msgs.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            if (mMsg == null) {
                // The holder is created on the first successful load when nothing was restored.
                mMsg = new MsgSaveModel();
            }
            mMsg.msgs = list;
            setupList(mMsg.msgs);
            showNoDataView(ListUtils.isEmpty(mMsg.msgs));
        }
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
        // Both indicators are stopped here, so whichever of refresh or load-more started the
        // request ends its spinner.
        mRecyclerView.refreshComplete();
        mRecyclerView.stopLoadMore();
    }
}
