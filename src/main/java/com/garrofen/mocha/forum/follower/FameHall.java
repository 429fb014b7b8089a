/*
 * Shows a paged staggered grid of users for one section and lets the user follow them. onCreate
 * wires the title bar, two grid footers and a scroll listener, then loadData starts a
 * FameUserLoader. Each loader asks for the page that begins after the users already held, and
 * appends the result to the list the adapter shares. FameHallScrollListener calls loadData(false)
 * when the grid stops at the bottom and hasMore is set, and the footer's loading flag keeps those
 * calls from overlapping. On leaving, RESULT_OK is set only if a follow button was pressed.
 */
package com.garrofen.mocha.forum.follower;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.forum.FameUserModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CollectionUtils;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class FameHall extends BaseActivity
{
    /**
     * Read from the launching intent, -2 when the extra is absent, and sent unchanged with every
     * page request.
     */
    private int sectionId;
    /**
     * Null until the first non-empty page arrives; after that it is the same list object the
     * adapter renders, so appending here and notifying the adapter is enough to show new rows.
     */
    List<FameUserModel> users;
    private RefreshFooterView profileHelper;
    private AppPrefs accountManager;
    StaggeredGridView gridView;
    FameUserAdapter adapter;
    boolean hasMore;

    // 系统返回键
    @Override
    public void onBackPressed()
    {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Shared by the back key and the title bar's left button; the adapter's followPending flag
     * decides whether the caller sees RESULT_OK.
     */
    final void finishWithResult()
    {
        if (adapter != null && adapter.followPending)
            setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(getApplicationContext(), "名人堂展现次数");
        accountManager = AppPrefs.getInstance(getApplicationContext());
        sectionId = getIntent().getIntExtra("section_id", -2);
        setContentView(R.layout.activity_forum_famehall);
        TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new FameHallTitleListener(this));
        Context applicationContext = getApplicationContext();
        profileHelper = new RefreshFooterView();
        gridView = (StaggeredGridView)findViewById(R.id.listview);
        View v = LayoutInflater.from(applicationContext).inflate(R.layout.listview_footer_10dp, null);
        gridView.addFooterView(v, null, true);
        View loadingFooter = profileHelper.createView(applicationContext);
        gridView.addFooterView(loadingFooter, null, true);
        gridView.setOnScrollListener(new FameHallScrollListener(this));

        loadData(true);
    }

    final void loadData(boolean showDialog) {
        if(progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }

        if(showDialog) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
            // Scroll-triggered path: while the footer's flag is set a second request is not
            // started, and the loader's onPreUpdate clears it again.
            if(profileHelper.isLoading()) return;
            profileHelper.setLoading(true);
        }

        final FameUserLoader userLoader = new FameUserLoader(getApplicationContext(), progressDialog);
        userLoader.execute();
    }

    final class FameUserLoader extends JsonRequestTask {

        protected FameUserLoader(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected final void onSuccess2(Object result) {
            List<FameUserModel> list = (List<FameUserModel>)result;

            // An empty or null page changes nothing, not even hasMore.
            if(list==null || list.size()==0) return;
            if(users == null) {
                users = list;
                adapter = new FameUserAdapter(users, getApplicationContext());
                gridView.setAdapter(adapter);
            } else {
                users.addAll(CollectionUtils.difference(users, list));
                if(adapter!=null) adapter.notifyDataSetChanged();
            }

            // A page size that is a multiple of 20 means more may follow: 20 or 40 rows set
            // hasMore, 13 rows clear it.
            if(list!=null && (list.size() % 20==0))
                hasMore = true;
            else hasMore = false;
        }

        @Override
        protected final String fetchRawResponse(Object... objects) {
            // The offset is the number of users already held: after two full pages of 20 the next
            // request starts at 40.
            int startId = users==null ? 0 : users.size();
            return MochaApi.getFameHall(sectionId, accountManager.getUid(), startId);
        }

        @Override
        protected final void onErrorCode(int errorCode) {
        }

        @Override
        protected final void onPreUpdate() {
            if(profileHelper!=null)
                profileHelper.setLoading(false);
            super.onPreUpdate();
        }

        @Override
        protected final Type getResultType() {
            // The token subclass captures the generic List<FameUserModel>, so the response is
            // parsed as a typed list rather than raw objects.
            Type type= new FameUserListToken(this).getType();
            return type;
        }
    }
}
