/*
 * Persists app-local state as Gson JSON in one private SharedPreferences file. This covers drafts,
 * recent search words and tags, contact and conversation maps, splash entries, logs and events,
 * and cached server data such as the product library, home and shopping tabs, area data and tag
 * groups. Cached server data is looked up in a fixed order: the in-memory field, then preferences,
 * then a bundled asset. A timestamp or URL check decides whether to refresh it from ApiManager in
 * the background. The product library is refreshed through DownloadManager, and PreferenceStore
 * keeps the download id and source URL so a later start can read the finished file. Callers get
 * the single instance through getInstance, and init fills in the device id, product library, tabs
 * and push flag.
 */
package com.garrofen.mocha.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.EventModel;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.LogModel.LogList;
import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.find.TagGroup;
import com.garrofen.mocha.model.postphoto.AllPostPhoto;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.profile.UserPushState;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.model.video.ProductLibURLModel;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.module.message.utils.NotificationInitHelper;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.UnicodeUnescaper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.FileUtils;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.web.ApiManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索记录的Manager类
 *
 */
public class SearchHistoryManager {
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static SearchHistoryManager instance;
    /**
     * Used both as the preferences key and as the bundled asset file name for the product library.
     */
    private static String productLibKey = "product_lib";
    /**
     * Default area source; isAreaUrlChanged overwrites this static field when the stored URL
     * differs, so the new value lasts for the rest of the process.
     */
    private static String areaUpdateUrl = "http://area.example/address_20151124.json";
    /**
     * Name of the single preferences file that every getter and setter in this class reads and
     * writes.
     */
    private static String prefsName = "data";
    private static String encoding = "utf-8";
    /**
     * Always the application context, so holding it in the singleton does not pin an Activity.
     */
    private Context context;
    /**
     * Filled by loadProductLib or by a finished download; stays null until one of them succeeds.
     */
    private ProductLib productLib;
    private List<TabModel> homeCates;
    private PreferenceStore preferenceStore;
    private List<TabModel> shoppingTabs;
    /**
     * Mirrors the server push setting read during init; it is not persisted here.
     */
    private boolean pushEnabled;
    /**
     * Cached by init; getCachedDeviceId returns null before init runs.
     */
    private String deviceId;

    /**
     * 保存草稿图片数据
     */
    public void saveDraftPostPhoto(AllPostPhoto photo) {
        putObject("key_draft_post_photo", photo);
    }

    public AllPostPhoto getDraftPostPhoto() {
        return getObject("key_draft_post_photo", AllPostPhoto.class);
    }

    /**
     * 保存草稿视频数据
     */
    public void saveDraftVideo(PublishVideoInfo info) {
        putObject("key_draft_video", info);

    }

    public PublishVideoInfo getDraftVideo() {
        return getObject("key_draft_video", PublishVideoInfo.class);
    }

    public void saveDraftPost(PublishPostModel model) {
        // A null model or a themeID of 0 maps to the bare key "key_draft_post", and themeID 5 maps
        // to "key_draft_post5". getDraftPost and clearDraftPost(int) must build the same key.
        String key = "key_draft_post" + (model == null ? "" : (model.themeID == 0 ? "" : String.valueOf(model.themeID)));
        putObject(key, model);
    }

    public PublishPostModel getDraftPost(int themeId) {
        String key = "key_draft_post" + (themeId == 0 ? "" : String.valueOf(themeId));
        return getObject(key, PublishPostModel.class);
    }

    /**
     * 清除草稿帖子
     */
    public void clearDraftPost() {
        // Passing null selects the bare key and stores the JSON text "null", so only the
        // theme-less draft is cleared.
        saveDraftPost(null);
    }

    /**
     * 清除草稿帖子
     */
    public void clearDraftPost(int themeId) {
        String key = "key_draft_post" + (themeId == 0 ? "" : String.valueOf(themeId));
        // Stores Gson's "null" text instead of removing the key; getObject then reads that text
        // back through Gson.
        putObject(key, null);
    }

    public void saveDraftQuestionTitle(String title) {
        putObject("key_draft_question_title", title);
    }

    public String getDraftQuestionTitle() {
        return getObject("key_draft_question_title", String.class);
    }

    public void saveDraftQuestionContent(List<ReplyDataModel> content) {
        putObject("key_draft_question_content", content);
    }

