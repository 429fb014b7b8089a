/*
 * Shows one user search result: profile info with the user's signature as the description, the
 * name with its "<h>"-marked parts highlighted, and a follow button set from followType. The click
 * listener captures this user object. After each tap, the follow type returned by followUser is
 * written back into the user, so the next tap, or a later rebind of the same object, starts from
 * the updated state.
 */
package com.garrofen.mocha.module.find.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.widget.FollowView;
import com.garrofen.mocha.widget.UserInfoView;

public class SearchUserVH extends DataRecyclerViewHolder<AuthorUser> {

    @BindView(R.id.user_user)
    UserInfoView mUserInfoView;

    @BindView(R.id.user_follow)
    FollowView mFollowView;

    public SearchUserVH(@NonNull ViewGroup parent) {
        super(parent, R.layout.find_item_list_search_user);
    }

    @Override
    public void showViewContent(final AuthorUser user) {
        super.showViewContent(user);
        mUserInfoView.setUserInfo(user);
        mUserInfoView.setUserDes(user.signature);

        HighlightUtils.highlight(mUserInfoView.getNameTextView(), user.name, "<h>");

        mFollowView.initFollowStatus(user.followType);
        mFollowView.setOnFollowListener(new FollowView.OnFollowClickListener() {
            @Override
            public void onClick(boolean follow) {
                // The current user.followType is passed in, and the result replaces it, so
                // repeated taps toggle from the latest stored state rather than the state at bind
                // time.
                int followType = mFollowView.followUser(itemView.getContext(), user.uid, user.followType);
                user.setFollowType(followType);
            }
        });
    }
}
