/*
 * Shows a user-info card during a live session. It fetches the user's info from the API, then
 * shows a card dialog wired with the given listeners and the live and host ids.
 * createUserInfoDialog only builds and configures the fragment. showUserInfoDialog makes the
 * request and shows the result under the tag "live_card". A failed request or a null result shows
 * nothing.
 */
package com.garrofen.mocha.widget.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.module.live.ILiveSendMessage;
import com.garrofen.mocha.module.live.UserInfoDialogFragment;
import com.garrofen.mocha.web.ApiManager;

public class UserInfoDialogHelper {
    private Context context;

    public UserInfoDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds and configures the card without showing it; setUserModel supplies the data the card
     * displays.
     */
    public UserInfoDialogFragment createUserInfoDialog(UserInfoDialogFragment.UserInfoCardListener userInfoCardListener, ILiveSendMessage liveSendMessage, UserModel userModel,
                                                       int liveId, int hostId) {
        return new UserInfoDialogFragment()
                .setUserInfoCarGagListener(userInfoCardListener)
                .setLiveSendMessage(liveSendMessage)
                .setHostId(hostId)
                .setLiveId(liveId)
                .setUserModel(userModel);
    }

    public void showUserInfoDialog(final UserInfoDialogFragment.UserInfoCardListener userInfoCardListener,
                                   final ILiveSendMessage liveSendMessage,
                                   final int liveId, final int hostId, int userId, final FragmentManager fragmentManager) {

        // The request is asynchronous, so the listeners, ids and fragmentManager are captured and
        // used only when the result arrives.
        ApiManager.getInstance(context).getLiveUserInfo(userId, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {
            }

            @Override
            public void onTaskSuccess(Object object) {
                // A null result is ignored silently, and the cast assumes the request yields a
                // UserModel.
                if (object != null) {
                    UserModel userModel = (UserModel) object;
                    UserInfoDialogHelper userInfoDialogHelper = new UserInfoDialogHelper(context);
                    UserInfoDialogFragment userInfoDialog = userInfoDialogHelper.createUserInfoDialog(userInfoCardListener, liveSendMessage, userModel, liveId, hostId);
                    // A DialogFragment is shown through VdsAgent so the analytics SDK records the
                    // display; otherwise it is shown directly. Both paths use the same tag.
                    if (userInfoDialog instanceof DialogFragment) VdsAgent.showDialogFragment((DialogFragment) userInfoDialog, fragmentManager, "live_card");
                    else userInfoDialog.show(fragmentManager, "live_card");
                }
            }

            // Failures are swallowed, and no dialog or message appears.
            @Override
            public void onTaskFailed(GsonModel model) {
            }
        });
    }
}
