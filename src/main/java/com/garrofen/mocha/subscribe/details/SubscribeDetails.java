/*
 * Shows one publisher's header and a paged list of their posts and videos, keyed by the
 * publisherid extra. onCreate builds the list, then either restores the saved model or calls
 * loadDetails. LoadDetailsTask fetches offset 0 and replaces the model and items, while
 * LoadMoreTask appends a page at the current item count. Each task posts a runnable 300 ms later
 * that ends the list's refresh or load-more state through the task's activity field.
 */
package com.garrofen.mocha.subscribe.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.model.subscribe.details.SubscribeDetailsModel;
import com.garrofen.mocha.model.subscribe.details.SubscribeItemModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.subscribe.SubscribeButtonStyler;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.UserHeadView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅目录页
 */
public class SubscribeDetails extends BaseActivity {
    RefreshListView listView;

    private LayoutInflater inflater;

    Context context;

    private UserHeadView headerView;
    private TextView nameView;
    private View headerLayout;
    private View emptyView;

    private SubscribeItemAdapter adapter;

    private SubscribeDetailsModel model;

    /**
     * Read by the tasks for every request and by ProfileClickListener. It is replaced from the
     * restored model when saved state exists.
     */
    String publisherId;
    /**
     * The list the adapter shows. The first load replaces it, load-more appends to it, and click
     * indexes and load-more offsets are based on its size.
     */
    List<SubscribeItemModel> items;

