/*
 * Starts the login plugin. It fetches the shared services into ServiceHolder, resolves the three
 * login page URLs from plugin configuration, and then registers the login service, the
 * activity-result handlers and the URL handlers with the app context. The statics are set before
 * any registration, because the registered objects and LoginManager read them from ServiceHolder
 * once they are called. The useH5Login flag is read once here and then kept current by a
 * LoginPropertyListener.
 */
package com.alibaba.sdk.android.login.impl;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.handler.LoginUrlHandler;
import com.alibaba.sdk.android.login.handler.OAuthUrlHandler;
import com.alibaba.sdk.android.login.session.LoginSessionHolder;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.session.CredentialService;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;
import com.alibaba.sdk.android.ut.UserTrackerService;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.Collections;
import java.util.Map;

public class LoginLifecycleAdapter implements PluginLifecycleAdapter {
    static final String TAG = LoginLifecycleAdapter.class.getSimpleName();;

    public LoginLifecycleAdapter() {

    }

    @Override
    public void start(AppContext appContext, PluginContext pluginContext) {
        ServiceHolder.securityGuardService = appContext.getService(SecurityGuardService.class, null);
        ServiceHolder.rpcService = appContext.getService(RpcService.class, null);
        ServiceHolder.userTrackerService = appContext.getService(UserTrackerService.class, null);
        ServiceHolder.credentialService = appContext.getService(CredentialService.class, null);
        ServiceHolder.executorService = appContext.getService(ExecutorService.class, null);
        ServiceHolder.appContext = appContext;



        PluginConfigurations pluginConfigurations = pluginContext.getPluginConfigurations();
        // Configuration keys are prefixed by the environment enum's name, so an environment named
        // TEST reads TEST_QR_CODE_LOGIN_URL, and so on.
        String envConfigPrefix = appContext.getEnvironment().name();

        // The configured or default template has a %s that the next line replaces with the app
        // key. A template without %s passes through String.format unchanged.
        ServiceHolder.qrCodeLoginUrl = pluginConfigurations.getStringValue(envConfigPrefix + "_QR_CODE_LOGIN_URL", "https://login.m.taobao.com/qrcodeShow.htm?appKey=%s");
        ServiceHolder.qrCodeLoginUrl = String.format(ServiceHolder.qrCodeLoginUrl, appContext.getAppKey());

        ServiceHolder.passwordLoginUrl = pluginConfigurations.getStringValue(envConfigPrefix + "_PASSWORD_LOGIN_URL", "https://login.m.taobao.com/oauth_native.htm?appKey=%s");
        ServiceHolder.passwordLoginUrl = String.format(ServiceHolder.passwordLoginUrl, appContext.getAppKey());

        ServiceHolder.authorizeUrl = pluginConfigurations.getStringValue(envConfigPrefix + "_AUTHORIZE_URL", "https://login.m.taobao.com/oauth_native.htm?appKey=%s");
        ServiceHolder.authorizeUrl = String.format(ServiceHolder.authorizeUrl, appContext.getAppKey());


        // This is the starting value of the H5 switch. It defaults to false, which makes authorize
        // try the app intent first.
        LoginManager.getInstance().useH5Login = pluginContext.getPluginConfigurations().getBooleanValue("useH5Login", false);
        pluginContext.getPluginConfigurations().registerPropertyChangeListener(new LoginPropertyListener(this));

        // One handler instance serves request codes 1 and 2, the codes LoginManager uses for the
        // app intent and the web login page.
        LoginActivityResultHandler activityResultHandler = new LoginActivityResultHandler();
        appContext.registerService(new Class[]{ActivityResultHandler.class}, activityResultHandler, Collections.singletonMap("requestCodeKey", "2"));
        appContext.registerService(new Class[]{ActivityResultHandler.class}, activityResultHandler, Collections.singletonMap("requestCodeKey", "1"));

        Map<String, String> isvScope = Collections.singletonMap("$isv_scope$", "true");
        LoginService loginService = new LoginServiceImpl();
        appContext.registerService(new Class[]{LoginService.class}, loginService, isvScope);
        // A session listener stored before the plugin started is handed to the newly created
        // service.
        if (LoginSessionHolder.sessionListener != null) {
            loginService.setSessionListener(LoginSessionHolder.sessionListener);
        }

        // Two URL interceptors are registered, each built from the environment and the plugin
        // configuration.
        appContext.registerService(new Class[]{OverrideURLHandler.class}, new LoginUrlHandler(appContext.getEnvironment(), pluginContext.getPluginConfigurations()), null);
        appContext.registerService(new Class[]{OverrideURLHandler.class}, new OAuthUrlHandler(appContext.getEnvironment(), pluginContext.getPluginConfigurations()), null);

    }

    /**
     * Nothing is unregistered or cleared on stop, so ServiceHolder keeps its values.
     */
    @Override
    public void stop(AppContext appContext, PluginContext pluginContext) {
    }
}
