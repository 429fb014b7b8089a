/*
 * Keeps a JSON array of attach objects as a string in the private SharedPreferences file
 * "attach_list", under a key of the same name. save inserts an object or replaces entries with the
 * same appID, and removeByAppId drops every entry with a given appID. Each call reads the whole
 * string, rebuilds a list, then writes it back with commit, which writes synchronously. Any
 * failure is logged, and the stored value is left as it was.
 */
package com.alibaba.cchannel.push.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.cchannel.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStatusSyncHelper {

    public AppStatusSyncHelper(){}

    /**
     * Builds a new list in which each entry whose appID equals obj's is replaced by obj in place;
     * if none match, obj is appended. The defaults -1 and -2 differ, so two objects both missing
     * appID never match. For example, [{appID:1},{appID:2}] with {appID:2,x} gives
     * [{appID:1},{appID:2,x}].
     */
    private static List<JSONObject> duplicate(List<JSONObject> src , JSONObject obj)throws JSONException {
        List<JSONObject> dest = new ArrayList<>();
        if(src == null || src.size() ==0) {
            dest.add(obj);
            return dest;
        }
        boolean flag = false;
        for(JSONObject json : src) {
            if(JsonUtils.getInt(json,"appID",-1) == JsonUtils.getInt(obj,"appID",-2)) {
                dest.add(obj);
                flag = true;
            }else {
                dest.add(json);
            }
        }
        if(!flag) {
            dest.add(obj);
        }
        return dest;
    }

    /**
     * A null value yields an empty list; malformed JSON throws JSONException to the caller.
     */
    private static List<JSONObject> getReadyAttachList(String value) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        if(value != null) {
            JSONArray array = new JSONArray(value);
            for(int i = 0 ;i < array.length() ; i++ ) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    /**
     * Entries whose appID differs are kept. Entries without appID read as -1, so they are removed
     * when appID is -1, which is what syncAppStatus passes when the intent has no appID. When
     * nothing was stored this still writes "[]".
     */
    public static void  removeByAppId(int appID, Context context) {
        final SharedPreferences sharePrefs = context.getSharedPreferences("attach_list", Context.MODE_PRIVATE);
        final String data = sharePrefs.getString("attach_list", null);
        try {
            JSONArray array = null;
            if(data != null) {
                array = new JSONArray(data);
            }
            List<JSONObject> dest = new ArrayList<>();
            if(array != null) {
                for(int i=0;i<array.length();i++ ) {
                    JSONObject object = array.getJSONObject(i);
                    if(appID != JsonUtils.getInt(object, "appID", -1)) {
                        dest.add(object);
                    }
                }
            }
            String v = new JSONArray(dest).toString();
            sharePrefs.edit().putString("attach_list", v).commit();
        }catch(Throwable e) {
            Log.e("AliPush", "removeByAppId", e);
        }
    }

    /**
     * If attachMessage fails to parse, the exception comes before the write, so the stored list
     * stays unchanged.
     */
    public static void save(String attachMessage , Context context) {
        final SharedPreferences sharePrefs = context.getSharedPreferences("attach_list", Context.MODE_PRIVATE);
        final String data = sharePrefs.getString("attach_list", null);
        try {
            List<JSONObject> list  = getReadyAttachList(data);
            JSONObject obj = new JSONObject(attachMessage);
            List<JSONObject> dest = duplicate(list,obj);

            String v = new JSONArray(dest).toString();
            sharePrefs.edit().putString("attach_list", v).commit();
        }catch(Throwable e) {
            Log.e("AliPush", "save", e);
        }
    }
}
