/*
 * Fetches profile data for user ids from the server and stores each AuthorUser through
 * PreferenceStore. The static helpers split id lists into batches of at most 100 and start one
 * task per batch. requestData sends the batch, getDataType tells the base task to parse a
 * List<AuthorUser>, and onSuccess2 saves the results and notifies the listener.
 */
package com.garrofen.mocha.module.message.cache;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SyncUserInfoTask extends BaseRequestTask {
    private PreferenceStore userInfoManager;
    private SyncFinishListener syncFinishListener;
    /**
     * Passed to isDialogRequired. Both static helpers always create tasks with false.
     */
    private boolean cancelable;


    public static void syncUser(Context context, int userId, SyncFinishListener syncFinishListener) {
        List<Integer> userIds = new ArrayList<>();
        userIds.add(userId);
        syncUsers(context, userIds, syncFinishListener);
    }

    public static void syncUsers(Context context, List<Integer> userIds, SyncFinishListener syncFinishListener) {
        // Splits recursively from the tail. With 250 ids, tasks run for ids 200–249 and 100–199
        // with no listener, then for ids 0–99 with the caller's listener. The listener therefore
        // sees only the first batch. subList returns views of the caller's list, so that list must
        // not change while tasks are pending.
        if (userIds.size() > 100) {
            syncUsers(context, userIds.subList(100, userIds.size()), null);
            userIds = userIds.subList(0, 100);
        }

        new SyncUserInfoTask(context, false, null, syncFinishListener).execute(userIds);
    }

    protected SyncUserInfoTask(Context context, boolean cancelable, Dialog progressDialog, SyncFinishListener syncFinishListener) {
        super(context, progressDialog);

        userInfoManager = PreferenceStore.getInstance(context);
        this.syncFinishListener = syncFinishListener;
        this.cancelable = cancelable;
    }


    @Override
    protected String requestData(Object[] objects) {
        // objects[0] is the single list handed to execute().
        return WebServiceHelper.syncUserInfo((List<Integer>) objects[0]);
    }

    @Override
    protected void onSuccess2(Object valueObject) {
        // This cast relies on getDataType matching List<AuthorUser>.
        List<AuthorUser> authorUsers = (List<AuthorUser>) valueObject;
        for (AuthorUser authorUser : authorUsers) {
            userInfoManager.saveAuthorUser(authorUser);
        }

        // Tail batches built by syncUsers carry a null listener, so they only save users.
        if (syncFinishListener != null) {
            syncFinishListener.onSyncFinish(authorUsers);
        }
    }

    @Override
    protected void onFailure(int code) {

    }

    @Override
    protected boolean isDialogRequired() {
        return cancelable;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<List<AuthorUser>>() {
        }.getType();
    }

    public interface SyncFinishListener {
        void onSyncFinish(List<AuthorUser> authorUsers);
    }
}