    public List<ReplyDataModel> getDraftQuestionContent() {
        Type listType = new TypeToken<List<ReplyDataModel>>() {
        }.getType();
        return getObject("key_draft_question_content", listType);
    }

    public void saveDraftAnswer(List<ReplyDataModel> content) {
        putObject("key_draft_answer", content);
    }

    public List<ReplyDataModel> getDraftAnswer() {
        Type listType = new TypeToken<List<ReplyDataModel>>() {
        }.getType();
        return getObject("key_draft_answer", listType);
    }

    public void clearDraftAnswer() {
        saveDraftAnswer(null);
    }

    public void clearDraftQuestion() {
        Log.e("===", "===clear");
        // Title and content are stored under separate keys, so both must be cleared for the
        // question draft to disappear.
        saveDraftQuestionTitle(null);
        saveDraftQuestionContent(null);
    }

    /**
     * 清除最近搜索词
     */
    public void clearRecentWord() {
        putObject("list_recent_word", null);
    }

    /**
     * 添加最近搜索词
     */
    public void addRecentWord(List<String> list) {
        // Keeps the list oldest-first and at most 10 entries long. A word that is re-added moves
        // to the end. The argument must not be null, because it is iterated directly.
        List<String> recentlyWords = getRecentWords();
        recentlyWords = recentlyWords == null ? new ArrayList<String>() : recentlyWords;
        List<String> needToBeRemove = new ArrayList<String>();
        for (String recentWord : list) {
            if (recentlyWords.contains(recentWord)) {
                needToBeRemove.add(recentWord);
            }
        }
        // Removing the repeats before addAll moves a re-searched word to the newest end. For
        // example, with stored words a to j and input [c, k], c is removed first, giving
        // a,b,d..j,c,k.
        recentlyWords.removeAll(needToBeRemove);
        recentlyWords.addAll(list);

        //保留10个，超出的部分从早先的时候去掉
        if (recentlyWords.size() > 10) {
            List<String> needToRemove = new ArrayList<String>();
            int removeedCount = recentlyWords.size() - 10;
            for (int i = 0; i < removeedCount; i++) {
                needToRemove.add(recentlyWords.get(i));
            }
            // removeAll removes by equality, so every copy equal to a trimmed entry goes, not just
            // the first.
            recentlyWords.removeAll(needToRemove);
        }
        putObject("list_recent_word", recentlyWords);
    }

    public List<String> getRecentWords() {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return getObject("list_recent_word", listType);
    }

    /**
     * 保存通讯录好友列表
     *
     * @param contactList
     */
    public void saveContactList(Map<String, String> contactList) {
        putObject("contact_list", contactList);
    }

    /**
     * 获取通讯录好友列表
     *
     * @return
     */
    public Map<String, String> getContactList() {
        Type listType = new TypeToken<Map<String, String>>() {
        }.getType();
        return getObject("contact_list", listType);
    }


    /**
     * 从通讯录中，移除一个已经关注的好友
     *
     * @param friendId
     */
    public boolean removeContact(String friendId) {
        boolean isRemoved = false;
        Map<String, String> contactMap = getContactList();
        // Saves back only when the id was present, so a missing id or empty map leaves preferences
        // untouched and returns false.
        if (contactMap != null && contactMap.size() != 0) {
            if (contactMap.containsKey(friendId)) {
                contactMap.remove(friendId);
                saveContactList(contactMap);
                isRemoved = true;
            }
        }
        return isRemoved;
    }

    /**
     * 清除最近使用标签
     */
    public void clearRecentTag() {
        putObject("list_recent_tag", null);
    }

    /**
     * 添加最近使用标签
     */
    public void addRecentTag(List<Tag> list) {
        // Same oldest-first, at-most-10 rule as addRecentWord, but a null list is ignored.
        // Matching relies on Tag equality.
        if (list != null) {
            List<Tag> tags = getRecentTags();
            tags = tags == null ? new ArrayList<Tag>() : tags;
            List<Tag> needToBeRemove = new ArrayList<Tag>();
            for (Tag recentWord : list) {
                if (tags.contains(recentWord)) {
                    needToBeRemove.add(recentWord);
                }
            }
            tags.removeAll(needToBeRemove);
            tags.addAll(list);

            //保留10个，超出的部分从早先的时候去掉
            if (tags.size() > 10) {
                List<Tag> needToRemove = new ArrayList<Tag>();
                int removeedCount = tags.size() - 10;
                for (int i = 0; i < removeedCount; i++) {
                    needToRemove.add(tags.get(i));
                }
                tags.removeAll(needToRemove);
            }
            putObject("list_recent_tag", tags);
        }
    }

