/*
 * Lists notification-style messages with pull-to-refresh and paged load-more, and hands each
 * tapped message to MessageClickHandler. onCreate records push opens, builds the list, and then
 * either restores the saved MsgSaveModel or starts LoadMessageTask. Every fetch goes through that
 * inner task, which treats a skip of 0 as a fresh load and any other value as an append. mMsg
 * holds the list the adapter shows and is saved in the instance state, so recreation redisplays it
 * without a request. Going back from a push-opened screen continues into the main activity.
 */
package com.garrofen.mocha.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.message.MsgSaveModel;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.message.MessageClickHandler;
import com.garrofen.mocha.module.message.adapter.OtherMessageAdapter;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class OtherMessageActivity extends BaseActivity {

	private View mDataNon;
	private View mBadNetwork;

	private boolean mFromPush;
	private RefreshListView mListView;
	private OtherMessageAdapter mAdapter;

	private MsgSaveModel mMsg;

	private Handler mHandler = new Handler();  // 刷新未读状态用

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("msg_notify", mMsg);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push opens are detected from the "type" extra and logged twice; the second event is
		// tagged with the "pushType" extra.
		mFromPush = "push".equals(getIntent().getStringExtra("type"));
		if (mFromPush) {
			EventLogger.logOpenedByPush(this);
			TCAgent.onEvent(this, "PUSH消息打开APP次数", getIntent().getStringExtra("pushType"));
		}

		mAuthManager = PreferenceStore.getInstance(this);

		setContentView(R.layout.module_other_message_activity);
		initTitleBar();
		initList();
		((BackTop)findViewById(R.id.back_to_top)).setListView(mListView);
		mDataNon = findViewById(R.id.data_non);
		mBadNetwork = findViewById(R.id.bad_network_layout);

		findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBadNetwork.setVisibility(View.GONE);
				loadMsg();
			}
		});
		// Restoring runs after the views are built, so setupList can attach the adapter to the
		// list that already exists.
		if (savedInstanceState != null) {
			mMsg = (MsgSaveModel)savedInstanceState.getSerializable("msg_notify");
		}
		if (mMsg != null) {
			setupList();
		}else{
			loadMsg();
		}
	}
	private void initTitleBar(){
		TitleBar mTitleBar = (TitleBar) findViewById(com.alibaba.mobileim.R.id.title_bar);
		mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onLeftBtnClick() {
				onBackPressed();
			}

			@Override
			public void onRightBtnClick(View v) {}
		});
	}

	@SuppressLint("InflateParams")
	private void initList(){
		mListView = (RefreshListView)findViewById(R.id.list_view);
		LayoutInflater inflater = LayoutInflater.from(this);
		mListView.addFooterView(inflater.inflate(R.layout.listview_big_footer, null), null, false);
		mListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));

		mListView.setListViewListener(new RefreshListViewListener() {

			@Override
			public void onBeforeChangeHeight() {
			}

			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id){
                // Positions include header rows, so with one header a tap at position 1 maps to
                // message 0. The bounds check drops taps on headers, the footer and the load-more
                // row.
                int index = position - mListView.getHeaderViewsCount();
                if (index < 0 || index >= mMsg.msgs.size()) return;

                MessageModel model = mMsg.msgs.get(index);
                MessageClickHandler.onMessageClick(OtherMessageActivity.this, model);

                // 设置为已读并更新UI
                if (!model.isRead) {
                    model.isRead = true;
                    mHandler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }, 1000
                    );
                }
            }
        });
	}
	private void loadMsg(){
		// The first load and retries show the loading dialog, which is created once and reused
		// afterwards.
		if (mLoadingDialog == null) {
			mLoadingDialog = CustomDialogUtil.showCustomDialog(OtherMessageActivity.this);
		} else {
			mLoadingDialog.show();
		}
		new LoadMessageTask(OtherMessageActivity.this, mLoadingDialog).execute(0);
	}
	private void refresh(){
		// Refresh and load-more make sure a dialog exists to hand to the task but keep it
		// dismissed, so the list's own indicators show progress instead.
		if (mLoadingDialog == null) {
			mLoadingDialog = CustomDialogUtil.showCustomDialog(OtherMessageActivity.this);
			mLoadingDialog.dismiss();
		} else {
			mLoadingDialog.dismiss();
		}
		new LoadMessageTask(OtherMessageActivity.this, mLoadingDialog).execute(0);
	}
	private void loadMore(){
		if (mLoadingDialog == null) {
			mLoadingDialog = CustomDialogUtil.showCustomDialog(OtherMessageActivity.this);
			mLoadingDialog.dismiss();
		} else {
			mLoadingDialog.dismiss();
		}
		// The skip is the number of messages already held, so 15 messages give skip 15. With an
		// empty list it is 0, and the task handles that as a refresh.
		new LoadMessageTask(OtherMessageActivity.this, mLoadingDialog).execute(mMsg.msgs.size());
	}

	private void setupList(){
		// The adapter is created only once; later calls give it the new list and redraw.
		if (mAdapter == null) {
			mAdapter = new OtherMessageAdapter(this);
			mAdapter.setData(mMsg.msgs);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setData(mMsg.msgs);
			mAdapter.notifyDataSetChanged();
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a push-opened screen starts the main activity through
        // openYouPin and then finishes.
        if (mFromPush) {
            MainActivity.openYouPin(this);
            finish();
        }
    }

    private class LoadMessageTask extends BaseRequestTask {

		private boolean isLoadMore;

		protected LoadMessageTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected String requestData(Object[] params) {
			int skip = (Integer)params[0];
			// requestData sets this from the skip value, and onSuccess2 and onFailure of the same
			// task instance read it.
			isLoadMore = skip != 0;
			return WebServiceHelper.getTongzhiMessageList(skip);
		}

		@Override
		protected void onPrepare() {
			super.onPrepare();
			mListView.stopRefresh();
			mListView.stopLoadMore();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onSuccess2(Object result) {
			List<MessageModel> msgs = (List<MessageModel>)result;
			// An empty page turns off load-more, so paging stops at the first empty response.
			mListView.setCanLoadMore(msgs.size() != 0);
			if (isLoadMore) {
				mMsg.msgs.addAll(msgs);
				mAdapter.notifyDataSetChanged();
			} else {
				// An empty fresh page only shows the no-data view; mMsg and any list already on
				// screen stay as they were.
				if (msgs.size() <= 0) {
					mDataNon.setVisibility(View.VISIBLE);
				}else{
					mDataNon.setVisibility(View.GONE);
					if (mMsg == null) {
						mMsg = new MsgSaveModel();
					}
					mMsg.msgs = msgs;
					setupList();
				}
			}
		}

		@Override
		protected void onFailure(int code) {
			if (!isLoadMore) {
				// A failed fresh load with no adapter yet shows the retry layout. Failed refreshes
				// over existing data and failed load-mores show nothing here.
				if (mAdapter == null) {
					mBadNetwork.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		protected Type getDataType() {
			// The anonymous TypeToken subclass keeps the full List<MessageModel> type, which a
			// plain class literal cannot express because of erasure.
			return new TypeToken<List<MessageModel>>() {
			}.getType();
		}

	}

}
