/*
 * Full-screen dialog with two ViewPager pages, a current-session ranking and a total intimacy
 * ranking, each a LiveIntimacy fragment. It also holds a header for the host and a row for the
 * viewer's own ranking. Both fragments report back through onUpdateHead and onUpdateItem, which
 * fill the header and store the viewer's entry for each ranking. Tab clicks and page changes then
 * show the stored entry through WatcherSupport. Either fragment can close the dialog through
 * onClose, and so can the close button.
 */
package com.garrofen.mocha.module.live.intimacy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.module.live.WatcherSupport;
import com.garrofen.mocha.module.live.adapter.IntimacyTabAdapter;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.ArrayList;
import java.util.List;

public class LiveIntimacyDialog extends DialogFragment implements ViewPager.OnPageChangeListener, LiveIntimacy.OnCloseListener, LiveIntimacy.OnUpdateHeadListener {
    @BindView(R.id.intimacy_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.current_ranking)
    TextView mCurRanking;
    @BindView(R.id.total_ranking)
    TextView mTotalRanking;
    @BindView(R.id.intimacy_head_view)
    UserHeadView mHeadView;
    @BindView(R.id.intimacy_txt_hostname)
    TextView mHostname;
    @BindView(R.id.intimacy_txt_rank)
    TextView mIntimacyRank;
    @BindView(R.id.intimacy_txt_value)
    TextView mIntimacyValue;
    @BindView(R.id.item_watcher)
    LinearLayout mWatcherView;

    private Context mContext;
    private List<Fragment> mFragList;
    private WatcherSupport mWatcherSupport;

    /**
     * The viewer's own entry in the current and total rankings, kept so that switching tabs can
     * show it again without a new request. Each is null until the matching fragment has loaded.
     */
    private IntimacyModel mCurMeItemModel;
    private IntimacyModel mTotalMeModel;

    /**
     * Lets only the first current-session entry be shown automatically; later updates only replace
     * mCurMeItemModel.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Page titles, in the same order as mFragList: index 0 is the current session and index 1 is
     * the total.
     */
    private String[] mTitles = new String[]{"本场", "总榜"};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    public static LiveIntimacyDialog newInstance(int liveId, int liveUserId, boolean isFromLiveEnd) {
        Bundle args = new Bundle();
        args.putInt("live_id", liveId);
        args.putInt("live_user_id", liveUserId);
        args.putBoolean("from_live_end", isFromLiveEnd);
        LiveIntimacyDialog fragment = new LiveIntimacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is set, so it is done
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.live_collapse_intimacy_layout, container, false);
        // Binding must come before initData, which uses mViewPager and mWatcherView.
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        int liveId = getArguments().getInt("live_id");
        int liveUserId = getArguments().getInt("live_user_id");
        mFragList = new ArrayList<>();
        mWatcherSupport = new WatcherSupport(mWatcherView, getFragmentManager());

        LiveIntimacy curIntimacy = LiveIntimacy.newInstance(liveId, liveUserId, true);
        // The total ranking is created with live id 0 and is tied only to the host id.
        LiveIntimacy totalIntimacy = LiveIntimacy.newInstance(0, liveUserId, false);
        mFragList.add(curIntimacy);
        mFragList.add(totalIntimacy);

        mViewPager.setAdapter(new IntimacyTabAdapter(getChildFragmentManager(), mFragList, mTitles));
        mViewPager.addOnPageChangeListener(this);

        // Both fragments report to this dialog, so the header shows whichever response arrived
        // last.
        curIntimacy.setOnUpdateHeadListener(this);
        curIntimacy.setOnCloseListener(this);
        totalIntimacy.setOnUpdateHeadListener(this);
        totalIntimacy.setOnCloseListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog fill the screen over a transparent background, with the content behind
        // it dimmed by half.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.5f);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.current_ranking)
    void onCurrantClick(View view) {
        mViewPager.setCurrentItem(0);
        if (mCurMeItemModel != null && mWatcherSupport != null) {
            mWatcherSupport.showWatcher(mContext, mCurMeItemModel);
        }
    }

    @OnClick(R.id.total_ranking)
    void onTotalClick(View view) {
        mViewPager.setCurrentItem(1);
        if (mTotalMeModel != null && mWatcherSupport != null) {
            mWatcherSupport.showWatcher(mContext, mTotalMeModel);
        }
    }

    @OnClick(R.id.live_intimacy_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // The selected tab gets white with alpha 0x7f, about half opaque, and the other
                // tab's background is cleared.
                mCurRanking.setBackgroundColor(Color.parseColor("#7fffffff"));
                mTotalRanking.setBackgroundColor(Color.TRANSPARENT);
                if (mCurMeItemModel != null && mWatcherSupport != null) {
                    mWatcherSupport.showWatcher(mContext, mCurMeItemModel);
                }
                break;
            case 1:
                mTotalRanking.setBackgroundColor(Color.parseColor("#7fffffff"));
                mCurRanking.setBackgroundColor(Color.TRANSPARENT);
                if (mTotalMeModel != null && mWatcherSupport != null) {
                    mWatcherSupport.showWatcher(mContext, mTotalMeModel);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onUpdateHead(IntimacyModel liveUser) {
        // A model without a user leaves the header unchanged.
        if (liveUser.user != null) {
            mHeadView.setHeadInfo(liveUser.user);
            mHostname.setText(liveUser.user.name);
            mIntimacyValue.setText(String.valueOf(liveUser.intimacyValue));

            // A rank of zero hides the rank text. Any other value is formatted into the
            // intimacy_week_rank string.
            if (liveUser.intimacyRank == 0) {
                mIntimacyRank.setVisibility(View.GONE);
            } else {
                mIntimacyRank.setVisibility(View.VISIBLE);
                mIntimacyRank.setText(String.format(mContext.getString(R.string.intimacy_week_rank), liveUser.intimacyRank));
            }
        }
    }

    @Override
    public void onUpdateItem(int state, IntimacyModel curUser) {
        // The own-ranking row is hidden when there is no entry, nobody is logged in, or the room role is 1
        if (curUser == null || !PreferenceStore.getInstance(mContext.getApplicationContext()).isLoggedIn() || LiveRoomManager.getInstance().getRole() == 1) {
            mWatcherView.setVisibility(View.GONE);
        } else {
            // Entries are stored by state, so the current and total tabs each keep their own.
            if (state == LiveIntimacy.STATE_CURRENT) {
                mCurMeItemModel = curUser;
                // Only current-session data triggers the first automatic show, even if the total
                // page answers first.
                if (mIsFirstLoad) {
                    mWatcherSupport.showWatcher(mContext, mCurMeItemModel);
                    mIsFirstLoad = false;
                }
            } else {
                mTotalMeModel = curUser;
            }
        }
    }
}