    public List<Tag> getRecentTags() {
        Type listType = new TypeToken<List<Tag>>() {
        }.getType();
        return getObject("list_recent_tag", listType);
    }

    private SearchHistoryManager(Context context) {
        // PreferenceStore is a separate store from prefsName; it holds the product-library
        // download id and URL.
        this.context = context;
        this.preferenceStore = PreferenceStore.getInstance(context);
    }

    public static SearchHistoryManager getInstance(Context context) {
        // The first caller's context is used; any context passed later is ignored.
        if (instance == null)
            return (instance = new SearchHistoryManager(context.getApplicationContext()));
        else
            return instance;
    }

    public String getCachedDeviceId() {
        return deviceId;
    }

    /**
     * 初始化
     */
    public void init() {
        // Order matters: the device id is cached before the product library, the shopping and home
        // tabs, and finally the server push setting are loaded.
        deviceId = getDeviceId(context);
        if (this.productLib == null)
            loadProductLib();

        if (this.shoppingTabs == null)
            updateShoppingTags();

        updateHomeCates();
        // The push state comes back as a direct return value; when it is null, pushEnabled keeps
        // its previous value and the notification helper is not updated.
        UserPushState pushState = ApiManager.getInstance(context).getPushSettings();
        if (pushState != null) {
            pushEnabled = pushState.isPush;
            NotificationInitHelper.getInstance().setPushSettings(pushEnabled);
        }
    }

