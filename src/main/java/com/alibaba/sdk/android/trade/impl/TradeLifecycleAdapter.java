/*
 * Plugin start hook for the trade module. start selects the URL environment and registers the
 * order, cart, item, promotion and global item services with an "$isv_scope$" flag. It then fills
 * TradeConfig's service and identity fields from the AppContext, and finally registers
 * AlipayResultHandler as an activity result handler plus three URL override handlers. stop does
 * nothing, so everything set in start stays in place.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.globaltrade.GlobalItemService;
import com.alibaba.sdk.android.globaltrade.config.PropertiesConfigureUtil;
import com.alibaba.sdk.android.globaltrade.item.GlobalItemServiceImpl;
import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.security.AccessController;
import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.OrderService;
import com.alibaba.sdk.android.trade.PromotionService;
import com.alibaba.sdk.android.trade.cart.CartServiceImpl;
import com.alibaba.sdk.android.trade.order.OrderServiceImpl;
import com.alibaba.sdk.android.trade.handler.LocationUrlHandler;
import com.alibaba.sdk.android.trade.handler.PayHandlerSelector;
import com.alibaba.sdk.android.trade.handler.TtidUrlHandler;
import com.alibaba.sdk.android.trade.item.ItemServiceImpl;
import com.alibaba.sdk.android.trade.promotion.PromotionServiceImpl;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;
import com.alibaba.sdk.android.web.CookieService;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.Collections;
import java.util.Map;

public class TradeLifecycleAdapter implements PluginLifecycleAdapter {

	@Override
	public void start(AppContext appContext, PluginContext pluginContext) {

		// This runs first, so every TradeConfig URL field matches the app's environment before any
		// service is registered.
		TradeConfig.selectEnvironment(appContext.getEnvironment());

		// service type scope
		Map<String, String> extParam = Collections.singletonMap("$isv_scope$", "true");

		/**
		 * 设置服务实现类
		 */
		appContext.registerService(new Class[] { OrderService.class }, new OrderServiceImpl(), extParam);
		// All four trade services share the same singleton extParam map, which marks them with
		// "$isv_scope$" set to "true".
		appContext.registerService(new Class[] { CartService.class }, new CartServiceImpl(), extParam);
		appContext.registerService(new Class[] { ItemService.class }, new ItemServiceImpl(), extParam);
		appContext.registerService(new Class[] { PromotionService.class }, new PromotionServiceImpl(), extParam);

		/**
		 * 全球购服务
		 */
		PropertiesConfigureUtil.init(appContext);
		// GlobalItemServiceImpl is created only after PropertiesConfigureUtil.init(appContext) has
		// run.
		appContext.registerService(new Class[] { GlobalItemService.class }, new GlobalItemServiceImpl(), extParam);

		// TradeConfig's service fields are filled here, after the services above are constructed.
		// While those constructors run, the fields still hold their earlier values, which are null
		// on a first start. Each service is looked up by its interface with a null extra param.
		TradeConfig.rpcService = appContext.getService(RpcService.class, null);
		TradeConfig.appKey = appContext.getAppKey();
		TradeConfig.cookieService = appContext.getService(CookieService.class, null);
		TradeConfig.loginService = appContext.getService(LoginService.class, null);
		TradeConfig.securityGuardService = appContext.getService(SecurityGuardService.class, null);
		TradeConfig.utdid = appContext.getUserTrackerId();
		TradeConfig.appContext = appContext;
		TradeConfig.executorService = appContext.getService(ExecutorService.class, null);
		TradeConfig.locationService = appContext.getService(LocationService.class, null);
		TradeConfig.accessController = appContext.getService(AccessController.class, null);

		/**
		 * 支付宝支付
		 */
		Map<String, String> exParam = Collections.singletonMap("requestCodeKey", "4");
		// The result handler is registered with the extra param requestCodeKey set to "4".
		appContext.registerService(new Class[] { ActivityResultHandler.class }, new AlipayResultHandler(), exParam);

		/**
		 * Url处理
		 */
		appContext.registerService(new Class[] { OverrideURLHandler.class }, new PayHandlerSelector(
				appContext.getAndroidContext(), appContext.getEnvironment(), pluginContext.getPluginConfigurations()), null);
		// PayHandlerSelector, TtidUrlHandler and LocationUrlHandler are registered under
		// OverrideURLHandler in that order, each with no extra params.
		appContext.registerService(new Class[] { OverrideURLHandler.class }, new TtidUrlHandler(), null);
		appContext.registerService(new Class[] { OverrideURLHandler.class }, new LocationUrlHandler(), null);
	}

	/**
	 * Registered services and TradeConfig fields are left as they are.
	 */
	@Override
	public void stop(AppContext appContext, PluginContext pluginContext) {
		// do nothing
	}
}
