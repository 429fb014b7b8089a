/*
 * Builds behaviour events for an item and either uploads them at once or batches them. Each event
 * carries the item id and type, device id, user id, time, a network environment map and the last
 * saved position. Views, likes and shares go through cache, which appends to the list stored by
 * SearchHistoryManager on one background thread and uploads the whole list once it holds 20
 * entries. Use events skip that list and are sent alone. The one-thread executor keeps each
 * read-modify-write of the stored list in order.
 */
package com.garrofen.mocha.utils.event;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.EventModel;
import com.garrofen.mocha.model.LocationInfo;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.web.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventTracker
{
    public static void recordView(Context context, int id, int type)
    {
        EventModel e = createEvent(context, id, type);
        e.setAction("view");
        cache(context, e);
    }

    /**
     * Unlike the other record methods, this sends right away as a one-element list instead of
     * joining the batch; time goes into the amount field and times into the count field.
     */
    public static void recordUse(Context context, int id, int type, long time, int times)
    {
        EventModel e = createEvent(context, id, type);
        e.setAction("use");
        e.setBhvAmt(time);
        e.setBhvCnt(times);
        send(context, e);
    }

    public static void recordLike(Context ctx, int id, int type, boolean isLike)
    {
        EventModel e = createEvent(ctx, id, type);
        // isLike false records a dislike, and both kinds go into the batch.
        e.setAction(isLike ? "like" : "dislike");
        cache(ctx, e);
    }

    public static void recordShare(Context ctx, int id, int type, String media)
    {
        EventModel e = createEvent(ctx, id, type);
        e.setAction("share");
        e.setMediaType(media);
        cache(ctx, e);
    }

    private static void upload(Context ctx, List<EventModel> events)
    {
        ApiManager.getInstance(ctx).uploadEvent(events);
    }

    private static void send(Context ctx, EventModel e)
    {
        upload(ctx, Arrays.asList(e));
    }

    private static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Calls run one at a time on a shared single-thread executor, so each load, append and save of
     * the stored list completes before the next begins.
     */
    private static void cache(final Context ctx, final EventModel model)
    {
        CACHE_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                SearchHistoryManager manager = SearchHistoryManager.getInstance(ctx);
                List<EventModel> list = manager.getMochaEvents();
                // With no stored list yet, as for the first event, a new list is started.
                if(list == null) {
                    list = new ArrayList<>();
                }
                list.add(model);

                // loading满20条后，进行上传
                if(list.size() >= 20) {
                    upload(ctx, list);
                    list.clear();
                }

                // Saved on every call, so below the threshold the stored list grows by one each
                // time.
                manager.saveMochaEvents(list);
            }
        });
    }

    /**
     * Fills only the fields shared by all events; the caller sets the action and any per-action
     * fields. The user id is the stored uid as text, and position is set as longitude:latitude
     * (e.g. 120.1:30.2) only when a location was saved, otherwise it is left unset.
     */
    public static EventModel createEvent(Context ctx, int id, int type)
    {
        EventModel model = new EventModel();
        model.setDeviceID(DeviceInfo.getDeviceId(ctx));
        model.setEnv(buildEnv(ctx));
        model.setUserId(String.valueOf(PreferenceStore.getInstance(ctx).getUid()));
        model.setItemId(String.valueOf(id));
        model.setDataType(type);
        model.setBhvDateTime(TimeUtils.formatDateTime(System.currentTimeMillis()));
        model.setPosType("ll");
        LocationInfo locationInfo = PreferenceStore.getInstance(ctx).getLocationInfo();
        if(locationInfo != null) {
            model.setPosition(locationInfo.longitude + ":" + locationInfo.latitude);
        }

        return model;
    }

    /**
     * 构建环境信息
     */
    private static Map<String, Object> buildEnv(Context ctx)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("network", getNetworkType(ctx));
        map.put("device", "mobile");
        map.put("platform", "android");

        return map;
    }

    /**
     * 1，WIFI
     * 2，2G
     * 3, 3G
     * 4，4G
     */
    private static String getNetworkType(Context ctx)
    {
        // Starts as null so that any connection code outside 1 to 4 returns null, which buildEnv
        // stores as the network value.
        String network = null;
        int conn = DeviceInfo.getConn(ctx);

        switch(conn) {
            case 1: network = "WIFI"; break;
            case 2: network = "2G"; break;
            case 3: network = "3G"; break;
            case 4: network = "4G"; break;
        }

        return network;
    }
}