    public String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }


    private void loadProductLib() {
        // Starts the server check first. Its callback may replace productLib later, so the lines
        // below fall back to the last saved copy and then to the bundled asset.
        syncProductLib();
        if (productLib == null)
            productLib = getObject(productLibKey, ProductLib.class);

        if (productLib == null) {
            LogUtils2.log(this, "----------Load product lib from file");
            productLib = (ProductLib) readFromAssets(productLibKey, ProductLib.class);
            // Persists the asset copy so later starts read it from preferences instead of
            // reparsing the asset.
            putObject(productLibKey, productLib);
        }
    }


    /**
     * Returns true when more than period milliseconds have passed since the stored stamp. With no
     * stamp, it writes the current time and returns true, so the first check is always due. Later
     * stamps are written by callers such as fetchFindTags.
     */
    private boolean isSyncDue(String prefKey, long period) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The stamp is Gson JSON of a long, which is plain digits, so Long.parseLong can read it.
        long lastSyncTime = Long.parseLong(prefs.getString(prefKey, "0"));
        long now = System.currentTimeMillis();
        if (lastSyncTime == 0) {
            putObject(prefKey, now);
        }
        return now - lastSyncTime > period;
    }

    private void syncProductLib() {
        getFrontSyncData();
    }

    private void getFrontSyncData() {
        LogUtils2.log("===", "-----------getProductLibFromServer---------------");
        ApiManager.getInstance(context).getFrontSyncData(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                ProductLibURLModel model = (ProductLibURLModel) data;
                if (model != null && !model.equals("{}") && !TextUtils.isEmpty(model.syncURL)) {
                    String localUrl = PreferenceStore.getInstance(context).getFrontSyncData();
                    // Downloads when no URL was recorded, or when a different non-empty URL was
                    // recorded. If the same URL, or an empty one, is recorded, it tries the
                    // earlier download instead. loadDownloadedProductLib clears the URL on
                    // failure, so the next sync downloads again.
                    if (localUrl == null || (!TextUtils.isEmpty(localUrl) && !localUrl.equals(model.syncURL))) {
                        downloadProductLib(model.syncURL);
                    } else {
                        loadDownloadedProductLib();
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    /**
     * Checks that the system downloads provider package is not disabled. Any exception, or an API
     * level below Gingerbread, yields false.
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED &&
                        state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_USER &&
                        state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /*
    * 根据URL下载最新的商品库
     */
    private void downloadProductLib(String syncUrl) {
        if (isDownloadManagerEnabled(context)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(syncUrl));
            // The file goes to mochaCache/frontLib.json in shared external storage, and the
            // download runs without a visible notification.
            request.setDestinationInExternalPublicDir("/mochaCache/", "frontLib.json");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setAllowedOverRoaming(true);
            long downloadId = downloadManager.enqueue(request);
            // The id and URL are recorded together so loadDownloadedProductLib can find this
            // download and getFrontSyncData can tell whether the URL changed.
            PreferenceStore.getInstance(context).setFrontSyncId(downloadId);
            PreferenceStore.getInstance(context).setFrontSyncData(syncUrl);
        }
    }

    /*
    * 判断是否有最新的商品库下载完成，有则从下载文件夹解析最新的商品库
     */
    private void loadDownloadedProductLib() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        long downloadId = PreferenceStore.getInstance(context).getFrontSyncId();
        // An id of 0 or below means no download was ever enqueued, so nothing is cleared.
        if (downloadId > 0) {
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                String url = c.getString(columnIndex);
                //下载完成
                int columnIndex_status = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status_id = c.getInt(columnIndex_status);
                // Only a successful download is parsed; any other status, including one still
                // running, removes the download.
                if (status_id == DownloadManager.STATUS_SUCCESSFUL) {
                    productLib = (ProductLib) readProductLibFile(Uri.parse(url).getPath());
                    if (productLib != null) {
                        putObject(productLibKey, productLib);
                        c.close();
                        // On success the cursor is closed here and the recorded URL is kept, so
                        // the next sync with the same URL loads the file again.
                        return;
                    } else {
                        downloadManager.remove(downloadId);
                    }
                } else {
                    downloadManager.remove(downloadId);
                }
            }
            c.close();
            // Reached on any failure or when the query returns no rows; clearing the URL makes the
            // next server sync start a new download.
            PreferenceStore.getInstance(context).setFrontSyncData(null);
        }
    }

    /*
    * 解析最新的商品库
     */
    private Object readProductLibFile(String url) {
        File file;
        try {
            file = new File(url);
            if (file.exists()){
                String strContent = FileUtils.readStream(new FileInputStream(file),encoding);
                // The file is a JSON envelope whose data field holds the library as a JSON string.
                // It is therefore decoded in three steps: envelope, then string, then ProductLib.
                // Any exception in these steps gives null.
                strContent = UnicodeUnescaper.unescape(strContent.toCharArray(), 0, strContent.length());
                String jsonData = GsonUtils.fromJson(strContent, GsonModel.class).data.toString();
                String dataString = GsonUtils.fromJson(jsonData, String.class);
                return GsonUtils.fromJson(dataString, ProductLib.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       return null;
    }

    private Object readFromAssets(String fileName, Type classType) {
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            // Uses the same envelope, string and object decoding as readProductLibFile. Only
            // IOException is caught here, so a parse failure propagates to the caller.
            String strContent = FileUtils.readStream(is, encoding);
            strContent = UnicodeUnescaper.unescape(strContent.toCharArray(), 0, strContent.length());
            String jsonData = GsonUtils.fromJson(strContent, GsonModel.class).data.toString();
            String dataString = GsonUtils.fromJson(jsonData, String.class);
            return GsonUtils.fromJson(dataString, classType);
        } catch (IOException e) {
            LogUtils2.logError(this, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    private void putObject(String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null value becomes the JSON text "null" rather than a removed key.
        editor.putString(key, new Gson().toJson(value));
        // commit writes synchronously, so a read right after a save sees the new value.
        editor.commit();
    }

    private <T> T getObject(String key, Type classType) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = prefs.getString(key, null);
        // A missing key yields null without calling Gson.
        return json == null ? null : GsonUtils.fromJson(json, classType);
    }


    /**
     * 清空闪屏数据
     */
    public void clearSplashList() {
        saveSplashList(null);
    }

    /**
     * 保存闪屏数据
     */
    public void saveSplashList(List<SplashListModel> modelList) {
        putObject("splash_list", modelList);
    }

    /**
     * 获取可用闪屏数据
     */
    public SplashListModel getUsefulSplash() {
        Type listType = new TypeToken<List<SplashListModel>>() {
        }.getType();
        List<SplashListModel> list = getObject("splash_list", listType);
        // Returns the first entry, in stored order, whose isUseful is true; it returns null when
        // the list is missing, empty or has no usable entry.
        if (!ListUtils.isEmpty(list)) {
            for (SplashListModel model : list) {
                if (model.isUseful()) {
                    return model;
                }
            }
        }
        return null;
    }

    public void saveDefaultTab(String tab) {
        putObject("default_tab", tab);
    }

    public String getDefaultTab() {
        return getObject("default_tab", String.class);
    }

    /**
     * Contacts that have been shown the first-chat tip, keyed and valued by user id.
     */
    public void saveConversationUserIds(Map<String, String> userIds) {
        putObject("key_conversation_user_ids", userIds);
    }

    public Map<String, String> getConversationUserIds() {
        Type mapType = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return getObject("key_conversation_user_ids", mapType);
    }

    public void removeConversationUserId(String userId) {
        Map<String, String> userIds = getConversationUserIds();
        // Saves only when the id was actually present in the map.
        if (userIds != null && userIds.remove(userId) != null) {
            saveConversationUserIds(userIds);
        }
    }

    public void saveAreaInfo(String areaInfo) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a raw string, not through putObject, because the area data is already text.
        editor.putString("area_info", areaInfo);
        editor.commit();
    }

    public String getAreaInfo() {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String areaInfo = prefs.getString("area_info", null);
        return areaInfo == null ? null : areaInfo;
    }

    /**
     * 今日推荐相关的方法
     */
    private void saveFindTags(List<TagGroup> tagGroups) {
        putObject("key_find_tags", tagGroups);
    }

    private List<TagGroup> getFindTags() {
        Type listType = new TypeToken<List<TagGroup>>() {
        }.getType();
        return getObject("key_find_tags", listType);
    }

    private void syncFindTagIfDue() {
        // 12 * 3600 * 1000 = 43,200,000 ms, i.e. 12 hours. The refresh also needs Wi-Fi, and it
        // runs with no callback, so its result only reaches preferences.
        if (isSyncDue("sync_find_tag", 12 * 3600 * 1000) && ViewUtil.isWifiConnected(context)) {
            fetchFindTags(null);
        }
    }

    private void fetchFindTags(final ApiManager.ResultCallBack callBack) {

        ApiManager.getInstance(context).getFindTagGroup(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                List<TagGroup> findTagList = (List<TagGroup>) data;
                saveFindTags(findTagList);
                // Recording the time here is what makes isSyncDue wait another 12 hours. A failed
                // request leaves the old stamp, so the next check is still due.
                putObject("sync_find_tag", System.currentTimeMillis());
                if (callBack != null) {
                    callBack.onTaskSuccess(data);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {
                if (callBack != null) {
                    callBack.onTaskFailed(errorModel);
                }
            }

            @Override
            public void onTaskFinish() {
                if (callBack != null) {
                    callBack.onTaskFinish();
                }
            }
        });
    }

    public void loadFindTags(final ApiManager.ResultCallBack callBack) {
        // Reads the cached tags off the main thread and acts on the result on the main thread.
        new AsyncTask<Void, Void, List<TagGroup>>() {

            @Override
            protected List<TagGroup> doInBackground(Void... params) {
                return loadTags(params);
            }

            @Override
            protected void onPostExecute(List<TagGroup> tagGroups) {
                onTagsLoaded(tagGroups);
            }

            protected List<TagGroup> loadTags(Void... params) {
                return getFindTags();
            }

            protected void onTagsLoaded(List<TagGroup> tagGroups) {
                super.onPostExecute(tagGroups);
                // With no cache, the network result goes straight to the caller's callback. With a
                // cache, the caller gets the cached tags at once, and a refresh may follow that
                // only updates preferences.
                if (tagGroups == null) {
                    fetchFindTags(callBack);
                } else {
                    if (callBack != null) {
                        callBack.onTaskSuccess(tagGroups);
                        callBack.onTaskFinish();
                    }
                    syncFindTagIfDue();
                }
            }
        }.execute();
    }

    /**
     * 个性身世相关
     */

    public String getArea() {
        // Returns the cached or bundled data straight away; a changed URL starts a background
        // fetch whose result only shows up on a later call.
        updateAreaIfNeeded();
        String areaInfo = getAreaInfo();
        if (areaInfo == null) {
            areaInfo = readLocalArea();
            // Saves the bundled copy so later calls skip the asset read.
            saveAreaInfo(areaInfo);
        }
        return areaInfo;
    }

    private void updateAreaIfNeeded() {
        if (isAreaUrlChanged() && ViewUtil.isWifiConnected(context)) {
            fetchArea();
        }
    }

    private boolean isAreaUrlChanged() {
        boolean fromServer = false;
        // Example: if the stored URL differs from the current static value, the static takes the
        // stored value and true is returned. A second call then finds them equal and returns
        // false.
        String areaUrl = PreferenceUtils.getString(context, "areaUpdateURL", areaUpdateUrl);
        if (areaUrl != null && areaUrl.equals(areaUpdateUrl)) {
            //donothing
        } else if (areaUrl != null && !areaUrl.equals(areaUpdateUrl)) {
            areaUpdateUrl = areaUrl;
            fromServer = true;
        }
        return fromServer;
    }

    private void fetchArea() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread; a null response leaves the saved area unchanged.
                StringBuffer sb = ApiManager.getInstance(context).getArea(areaUpdateUrl);
                if (sb != null) {
                    saveAreaInfo(sb.toString());
                }
            }
        }).start();

    }

    private String readLocalArea() {
        try {
            InputStream is = context.getResources().getAssets().open("area_lib");
            String strContent = FileUtils.readStream(is, encoding);
            strContent = UnicodeUnescaper.unescape(strContent.toCharArray(), 0, strContent.length());
            return strContent;
        } catch (IOException e) {
            LogUtils2.logError(this, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public void updateHomeCates() {
        // 24 * 3600 * 1000 = 86,400,000 ms, i.e. 24 hours. The fetch writes only to preferences,
        // so a homeCates list already in memory stays as it is until the process restarts.
        syncHomeTabsIfDue();

        if (this.homeCates == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            homeCates = getObject("home_cates", listType);
        }

        if (this.homeCates == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            // Bundled fallback, saved so the next start finds it in preferences.
            homeCates = (List<TabModel>) readFromAssets("home_cates", listType);
            putObject("home_cates", homeCates);
        }
    }

    private void syncHomeTabsIfDue() {
        if (isSyncDue("home_tabs_sync_time", 24 * 3600 * 1000)) {
            fetchHomeTabs();
        }
    }

    private void fetchHomeTabs() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TabModel> homeCatesNow = ApiManager.getInstance(context).getHomeTabs();
                putObject("home_cates", homeCatesNow);
            }
        }).start();

    }

    /**
     * Uses the same memory, then preferences, then asset order as updateHomeCates, but never
     * starts a server refresh.
     */
    public List<TabModel> getHomeCates() {
        if (this.homeCates == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            homeCates = getObject("home_cates", listType);
        }
        if (this.homeCates == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            homeCates = (List<TabModel>) readFromAssets("home_cates", listType);
            putObject("home_cates", homeCates);
        }
        return homeCates;
    }


    public void updateShoppingTags() {
        syncShoppingTagsIfDue();
        if (this.shoppingTabs == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            shoppingTabs = getObject("list_shopping_tag", listType);
        }
        if (this.shoppingTabs == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            // The bundled shopping tabs live in the asset "shoppingtag_lib" but are saved under
            // "list_shopping_tag".
            shoppingTabs = (List<TabModel>) readFromAssets("shoppingtag_lib", listType);
            putObject("list_shopping_tag", shoppingTabs);
        }
    }

    private void syncShoppingTagsIfDue() {
        if (isSyncDue("tag_lib_sync_time", 24 * 3600 * 1000)) {
            fetchShoppingTags();
        }
    }

    private void fetchShoppingTags() {
        ApiManager.getInstance(context).getShoppingTag(new ApiManager.ResultCallBack() {

            @Override
            public void onTaskFinish() {

            }

            @Override
            public void onTaskSuccess(Object data) {
                // A null result is ignored, and failure leaves the saved tabs in place.
                if (data != null) {
                    List<TabModel> tabs = (List<TabModel>) data;
                    putObject("list_shopping_tag", tabs);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {
                //donothing
            }
        });
    }

    /**
     * Unlike getHomeCates, this has no asset fallback and returns null when nothing has been
     * saved.
     */
    public List<TabModel> getShoppingTags() {
        if (this.shoppingTabs == null) {
            Type listType = new TypeToken<List<TabModel>>() {
            }.getType();
            shoppingTabs = getObject("list_shopping_tag", listType);
        }
        return shoppingTabs;
    }


    /**
     * 添加商铺最近搜索词
     *
     * @param list
     */
    public void addShoppingSearchWords(List<String> list) {
        // Same oldest-first, at-most-10 rule as addRecentWord, stored under its own key; the
        // argument must not be null.
        List<String> shoppingSearchWords = getShoppingSearchWords();
        shoppingSearchWords = shoppingSearchWords == null ? new ArrayList<String>() : shoppingSearchWords;
        List<String> needToBeRemove = new ArrayList<String>();
        for (String recentWord : list) {
            if (shoppingSearchWords.contains(recentWord)) {
                needToBeRemove.add(recentWord);
            }
        }
        shoppingSearchWords.removeAll(needToBeRemove);
        shoppingSearchWords.addAll(list);
        //保留10个，超出的部分从早先的时候去掉
        if (shoppingSearchWords.size() > 10) {
            List<String> needToRemove = new ArrayList<String>();
            int removeedCount = shoppingSearchWords.size() - 10;
            for (int i = 0; i < removeedCount; i++) {
                needToRemove.add(shoppingSearchWords.get(i));
            }
            shoppingSearchWords.removeAll(needToRemove);
        }
        // The key must match getShoppingSearchWords and clearShoppingSearchWords exactly as
        // written.
        putObject("shpping_search_words", shoppingSearchWords);
    }

    /**
     * 获取商铺搜索最近搜索词
     *
     * @return
     */
    public List<String> getShoppingSearchWords() {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return getObject("shpping_search_words", listType);
    }

    /**
     * 清空商铺搜索最近搜索词
     */
    public void clearShoppingSearchWords() {
        putObject("shpping_search_words", null);
    }

    /**
     * 美啦日志管理
     *
     * @return
     */
    public List<LogList> getMochaLogs() {
        Type listType = new TypeToken<List<LogList>>() {
        }.getType();
        return getObject("mocha_logs", listType);
    }

    public void saveMochaLogs(List<LogList> logList) {
        putObject("mocha_logs", logList);
    }

    /**
     * 美啦评测管理
     */
    public List<EventModel> getMochaEvents() {
        Type listType = new TypeToken<List<EventModel>>() {
        }.getType();
        return getObject("mocha_events", listType);
    }

    public void saveMochaEvents(List<EventModel> eventList) {
        putObject("mocha_events", eventList);
    }

    /**
     * 彩妆相关的方法
     */
    private void fetchMakeupTags(final ApiManager.ResultCallBack callBack) {
        // Mirrors fetchFindTags with makeup keys: it saves the tags and the sync stamp, then
        // forwards each callback event.
        ApiManager.getInstance(context).getMakeupData(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                List<TagGroup> findTagList = (List<TagGroup>) data;
                putObject("key_makeup_tags", findTagList);
                putObject("sync_makeup_tag", System.currentTimeMillis());
                if (callBack != null) {
                    callBack.onTaskSuccess(data);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorModel) {
                if (callBack != null) {
                    callBack.onTaskFailed(errorModel);
                }
            }

            @Override
            public void onTaskFinish() {
                if (callBack != null) {
                    callBack.onTaskFinish();
                }
            }
        });
    }

    /**
     * Same cache-first flow as loadFindTags: cached makeup tags go to the caller, and a missing
     * cache is fetched with the caller's callback.
     */
    public void loadMakeupTags(final ApiManager.ResultCallBack callBack) {
        new AsyncTask<Void, Void, List<TagGroup>>() {

            @Override
            protected List<TagGroup> doInBackground(Void... params) {
                return loadTags(params);
            }

            @Override
            protected void onPostExecute(List<TagGroup> tagGroups) {
                onTagsLoaded(tagGroups);
            }

            protected List<TagGroup> loadTags(Void... params) {
                return getMakeupTags();
            }

            protected void onTagsLoaded(List<TagGroup> tagGroups) {
                super.onPostExecute(tagGroups);
                if (tagGroups == null) {
                    fetchMakeupTags(callBack);
                } else {
                    if (callBack != null) {
                        callBack.onTaskSuccess(tagGroups);
                        callBack.onTaskFinish();
                    }
                    syncMakeupTagsIfDue();
                }
            }
        }.execute();
    }

    private List<TagGroup> getMakeupTags() {
        Type listType = new TypeToken<List<TagGroup>>() {
        }.getType();
        return getObject("key_makeup_tags", listType);
    }

    private void syncMakeupTagsIfDue() {
        // Same 12-hour, Wi-Fi-only rule as the find tags, using the stamp written by
        // fetchMakeupTags.
        if (isSyncDue("sync_makeup_tag", 12 * 3600 * 1000) && ViewUtil.isWifiConnected(context)) {
            fetchMakeupTags(null);
        }
    }

}
