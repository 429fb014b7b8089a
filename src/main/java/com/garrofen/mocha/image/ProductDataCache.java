/*
 * Serves cached app data (product library, forum sections, a YouPin sync model, a saved post) from
 * a process-wide singleton. Each getter checks the in-memory field first, then a Gson string in
 * the shared preferences file "data", and for some data a bundled JSON asset. The sync tasks write
 * the fields and the preferences. Asset JSON is unescaped, unwrapped from a GsonModel envelope and
 * then parsed as the requested type.
 */
package com.garrofen.mocha.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.util.StreamUtils;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.model.forum.PostModel;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.model.product.BrandTypeModel;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.model.selected.TagPackageModel;
import com.garrofen.mocha.model.selected.YouPinSyncModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.net.SectionListTypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductDataCache {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static ProductDataCache instance;

    /**
     * Preference key that both getProductLib and ProductLibSyncTask use, so the stored library is
     * written and read under one name.
     */
    public static String productLibKey = "product_lib";
    public static String prefsName = "data";
    private static String charsetName = "utf-8";

    public ProductLib productLib;

    public YouPinSyncModel youPinSync;

    public List<SectionModel> forumSections;

    private ArrayList<BrandTypeModel> brandTypes;

    public Context context;
    public AppPrefs accountStore;

    private ProductDataCache(Context ctx) {
        context = ctx;
        accountStore = AppPrefs.getInstance(ctx);
    }

    /**
     * The first Context passed in is the one kept; contexts passed in later calls are ignored.
     */
    public static ProductDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new ProductDataCache(context);
        }
        return instance;
    }

    /**
     * Reads the asset as UTF-8 and unescapes it by hand. It then parses the text into a GsonModel,
     * reserializes that model's data with JsonUtil, and parses the result as the requested type.
     * The asset must therefore wrap its payload in that envelope. Returns null when the asset
     * cannot be read.
     */
    public final Object loadAssetJson(String jsonName, Type type) {
        Object returnedObject = null;

        try {
            InputStream inputStream = context.getResources().getAssets().open(jsonName);
            String jsonContent = StreamUtils.readStreamToString(inputStream, charsetName);

            // Unescape \\uXXXX sequences and \t, \r, \n, \f before parsing
            char[] jsonChars = jsonContent.toCharArray();
            char[] buffer = new char[jsonChars.length + 0];
            int n = buffer.length;
            int v = 0;
            for (int i = 0; i < n;) {
                char c = jsonChars[i++];
                if (c == '\\') {
                    // A backslash always consumes the next character, so the backslash itself
                    // never reaches the output.
                    c = jsonChars[i++];
                    if (c == 'u') {
                        int value = 0;
                        for (int j = 0; j < 4; j++) {
                            char hex = jsonChars[i++];
                            switch (hex) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    value = (value << 4) + hex - 48;
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    // Lower-case letters map from code 97: 'c' (99) adds 10+99-97
                                    // = 12. Upper-case letters use 65 the same way.
                                    value = (value << 4) + 10 + hex - 97;
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    value = (value << 4) + 10 + hex - 65;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                            }
                        }
                        buffer[v++] = (char) value;
                    } else {
                        // Only t, n, f and r are replaced, with codes 9, 10, 12 and 13. Any other
                        // escaped character, such as a quote or a second backslash, is written as
                        // itself with its backslash dropped.
                        switch (c) {
                            case 't':
                                c = 9;
                                break;
                            case 'n':
                                c = 10;
                                break;
                            case 'f':
                                c = 12;
                                break;
                            case 'r':
                                c = 13;
                                break;
                        }

                        buffer[v++] = c;
                    }
                } else {
                    buffer[v++] = c;
                }
            }

            // Only the first v characters were filled, so the string is cut to that length.
            jsonContent = new String(buffer, 0, v);
            GsonModel gsonModel = JsonUtil.fromJson(jsonContent, GsonModel.class);
            jsonContent = JsonUtil.toJson(gsonModel.getData());

            returnedObject = JsonUtil.fromJson(jsonContent, type);
        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
        }
        return returnedObject;
    }

    /**
     * Tries memory, then preferences, then the bundled "forum" asset. The first non-null result is
     * kept in the field, so later calls skip both lookups.
     */
    public final List<SectionModel> getForumSections() {
        if (forumSections == null) {
            forumSections = loadForumSectionsFromPrefs();
        }
        if (forumSections == null) {
            forumSections = loadForumSectionsFromAssets();
        }
        return forumSections;
    }

    /**
     * Replaces the in-memory list with whatever the request returns, even null. Only a non-empty
     * list is written under "forum", so after a failed sync the next getForumSections reloads the
     * earlier stored copy.
     */
    public final void syncForumSections() {
        Type type = new SectionListTypeToken().getType();
        String uri = "http://api.app.example/forum/section/sync";
        JSONObject jsonObject = new JSONObject();
        forumSections = (List<SectionModel>) MochaApi.fetchAndParse(uri, jsonObject.toString(), type);

        int size = 0;
        if (forumSections != null) {
            size = forumSections.size();
        }

        if (size > 0) {
            saveToPrefs("forum", forumSections);
        }
    }

    /**
     * Only this method is synchronized on the instance. Other callers of saveToPrefs are not
     * serialized with it.
     */
    public final synchronized void savePostModel(PostModel postModel) {
        saveToPrefs("post_model", postModel);
    }

    /**
     * Serializes the model with Gson and writes it with commit, which writes synchronously before
     * returning. Every key shares the one "data" file.
     */
    public final void saveToPrefs(String key, Object model) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String data = new Gson().toJson(model);
        prefsEditor.putString(key, data);
        prefsEditor.commit();
    }

    /**
     * Unlike the forum sections there is no asset fallback, so this returns null until a sync has
     * stored a library.
     */
    public final ProductLib getProductLib() {
        if (productLib == null) {
            productLib = (ProductLib) loadFromPrefs(productLibKey, ProductLib.class);
        }
        return productLib;
    }

    /**
     * Returns null when the key was never written. Otherwise it parses the stored string as the
     * given type.
     */
    public final Object loadFromPrefs(String key, Type type) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        String data = prefs.getString(key, null);
        return data != null ? new Gson().fromJson(data, type) : null;
    }

    /**
     * When the field is already set, it is written back to preferences instead of being reloaded.
     * Otherwise it comes from preferences or, failing that, the "filter" asset.
     */
    public final void loadYouPinSync() {
        if (youPinSync == null) {
            youPinSync = (YouPinSyncModel) loadFromPrefs("youpin", YouPinSyncModel.class);
        } else {
            saveToPrefs("youpin", youPinSync);
        }
        if (youPinSync == null) {
            youPinSync = (YouPinSyncModel) loadAssetJson("filter", YouPinSyncModel.class);
        }

        // Inserts a new tag with id -1 at index 0 of every video packet's tag list, and does the
        // same for course packets. getYouPinSync calls this only while the field is null, so
        // through that path the tag is added once per load.
        List<TagPackageModel> videoPacketList = youPinSync.getVideoPacketList();
        for (TagPackageModel videoPacket : videoPacketList) {
            TagModel tag = new TagModel();
            tag.setName("全部");
            tag.setId(-1);
            videoPacket.getTagList().add(0, tag);
        }

        List<TagPackageModel> coursePacketList = youPinSync.getCoursePacketList();
        for (TagPackageModel coursePacket : coursePacketList) {
            TagModel tag = new TagModel();
            tag.setName("全部");
            tag.setId(-1);
            coursePacket.getTagList().add(0, tag);
        }
    }

    public final List<SectionModel> loadForumSectionsFromAssets() {
        Type type = new ForumSectionsFromAssetsType(this).getType();
        return (List<SectionModel>) loadAssetJson("forum", type);
    }

    public final List<SectionModel> loadForumSectionsFromPrefs() {
        Type type = new ForumSectionsFromPrefsType(this).getType();
        return (List<SectionModel>) loadFromPrefs("forum", type);
    }

    /**
     * Builds a new list on every call, with five fixed entries whose ids are 0, 1, 2, 3 and, for
     * the last, -1. It also overwrites the brandTypes field each time.
     */
    public final ArrayList<BrandTypeModel> getBrandTypes() {
        brandTypes = new ArrayList<BrandTypeModel>();
        BrandTypeModel brandType = new BrandTypeModel("全部");
        brandType.setId(0);
        brandTypes.add(brandType);

        brandType = new BrandTypeModel("欧美");
        brandType.setId(1);
        brandTypes.add(brandType);

        brandType = new BrandTypeModel("日韩");
        brandType.setId(2);
        brandTypes.add(brandType);

        brandType = new BrandTypeModel("国产");
        brandType.setId(3);
        brandTypes.add(brandType);

        brandType = new BrandTypeModel("药妆");
        brandType.setId(-1);
        brandTypes.add(brandType);

        return brandTypes;
    }

    /**
     * Reads the post saved by savePostModel; null if none was ever saved.
     */
    public final PostModel getPostModel() {
        return (PostModel) loadFromPrefs("post_model", PostModel.class);
    }

    public final YouPinSyncModel getYouPinSync() {
        if (youPinSync == null) {
            loadYouPinSync();
        }
        return youPinSync;
    }

}
