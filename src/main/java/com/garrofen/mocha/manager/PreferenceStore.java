/*
 * Keeps user, login, sharing, playback and one-time-tip state as string entries in a
 * MultiprocessPreferences store; getString and putString Base64-encode each value on the way in
 * and decode it on the way out. One instance bound to the application context is shared. Typed
 * getters parse the stored strings and often map a missing key to a default, and many booleans are
 * kept as key presence or the string "1". flagMask, the skip fields, sessionFlag and deviceInfo
 * live only in memory; clearAll removes the login keys and the isresult key, then reopens the
 * flags.
 */
package com.garrofen.mocha.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.gdubina.multiprocesspreferences.MultiprocessPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.LocationInfo;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.video.VideoActionModel;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.LogUtils2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 用于存储用户的偏好信息,支持跨进程
 */

public class PreferenceStore {
    /**
     * Application context from getInstance; DeviceInfo is built from it.
     */
    public Context context;
    /**
     * Starts equal to FLAG_ALL, so tryAddFlag returns false for every flag until resetFlags sets
     * the mask to 0.
     */
    private int flagMask = 0x11111111;

    private DeviceInfo deviceInfo;

    /**
     * When true, the next checkFirstPermission returns true and sets it back to false.
     */
    private boolean skipFirstPermission;

    private boolean skipFirstAlert;

    /**
     * Held only in memory, so it starts false in each new process; getSessionFlag and
     * setSessionFlag are its only access.
     */
    private boolean sessionFlag;

    /**
     * Set in the constructor; every key read and write below goes through it.
     */
    public MultiprocessPreferences.b preferences;
    public Gson gson = new Gson();

    /**
     * The preferences field is still null here, so the check always passes and the store is opened
     * once per instance.
     */
    protected PreferenceStore(Context context) {
        this.context = context;
        if (preferences == null) {
            preferences = MultiprocessPreferences.a(this.context);
        }
    }

    private static PreferenceStore instance;

