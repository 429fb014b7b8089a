/*
 * Entry points for showing item detail pages, taoke item detail pages and arbitrary pages. Each
 * public method wraps its arguments in a task and passes it to CommonUtils.startInitWaitTask with
 * a label. The tasks then call back into the static buildItemUrl and into ItemHelper or
 * TradeHelper to open the page. Failures are reported through the TradeProcessCallback, never
 * thrown.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

public final class ItemServiceImpl implements ItemService {
    /**
     * Builds the item detail url; reports a failure and returns null for unsupported item types.
     */
    static String buildItemUrl(TradeProcessCallback callback, int type, long itemId, Map extraParams) {
        // A null map leaves the params part as an empty string, so the format call always gets two
        // arguments.
        String extraParamsStr = "";
        if (extraParams != null) {
            // The whole map is encoded into one string, which becomes the second format argument.
            extraParamsStr = HttpHelper.encodeRequest(extraParams);
        }
        String url;
        // The item type chooses the url template: TAOBAO (1) uses snapWithIdUrl and TMALL (2) uses
        // itemWithIdUrl. The id is the first argument in both. For example, type 2 with id 123
        // formats itemWithIdUrl with 123 and the encoded params.
        if (ItemType.TAOBAO == type) {
            url = String.format(TradeConfig.snapWithIdUrl, Long.valueOf(itemId), extraParamsStr);
        } else if (ItemType.TMALL == type) {
            url = String.format(TradeConfig.itemWithIdUrl, Long.valueOf(itemId), extraParamsStr);
        } else {
            // Any other type, such as 0 or 3, reports UNSUPPORTED_ITEM_TYPE here. Callers must
            // therefore stop on null and not report again.
            CommonUtils.onFailure(callback, ResultCode.UNSUPPORTED_ITEM_TYPE);
            url = null;
        }
        return url;
    }

    @Override
    public void showItemDetailByItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, long itemId, int type, Map<String, String> extraParams) {
        // Item type and extra params are checked only later, inside ItemDetailTask, so an
        // unsupported type fails after the task has been queued.
        CommonUtils.startInitWaitTask(
                activity,
                callback,
                new ItemDetailTask(this, callback, type, itemId, extraParams, activity),
                "api_showItemDetail"
        );
    }

    @Override
    public void showItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, String openItemId, int type, Map<String, String> extraParams) {
        CommonUtils.startInitWaitTask(
                activity,
                callback,
                new OpenItemDetailTask(this, openItemId, callback, extraParams, type, activity),
                "api_showItemDetail"
        );
    }

    @Override
    public void showPage(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, String url) {
        // An empty or null url is rejected at once, before any task is created.
        if (TextUtils.isEmpty(url)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }
        // The url is known to be non-empty by this point, so PageTask does not check it again.
        CommonUtils.startInitWaitTask(
                activity,
                callback,
                new PageTask(this, activity, callback, url),
                "api_showPage"
        );
    }

    @Override
    public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, long itemId, int type, Map<String, String> extraParams, TaokeParams taokeParams) {
        // The label differs from the plain detail calls. The pid requirement on taokeParams is
        // checked only inside the task.
        CommonUtils.startInitWaitTask(
                activity,
                callback,
                new TaokeItemDetailTask(this, taokeParams, callback, type, itemId, extraParams, activity),
                "api_showTaokeItemDetail"
        );
    }

    @Override
    public void showTaokeItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, String openItemId, int type, Map<String, String> extraParams, TaokeParams taokeParams) {
        // Same flow as showItemDetailByOpenItemId, plus the taoke pid check and trace query done
        // by the task.
        CommonUtils.startInitWaitTask(
                activity,
                callback,
                new TaokeOpenItemDetailTask(this, taokeParams, callback, openItemId, extraParams, type, activity),
                "api_showTaokeItemDetail"
        );
    }
}
