/*
 * Drives the host strip of a live room: avatar, name, viewer count and follow button. bindUser
 * fills all of it and then calls refreshFollow. refreshFollow hides the button when the viewer is
 * the host or already follows; otherwise it styles the button and installs a click listener. A
 * click changes the follow state on the shared AuthorUser at once, redraws, and then calls the
 * follow API. Success notifies the ILiveSendMessage listener, and failure maps the state back and
 * redraws.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.profile.FollowType;
import com.garrofen.mocha.module.settings.FollowButtonHelper;
import com.garrofen.mocha.utils.ContentRouter;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

public class HostLayoutControl {
    /**
     * Taken from the root view; used to reach PreferenceStore and string resources.
     */
    private Context context;

    @BindView(R.id.host_head)
    UserHeadView mHeadView;
    @BindView(R.id.host_txt_name)
    TextView mNameTxt;
    @BindView(R.id.host_txt_viewer_count)
    TextView mViewerCountTxt;
    @BindView(R.id.host_txt_follow)
    TextView mFollowTxt;

    private ILiveSendMessage sendMessageListener;

    public HostLayoutControl(View root, ILiveSendMessage sendMessageListener) {
        ButterKnife.bind(this, root);

        context = root.getContext();
        this.sendMessageListener = sendMessageListener;
    }

    public void bindUser(final AuthorUser user, int viewerCount, final int roomId) {
        mHeadView.setHeadInfo(user);
        mNameTxt.setText(user.name);
        setViewerCount(viewerCount);

        refreshFollow(user, roomId);
    }

    public void setViewerCount(int viewerCount) {
        mViewerCountTxt.setText(String.format(context.getString(R.string.live_format_viewer_count), viewerCount));
    }

    public void refreshFollow(final AuthorUser user, final int roomId) {
        // The uid is compared with the logged-in uid from PreferenceStore, and both FOLLOWED and
        // BOTH count as already following.
        if (PreferenceStore.getInstance(context).getUid() == user.uid || user.followType == FollowType.FOLLOWED || user.followType == FollowType.BOTH) {
            mFollowTxt.setVisibility(View.GONE);
        } else {
            mFollowTxt.setVisibility(View.VISIBLE);
            FollowButtonHelper.setFollowState(mFollowTxt, user.followType);
            // Each call replaces the previous listener, so the click uses the user and roomId from
            // the latest call.
            setFollowClickListener(user, roomId);
        }
    }

    private void setFollowClickListener(final AuthorUser user, final int roomId) {
        mFollowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View view) {
                VdsAgent.onClick(this, view);
                // A failed auth check leaves the follow state and the button unchanged.
                if(!LiveAuthChecker.checkAuth(view.getContext(), roomId)) {
                    return;
                }

                TextView clickView = (TextView) view;
                // Mutates the caller's AuthorUser, so other holders of it see the new state;
                // refreshFollow then hides the button if the new state counts as following.
                user.setFollowType(FollowButtonHelper.mapFollowState(user.followType));
                refreshFollow(user, roomId);
                // user.isFollow() is evaluated after the state change above, so the request
                // carries the new state.
                ApiManager.getInstance(view.getContext()).followUser(new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskFinish() {}
                    @Override
                    public void onTaskSuccess(Object object) {
                        sendMessageListener.sendFollowMessage();
                    }
                    @Override
                    public void onTaskFailed(GsonModel error) {
                        // Rollback applies ContentRouter's mapping to the already-changed state,
                        // then redraws the button.
                        user.setFollowType(ContentRouter.mapFollowState(user.followType));
                        refreshFollow(user, roomId);
                    }
                }, roomId, user.uid, user.isFollow(), 24,
                        roomId);
            }
        });
    }
}