    /**
     * Synchronized so concurrent first calls create a single instance; the application context
     * keeps the singleton from holding an Activity.
     */
    public synchronized static PreferenceStore getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new PreferenceStore(context.getApplicationContext());
        return instance;
    }

    //region Flags
    /*
    * 使用use flags 来作为一些临时标记，这个标记不需要save到持久化存储，但是又需要在一些条件下重置掉，比如clearAll的时候
    * */

    private static final int FLAG_SHAKE = 0x0000001;
    /**
     * Each flag is a separate bit in flagMask; FLAG_SHAKE backs checkFirstPermission and
     * FLAG_UPGRADE_HINT backs checkFirstAlert.
     */
    private static final int FLAG_UPGRADE_HINT = 0x0000100;

    private static final int FLAG_ALL = 0x11111111;

    public void resetFlags() {
        flagMask = 0;
    }

    /**
     * Returns true only the first time a flag is taken after a reset: from 0,
     * tryAddFlag(FLAG_SHAKE) makes flagMask 1 and returns true, and the next call finds the bit
     * set and returns false. Adding sets the bit because it was just checked to be clear.
     */
    public boolean tryAddFlag(int flag) {
        if (flagMask == FLAG_ALL)
            return false;

        boolean acquired = (flagMask & flag) == 0;
        if (!acquired)
            return false;
        flagMask += flag;
        return true;
    }

    //endregion

    //region 登录相关
    // ------------- 登录相关 -------------

    public UserModel getUserModel() {
        // A missing profile hands null to Gson, which returns null, so callers always get a
        // UserModel, empty if none was saved.
        String userInfoJson = getString("profile");
        UserModel userModel = gson.fromJson(userInfoJson, UserModel.class);
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

    /**
     * A null user writes nothing. putString skips null values, so a null token leaves the previous
     * t_token in place, while a null accountId removes account_id. The profile JSON is written
     * after the individual keys and before is_login.
     */
    public void saveUser(UserModel user) {
        if (user != null) {
            setUid(user.id);
            setPrivilege(user.levelPrivilege);
            setMochaValue(user.mochaValue);
            setTToken(user.tToken);
            setBind(user.phoneBound);
            putString("profile", gson.toJson(user));
            setLoggedIn(true);
            setAccountIdValue(user.accountId);
        }
    }

    /**
     * 清除用户数据
     */
    private void clearUserData() {
        // Also removes accountId and mocha_accountId, which saveUser does not write; host, share
        // and tip keys survive.
        removeKey("profile");
        removeKey("privilege");
        removeKey("mocha_value");
        removeKey("uid");
        removeKey("t_token");
        removeKey("is_login");
        removeKey("is_bind");
        removeKey("account_id");
        removeKey("accountId");
        removeKey("mocha_accountId");
    }

    public String getTToken() {
        String token = getString("t_token");
        // Returns the decoded token, or null when none is stored.
        if (token == null)
            return null;
        return token;
    }

    public void setTToken(String token) {
        putString("t_token", token);
    }

    /**
     * Any stored value counts as logged in; setLoggedIn writes "1" or removes the key.
     */
    public boolean isLoggedIn() {
        return getString("is_login") != null;
    }

    public void setLoggedIn(boolean login) {
        if (login) {
            putString("is_login", "1");
        } else {
            removeKey("is_login");
        }
    }

    /**
     * 用户总权限
     */
    public void setPrivilege(int privilege) {
        // Stored as decimal text; the privilege checks below read the saved profile instead of
        // this key.
        putString("privilege", String.valueOf(privilege));
    }

    /**
     * Both privilege checks reduce to isVipPrivilege.
     */
    public boolean hasPrivilegeLevel() {
        return isVipPrivilege();
    }

    public boolean hasFullPrivilege() {
        return isVipPrivilege();
    }

    public String getAccountId() {
        return getString("accountId");
    }

    /**
     * A null id removes the key instead of storing anything.
     */
    public void setAccountId(String accountId) {
        if (accountId == null) {
            removeKey("accountId");
        } else {
            putString("accountId", accountId);
        }
    }

    /**
     * The DeviceInfo is built once per instance and cached, but serialized anew with a fresh Gson
     * on each call.
     */
    public String getDeviceInfoJson() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        return new Gson().toJson(deviceInfo);
    }

    public void setUid(int uid) {
        putString("uid", String.valueOf(uid));
    }

    public int getUid() {
        String uuid = getString("uid");
        // A missing uid reads as 0; a non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException.
        return uuid == null ? 0 : Integer.valueOf(uuid);
    }

    public void setHost(boolean value) {
        if (value) {
            putString("is_host", "1");
        } else {
            removeKey("is_host");
        }
    }

    /**
     * Only the exact value "1" counts; any other stored string reads as false.
     */
    public boolean isHost() {
        String host = getString("is_host");
        return host != null && host.equals("1");
    }

    public void setShowSourceId(boolean value) {
        if (value) {
            putString("is_show_source_id", "1");
        } else {
            removeKey("is_show_source_id");
        }
    }

    public boolean isShowSourceId() {
        // Needs the VIP check as well as the stored "1", so a user below the threshold never sees
        // the source id even with the setting on.
        return isVipPrivilege() && getString("is_show_source_id") != null && getString("is_show_source_id").equals("1");
    }

    public int getPid() {
        String videoId = getString("pid");
        return videoId == null ? 0 : Integer.valueOf(videoId);
    }

    public void setPid(int pid) {
        putString("pid", String.valueOf(pid));
    }

    /**
     * Clears user keys, then the isresult key, then opens every in-memory flag for tryAddFlag;
     * other preference keys are kept.
     */
    public void clearAll() {
        clearUserData();

        setIsResult(false);
        resetFlags();
    }

    public boolean isTestSkin() {
        // Logged-in users are judged by their profile's hasTestSkin, others by the isresult key.
        if (isLoggedIn()) {
            return getUserModel().hasTestSkin == 1;
        } else {
            String result = getString("isresult");
            return result != null && result.equals("1");
        }
    }

    public void setIsResult(boolean isresult) {
        if (isresult) {
            putString("isresult", "1");
        } else {
            removeKey("isresult");
        }
    }

    public String getSyncVersion() {
        return getString("sync_version");
    }

    public void setSyncVersion(String version) {
        putString("sync_version", version);
    }

    //endregion

    public String getString(String key) {
        // Whatever preferences holds for the key is Base64-decoded and read as UTF-8; a missing
        // key stays null, and the encoding error path logs and returns null.
        String defValue = null;
        defValue = preferences.a(key, defValue);
        if (defValue != null) {
            try {
                byte[] srcBytes = Base64.decode(defValue, Base64.DEFAULT);
                defValue = new String(srcBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils2.error(this, e.getMessage());
                defValue = null;
            }
        }
        return defValue;
    }

    /**
     * A null value is ignored, so this cannot delete a key; removeKey does that.
     */
    public void putString(String key, String value) {
        if (value != null) {
            // The DEFAULT flag inserts line breaks into the encoded text, which Base64.decode in
            // getString accepts.
            String dstValue = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
            MultiprocessPreferences.a editor = preferences.a();
            editor.a(key, dstValue);
            editor.b();
        }
    }

    /**
     * Removes the key directly; nothing is stored, so no encoding step applies.
     */
    protected void removeKey(String key) {
        MultiprocessPreferences.a editor = preferences.a();
        editor.a(key);
        editor.b();
    }


    public void setMochaValue(int value) {
        putString("mocha_value", String.valueOf(value));
    }

    public String getShareName() {
        return getString("share_name");
    }

    public void setShareName(String name) {
        putString("share_name", name);
    }

    public String getShareActivityName() {
        return getString("share_acivity_name");
    }

    public void setShareActivityName(String name) {
        putString("share_acivity_name", name);
    }


    public String getShareType() {
        return getString("share_type");
    }

    public void setShareType(String type) {
        putString("share_type", type);
    }

    public String getShareData() {
        return getString("share_data");
    }

    public void setShareData(String data) {
        putString("share_data", data);
    }

    public String getSharePlatform() {
        // A missing platform reads as "0"; setSharePlatform stores the number as text.
        String userInfoJson = getString("share_platform");
        return userInfoJson == null ? "0" : userInfoJson;
    }

    public void setSharePlatform(int platform) {
        putString("share_platform", String.valueOf(platform));
    }

    public String getDeviceToken() {
        String token = getString("device_token");
        // A missing or empty token both come back as "", never null.
        return token == null || token.equals("") ? "" : token;
    }

    public void setDeviceToken(String token) {
        putString("device_token", token);
    }

    /**
     * The profile is parsed from JSON on every call, and the threshold is compared with that
     * model's getPrivilege.
     */
    public boolean isVipPrivilege() {
        UserModel userInfo = getUserModel();
        return userInfo.getPrivilege() >= 63;
    }


    public LocationInfo getLocationInfo() {
        String locationInfoJson = getString("locationInfo");
        // A missing key or a JSON null both give null.
        LocationInfo locationInfo = locationInfoJson != null ? gson.fromJson(locationInfoJson, LocationInfo.class) : null;
        if (locationInfo == null) {
            return null;
        }
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo location) {
        if (location == null) {
            removeKey("locationInfo");
        } else {
            putString("locationInfo", gson.toJson(location));
        }
    }

    public boolean isUpgradeRefresh() {
        String upgradeRefresh = getString("upgraderefresh");
        return upgradeRefresh != null && upgradeRefresh.equals("1");
    }

    public void setUpgradeRefresh(boolean state) {
        if (state) {
            putString("upgraderefresh", "1");
        } else {
            removeKey("upgraderefresh");
        }
    }

    public boolean getSessionFlag() {
        return sessionFlag;
    }

    public void setSessionFlag(boolean sessionFlag) {
        this.sessionFlag = sessionFlag;
    }

    /**
     * A missing key defaults to true; only the stored "true" keeps it on, so after
     * setSignTip(false) it stays off until set again.
     */
    public boolean isSignTip() {
        String date = getString("sign_tip");
        if (date == null) {
            return true;
        }
        return "true".equals(date);
    }

    public void setSignTip(boolean isSignTip) {
        putString("sign_tip", isSignTip ? "true" : "false");
    }

    public void setBoxMember(int isMember) {
        putString("box_member", String.valueOf(isMember));
    }

    /**
     * Each author is stored under its own key, so uid 42 lands in "user_info_42"; getAuthorUser
     * must be given the same uid text.
     */
    public void saveAuthorUser(AuthorUser user) {
        Gson gson = new GsonBuilder().create();
        putString("user_info_" + user.uid, gson.toJson(user));
    }

    public AuthorUser getAuthorUser(String uid) {
        Gson gson = new GsonBuilder().create();
        String data = getString("user_info_" + uid);
        if (data == null) {
            return null;
        }
        AuthorUser user = gson.fromJson(data, AuthorUser.class);
        return user;
    }

    public boolean isGpsGot() {
        // Read and written through preferences directly rather than getString and putString, so
        // this key skips the Base64 step and must not be read with getString.
        return preferences.a("gps_got", false);
    }

    public void markGpsGot() {
        MultiprocessPreferences.a editor = preferences.a();
        editor.a("gps_got", true);
        editor.b();
    }


    public void setDownloadAppIds(List<Integer> appIdList) {
        String json = gson.toJson(appIdList);
        putString("download_appid", json);
    }

    /**
     * The TypeToken keeps the element type, so Gson builds Integer elements rather than Doubles.
     */
    public List<Integer> getDownloadAppIds() {
        Gson gson = new GsonBuilder().create();
        String data = getString("download_appid");
        if (data == null) {
            return null;
        }
        List<Integer> intList = gson.fromJson(data, new TypeToken<List<Integer>>() {
        }.getType());
        return intList;
    }
    public void setBind(boolean bind) {
        if (bind) {
            putString("is_bind", "1");
        } else {
            removeKey("is_bind");
        }
    }

    /**
     * Presence alone counts; setBind writes "1" or removes the key.
     */
    public boolean isBind() {
        return getString("is_bind") != null;
    }

    /**
     * Returns true only the first time: it writes "1", and any later call finds it and returns
     * false. The other mark methods and markShownOnce follow the same pattern under their own
     * keys.
     */
    public boolean markCommentAppShown() {
        String present = getString("comment_app");
        if (present != null && present.equals("1")) {
            return false;
        }
        putString("comment_app", String.valueOf("1"));
        return true;
    }


    public boolean markGroupBuyShared() {
        String present = getString("share_group_buy");
        if (present != null && present.equals("1")) {
            return false;
        }
        putString("share_group_buy", String.valueOf("1"));
        return true;
    }

    public boolean markFirstPlant() {
        String present = getString("first_plant");
        if (present != null && present.equals("1")) {
            return false;
        }
        putString("first_plant", "1");
        return true;
    }

    /**
     * Cycles through states: no value stores "1" and returns true, "1" becomes "2" and returns
     * true, and "2" returns false from then on, so the dialog is allowed twice.
     */
    public boolean nextShareDialogState() {
        String state = getString("show_share_dialog");
        if (state != null && state.equals("1")) {
            putString("show_share_dialog", String.valueOf("2"));
            return true;
        }
        if (state != null && state.equals("2")) {
            return false;
        }
        putString("show_share_dialog", String.valueOf("1"));
        return true;
    }

    public boolean markFirstUseMochaApp() {
        String present = getString("first_use_mochaapp");
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString("first_use_mochaapp", String.valueOf("1"));
        return true;
    }

    public boolean markSignBillTips() {
        String present = getString("sign_bill_tips");
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString("sign_bill_tips", String.valueOf("1"));
        return true;
    }

    public boolean markCreateConv() {
        String present = getString("create_conv");
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString("create_conv", String.valueOf("1"));
        return true;
    }

    public boolean markOpenSign() {
        String present = getString("open_sign");
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString("open_sign", String.valueOf("1"));
        return true;
    }

    /**
     * A pending skip is consumed: the assignment sets it to false and the negation returns true;
     * otherwise FLAG_SHAKE in tryAddFlag decides, which answers false until resetFlags has run.
     */
    public boolean checkFirstPermission() {
        return skipFirstPermission ? !(skipFirstPermission = false) : tryAddFlag(FLAG_SHAKE);
    }

    public void setSkipFirstAlert(boolean skip) {
        skipFirstAlert = skip;
    }

    /**
     * Same as checkFirstPermission, using skipFirstAlert (set by setSkipFirstAlert) and
     * FLAG_UPGRADE_HINT.
     */
    public boolean checkFirstAlert() {
        return skipFirstAlert ? !(skipFirstAlert = false) : tryAddFlag(FLAG_UPGRADE_HINT);
    }
    
    public long getDownloadId() {
        String downloadId = getString("download_id7.5.1");
        // A missing or empty id reads as 0; the id is kept as decimal text.
        return !TextUtils.isEmpty(downloadId) ? Long.valueOf(downloadId) : 0;
    }

    public void setDownloadId(long downloadId) {
        putString("download_id7.5.1", downloadId + "");
    }

    /**
     * Counts up to three shows: an empty value stores 1 and returns true, 1 becomes 2 and 2
     * becomes 3, both returning true, and 3 returns false. Any other number is written back
     * unchanged and returns true; a non-numeric value makes parseInt throw.
     */
    public boolean nextTryShareTip() {
        String state = getString("try_share_btn_tips");
        if (state != null && !state.equals("")) {
            int intstate = Integer.parseInt(state);
            switch (intstate) {
                case 1:
                    intstate = 2;
                    break;
                case 2:
                    intstate = 3;
                    break;
                case 3:
                    return false;
                default:
                    break;
            }
            putString("try_share_btn_tips", String.valueOf(intstate));
            return true;
        } else {
            putString("try_share_btn_tips", String.valueOf("1"));
            return true;
        }
    }

    /**
     * Same three-step counter as nextTryShareTip, under its own key.
     */
    public boolean nextTryLotteryTip() {
        String state = getString("try_lottery_btn_tips");
        if (state != null && !state.equals("")) {
            int intstate = Integer.parseInt(state);
            switch (intstate) {
                case 1:
                    intstate = 2;
                    break;
                case 2:
                    intstate = 3;
                    break;
                case 3:
                    return false;
                default:
                    break;
            }
            putString("try_lottery_btn_tips", String.valueOf(intstate));
            return true;
        } else {
            putString("try_lottery_btn_tips", String.valueOf("1"));
            return true;
        }
    }




    //region 前端离线同步
    //获取front_sync_id
    public long getFrontSyncId() {
        // A missing or empty value gives 0.
        String syncVideoId = getString("front_sync_id");
        return !TextUtils.isEmpty(syncVideoId) ? Long.valueOf(syncVideoId) : 0;
    }

    public void setFrontSyncId(long videoId) {
        putString("front_sync_id", videoId + "");
    }

    public void setFrontSyncData(String frontSyncData) {
        putString("front_sync_data", frontSyncData);
    }

    public String getFrontSyncData() {
        String frontSyncData = getString("front_sync_data");
        // An empty stored string comes back as null, the same as a missing key.
        return TextUtils.isEmpty(frontSyncData) ? null : frontSyncData;
    }
    //endregion

    public void setMessageControl(boolean isOpen) {
        // Stored as "1" or "0"; isMessageControl reads a missing key as on.
        putString("message_control", "" + (isOpen ? 1 : 0));
    }

    public boolean isMessageControl() {
        String saveSignControl = getString("message_control");
        return TextUtils.isEmpty(saveSignControl) ? true : saveSignControl.equals("1");
    }

    public String getAccountIdValue() {
        return getString("account_id");
    }

    public void setAccountIdValue(String accountId) {
        if (accountId == null) {
            removeKey("account_id");
        } else {
            putString("account_id", accountId);
        }
    }
    public boolean markFirstShowShoppingDot() {
        String present = getString("first_show_shopping_dot");
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString("first_show_shopping_dot", String.valueOf("1"));
        return true;
    }
    public void setAudioVolume(int volume) {
        putString("audio_volume", volume + "");
    }

    /**
     * A missing or empty volume defaults to 6.
     */
    public int getAudioVolume() {
        String volume = getString("audio_volume");
        return !TextUtils.isEmpty(volume) ? Integer.parseInt(volume) : 6;
    }
    public void setAudioVolumeMute(int break_mute) {
        putString("audio_volume_mute", break_mute + "");
    }
    /**
     * Stored "1" means not muted: a missing key reads as muted, 1 as not muted, and any other
     * number as muted.
     */
    public boolean isAudioMuted() {
        String notMute = getString("audio_volume_mute");
        return TextUtils.isEmpty(notMute) ? true : !notMute.equals("1");
    }
    public VideoListModel getHomeData() {
        String data = getString("home_data");
        return !TextUtils.isEmpty(data) ? gson.fromJson(data, VideoListModel.class) : null;
    }

    public void setHomeData(VideoListModel data) {
        putString("home_data", gson.toJson(data));
    }
    public boolean hasTotalFee() {
        // The fee is stored as Java double text, so 0 becomes "0.0" and reads as no fee, while
        // 12.5 becomes "12.5" and reads as a fee.
        String fee = getString("total_fee");
        return !TextUtils.isEmpty(fee) && !fee.equals("0.0");
    }

    public void setTotalFee(double fee) {
        putString("total_fee", fee + "");
    }
    public void setVideoAutoPlay(boolean isAutoPlay) {
        // Stored inverted: "0" when auto play is on, "1" when off; isVideoAutoPlay treats a
        // missing key as on.
        putString("video_auto_play", isAutoPlay ? 0 + "" : 1 + "");
    }

    public boolean isVideoAutoPlay() {
        String noAutoPlay = getString("video_auto_play");
        return TextUtils.isEmpty(noAutoPlay) ? true : !noAutoPlay.equals("1");
    }

    /**
     * One-time mark for any caller key; the key is used as given, so it shares the store with the
     * fixed keys in this class.
     */
    public boolean markShownOnce(String key) {
        String present = getString(key);
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString(key, String.valueOf("1"));
        return true;
    }

    public boolean markFirstUpVideoTips() {
        String present = getString("first_up_video_tips");
        if (present != null && present.equals(String.valueOf("1"))) {
            return false;
        }
        putString("first_up_video_tips", String.valueOf("1"));
        return true;
    }
    //视频日志
    public List<VideoActionModel> getVideoLogs() {
        // Parsed through GsonUtils with a TypeToken for the element type; a missing key gives
        // null.
        String id16Logs = getString("video_logs");
        List<VideoActionModel> logs = null;
        if (id16Logs != null) {
            Type type = new TypeToken<List<VideoActionModel>>() {
            }.getType();
            logs = (List<VideoActionModel>) GsonUtils.fromJson(id16Logs, type);
        }
        return logs;
    }

    public void setVideoLogs(List<VideoActionModel> videoActionModelList) {
        // A null or empty list writes nothing and leaves the previous logs; clearVideoLogs removes
        // them.
        if ((videoActionModelList != null) && (videoActionModelList.size() != 0)) {
            String saveData = GsonUtils.toJson(videoActionModelList);
            putString("video_logs", saveData);
        }
    }

    public void clearVideoLogs() {
        // Same removal as removeKey("video_logs").
        MultiprocessPreferences.a editor = preferences.a();
        editor.a("video_logs");
        editor.b();
    }
}
