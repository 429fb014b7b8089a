/*
 * Process-wide entry point to the cloud channel: one eagerly built instance holds the context,
 * connection helper, security setup and task pools that every call uses. init must run first: it
 * stores the platform and auth code in the "connection_info" preferences, installs the security
 * box and queues a task to obtain an SID. register then starts the service binding through
 * ServiceStartTask. Account, report, accept-time, unregister and wakeup calls each wrap their
 * arguments in a task and hand it to the pool from ThreadPoolFactory.getSingleThreadPool(). Remote
 * calls go through taskPool, either blocking or with a callback.
 */
package com.alibaba.cchannel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.core.SharedServiceManager;
import com.alibaba.cchannel.core.security.SecurityGuardBox;
import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.core.task.RunnableException;
import com.alibaba.cchannel.core.task.RunnableTask;
import com.alibaba.cchannel.core.task.RunnableTaskManager;
import com.alibaba.cchannel.push.receiver.CPushNotificationBuilder;
import com.alibaba.cchannel.registry.manager.ResourceInfoManager;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.registry.metainfo.ResourceDomain;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.utils.StreamUtils;
import com.alibaba.cchannel.utils.ThreadPoolFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class CloudChannel {
    public static final byte SDK_VERSION = 17;
    /**
     * Built eagerly at class load, so getInstance never returns null and every caller shares this
     * one object.
     */
    private static CloudChannel instance = new CloudChannel();
    /**
     * Remote service handle; isReadyForCommunicate and wakeup check it for null, and getDeviceID
     * copes with null by catching the resulting throwable.
     */
    IChannelService channelService;
    /**
     * 通道服务核心
     */
    SharedServiceManager channelCore;
    
    /**
     * 业务进程的宿主
     * master代表业务进程
     */
    String masterPackageName;
    /**
     * Kept from init and handed to CloudChannelHelper there; getInitializeProvider returns it as
     * is.
     */
    CloudChannelInitializeProvider initializeProvider;
    /**
     * Created in init; logout, unregister and ServiceStartTask dereference it, so they need init
     * to have run first.
     */
    CloudChannelHelper connectionManager;
    //可选的本地缓存和其他组件
    public ResourceInfoManager resourceInfoManager;
    /**
     * 线程池
     */
    RunnableTaskManager taskPool;
    Handler mainHandler;
    /**
     * Null until init; both callRemote overloads check it to enforce that init came first, and
     * ServiceStartTask later replaces it with the application context.
     */
    Context context;
    private CPushNotificationBuilder notificationBuilder;

    /**
     * The handler is bound to the main looper from the start; ServiceStartTask later swaps it for
     * one on the application context's main looper.
     */
    private CloudChannel() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.taskPool = new RunnableTaskManager();
    }

    private RunnableTask<ServiceResponse> newCallTask(ServiceRequest request) {
        return new RpcRequestTask(this, request);
    }

    public static CloudChannel getInstance() {
        return instance;
    }

    /**
     * Returns null until enableMagicRPC has loaded the resource store; otherwise looks up by the
     * request's domain, resource and version.
     */
    public static Resource getResourceMeta(ServiceRequest request) {
        ResourceInfoManager manager = getInstance().resourceInfoManager;
        if (manager == null)
            return null;
        return manager.findResource(new ResourceDomain(request.getDomain()), request.getResource(), request.getVersion());
    }

    final RunnableTaskManager getTaskPool() {
        return this.taskPool;
    }

    /**
     * When masterPackageName is unset, String.equals gives false, so logout and updateSID take
     * their non-main-process path.
     */
    final boolean isMainProcess(Context context) {
        return context.getPackageName().equals(this.masterPackageName);
    }

    public void bindAccount(String account) {
        bindAccount(account, null);
    }

    /**
     * The user callback is wrapped in ChannelCallbackWrapper together with this channel before the
     * bind task is queued; the method returns at once.
     */
    public void bindAccount(String sid, RunnableCallback<Void> userCallback) {
        ChannelCallbackWrapper callback = new ChannelCallbackWrapper(this, userCallback);
        ThreadPoolFactory.getSingleThreadPool().execute(new BindAccountTask(this, sid, callback));
    }

    /**
     * Blocking variant: before init it fails with a RunnableException wrapping
     * IllegalAccessException, otherwise it runs an RpcRequestTask through taskPool and returns
     * that task's response.
     */
    public ServiceResponse callRemote(ServiceRequest request)
            throws TimeoutException, RunnableException {
        if (this.context == null)
            throw new RunnableException(new IllegalAccessException(
                    "Method 'CloudChannel.init()' must be called at first!"));
        return this.taskPool
                .executeTask(newCallTask(request));
    }

    /**
     * Asynchronous variant: a null callback throws at once, a missing init is reported through
     * callback.onFailed, and otherwise the task is submitted together with mainHandler for
     * delivering the result.
     */
    public void callRemote(ServiceRequest request,
                           RunnableCallback<ServiceResponse> callback) {
        if (callback == null)
            throw new IllegalArgumentException("callback can't be null.");
        if (this.context == null) {
            callback.onFailed(new IllegalAccessException(
                    "Method 'CloudChannel.init()' must be called at first!"));
            return;
        }
        this.taskPool.submit(this.mainHandler,
                newCallTask(request), callback);
    }

    /**
     * Uses resource_meta_infos.db in the cache directory and creates it empty if missing; an
     * IOException from creation is rethrown as IllegalStateException. Until this runs,
     * getResourceMeta returns null.
     */
    public void enableMagicRPC() {
        File metaFile = new File(StreamUtils.getCacheDirectory(this.context),
                "resource_meta_infos.db");
        if (!metaFile.exists())
            try {
                metaFile.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        this.resourceInfoManager = ResourceInfoManager
                .fromFile(metaFile);
    }

    public CPushNotificationBuilder getCustomNotificationBuilder() {
        return this.notificationBuilder;
    }

    /**
     * Any Throwable, including the one from a null channelService, is swallowed and yields null.
     */
    public String getDeviceID() {
        String result = null;
        try {
            result = this.channelService.getDeviceID();
        } catch (Throwable t) {
            ;
        }
        return result;
    }

    public CloudChannelInitializeProvider getInitializeProvider() {
        return this.initializeProvider;
    }

    /**
     * Reads back the code init stored under platformKey, e.g. 0 after the default init with
     * Platform.CCP.
     */
    public int getPlatformId() {
        return SecurityBoxHolder.getSecurityBox().readCustomState("platformKey", Integer.class).intValue();
    }

    public void init(Context context) throws Exception {
        init(context, null);
    }

    public void init(Context context, Platform platform,
                     CloudChannelInitializeProvider provider)
            throws Exception {
        init(context, platform,
                provider, null);
    }

    public void init(Context context, Platform platform,
                     CloudChannelInitializeProvider provider,
                     RunnableCallback<String> callback) throws Exception {
        init(context, platform, provider,
                callback, null);
    }

    /**
     * Order matters: the helper must exist before InitSidTask receives it, and the security box
     * must be installed before platformKey is stored into it for getPlatformId. The preference
     * keys written here match KEY_OF_PLATFORM, KEY_OF_AUTH_CODE and KEY_OF_ENV.
     */
    public void init(Context context, Platform platform,
                     CloudChannelInitializeProvider provider,
                     RunnableCallback<String> callback, String authCode) {
        String tag = "CCP";
        if (Log.isLoggable(tag, Log.INFO))
            Log.i(tag, "Cloud Channel init platform:" + platform
                    + ",provider:" + provider
                    + ",callback:" + callback);
        this.initializeProvider = provider;
        this.context = context;
        this.connectionManager = new CloudChannelHelper(context,
                this.mainHandler, provider);
        SharedPreferences.Editor editor = this.context
                .getSharedPreferences("connection_info", Context.MODE_PRIVATE)
                .edit();
        editor.putInt("PLATFORM_CACHE_KEY", platform.code());
        editor.putString("AUTH_CODE", authCode);
        editor.putString("ENV", CloudChannelConstants.ENV.toString());
        // commit writes synchronously, so these values are persisted before the security box is
        // set up and the SID task is queued.
        editor.commit();
        SecurityBoxHolder.init(new SecurityGuardBox(context,
                platform, authCode));
        SecurityBoxHolder.getSecurityBox().storeCustomState("platformKey",
                platform.code());
        CloudChannelHelper helper = this.connectionManager;
        InitSidTask task = new InitSidTask(helper, callback);
        ThreadPoolFactory.getSingleThreadPool().execute(task);
    }

    public void init(Context context, RunnableCallback<String> callback)
            throws Exception {
        init(context, callback, null);
    }

    /**
     * The shorter init overloads end here, with platform CCP and a SidFetchProvider built on the
     * given context.
     */
    public void init(Context context, RunnableCallback<String> callback,
                     String authCode) throws Exception {
        init(context, Platform.CCP, new SidFetchProvider(context), callback,
                authCode);
    }

    /**
     * Any exception thrown by the service counts as not ready.
     */
    public boolean isReadyForCommunicate() {
        try {
            if ((this.channelService != null)
                    && (this.channelService.isReadyForCommunicate()))
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Main process: broadcast CHANNEL_SID_INVALID_ACTION with force set to true, then clear the
     * account locally; any other process only queues an unbind.
     */
    public void logout() {
        if (isMainProcess(this.context)) {
            Log.d(CloudChannelConstants.TAG, "master logout, force update sid");
            Intent intent = new Intent();
            intent.setAction(CloudChannelConstants.CHANNEL_SID_INVALID_ACTION);
            intent.putExtra(CloudChannelConstants.forceKey, true);
            this.context.sendBroadcast(intent);
            this.connectionManager.clearAccount();
            return;
        } else {
            unbindAccount();
            return;
        }
    }

    public synchronized void register(Context context) {
        register(context, null);
    }

    /**
     * synchronized covers only the queuing; the actual start runs later inside ServiceStartTask.
     */
    public synchronized void register(Context context, RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(new ServiceStartTask(this, context, callback));
    }

    public void report(long messageid, byte statType, boolean flag, RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(
                new ReportMessageTask(this, messageid, statType, flag, callback));
    }

    /**
     * Argument order differs from the four-argument overload: flag comes before statType here.
     */
    public void report(long messageid, boolean flag, byte statType) {
        report(messageid, statType, flag, null);
    }

    public void setAcceptTime(int startHour, int startMinute, int endHour,
                              int endMinute) {
        setAcceptTime(startHour, startMinute, endHour, endMinute, null);
    }

    /**
     * The hours and minutes are passed to SetAcceptTimeTask without any range check here.
     */
    public void setAcceptTime(int startHour, int startMinute, int endHour,
                              int endMinute, RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool()
                .execute(
                        new SetAcceptTimeTask(this, startHour, startMinute,
                                endHour, endMinute, callback));
    }

    public void setCustomNotificationBuilder(CPushNotificationBuilder builder) {
        this.notificationBuilder = builder;
    }

    public void unbindAccount() {
        unbindAccount(null);
    }

    public void unbindAccount(RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(
                new UnbindAccountTask(this, callback));
    }

    public void unregister() {
        unregister(null);
    }

    /**
     * Receivers are unregistered on the calling thread right after queuing, without waiting for
     * UnregisterTask to run.
     */
    public void unregister(RunnableCallback<Void> callback) {
        ThreadPoolFactory.getSingleThreadPool().execute(
                new UnregisterTask(this, callback));
        this.connectionManager.unregisterReceivers();
    }

    /**
     * A null sid is ignored. Otherwise the SID is stored, and a reconnect is queued only when init
     * has set a context and this is the main process.
     */
    public void updateSID(String sid) {
        if (sid != null) {
            SecurityBoxHolder.getSecurityBox().storeSID(sid);
            if ((this.context != null) && (isMainProcess(this.context))) {
                ThreadPoolFactory.getSingleThreadPool().execute(new ReconnectTask(this, sid));
            }
        }
    }

    /**
     * Does nothing while channelService is still null.
     */
    public void wakeup() {
        if (this.channelService != null) {
            ThreadPoolFactory.getSingleThreadPool().execute(
                    new WakeupTask(this));
        }
    }
}
