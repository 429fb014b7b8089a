/*
 * Shared helpers for the item tasks. parseItemId turns an open item id into a numeric item id
 * using TradeConfig.securityGuardService, and reports ILLEGAL_PARAM through the callback when it
 * cannot. showItemDetail opens a built url in the trade web view through TradeHelper. Both methods
 * are static, so the holder-based singleton instance holds no state.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.util.CommonUtils;

public final class ItemHelper {
    /**
     * Holder idiom: INSTANCE is created only when InstanceHolder is first touched, for example by
     * getInstance.
     */
    static final class InstanceHolder {
        static final ItemHelper INSTANCE = new ItemHelper((byte) 0);
    }

    private ItemHelper() {
    }

    /**
     * Package-visible constructor that lets the nested holder reach the private one; the byte
     * argument is ignored.
     */
    ItemHelper(byte b) {
        this();
    }

    public static ItemHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null after reporting failure in two cases: a null openItemId, or an id the security
     * service cannot analyze. Callers only need to check for null.
     */
    public static Long parseItemId(String openItemId, TradeProcessCallback callback) {
        Long tbItemId = null;
        if (openItemId == null) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
        } else {
            tbItemId = TradeConfig.securityGuardService.analyzeItemId(openItemId);
            if (tbItemId == null) {
                CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            }
        }

        return tbItemId;
    }

    /**
     * Every item detail path ends here once a url exists.
     */
    public static void showItemDetail(Activity activity, TradeProcessCallback callback, String url) {
        TradeHelper.getInstance();
        TradeHelper.startTradeWebView(activity, callback, url);
    }
}
