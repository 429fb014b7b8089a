/*
 * Shows one contribution ranking row. A null item gives a hidden row; otherwise the row shows
 * name, avatar, medal or number, follow button and monthly score. Follow and avatar clicks act on
 * the author stored by the last bind. A successful follow updates that author's followType and the
 * button text, and shows the server's message as a toast.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.FollowResultModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.ToastUtils;

/**
 * 贡献榜对应的holder
 */
public class ContributionRankVH extends BaseRankAdapter<AuthorUser> {
    @BindView(R.id.intimacy_txt_value)
    TextView mFaceValue;

    private AuthorUser mAuthorUser;
    private Context mContext;

    public ContributionRankVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.item_praise_rank);
        // The parent's context is kept for string lookups, toasts and starting screens.
        mContext = parent.getContext();
    }

    /**
     * A null item hides the row, so no earlier content shows and no click reaches its views.
     */
    public void showViewContent(AuthorUser data, int position) {
        if (data == null) {
            itemView.setVisibility(View.INVISIBLE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        // 自己不显示关注按钮
        if (data.uid == PreferenceStore.getInstance(mFollowTxt.getContext()).getUid()) {
            mFollowTxt.setVisibility(View.GONE);
        } else {
            mFollowTxt.setVisibility(View.VISIBLE);
        }
        mAuthorUser = data;
        FollowButtonHelper.setFollowTextVariant(mFollowTxt, data.followType);
        mNameTxt.setText(data.name);
        if (data.headUrl != null) {
            mIconImg.setHeadImage(data.headUrl);
        } else {
            mIconImg.resetHead();
        }
        // The shown rank is position plus one: position 0 gets the first medal, and position 3
        // shows "4".
        handleRankImg(position, position + 1);

        // Clears any compound drawables so none remain from a recycled row.
        mFaceValue.setCompoundDrawables(null, null, null, null);
        if (data.achieve == null) {
            mFaceValue.setVisibility(View.GONE);
        } else {
            mFaceValue.setVisibility(View.VISIBLE);
            // The score fills the month_contribution format string; a null achieve hides the line
            // instead.
            mFaceValue.setText(String.format(mContext.getString(R.string.month_contribution), data.achieve.currentAchieveScore));
        }
    }

    @OnClick(R.id.watcher_txt_follow)
    void onClickFollow() {
        if (mAuthorUser != null) {
            // Sends the opposite of the current follow state, with relatedId and source both 0.
            doFollow(mContext, mAuthorUser.uid, 0, 0, !mAuthorUser.isFollow());
        }
    }

    @OnClick(R.id.watcher_img_icon)
    void onClickAvatar() {
        if (mAuthorUser != null) {
            ProfileActicvity.viewUserProfile(mContext, mAuthorUser.uid);
        }
    }

    @Override
    protected void handleFollowSuccess(Object result) {
        if (result != null) {
            // The result is cast to FollowResultModel, so a successful follow request must deliver
            // that type.
            FollowResultModel followResultModel = (FollowResultModel) result;
            // Stored on the cached author so the model matches the button text set below.
            mAuthorUser.followType = followResultModel.followType;
            ToastUtils.showToast(mContext, followResultModel.info);
            FollowButtonHelper.setFollowTextVariant(mFollowTxt, followResultModel.followType);
        }
    }
}
