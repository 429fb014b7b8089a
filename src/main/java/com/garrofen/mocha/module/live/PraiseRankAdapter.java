/*
 * Shows a ranked list of IntimacyModel rows in a RecyclerView. Each row goes through
 * PraiseViewHolder.showViewContent. Two adapter flags shape the rows: mIsShowInLive picks the
 * colors and icon and where an avatar tap goes (a listener or the profile page). mIsHostRank picks
 * either an intimacy value with a follow button or a plain count. The holder keeps the last model
 * it was given so its click handlers can act on it. A follow tap needs a logged-in user and
 * carries mDataID along. A successful follow writes the new follow type back into the model and
 * the button.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.FollowResultModel;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.module.community.adapter.viewholder.BaseRankAdapter;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

/**
 * @描述 礼物排行、主播排行adapter
 */
public class PraiseRankAdapter extends BaseRecyclerAdapter<PraiseRankAdapter.PraiseViewHolder, IntimacyModel> {

    /**
     * Read by the inner holder at bind and click time, so changing it only affects rows bound or
     * clicked afterwards.
     */
    private boolean mIsShowInLive;
    private OnAvatarClickListener mAvatarListener;
    /**
     * 是否是主播排行
     */
    private boolean mIsHostRank;

    /**
     * 动态id
     */
    private int mDataID = 0;

    /**
     * A nonzero id switches follow requests to type 24 and sends the id with them; 0 keeps type 0.
     */
    public void setDataID(int mDataID) {
        this.mDataID = mDataID;
    }

    /**
     * Leaves mIsHostRank false, so rows show the count text and hide the follow button.
     */
    public PraiseRankAdapter(List<IntimacyModel> list, boolean isShowInLive) {
        super(list);
        mIsShowInLive = isShowInLive;
    }

    public PraiseRankAdapter(List<IntimacyModel> list, boolean isHostLive, boolean isShowInLive) {
        super(list);
        mIsHostRank = isHostLive;
        mIsShowInLive = isShowInLive;
    }

    @Override
    public PraiseViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever the view type, inflates item_praise_rank.
        return new PraiseViewHolder(parent, R.layout.item_praise_rank);
    }

    @Override
    public void onNewBindViewHolder(PraiseViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // The position is passed along so the holder can pick the rank image.
        holder.showViewContent(getList().get(position), position);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener avatarListener) {
        mAvatarListener = avatarListener;
    }

    /**
     * Non-static, so it reads the adapter's flags, listener and mDataID directly.
     */
    class PraiseViewHolder extends BaseRankAdapter<IntimacyModel> {
        private Context mContext;
        /**
         * Set only when a row is shown with a user; the click handlers dereference it, and a
         * hidden row gets no clicks.
         */
        private IntimacyModel mIntimacyModel;
        @BindView(R.id.praise_txt_count) TextView countTxt;
        @BindView(R.id.intimacy_txt_value) TextView intimacyValue;

        public PraiseViewHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            mContext = parent.getContext();
        }

        public void showViewContent(IntimacyModel intimacyModel, int position) {
            // A model without a user hides the row, so no earlier content shows and no click
            // reaches its views.
            if (intimacyModel.user == null) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            mIntimacyModel = intimacyModel;
            mNameTxt.setText(intimacyModel.user.name);
            // Reset on every bind because the host-rank branch below hides it, and views are
            // recycled.
            countTxt.setVisibility(View.VISIBLE);
            if (mIsShowInLive) {
                mNameTxt.setTextColor(Color.WHITE);
                // Live mode uses white names and grey counts, for display over the live screen.
                countTxt.setTextColor(Color.parseColor("#8b8b8b"));
                Drawable drawablePraise = ContextCompat.getDrawable(countTxt.getContext(), R.drawable.live_closelist);
                drawablePraise.setBounds(0, 0, drawablePraise.getIntrinsicWidth(), drawablePraise.getIntrinsicHeight());
                countTxt.setCompoundDrawables(drawablePraise, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(countTxt.getContext(), R.drawable.live_anchor_closelist);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                countTxt.setCompoundDrawables(drawable, null, null, null);
                // The same drawable instance goes on both text views; its bounds were set once
                // above.
                intimacyValue.setCompoundDrawables(drawable, null, null, null);
            }

            // Without a head URL the avatar is reset to the default head with no badge, so a
            // recycled row shows none of the previous user's images.
            if (intimacyModel.user.headUrl != null) {
                mIconImg.setHeadImage(intimacyModel.user.headUrl);
                mIconImg.setRoleImageParams(ViewUtil.dpToPx(mIconImg.getContext(), 13.0F));
                mIconImg.setUserBadge(intimacyModel.user.roleImg, intimacyModel.user.levelPicURL);
            } else {
                mIconImg.resetHead();
            }


            if (mIsHostRank) {
                // Concatenating with an empty string turns the value into text, e.g. 1500 becomes
                // "1500".
                intimacyValue.setText(intimacyModel.intimacyValue + "");
                mFollowTxt.setVisibility(View.VISIBLE);

                countTxt.setVisibility(View.GONE);
                // The button reflects the user's current followType, which handleFollowSuccess
                // keeps up to date.
                FollowButtonHelper.setFollowState(mFollowTxt,intimacyModel.user.followType);
            } else {
                intimacyValue.setVisibility(View.GONE);
                mFollowTxt.setVisibility(View.GONE);
                countTxt.setVisibility(View.VISIBLE);
                countTxt.setText(intimacyModel.intimacyValue + "");
            }

            // The rank drawn comes from the model's intimacyRank, with the list position passed
            // alongside.
            handleRankImg(position, intimacyModel.intimacyRank);
        }

        @OnClick(R.id.watcher_txt_follow)
        void onClickFollow() {
            // A user who is not logged in is sent to the login page and no follow request is made.
            if (!PreferenceStore.getInstance(mContext.getApplicationContext()).isLoggedIn()) {
                Login.startLoginPage(mContext);
            } else {
                int type = 0;
                if (mDataID != 0) {
                    // For example, after setDataID(37) this calls doFollow with type 24 and id 37.
                    type = 24;
                }
                // The last argument is the opposite of the current state, so a tap follows an
                // unfollowed user and unfollows a followed one.
                doFollow(mContext, mIntimacyModel.userID, type, mDataID, !mIntimacyModel.user.isFollow());
            }
        }

        @OnClick(R.id.watcher_img_icon)
        void onClickImg() {
            // In live mode the tap goes only to the listener, and nothing happens if none was set;
            // otherwise the profile page opens.
            if (mIsShowInLive) {
                if (mAvatarListener != null) {
                    mAvatarListener.onAvatarClick(mIntimacyModel.user.uid);
                }
            } else {
                ProfileActicvity.viewUserProfile(mContext, mIntimacyModel.user.uid);
            }
        }


        @Override
        protected void handleFollowSuccess(Object result) {
            // A null result changes nothing; any other result is cast to FollowResultModel.
            if (result != null) {
                FollowResultModel resultModel = (FollowResultModel) result;
                // Writing back into the model lets a later rebind of this row show the new follow
                // state.
                mIntimacyModel.user.followType = resultModel.followType;
                ToastUtils.showToast(mContext,resultModel.info);
                FollowButtonHelper.setFollowState(mFollowTxt,resultModel.followType);
            }
        }
    }


    public interface OnAvatarClickListener {
        void onAvatarClick(int anchorId);
    }
}
