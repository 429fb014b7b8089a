/*
 * Shows the signed-in user's message contacts as a lettered list with a side bar, and opens a chat
 * with a contact once the server allows it. When logged in, init requests the contacts, and
 * onResume requests them only while mIsFirstRefresh is still true. loadData clears that flag,
 * which is kept across saved state. A successful response builds the adapter and the side bar from
 * the same list, so side-bar letters map to sections through the adapter's getPosition. Tapping a
 * contact goes through onVerify, which may first show a tip dialog, and then verifyConversation
 * asks the server before opening the chat.
 */
package com.garrofen.mocha.module.message.contact;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.QualifyResultModel;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageContactListActivity extends BaseNetActivity implements MessageContactAdapter.OnCreateConvListener,
        QuickSideBarView.OnQuickSideBarTouchListener {
    @BindView(R.id.contact_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.quicksidebar_view)
    QuickSideBarView mQuickSideBarView;
    @BindView(R.id.quicksidebar_tipsview)
    QuickSideBarTipsView mQuickSideBarTipsView;
    @BindView(R.id.login_layout)
    View mLoginLayout;
    @BindView(R.id.login_button)
    TextView mLoginText;
    private MessageContactAdapter mAdapter;
    HashMap<String, Integer> mKeys = new HashMap<>();

    /**
     * True until the first contacts request is sent; it stops onResume from loading again after
     * init or an earlier resume already did.
     */
    private boolean mIsFirstRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning from the login page: init saw no login and sent no request, so the flag
        // is still true and the list loads now.
        if (PreferenceStore.getInstance(mContext).isLoggedIn() && mIsFirstRefresh) {
            showLoadingLayout();
            loadData();
        }
    }

    /**
     * Both save overloads write the same flag under "first_load", so init can read it back
     * whichever one ran.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean("first_load", mIsFirstRefresh);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("first_load", mIsFirstRefresh);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_contact_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Restoring the flag keeps a recreated activity that already loaded from loading again on
        // resume; init itself still loads when logged in.
        if (null != savedInstanceState) {
            mIsFirstRefresh = savedInstanceState.getBoolean("first_load");
        }

        initTitleBar();
        if (mAuthManager.isLoggedIn()) {
            loadData();
        } else {
            hideLoadingLayout();
            // The login check is already false in this branch, so the login prompt is shown.
            mLoginLayout.setVisibility(mAuthManager.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightBtn) {
            }
        });

        mLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Login.startLoginPage(mContext);
            }
        });
    }

    /**
     * Each successful load builds a new adapter, so a reload replaces the old adapter and its
     * listener.
     */
    private void initRecyclerView(List<UserInfo> list) {
        mAdapter = new MessageContactAdapter(this, list);
        mRecyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCreateConv(this);
    }

    /**
     * Letters keep the list's order and drop duplicates with a linear contains check, e.g. A, A, B
     * gives A, B.
     */
    private void initSideBar(List<UserInfo> list) {
        mQuickSideBarView.setOnQuickSideBarTouchListener(this);
        List<String> letters = new ArrayList<>();
        for (UserInfo userInfo : list) {
            if (!letters.contains(userInfo.firstAlpha)) {
                letters.add(userInfo.firstAlpha);
            }
        }
        mQuickSideBarView.setLetters(letters);
    }

    @Override
    protected void loadData() {
        // The flag is cleared before the request goes out, so a resume while it is in flight does
        // not start another.
        mIsFirstRefresh = false;
        ApiManager.getInstance(mContext).getMessageContactData(this);
    }

    @Override
    public void onTaskSuccess(Object modelObject) {
        super.onTaskSuccess(modelObject);

        // The contacts request is expected to deliver a List<UserInfo>; the cast is unchecked.
        List<UserInfo> list = (List<UserInfo>) modelObject;
        // For an empty list, the adapter and side bar are left untouched and only the no-data view
        // is shown.
        if (!ListUtils.isEmpty(list)) {
            initRecyclerView(list);
            initSideBar(list);
        }
        mLoginLayout.setVisibility(View.GONE);
        showNoDataView(ListUtils.isEmpty(list));
    }

    @Override
    public void onTaskFailed(GsonModel gsonModel) {
        super.onTaskFailed(gsonModel);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    /**
     * Scrolls so the touched letter's section header comes into view. E.g. with sections A and B,
     * letter B gives section 1, then that header's adapter position. Before data arrives mAdapter
     * is null, so only the tip view moves.
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        mQuickSideBarTipsView.setText(letter, position, y);
        if (null != mAdapter) {
            int section = mAdapter.getPosition(letter);
            int index = mAdapter.getAdapterPositionForSectionHeader(section);
            mRecyclerView.getLayoutManager().scrollToPosition(index);
        }
    }

    @Override
    public void onLetterTouching(boolean isTouching) {
        // The tip view is hidden as INVISIBLE, not GONE, while the finger is off the side bar.
        mQuickSideBarTipsView.setVisibility(isTouching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onVerify(final String tagUid) {
        if (mAuthManager.markCreateConv()) {
            MessageDialogFragment dialog = new DialogFactory(mContext).newMessageDialog()
                    .setMessage(getString(R.string.first_conv_tip))
                    .setPositiveButton(getString(R.string.confirm), new OnDialogClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog) {
                            dialog.dismiss();
                            verifyConversation(tagUid);
                        }
                    });
            FragmentManager fm = getSupportFragmentManager();
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(fm, "dialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "dialog");
            }
        } else {
            verifyConversation(tagUid);
        }
    }

    /**
     * The loading layout stays up until onTaskFinish hides it. On success, the result's succ flag
     * chooses between opening the chat with tagUid and toasting the server's message.
     */
    private void verifyConversation(final String tagUid) {
        showLoadingLayout();
        ApiManager.getInstance(mContext).createConversationVerify(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object modelObject) {
                // A null result neither opens a chat nor shows a message.
                if (null != modelObject) {
                    QualifyResultModel model = (QualifyResultModel) modelObject;
                    if (model.succ) {
                        IMLoginChatHelper.getInstance().openChatting(MessageContactListActivity.this, tagUid);
                    } else {
                        ToastUtils.show(mContext, model.message);
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                hideLoadingLayout();
            }
        }, mAuthManager.getUid(), tagUid);
    }
}
