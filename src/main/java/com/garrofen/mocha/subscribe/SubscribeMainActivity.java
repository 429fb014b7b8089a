/*
 * Shows the user's subscriptions: a header with up to four recommended publishers, and a swipeable
 * list of subscribed publishers with load-more paging and a swipe menu to unsubscribe. onCreate
 * connects the list view to the listener classes, restores the last SubscribeInfoModel from saved
 * state, and then either asks for login or loads data through LoadInfoTask. LoadInfoTask replaces
 * info, the header and the list. LoadMoreTask appends the next page to subscribedList, using the
 * list's current size as the offset. subscribedList and adapter are package-visible fields shared
 * with the listener classes, which change the list and notify the adapter themselves.
 */
package com.garrofen.mocha.subscribe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.subscribe.SubscribeInfoModel;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.model.subscribe.SubscribedListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuListView;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;
import com.garrofen.mocha.view.UserHeadView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubscribeMainActivity extends BaseActivity {
    SwipeMenuListView listView;
    private View emptyTip;
    private View headerView;
    Context context;
    private LayoutInflater inflater;
    private SubscribeInfoModel info;
    /**
     * Data behind adapter. UnsubscribeConfirmListener, SubscribedItemClickListener and
     * LoadMoreTask change it and then call notifyDataSetChanged.
     */
    List<SubscribedListModel> subscribedList;
    SubscribedListAdapter adapter;
    /**
     * Slot ids for the header's four recommendation avatars and names. The length of these arrays
     * caps how many recommendations are shown.
     */
    private int[] recommendImageIds = {R.id.recommend_img1, R.id.recommend_img2, R.id.recommend_img3, R.id.recommend_img4};
    private int[] recommendNameIds = {R.id.recommend_name1, R.id.recommend_name2, R.id.recommend_name3, R.id.recommend_name4};

    /**
     * Fills the header's recommendation slots from list. A null entry hides its slot, and slots at
     * or beyond the computed length are hidden as well.
     */
    private void fillRecommended(View view, List<SubscribeRecommendModel> list) {
        View layout = view.findViewById(R.id.layout);
        View emptyView = view.findViewById(R.id.empty_view);
        if (list != null && list.size() != 0) {
            emptyView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.subscribe_more);
            ((ImageView) view.findViewById(R.id.more_img)).setOnClickListener(new MoreClickListener(this));
            // at most as many recommendations as there are slots in the header
            int length;
            if (list.size() > recommendImageIds.length) {
                length = recommendImageIds.length;
            } else {
                length = list.size();
            }
            // With 6 recommendations, length is 4 and all four slots are filled. With 2, length is
            // 2 and only the first two slots are filled.
            for (int index = 0; index < recommendImageIds.length; index++) {
                UserHeadView headView = (UserHeadView) view.findViewById(recommendImageIds[index]);
                if (index >= length || list.get(index) == null) {
                    headView.setVisibility(View.INVISIBLE);
                } else {
                    headView.setVisibility(View.VISIBLE);
                    headView.setHeadImage(list.get(index).getPhotoURL());
                    headView.setUserRole(list.get(index).getRoleImg());
                    // The listener keeps the list and index, and opens SubscribeDetails for that
                    // entry's publisher when clicked.
                    headView.setOnClickListener(new RecommendImageClickListener(this, list, index));
                }
            }
            for (int index = 0; index < recommendNameIds.length; index++) {
                TextView nameView = (TextView) view.findViewById(recommendNameIds[index]);
                if (index >= length || list.get(index) == null) {
                    nameView.setVisibility(View.INVISIBLE);
                } else {
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText("" + list.get(index).getUsername());
                    nameView.setOnClickListener(new RecommendNameClickListener(this, list, index));
                }
            }
        } else {
            // A null or empty list hides both the slot layout and empty_view.
            emptyView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list data and sets paging and the empty tip. It then creates the adapter on the
     * first call, or points the existing adapter at the new list.
     */
    private void updateSubscribedList(List<SubscribedListModel> list) {
        subscribedList = list;
        // Load-more is offered only when this batch holds at least 10 entries: 10 turns it on,
        // while 9 or a null list turn it off.
        if (list != null && list.size() >= 10) {
            listView.setCanLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
        }
        if (subscribedList != null && subscribedList.size() != 0) {
            emptyTip.setVisibility(View.GONE);
        } else {
            // The empty tip lives in a footer added in onCreate, so it appears under the header
            // when nothing is subscribed.
            emptyTip.setVisibility(View.VISIBLE);
        }
        // setAdapter runs only once. Later calls only swap items and notify, and do not reset the
        // list's adapter.
        if (adapter == null) {
            adapter = new SubscribedListAdapter(context, subscribedList);
            listView.setAdapter(adapter);
        } else {
            adapter.items = subscribedList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts LoadInfoTask from offset 0. The inherited loading dialog is created once. true shows
     * it and false dismisses it, which is how SubscribeListViewListener.onRefresh reloads without
     * a dialog.
     */
    void loadSubscribeInfo(boolean showDialog) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
        }
        if (showDialog) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
        new LoadInfoTask(context, loadingDialog).execute(Integer.valueOf(0));
    }

    /**
     * Sends the change for publisherUserId through SubscribeTask with action 2. Nothing here waits
     * for the result, because SubscribeTask's success and error handlers are empty.
     */
    public final void changeSubscription(String publisherUserId) {
        new SubscribeTask(context).execute(publisherUserId, Integer.valueOf(2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10001 is the request code that onCreate passes to Login.startForResult. On RESULT_OK the
        // list is refreshed. Otherwise the screen closes instead of staying empty without an
        // account.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (listView != null) {
                    listView.startRefresh(true);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscribe_main);
        context = getApplicationContext();
        inflater = LayoutInflater.from(context);
        prefs = AppPrefs.getInstance(context);
        // The header is inflated without a parent and added to the list below. fillRecommended
        // later finds its slots by id.
        headerView = inflater.inflate(R.layout.view_subscribe_main_header, null);
        ((TitleBar) findViewById(R.id.title_bar)).setOnBtnClickListener(new TitleBarClickListener(this));
        listView = (SwipeMenuListView) findViewById(R.id.listview);
        ((BackTop) findViewById(R.id.back_to_top)).setListView(listView);
        // Load-more stays off until updateSubscribedList receives a batch of at least 10 entries.
        listView.setCanLoadMore(false);
        // There are two footers: the first holds the empty tip that updateSubscribedList shows or
        // hides, and the second is a fixed footer layout.
        View footer = inflater.inflate(R.layout.listview_footer_album_empty, null);
        emptyTip = footer.findViewById(R.id.empty_tip);
        listView.addFooterView(footer);
        listView.addFooterView(inflater.inflate(R.layout.view_list_empty_footer, null));
        listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
        listView.setListViewListener(new SubscribeListViewListener(this));
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new SubscribedItemClickListener(this));
        listView.setMenuCreator(new UnsubscribeMenuCreator(this));
        listView.setOnMenuItemClickListener(new UnsubscribeMenuItemListener(this));
        listView.setOnSwipeListener(new SubscribeSwipeListener(this));
        // After a restart, the saved model is shown at once, and if it is present the network load
        // below is skipped.
        if (bundle != null) {
            info = (SubscribeInfoModel) bundle.getSerializable("model");
            if (info != null) {
                fillRecommended(headerView, info.getRecommended());
                updateSubscribedList(info.getSubscribed());
            }
        }
        // Without an account, login opens first and any reload waits for onActivityResult. With an
        // account, data is loaded only if nothing was restored.
        if (!prefs.hasAccount()) {
            Login.startLoginPage(this, 10001);
        } else if (info == null) {
            loadSubscribeInfo(true);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        AlertDialog.Builder builder;
        // The Builder constructor that takes a theme exists only from API 11, so older devices get
        // the default dialog style.
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(this, R.style.dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        Dialog dialog;
        // Dialog 10002 confirms unsubscribing. The bundle from showDialog carries the chosen row
        // to UnsubscribeConfirmListener. Both buttons call removeDialog so that the next
        // showDialog builds a new dialog with its own bundle instead of reusing the cached one.
        if (id == 10002) {
            builder.setTitle("\u6e29\u99a8\u63d0\u793a").setMessage("\u786e\u5b9a\u53d6\u6d88\uff1f")
                    .setPositiveButton("\u786e\u5b9a", new UnsubscribeConfirmListener(this, bundle))
                    .setNegativeButton("\u53d6\u6d88", new CancelDialogListener(this));
            dialog = builder.create();
        } else {
            dialog = super.onCreateDialog(id, bundle);
        }
        return dialog;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that onCreate can redraw without a request. The stored model must be
        // Serializable, because onCreate reads it back with getSerializable.
        bundle.putSerializable("model", info);
    }

    /**
     * A request sent without waiting for its outcome: no dialog, no result type, and empty success
     * and error handlers.
     */
    final class SubscribeTask extends JsonRequestTask {
        protected SubscribeTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            // params must be a String publisher id followed by an Integer action, which is how
            // changeSubscription passes them.
            String publisherUserId = (String) params[0];
            int action = (Integer) params[1];
            return MochaApi.changeSubscription(prefs.getUid(),
                    prefs.getString("accountId"), publisherUserId, action);
        }

        @Override
        protected final Type getResultType() {
            return null;
        }

        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected final void onSuccess2(Object result) {
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }
    }

    /**
     * Fetches the next page with the same request as LoadInfoTask, but appends to the list instead
     * of replacing info, and runs without a dialog.
     */
    final class LoadMoreTask extends LoadInfoTask {
        protected LoadMoreTask(Context context) {
            super(context, null);
        }

        @Override
        protected final String fetchRawResponse(Object[] params) {
            return super.fetchRawResponse(params);
        }

        @Override
        protected final void onSuccess2(Object result) {
            SubscribeInfoModel model = (SubscribeInfoModel) result;
            // A null or empty page adds nothing. subscribedList is created first if it is still
            // null.
            if (model != null && model.getSubscribed() != null && model.getSubscribed().size() != 0) {
                if (subscribedList == null) {
                    subscribedList = new ArrayList<>();
                }
                subscribedList.addAll(model.getSubscribed());
            }
            if (model == null || model.getSubscribed() == null || model.getSubscribed().size() < 10) {
                listView.setCanLoadMore(false);
            }
            // The adapter is notified even when nothing was added.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final void onPreUpdate() {
            // Overrides LoadInfoTask's hook, so DelayedLoadRunnable is not posted for load-more.
            // MainRefreshRunnable is posted 300 ms later instead.
            new Handler().postDelayed(new MainRefreshRunnable(this), 300L);
        }
    }

    /**
     * Loads the main subscription data. params[0] is the Integer offset passed to
     * MochaApi.getSubscriptionMain.
     */
    class LoadInfoTask extends JsonRequestTask {
        /**
         * Exposes the outer activity so that DelayedLoadRunnable, a separate class, can reach its
         * listView.
         */
        final SubscribeMainActivity activity = SubscribeMainActivity.this;

        protected LoadInfoTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String fetchRawResponse(Object[] params) {
            int offset = (Integer) params[0];
            return MochaApi.getSubscriptionMain(prefs.getUid(), prefs.getString("accountId"), offset);
        }

        @Override
        protected final Type getResultType() {
            return SubscribeInfoModel.class;
        }

        @Override
        protected final void onErrorCode(int code) {
        }

        @Override
        protected void onSuccess2(Object result) {
            SubscribeInfoModel model = (SubscribeInfoModel) result;
            // A null model leaves info and the screen unchanged.
            if (model != null) {
                info = model;
                fillRecommended(headerView, info.getRecommended());
                updateSubscribedList(info.getSubscribed());
            }
        }

        @Override
        protected void onPreUpdate() {
            // 300 ms after this hook runs, DelayedLoadRunnable stops the list's refreshing state.
            new Handler().postDelayed(new DelayedLoadRunnable(this), 300L);
        }
    }
}
