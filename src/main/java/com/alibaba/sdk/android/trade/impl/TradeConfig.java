/*
 * Holds the trade module's process-wide settings as static fields: service references and
 * identifiers filled by TradeLifecycleAdapter.start, plus web page URLs for each environment. Each
 * URL table has four entries indexed by Environment ordinal, and the matching single-URL field
 * holds the entry for the current environment. The URL fields start at the ONLINE entries, and
 * selectEnvironment switches them all together. The service fields stay null until the plugin
 * starts, and TradeHelper and TaokeTraceManager read them directly.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.security.AccessController;
import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.web.CookieService;

public final class TradeConfig {

	/**
	 * These are plain mutable statics copied from the AppContext at plugin start, so each read
	 * sees whatever was assigned last, or null before start.
	 */
	public static RpcService rpcService;
	public static String appKey;
	public static SecurityGuardService securityGuardService;
	public static LoginService loginService;
	public static CookieService cookieService;
	public static String utdid;
	public static AppContext appContext;
	public static ExecutorService executorService;
	public static LocationService locationService;
	public static AccessController accessController;

	/* WebView URL, indexed by Environment ordinal */

	public static final String[] confirmOrderUrlsOnline = new String[] {
			"http://buy.waptest.tmall.com/order/confirmOrderWap.htm",
			"http://buy.m.tmall.com/order/confirmOrderWap.htm",
			"http://buy.wapa.tmall.com/order/confirmOrderWap.htm",
			"http://buy.waptest.tmall.com/order/confirmOrderWap.htm"
	};
	/**
	 * Every table must keep one entry per Environment constant in ordinal order, because
	 * selectEnvironment indexes all of them with the same ordinal. A constant whose ordinal is
	 * past the last entry makes that lookup throw ArrayIndexOutOfBoundsException.
	 */
	public static final String[] buyUrls = new String[] {
			"http://h5.waptest.taobao.com/awp/base/buy.htm",
			"http://h5.m.taobao.com/awp/base/buy.htm",
			"http://h5.wapa.taobao.com/awp/base/buy.htm",
			"http://h5.waptest.taobao.com/awp/base/buy.htm"
	};
	public static final String[] orderUrls = new String[] {
			"http://h5.waptest.taobao.com/awp/base/order.htm",
			"http://h5.m.taobao.com/awp/base/order.htm",
			"http://h5.wapa.taobao.com/awp/base/order.htm",
			"http://h5.waptest.taobao.com/awp/base/order.htm"
	};
	public static final String[] bagUrls = new String[] {
			"http://h5.waptest.taobao.com/awp/base/bag.htm",
			"http://h5.m.taobao.com/awp/base/bag.htm",
			"http://h5.wapa.taobao.com/awp/base/bag.htm",
			"http://h5.waptest.taobao.com/awp/base/bag.htm"
	};
	public static final String[] snapUrls = new String[] {
			"http://h5.waptest.taobao.com/cm/snap/index.html",
			"http://h5.m.taobao.com/cm/snap/index.html",
			"http://h5.wapa.taobao.com/cm/snap/index.html",
			"http://h5.waptest.tbsandbox.com/cm/snap/index.html"
	};
	public static final String[] detailUrls = new String[] {
			"http://detail.waptest.tmall.com/item.htm",
			"http://detail.m.tmall.com/item.htm",
			"http://detail.wapa.tmall.com/item.htm",
			"http://detail.tmall.waptest.tbsandbox.com/item.htm"
	};
	public static final String[] promotionUrls = new String[] { "http://ff.win.daily.taobao.net?des=promotions&cc=tae",
			"http://ff.win.taobao.com?des=promotions&cc=tae",
			"http://ff.win.taobao.com?des=promotions&cc=tae",
			"http://ff.win.daily.taobao.net?des=promotions&cc=tae"
	};
	/**
	 * The %s placeholder stays in the stored string, so the current-URL field built from this
	 * table holds a template, not a finished address. The same holds for the later with-id tables.
	 */
	public static final String[] eticketDetailUrls = new String[] { "http://bendi.waptest.taobao.com/coupon/q/eticket_detail.htm?isArchive=false&orderId=%s",
			"http://bendi.m.taobao.com/coupon/q/eticket_detail.htm?isArchive=false&orderId=%s",
			"http://bendi.m.taobao.com/coupon/q/eticket_detail.htm?isArchive=false&orderId=%s",
			"http://bendi.waptest.taobao.com/coupon/q/eticket_detail.htm?isArchive=false&orderId=%s"
	};
	public static final String[] snapWithIdUrls = new String[] {
			"http://h5.waptest.taobao.com/cm/snap/index.html?id=%s",
			"http://h5.m.taobao.com/cm/snap/index.html?id=%s",
			"http://h5.wapa.taobao.com/cm/snap/index.html?id=%s",
			"http://h5.waptest.tbsandbox.com/cm/snap/index.html?id=%s",
	};

    public static final String[] itemWithIdUrls = new String[] {
            "http://detail.waptest.tmall.com/item.htm?id=%s",
            "http://detail.m.tmall.com/item.htm?id=%s",
            "http://detail.wapa.tmall.com/item.htm?id=%s",
            "http://detail.tmall.waptest.tbsandbox.com/item.htm?id=%s"
    };

	public static final String[] mapListUrls = new String[] {
			"http://wapp.waptest.taobao.com/place-map/map-list.html",
			"http://h5.m.taobao.com/place-map/map-list.html",
			"http://wapp.wapa.taobao.com/place-map/map-list.html",
			"http://wapp.waptest.tbsandbox.com/place-map/map-list.html"
	};


	/**
	 * Static fields initialize in textual order, so this line must stay after the tables and
	 * before the URL fields. If it were moved below them, they would be read while the index still
	 * held its default of 0.
	 */
	public static int environmentIndex = Environment.ONLINE.ordinal();

	/* UrlProperties */
	public static String confirmOrderUrl = confirmOrderUrlsOnline[environmentIndex];
	/**
	 * Each current-URL field starts as the ONLINE entry of its table. For example, buyUrl is
	 * buyUrls[Environment.ONLINE.ordinal()].
	 */
	public static String buyUrl = buyUrls[environmentIndex];
	public static String orderUrl = orderUrls[environmentIndex];
	public static String bagUrl = bagUrls[environmentIndex];
	public static String snapUrl = snapUrls[environmentIndex];
	public static String itemUrl = detailUrls[environmentIndex];
	public static String promotionUrl = promotionUrls[environmentIndex];
	public static String eticketDetailUrl = eticketDetailUrls[environmentIndex];
	public static String snapWithIdUrl = snapWithIdUrls[environmentIndex];
    public static String itemWithIdUrl = itemWithIdUrls[environmentIndex];
    public static String mapListUrl = mapListUrls[environmentIndex];

	/**
	 * A null environment throws NullPointerException at ordinal(), before any field changes. The
	 * eleven fields are then assigned one by one without locking, so another thread reading during
	 * the call may see some fields switched and others not.
	 */
	public static void selectEnvironment(Environment environment) {
		int ordinal = environment.ordinal();

		TradeConfig.confirmOrderUrl = confirmOrderUrlsOnline[ordinal];
		TradeConfig.buyUrl = buyUrls[ordinal];
		TradeConfig.orderUrl = orderUrls[ordinal];
		TradeConfig.bagUrl = bagUrls[ordinal];
		TradeConfig.snapUrl = snapUrls[ordinal];

		// itemUrl is filled from the detailUrls table.
		TradeConfig.itemUrl = detailUrls[ordinal];
		TradeConfig.promotionUrl = promotionUrls[ordinal];
		TradeConfig.eticketDetailUrl = eticketDetailUrls[ordinal];
		TradeConfig.snapWithIdUrl = snapWithIdUrls[ordinal];
		TradeConfig.itemWithIdUrl = itemWithIdUrls[ordinal];
		TradeConfig.mapListUrl = mapListUrls[ordinal];
	}
}
