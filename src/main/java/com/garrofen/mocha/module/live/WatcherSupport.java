package com.garrofen.mocha.module.live;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.widget.UserHeadView;

/**
 * 排行榜底部"我"的一栏: 名次, 头像, 昵称, 亲密度. 自己不显示关注按钮, 点头像进个人页.
 */
public class WatcherSupport implements View.OnClickListener {
    private final View mWatcherView;
    private final FragmentManager mFragmentManager;
    /** Ranks 1 to 3 show the medal images of the group boards instead of the number. */
    private final boolean mRankMedal;

    private TextView mRankTxt;
    private ImageView mRankImg;
    private TextView mNameTxt;
    private UserHeadView mIconImg;
    private TextView mValueTxt;
    private AuthorUser mUser;

    public WatcherSupport(View watcherView, FragmentManager fragmentManager) {
        this(watcherView, fragmentManager, false);
    }

    public WatcherSupport(View watcherView, FragmentManager fragmentManager, boolean rankMedal) {
        mWatcherView = watcherView;
        mFragmentManager = fragmentManager;
        mRankMedal = rankMedal;
        mRankTxt = (TextView) watcherView.findViewById(R.id.watcher_txt_rank);
        mRankImg = (ImageView) watcherView.findViewById(R.id.watcher_img_rank);
        mNameTxt = (TextView) watcherView.findViewById(R.id.watcher_txt_name);
        mIconImg = (UserHeadView) watcherView.findViewById(R.id.watcher_img_icon);
        mValueTxt = (TextView) watcherView.findViewById(R.id.intimacy_txt_value);
        View follow = watcherView.findViewById(R.id.watcher_txt_follow);
        if (follow != null) {
            follow.setVisibility(View.GONE);
        }
        if (mIconImg != null) {
            mIconImg.setOnClickListener(this);
        }
    }

    /** 群组贡献榜: 我的名次 */
    public void showUserRank(Context context, AuthorUser user, int rankNo) {
        mWatcherView.setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            return;
        }
        bindUser(user);
        showRank(rankNo);
        if (mValueTxt != null) {
            mValueTxt.setVisibility(View.GONE);
        }
    }

    /** 亲密度榜: 我的名次和亲密度 */
    public void bindWatcher(Context context, IntimacyModel model) {
        bindUser(model.user);
        showRank(model.intimacyRank);
        if (mValueTxt != null) {
            mValueTxt.setVisibility(View.VISIBLE);
            mValueTxt.setText(String.valueOf(model.intimacyValue));
        }
    }

    public void showWatcher(Context context, IntimacyModel model) {
        mWatcherView.setVisibility(View.VISIBLE);
        bindWatcher(context, model);
    }

    private void bindUser(AuthorUser user) {
        mUser = user;
        if (user != null) {
            mNameTxt.setText(user.name);
            mIconImg.setHeadInfo(user);
        }
    }

    private void showRank(int rankNo) {
        int medal = 0;
        if (mRankMedal) {
            medal = rankNo == 1 ? R.drawable.number1 : rankNo == 2 ? R.drawable.number2 : rankNo == 3 ? R.drawable.number3 : 0;
        } else {
            medal = rankNo == 1 ? R.drawable.live_the_first : rankNo == 2 ? R.drawable.live_second : rankNo == 3 ? R.drawable.live_third : 0;
        }
        if (medal != 0) {
            mRankImg.setImageResource(medal);
            mRankTxt.setText(null);
        } else {
            mRankImg.setImageDrawable(null);
            // 未上榜
            mRankTxt.setText(rankNo > 0 ? String.valueOf(rankNo) : "-");
        }
    }

    @Override
    public void onClick(View v) {
        if (mUser != null) {
            ProfileActicvity.viewUserProfile(v.getContext(), mUser.uid);
        }
    }
}