    public static void start(Context context, String publisherId) {
        Intent intent = new Intent(context, SubscribeDetails.class);
        intent.putExtra("publisherid", publisherId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details);

        context = getApplicationContext();
        inflater = LayoutInflater.from(context);
        prefs = AppPrefs.getInstance(context);
        headerLayout = inflater.inflate(R.layout.view_subscribe_details_header, null);
        publisherId = getIntent().getStringExtra("publisherid");

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        headerView = (UserHeadView) findViewById(R.id.header_view);
        nameView = (TextView) findViewById(R.id.name);
        ProfileClickListener profileClickListener = new ProfileClickListener(this);
        nameView.setOnClickListener(profileClickListener);
        headerView.setOnClickListener(profileClickListener);

        listView = (RefreshListView) findViewById(R.id.listview);
        ((BackTop) findViewById(R.id.back_to_top)).setListView(listView);
        // Load-more stays off until showItems sees a page of ten or more items.
        listView.setCanLoadMore(false);
        View footerView = inflater.inflate(R.layout.listview_footer_album_empty, null);
        emptyView = footerView.findViewById(R.id.empty_tip);
        listView.addFooterView(footerView);
        View moreView = inflater.inflate(R.layout.listview_load_more, null);
        listView.setLoadMoreView(moreView);
        listView.setListViewListener(new ListLoadListener(this));
        // The header sits above the items, so ItemClickListener subtracts getHeaderViewsCount() to
        // turn a list position into an items index.
        listView.addHeaderView(headerLayout);
        listView.setOnItemClickListener(new ItemClickListener(this));

        if (savedInstanceState != null) {
            model = (SubscribeDetailsModel) savedInstanceState.getSerializable("model");
            if (model != null) {
                publisherId = model.getPublisher().getPublisherUserID();
                items = model.getItems();
                bindRecommendView(headerLayout, model.getPublisher());
                showItems(items);
            }
        }

        // Fetches only when nothing was restored, so an activity recreated with saved data makes
        // no request.
        if (model == null) {
            loadDetails(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole model so onCreate can rebuild the header and list without a request. A
        // null model is stored as null, which leads to a fresh load.
        outState.putSerializable("model", model);
    }

    /**
     * Fills the header from a publisher model: description, counts, and the subscribe button with
     * its listener. It also sets the activity's own head view and name, which live outside
     * headerLayout.
     */
    private void bindRecommendView(View view, SubscribeRecommendModel recommendModel) {
        TextView subscribeView = (TextView) view.findViewById(R.id.subscribe_text);
        TextView describeView = (TextView) view.findViewById(R.id.role_name);
        TextView countView = (TextView) view.findViewById(R.id.count);
        subscribeView.setOnClickListener(new SubscribeClickListener(this, recommendModel, subscribeView));
        describeView.setText("" + recommendModel.getDescribe());
        // Counts and string resources are joined with single spaces. For example, 12, 3 and 40
        // give "12<video text> 3<post text> 40<subscribe text>".
        countView.setText(recommendModel.getVideoCount() + context.getResources().getString(R.string.profile_video_text) + " " + recommendModel.getPostCount() + context.getResources().getString(R.string.profile_post_text) + " " + recommendModel.getFollowCount() + context.getResources().getString(R.string.subscribe_text));
        SubscribeButtonStyler.applySubscribeState(subscribeView, recommendModel.isSubscribed());
        // Hides the button on the user's own page by comparing the parsed publisher id with
        // prefs.getUid(). A non-numeric id throws NumberFormatException.
        subscribeView.setVisibility(Long.parseLong(recommendModel.getPublisherUserID()) == prefs.getUid() ? View.GONE : View.VISIBLE);

        headerView.setVisibility(View.VISIBLE);
        headerView.setHeadImage(recommendModel.getPhotoURL());
        headerView.setUserRole(recommendModel.getRoleImg());
        nameView.setText(recommendModel.getUsername());
    }

    /**
     * Sets load-more, the empty tip and the adapter from a list. With 10 items, load-more is on
     * and the tip is hidden. With 4 items, load-more is off and the tip is hidden. A null or empty
     * list turns load-more off and shows the tip.
     */
    private void showItems(List<SubscribeItemModel> items) {
        boolean hasPin = true;
        if (items != null && items.size() >= 10) {
            hasPin = true;
            listView.setCanLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
        }
        if (items == null || items.size() == 0) {
            hasPin = false;
        }
        if (hasPin) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter is built once. Later calls swap its list reference and notify instead of
        // creating a new adapter.
        if (adapter == null) {
            adapter = new SubscribeItemAdapter(context, items);
            listView.setAdapter(adapter);
        } else {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from offset 0. The loading dialog is created once and reused: true shows it for the
     * first load, and false, passed by ListLoadListener on pull-to-refresh, dismisses it.
     */
    void loadDetails(boolean loadDialog) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }

        if (loadDialog) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }

        new LoadDetailsTask(context, progressDialog).execute(0);
    }

    /**
     * Its result replaces model and items. LoadMoreTask extends it to reuse the same request with
     * another offset and append instead.
     */
    class LoadDetailsTask extends JsonRequestTask {
        // outer activity, read by the runnables that stop the list indicators
        final SubscribeDetails activity = SubscribeDetails.this;

        protected LoadDetailsTask(Context context, Dialog progressDialog) {
            super(context, progressDialog);
        }

        @Override
        protected String fetchRawResponse(Object[] objects) {
            // objects[0] is the item offset: 0 from loadDetails, or the current item count from a
            // load-more.
            int position = (Integer) objects[0];
            return MochaApi.getSubscriptionHomepage(prefs.getString("accountId"), prefs.getUid(), publisherId, position);
        }

        @Override
        protected void onErrorCode(int code) {

        }

        @Override
        protected void onSuccess2(Object returnValue) {
            SubscribeDetailsModel updatedModel = (SubscribeDetailsModel) returnValue;
            if (updatedModel != null) {
                model = updatedModel;
                items = model.getItems();
                bindRecommendView(headerLayout, model.getPublisher());
                showItems(items);
            }
        }

        @Override
        protected void onPreUpdate() {
            // new Handler() binds to the calling thread's Looper. LoadDetailsDoneRunnable then
            // stops the refresh indicator 300 ms later.
            new Handler().postDelayed(new LoadDetailsDoneRunnable(this), 300);
        }

        @Override
        protected final Type getResultType() {
            return SubscribeDetailsModel.class;
        }

    }

    public final void updateSubscription(int actionType) {
        new SubscriptionUpdateTask(context).execute(actionType);
    }

    /**
     * Sends the subscription change with no dialog, passing a null dialog and returning false from
     * needsDialog. Its result is not read, and the caller restyles the button itself.
     */
    final class SubscriptionUpdateTask extends JsonRequestTask {
        protected SubscriptionUpdateTask(Context context) {
            super(context, null);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            int actionType = (Integer) objects[0];
            return MochaApi.changeSubscription(prefs.getUid(), prefs.getString("accountId"), publisherId, actionType);
        }

        @Override
        protected final void onErrorCode(int code) {

        }

        @Override
        protected final void onSuccess2(Object returnValue) {

        }

        @Override
        protected final Type getResultType() {
            return null;
        }
    }

    /**
     * Fetches a page at the offset given by ListLoadListener and appends it, inheriting the
     * request and the activity field from LoadDetailsTask.
     */
    final class LoadMoreTask extends LoadDetailsTask {
        protected LoadMoreTask(Context context) {
            super(context, null);
        }

        @Override
        protected final boolean needsDialog() {
            return false;
        }

        @Override
        protected final String fetchRawResponse(Object[] objects) {
            return super.fetchRawResponse(objects);
        }

        @Override
        protected final void onErrorCode(int code) {

        }

        @Override
        protected final void onSuccess2(Object returnValue) {
            SubscribeDetailsModel updatedModel = (SubscribeDetailsModel) returnValue;
            if (updatedModel != null) {
                List<SubscribeItemModel> newItems = updatedModel.getItems();
                // Null or empty pages add nothing. A null items list is created first so the
                // append has a target.
                if (newItems != null && newItems.size() != 0) {
                    if (items == null) {
                        items = new ArrayList<SubscribeItemModel>();
                    }
                    items.addAll(newItems);
                }
                if (newItems == null || newItems.size() < 10) {
                    listView.setCanLoadMore(false);
                }
                if (adapter != null) {
                    // The reference is set again because items may have just been created above.
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected final void onPreUpdate() {
            // Posts LoadMoreDoneRunnable 300 ms later to end the load-more indicator.
            Handler handler = new Handler();
            handler.postDelayed(new LoadMoreDoneRunnable(this), 300);
        }

    }
}
