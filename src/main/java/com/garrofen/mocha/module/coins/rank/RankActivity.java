/*
 * Shows two coin leaderboards in one list, switched by the new_rank and old_rank title tabs.
 * onCreate selects new_rank and starts a RankTask, whose result fills mMonthTopList through
 * initListView. The first tap on old_rank sets mFirstLoad, so the next RankTask calls the other
 * endpoint, and its result fills mTopList through updateNewRank. Later tab taps only swap the
 * cached list into the one shared RankListAdapter. Each list gets a null divider between topList
 * and downList, and setFirstSelected marks the signed-in user's entry.
 */
package com.garrofen.mocha.module.coins.rank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserMochaRankModel;
import com.garrofen.mocha.model.UserMochaValueModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.MyListView;

import java.lang.reflect.Type;
import java.util.List;

public class RankActivity extends BaseActivity implements View.OnClickListener {
    private UserMochaRankModel mUserMochaRankModel;
    private MyListView mListView;
    private TextView mNewRank;
    private TextView mOldRank;
    /**
     * False until old_rank is first tapped. RankTask reads it both to pick the endpoint and to
     * route the result, so it must be set before loadRankData runs.
     */
    private boolean mFirstLoad = false;
    ShareManager mShareManager;
    /**
     * Index of the signed-in user's entry as found by setFirstSelected, or -1 if none matched. The
     * item click handler uses it to clear that default highlight.
     */
    private int mOldFirst = -1;
    private int mNewFirst = -1;
    /**
     * One adapter serves both tabs; setData swaps which list it shows.
     */
    RankListAdapter mAdapter;
    List<UserMochaValueModel> mMonthTopList;
    List<UserMochaValueModel> mTopList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_coin_rank_activity);
        // This must be set before any data arrives, since setFirstSelected compares each entry's
        // id with this store's uid.
        mAuthManager = PreferenceStore.getInstance(getApplicationContext());
        initTitle();
        mListView = (MyListView) findViewById(R.id.list_view);
        // Each tap builds a new ShareManager, and the field keeps the latest so onDestroy can
        // release it.
        findViewById(R.id.coin_rank_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mShareManager = new ShareManager(RankActivity.this);
                mShareManager.shareApp();
            }
        });
        loadRankData();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Handles the first (new_rank) response. It splices the divider and downList into topList,
     * tags the entries, installs the item click handler and binds the list. A null topList leaves
     * the list empty and without a click handler.
     */
    private void initListView(UserMochaRankModel result) {
        List<UserMochaValueModel> topList = result.topList;
        if (topList != null) {
            mMonthTopList = topList;
            //添加分割线
            if (result.downList != null && result.downList.size() != 0) {
                // The null entry is the divider: the adapter draws it with its second view type
                // and the click handler ignores it. topList itself is modified, so the response
                // list now holds both parts.
                mMonthTopList.add(null);
                mMonthTopList.addAll(result.downList);
            }
            setFirstSelected(mMonthTopList);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Last clicked position in each list, starting at 0. They are kept by the listener
                // so the previous highlight can be cleared on the next click.
                private int mNewLast;
                private int mOldLast;

                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    VdsAgent.onItemClick(this, adapterView, view, i, l);
                    UserMochaValueModel item;
                    // The click position indexes whichever list the selected tab shows, because
                    // the adapter's getItem always returns null.
                    if (mOldRank.isSelected()) {
                        if (mTopList == null)
                            return;
                        item = mTopList.get(i);
                    } else {
                        if (mMonthTopList == null)
                            return;
                        item = mMonthTopList.get(i);
                    }
                    if (item == null) {
                        return;
                    }
                    if (mOldRank.isSelected()) {
                        //取消默认选中项
                        if (mOldFirst != -1) {
                            mTopList.get(mOldFirst).setSelected(false);
                            mOldFirst = 0;
                        }
                        if (mTopList.get(mOldLast) != null) {
                            mTopList.get(mOldLast).setSelected(false);
                        }
                        mTopList.get(i).setSelected(true);
                        mOldLast = i;

                    } else {
                        //取消默认选中项
                        if (mNewFirst != -1) {
                            mMonthTopList.get(mNewFirst).setSelected(false);
                            mNewFirst = 0;
                        }
                        if (mMonthTopList.get(mNewLast) != null) {
                            mMonthTopList.get(mNewLast).setSelected(false);
                        }
                        mMonthTopList.get(i).setSelected(true);
                        mNewLast = i;
                    }

                    mAdapter.notifyDataSetChanged();

                    // Opens the tapped user's profile after the highlight change is queued for
                    // redraw.
                    ProfileActicvity.viewUserProfile(getApplicationContext(), item.id);
                }
            });
            if (mAdapter == null) {
                // The adapter is created here on the first month load. updateNewRank creates and
                // attaches one when the month load left none.
                mAdapter = new RankListAdapter(mMonthTopList, getApplicationContext());
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mMonthTopList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initTitle() {
        mNewRank = (TextView) findViewById(R.id.new_rank);
        mNewRank.setSelected(true);
        mOldRank = (TextView) findViewById(R.id.old_rank);
        View.OnClickListener titleBackListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        };
        findViewById(R.id.title_back).setOnClickListener(titleBackListener);
        mOldRank.setOnClickListener(this);
        mNewRank.setOnClickListener(this);
    }


    /**
     * 加载排行榜数据
     */
    private void loadRankData() {
        // One loading dialog is created lazily and reused by both loads.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
        }
        // A Dialog is shown through the analytics agent so the agent can record it; anything else
        // is shown directly.
        if (!(mLoadingDialog instanceof Dialog)) {
            mLoadingDialog.show();
        } else {
            VdsAgent.showDialog(mLoadingDialog);
        }

        RankTask task = new RankTask(getApplicationContext(), mLoadingDialog);
        task.execute();
    }

    class RankTask extends BaseRequestTask {

        protected RankTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] params) {
            // With mFirstLoad false this fetches getMochaBillRank for the new_rank list; with it
            // true it fetches getCurrentMochaBillRank for old_rank.
            return mFirstLoad ? WebServiceHelper.getCurrentMochaBillRank() : WebServiceHelper.getMochaBillRank();
        }

        @Override
        protected void onFailure(int errorCode) {
        }

        @Override
        protected void onSuccess2(Object result) {
            // The response arrives parsed as the class named by getDataType, so it is cast back
            // here. mFirstLoad then picks which list receives it.
            UserMochaRankModel rankModel = (UserMochaRankModel) result;
            if (mFirstLoad) {
                updateNewRank(rankModel);
            } else {
                //bind data
                initListView(rankModel);
            }
        }

        @Override
        protected Type getDataType() {
            return UserMochaRankModel.class;
        }
    }

    /**
     * Builds the old_rank list the same way initListView builds the month list, but adds no click
     * handler; the one from initListView already switches on the selected tab.
     */
    private void updateNewRank(UserMochaRankModel rankModel) {
        List<UserMochaValueModel> topList = rankModel.topList;
        if (topList != null) {
            mTopList = topList;
            // 添加分割线
            if (rankModel.downList != null && rankModel.downList.size() != 0) {
                mTopList.add(null);
                mTopList.addAll(rankModel.downList);
            }

            // setFirstSelected reads the tab state now, so with old_rank still selected the
            // entries get type 2 and the adapter shows mochaValue without a plus sign.
            setFirstSelected(mTopList);
            if (mAdapter == null) {
                mAdapter = new RankListAdapter(mTopList, getApplicationContext());
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mTopList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareManager != null) {
            mShareManager.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUserMochaRankModel != null) {
            outState.putSerializable("model", mUserMochaRankModel);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.new_rank:
                // Tapping the tab that is already selected does nothing.
                if (!mNewRank.isSelected()) {
                    mNewRank.setSelected(true);
                    mOldRank.setSelected(false);
                    // updateData skips a null list, so whatever the adapter held stays visible if
                    // the month load gave no list.
                    updateData(mMonthTopList);

                }
                break;
            case R.id.old_rank:
                if (!mOldRank.isSelected()) {
                    mOldRank.setSelected(true);
                    mNewRank.setSelected(false);
                    // Only the first old_rank tap hits the network; later taps reuse mTopList.
                    if (!mFirstLoad) {
                        mFirstLoad = true;
                        loadRankData();
                    } else {
                        updateData(mTopList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This needs mAdapter whenever list is non-null. Both lists are only assigned just before an
     * adapter is created or updated, which keeps that true.
     */
    private void updateData(List<UserMochaValueModel> list) {
        if (list != null) {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    // 设置默认选中的项
    private void setFirstSelected(List<UserMochaValueModel> topList) {
        // Tags every non-null entry with the tab selected right now (2 for old_rank, 1 otherwise)
        // and marks the user's own entry. Example: [A, B(uid), null, C] loaded on new_rank gives
        // A, B and C type 1, B selected and mNewFirst = 1, while the divider at index 2 is
        // skipped.
        if (topList == null || topList.size() == 0) {

            return;
        }
        for (int i = 0; i < topList.size(); i++) {
            UserMochaValueModel model = topList.get(i);
            if (model == null) {
                continue;
            }
            if (mOldRank.isSelected()) {
                model.setType(2);
            } else {
                model.setType(1);
            }
            if (model.id == mAuthManager.getUid()) {
                model.setSelected(true);
                if (mOldRank.isSelected()) {
                    mOldFirst = i;
                } else {
                    mNewFirst = i;
                }
            }
        }
    }
}
