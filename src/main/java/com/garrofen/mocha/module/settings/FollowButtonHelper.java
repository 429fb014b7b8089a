/*
 * Static helpers that turn a follow-relationship code into the look of a follow TextView. Each
 * setter switches on a FollowType constant and sets the view's selected flag and label resource;
 * two of them also set its visibility. mapFollowState converts a numeric follow state into the
 * same FollowType codes that the setters and isFollowedState switch on. Nothing is stored between
 * calls, and a code that matches no case leaves the view untouched.
 */
package com.garrofen.mocha.module.settings;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.profile.FollowType;

public class FollowButtonHelper {


    /**
     * 是否已关注了
     * @param followType 关注类型
     */
    public static boolean isFollowedState(int followType) {

        // Returns true only for FOLLOWED and BOTH, the two cases where the current user follows
        // the other. NONE, BE_FOLLOWED and any unknown code give false.
        boolean followed = false;

        switch (followType) {
            case FollowType.FOLLOWED://我关注了
                followed = true;
                break;
            case FollowType.BOTH://已相互关注
                followed = true;
                break;
        }
        return followed;
    }

    /**
     * @param followType 关注类型
     */
    public static void setFollowState(TextView followButton, int followType) {


        // Selected marks the call-to-action look. The two not-yet-following states (NONE,
        // BE_FOLLOWED) are selected and show follow. FOLLOWED shows followed and BOTH shows
        // follow_mutual, both unselected. Visibility is never touched here, so a button hidden
        // elsewhere stays hidden.
        switch (followType) {
            case FollowType.NONE://未关注
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                break;
            case FollowType.FOLLOWED://我关注了
                followButton.setSelected(false);
                followButton.setText(R.string.followed);
                break;
            case FollowType.BE_FOLLOWED://他关注了
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                break;
            case FollowType.BOTH://已相互关注
                followButton.setSelected(false);
                followButton.setText(R.string.follow_mutual);
                break;
        }
    }

    /**
     * @param followType 关注类型
     */
    public static void setFollowTextVariant(TextView followButton, int followType) {


        // Same mapping as setFollowState except for BOTH, which shows the plain followed label
        // instead of follow_mutual, so mutual and one-way follows look alike.
        switch (followType) {
            case FollowType.NONE://未关注
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                break;
            case FollowType.FOLLOWED://我关注了
                followButton.setSelected(false);
                followButton.setText(R.string.followed);
                break;
            case FollowType.BE_FOLLOWED://他关注了
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                break;
            case FollowType.BOTH://已相互关注
                followButton.setSelected(false);
                followButton.setText(R.string.followed);
                break;
        }
    }

    /**
     * @param followType 关注类型
     */
    public static void setFollowHiddenState(TextView followButton, int followType) {
        // Unlike setFollowState, this hides the button once the user follows. The two followed
        // cases set no text, so the label keeps whatever it last showed while it is GONE.
        switch (followType) {
            case FollowType.NONE://未关注
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                followButton.setVisibility(View.VISIBLE);
                break;
            case FollowType.FOLLOWED://我关注了
                followButton.setSelected(false);
                // Followed states hide the button; states 0 and 2 set it back to
                // VISIBLE, so a recycled view is shown again.
                followButton.setVisibility(View.GONE);
                break;
            case FollowType.BE_FOLLOWED://他关注了
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                followButton.setVisibility(View.VISIBLE);
                break;
            case FollowType.BOTH://已相互关注
                followButton.setSelected(false);
                followButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param followState 关注状态
     */
    public static int mapFollowState(int followState) {
        // Any state not listed, including 1 and negative values, falls back to NONE. Example:
        // mapFollowState(2) gives BOTH, for which isFollowedState returns true and setFollowState
        // shows follow_mutual unselected.
        int followType = FollowType.NONE;
        switch (followState) {
            case 0:
                followType = FollowType.FOLLOWED; //已关注
                break;
            case 2:
                followType = FollowType.BOTH; //互相关注
                break;
            case 3:
                followType = FollowType.BE_FOLLOWED; //粉丝
                break;
        }
        return followType;
    }

    /**
     * @param followType 关注类型
     */
    public static void setFollowVisibility(TextView followButton, int followType) {
        // Visibility is the reverse of setFollowHiddenState. The button appears only for FOLLOWED
        // and BOTH, where it is selected and labelled follow. For NONE and BE_FOLLOWED it is GONE
        // with selection cleared and its text left as it was.
        switch (followType) {
            case FollowType.NONE://未关注
                followButton.setSelected(false);
                followButton.setVisibility(View.GONE);
                break;
            case FollowType.FOLLOWED://我关注了
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                followButton.setVisibility(View.VISIBLE);
                break;
            case FollowType.BE_FOLLOWED://他关注了
                followButton.setSelected(false);
                followButton.setVisibility(View.GONE);
                break;
            case FollowType.BOTH://已相互关注
                followButton.setSelected(true);
                followButton.setText(R.string.follow);
                followButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
