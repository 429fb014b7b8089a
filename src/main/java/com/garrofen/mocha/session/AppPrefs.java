package com.garrofen.mocha.session;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.danpin.upload.TagTextUtils;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.model.SkinTestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's session and settings as the older screens read them. It keeps them in the same store,
 * under the same keys, as PreferenceStore, so a login made on any screen is seen on all of them.
 */
public class AppPrefs extends PreferenceStore {
    /** How many search keywords a history keeps, newest first. */
    private static final int MAX_HISTORY = 10;

    private static AppPrefs instance;

    protected AppPrefs(Context context) {
        super(context);
    }

    public synchronized static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context.getApplicationContext());
        }
        return instance;
    }

    // ------------- 登录相关 -------------

    public boolean hasAccount() {
        return isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public int getUserId() {
        return getUid();
    }

    public String getToken() {
        return getTToken();
    }

    public String getAuthToken() {
        return getTToken();
    }

    public String getUserToken() {
        return getTToken();
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void remove(String key) {
        removeKey(key);
    }

    public UserModel getUser() {
        return getUserModel();
    }

    public void clearUser() {
        clearAll();
    }

    /**
     * True when the logged-in user is not the one last reported with the Taobao login; the current
     * user is then recorded, so the next call gives false until the user changes again.
     */
    public boolean checkUserChanged() {
        String uid = String.valueOf(getUid());
        if (uid.equals(getString("trade_uid"))) {
            return false;
        }
        putString("trade_uid", uid);
        return true;
    }

    // ------------- 权限 -------------
    // The stored "privilege" is the user's level privilege, one bit per level; the profile's own
    // privilege decides the managers (see isVipPrivilege).

    private int getLevelPrivilege() {
        String privilege = getString("privilege");
        return privilege == null ? 0 : Integer.valueOf(privilege);
    }

    public boolean isLevel1Privileged() {
        return (getLevelPrivilege() & 1) != 0;
    }

    public boolean isLevel2Privileged() {
        return (getLevelPrivilege() & 2) != 0;
    }

    public boolean isLevel3Privileged() {
        return (getLevelPrivilege() & 4) != 0;
    }

    public boolean hasPrivilege() {
        return isVipPrivilege();
    }

    public boolean canManage() {
        return isVipPrivilege();
    }

    public boolean isAdmin() {
        return isVipPrivilege();
    }

    public boolean isLongClickEnabled() {
        return isVipPrivilege();
    }

    // ------------- 用户资料缓存 -------------

    public void saveUserInfo(UserInfo userInfo) {
        saveAuthorUser(userInfo);
    }

    public UserInfo getUserInfo(String uid) {
        String data = getString("user_info_" + uid);
        return data == null ? null : gson.fromJson(data, UserInfo.class);
    }

    // ------------- 搜索历史 -------------

    private List<String> getHistory(String key) {
        String json = getString(key);
        List<String> list = json == null ? null : gson.<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /** Puts the keyword first in the history; null clears the history. */
    private void addHistory(String key, String keyword) {
        if (keyword == null) {
            removeKey(key);
            return;
        }
        List<String> list = getHistory(key);
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        putString(key, gson.toJson(list));
    }

    public List<String> getOldTags() {
        return getHistory("search_history");
    }

    public void addOldTag(String keyword) {
        addHistory("search_history", keyword);
    }

    public void saveHistory(String keyword) {
        addHistory("search_history", keyword);
    }

    public List<String> getSearchHistoryTags() {
        return getHistory("selfie_search_history");
    }

    public void addSearchHistoryTag(String keyword) {
        addHistory("selfie_search_history", keyword);
    }

    // ------------- 其他 -------------

    /** The tags of the last video upload, or null when none were saved. */
    public List<String> getTags() {
        String tags = getString("tag");
        return tags == null ? null : TagTextUtils.splitTags(tags);
    }

    public boolean isFirstTipsShow() {
        return markShownOnce("first_tips_show");
    }

    public int getFoundLastUpdateId(int typeId) {
        String id = getString("found_update_" + typeId);
        return id == null ? 0 : Integer.valueOf(id);
    }

    public void saveLastUpdateId(int typeId, int updateId) {
        putString("found_update_" + typeId, String.valueOf(updateId));
    }

    public void setInSign(boolean inSign) {
        putString("is_in_sign", String.valueOf(inSign));
    }

    public void setSignClicked(boolean clicked) {
        setInSign(clicked);
    }

    public void setTestSkin(boolean tested) {
        setIsResult(tested);
    }

    public void setSkinTest(SkinTestResult result) {
        putString("skin", gson.toJson(result));
    }

    /** Lists write at once, so nothing waits for the scrolling to stop. */
    public void onScrollIdle() {
    }
}
