/*
 * Shared static slots for the services and login URLs that LoginLifecycleAdapter.start fills and
 * LoginManager reads.
 */
package com.alibaba.sdk.android.login.impl;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.login.handler.DefaultUrlHandler;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.session.CredentialService;
import com.alibaba.sdk.android.ut.UserTrackerService;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

public final class ServiceHolder {

    /**
     * These fields stay null until start runs.
     */
    public static SecurityGuardService securityGuardService;
    public static RpcService rpcService;
    public static ExecutorService executorService;
    public static UserTrackerService userTrackerService;
    public static CredentialService credentialService;
    public static AppContext appContext;

    /**
     * These hold the URL templates after the app key has been formatted in.
     */
    public static String qrCodeLoginUrl;
    public static String passwordLoginUrl;
    public static String authorizeUrl;

    /**
     * Created when the class is first loaded, unlike the fields that start sets.
     */
    public static OverrideURLHandler defaultUrlHandler = new DefaultUrlHandler();
}
