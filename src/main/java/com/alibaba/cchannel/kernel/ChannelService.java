/*
 * Runs the push channel inside a host service and keeps it connected. onCreate reads the cached
 * platform id and environment from SharedPreferences, installs or reuses the SecurityBox, and sets
 * up the app registry, the keep-alive and reconnect alarms, a background HandlerThread, two
 * broadcast receivers and the binder. Connection work is wrapped in tasks and handed to
 * lockExecutor. doInitOrOpenChannel uses the working flag so that only one start runs at a time.
 * It fetches config (servers, device token, public key), then either reconnects the existing
 * rpcChannel or opens a ChannelSession to the first server. Failures go through retryConnect,
 * which spaces retries with the reconnect alarm and, after repeated failures, refetches the server
 * list and then gives up.
 */
package com.alibaba.cchannel.kernel;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.CloudChannelEnv;
import com.alibaba.cchannel.Platform;
import com.alibaba.cchannel.core.BaseService;
import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.core.config.ConfigManager;
import com.alibaba.cchannel.core.security.SecurityGuardBox;
import com.alibaba.cchannel.kernel.internal.AppRegistry;
import com.alibaba.cchannel.kernel.model.MessageRecord;
import com.alibaba.cchannel.kernel.internal.MessageSender;
import com.alibaba.cchannel.kernel.support.NetworkHelper;
import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cchannel.kernel.internal.SidLoader;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.net.ServerAddress;
import com.alibaba.cchannel.utils.AlarmUtils;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.client.ChannelException;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.support.NetworkInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelService extends BaseService {

    private static final String TAG = "CCP:ChannelService";

    private ConfigManager configManager;

    /**
     * Restored to 3 by resetMaxAttempts.
     */
    int maxAttempts = 3;

    int mode;

    /**
     * onCreate declares a local of the same name read from preferences, and that local is what it
     * stores into retryLimit.
     */
    private final int platformId = 4;

    /**
     * retryConnect only retries while this is true, and clears it after the second server switch,
     * which stops further retries.
     */
    AtomicBoolean initialized = new AtomicBoolean(true);
    /**
     * Chooses between running tasks directly and handing them to MessageSender, and lets
     * onStartCommand and onLowMemory skip starting a channel that is already up.
     */
    AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Milliseconds pingAndWait waits for a pong before it reports the network as down.
     */
    public static int connectTimeout = 15 * 1000;

    int keepAliveLimit;

    int heartbeatLimit;

    int reconnectLimit;

    int maxRetry;

    /**
     * Volatile because binder threads read it through getChannel; it is set to null after every
     * close.
     */
    volatile ChannelClient rpcChannel;
    /**
     * Attempts against the current server list; retryConnect resets it to 0 once it exceeds 4.
     */
    int retryCount = 0;
    String deviceId;
    /**
     * retryConnect only ever sets this to 0 or 3, and passes it as the reconnect alarm's delay.
     */
    int retryWait = 0;   // 重试等待时间
    int retryDelay;
    /**
     * doInitOrOpenChannel only connects to the first entry.
     */
    List<ServerAddress> serverAddresses;     // 可用服务器列表
    /**
     * Counts refetches of the server list in retryConnect; reaching 2 ends retrying.
     */
    int serverSwitchCount = 0;

    int keepAliveCount;

    int reconnectCount;
    int heartbeatCount;
    int errorCount;
    int sessionCount;
    int resetCount = 0;

    /**
     * Stamped when an open or reconnect starts and when a ping is sent.
     */
    long lastActiveTime;

    //心跳请求句柄
    PendingIntent keepAliveIntent;

    //重连请求句柄
    PendingIntent reconnectIntent;

    /**
     * 等待心跳响应时使用的锁
     */
    final Object connectLock = new Object();

    byte sdkVersion;    // SDK 版本号

    ChannelEventHandler statusHolder;    // 事件监听器
    NetworkTaskHelper lockExecutor;    // 启动锁管理器
    SecurityBox securityBox;
    /**
     * Loaded by SidLoader in onCreate, and passed to AlarmUtils.scheduleAlarm for the keep-alive
     * alarm in the position where retryConnect passes retryWait.
     */
    int sidValue;
    String deviceToken;    // 设备ID
    String reservedValue;

    /**
     * 保存配置信息
     */
    SharedPreferences prefs;
    int initState = 1;
    long startTime = System.currentTimeMillis();

    AppRegistry registry;
    MessageSender messageSender;
    NetworkInfo networkInfo;

    /**
     * Clears deviceId before TryToConnectTask runs on lockExecutor.
     */
    static void tryToConnect(ChannelService channelService) {
        channelService.deviceId = null;
        TryToConnectTask task = new TryToConnectTask(channelService);
        channelService.lockExecutor.executeNetworkTask(task, "PushLock-tryToConnect");
    }

    static void scheduleKeepAlive(ChannelService channelService) {
        // Resets initState to 1 each time the keep-alive alarm is scheduled.
        channelService.initState = 1;
        AlarmUtils.scheduleAlarm(channelService.service.getApplicationContext(), channelService.keepAliveIntent,
                channelService.sidValue, true);
    }

    final void initOrOpenChannel(final ConfigManager.ConfigType type, final boolean forceReInit) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "initOrOpenChannel by type:" + type + ",forceReInit:" + forceReInit);
        }
        // Nothing is loaded on the caller's thread; the work runs in ConfigReloadTask through
        // lockExecutor.
        ConfigReloadTask task = new ConfigReloadTask(this, type, forceReInit);
        lockExecutor.executeNetworkTask(task, "PushLock-initOrOpenChannel");
    }

    ConfigManager.CachedConfig fetchConfig(ConfigManager.ConfigType configType) {
        // The manager is created lazily, once, under this object's lock. retryLimit holds the
        // platform id that onCreate read from preferences.
        if (configManager == null) {
            synchronized (this) {
                if (configManager == null) {
                    configManager = new ConfigManager(service.getApplicationContext(),
                            CloudChannelConstants.get_CONFIG_FETCH_URL(), sdkVersion, retryLimit, securityBox.getAppKey(), securityBox);
                }
            }
        }
        ConfigManager.CachedConfig cfg = configManager.loadConfig(configType);
        // A null config leaves the previous servers, device token and public key in place.
        if (cfg != null) {
            serverAddresses = cfg.servers;
            deviceToken = cfg.deviceId;
            securityBox.setPublicKey(cfg.pubkey);
        }
        return cfg;
    }

    /**
     * 将数字格式化为六位，不足时左侧补零
     */
    static String formatSixDigits(int value) {
        // For example, 42 gives "000042" and -5 gives "-00005". Values longer than six digits are
        // not cut, so 1234567 stays "1234567".
        return String.format("%06d", Integer.valueOf(value));
    }

    static void forceInitOrOpenChannel(ChannelService channelService, ConfigManager.ConfigType type) {
        channelService.initOrOpenChannel(type, true);
    }

    /**
     * 加载配置并建立或重用通道连接，同一时间只允许一个启动过程运行
     */
    static void doInitOrOpenChannel(ChannelService channelService, ConfigManager.ConfigType type,
                                    boolean forceReInit) {
        // Without a SID, no connection is attempted; the app is asked for a fresh SID instead.
        if (channelService.account == null) {
            Log.w(TAG, "sid is null and fetch new one!");
            channelService.broadcastSidInvalid(false);
        } else if (!channelService.working.compareAndSet(false, true)) {
            Log.w(TAG, "Another worker is starting ...");
        } else {
            try {
                // A forced start closes and drops the old session, so the branch below builds a
                // new one. Errors from close are ignored.
                if (forceReInit) {
                    channelService.deviceId = null;
                    if (channelService.rpcChannel != null) {
                        try {
                            channelService.rpcChannel.close();
                        } catch (Throwable ignored) {
                        } finally {
                            channelService.rpcChannel = null;
                        }
                    }
                }
                if (channelService.fetchConfig(type) == null) {
                    // working is cleared before retryConnect so that a later attempt can get past
                    // the guard.
                    channelService.working.set(false);
                    Log.w(TAG, "the config is null!");
                    channelService.retryConnect();
                } else {
                    channelService.lastActiveTime = System.currentTimeMillis();
                    if (channelService.rpcChannel != null) {
                        // An existing session is reconnected as is, without reading the server
                        // list.
                        channelService.rpcChannel.connect();
                    } else {
                        try {
                            // An empty server list throws here. The exception is wrapped in
                            // IllegalArgumentException, caught below, and rethrown wrapped again
                            // because it is not an IOException.
                            ServerAddress address = channelService.serverAddresses.get(0);
                            if (channelService.rpcChannel != null) {
                                channelService.rpcChannel.close();
                            }
                            channelService.rpcChannel = new ChannelSession(new ChannelEventListener(channelService),
                                    new ServerAddress(address.host, address.port));
                        } catch (Throwable e) {
                            throw new IllegalArgumentException(e);
                        }
                        // Only queues OpenChannelTask; the connection is made later on
                        // lockExecutor.
                        channelService.openChannel();
                    }
                }
            } catch (Throwable e) {
                channelService.working.set(false);
                Log.e(TAG, "fail to doInitOrOpenChannel,error:" + e, e);
                if (!(e instanceof IOException)) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    private void broadcastSidInvalid(boolean force) {
        Intent intent = new Intent();
        intent.setAction("com.alibaba.cchannel.action.CHANNEL_SID_INVALID");
        // Limited to this package. From API 12 (HONEYCOMB_MR1) on, FLAG_INCLUDE_STOPPED_PACKAGES
        // lets stopped packages receive it too.
        intent.setPackage(service.getPackageName());
        intent.putExtra("force", force);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "broadcast event for invalid sid by force:" + force + ",intent.getPackage():"
                    + intent.getPackage());
        }
        service.sendBroadcast(intent);
    }

    static void broadcastForcedSidInvalid(ChannelService channelService) {
        channelService.broadcastSidInvalid(true);
    }

    /**
     * Token from the last login or reconnect ack; with one, a lost connection is resumed by
     * reconnecting instead of authenticating again.
     */
    String configUrl;

    int invalidPacketCount;

    int channelBrokenCount;

    /**
     * Log prefix for the running counters.
     */
    static String formatCount(int count) {
        // For example, 3 gives "[3]".
        return "[" + count + "]";
    }

    final void resetKeepAlive() {
        // Cancels the pending keep-alive alarm before scheduling it again.
        cancelKeepAlive();
        scheduleKeepAlive(this);
    }

    final void connectWithSid() {
        lockExecutor.executeNetworkTask(new ConnectWithSidTask(this), "PushLock-connectWithSid");
    }

    /**
     * The socket is open again: resume the session with the token, or authenticate without one.
     */
    final void resumeChannel() throws ChannelException {
        if (configUrl != null) {
            // Sends the SDK version, the encoded network info, the device token and the stored
            // token. rpcChannel must be non-null here.
            rpcChannel.subscribe(sdkVersion, networkInfo.toByte(), deviceToken, configUrl, false);
        } else {
            connectWithSid();
        }
    }

    final void handleInvalidSid() {
        broadcastSidInvalid(true);
    }

    final void resetReconnectCount() {
        reconnectCount = 0;
    }

    final void resetErrorCount() {
        errorCount = 0;
    }

    final void resetHeartbeatCount() {
        heartbeatCount = 0;
    }

    /**
     * Each reset helper returns the value it stored; resetMaxAttempts returns 3, the others 0.
     */
    static int resetRetryCount(ChannelService channelService) {
        channelService.retryCount = 0;
        return 0;
    }

    static int resetRetryWait(ChannelService channelService) {
        channelService.retryWait = 0;
        return 0;
    }

    static int resetMaxAttempts(ChannelService channelService) {
        channelService.maxAttempts = 3;
        return 3;
    }

    static int resetServerSwitchCount(ChannelService channelService) {
        channelService.serverSwitchCount = 0;
        return 0;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    private static final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    @Override
    public final IBinder onBind(Intent intent) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "onBind by intent:" + intent);
        }
        // binder is created in onCreate.
        return binder;
    }

    private IChannelService.Stub binder;

    @Override
    public final void onCreate() {
        // The same constant that getMode returns.
        sdkVersion = 17;
        label = service.getApplicationContext().getPackageName();
        prefs = service.getSharedPreferences("connection_info",
                Context.MODE_PRIVATE);
        int platformId = prefs.getInt("PLATFORM_CACHE_KEY", -1);
        String cchannelEnv = prefs.getString("ENV", CloudChannelEnv.ONLINE.toString());
        // The stored name is upper-cased before valueOf, so a name that matches no CloudChannelEnv
        // constant throws IllegalArgumentException. ONLINE is the default.
        CloudChannelConstants.ENV = CloudChannelEnv.valueOf(cchannelEnv.toUpperCase());
        // The platform id must be stored in preferences before the service is created; without it
        // creation fails.
        if (platformId == -1) {
            throw new IllegalStateException("platformId is not set!");
        }
        retryLimit = platformId;

        SecurityBox securityBox = null;
        // A holder that throws IllegalStateException is treated like an empty one. A new box is
        // then built from the stored AUTH_CODE and installed, so later lookups reuse it.
        try {
            securityBox = SecurityBoxHolder.getSecurityBox();
        } catch (IllegalStateException e) {
            Log.i(TAG, e.getMessage());
        }
        if (securityBox == null) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "init SecurityBox on service.onCreate.");
            }
            String authCode = prefs.getString("AUTH_CODE", null);
            securityBox = new SecurityGuardBox(service, Platform.from(platformId), authCode);
            SecurityBoxHolder.init(securityBox);
        }
        this.securityBox = securityBox;
        // A null SID here makes doInitOrOpenChannel broadcast an invalid-SID event instead of
        // connecting.
        account = securityBox.getSID();
        stage = securityBox.getAppID();
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "service.onCreate by"
                    + " deviceId:" + deviceToken
                    + ",mainPlatformKey:" + retryLimit
                    + ",appKey:" + securityBox.getAppKey()
                    + ",mainAppSID:" + (account == null ? "null" : "***")
                    + ",mainAppID:" + stage
                    + ",mainPackageName:" + label
                    + ",configUrl:" + CloudChannelConstants.get_CONFIG_FETCH_URL()
                    + ",Binder.getCallingUid():" + Binder.getCallingUid()
            );
        }
        messageSender = new MessageSender(service.getApplicationContext());
        registry = new AppRegistry(this, messageSender);
        BroadcastHelper emitter = new BroadcastHelper();
        statusHolder = emitter.new BroadcastListener(AppRegistry.getApps(), registry);

        // Both alarms target this service class, and onStartCommand dispatches on these two action
        // strings.
        keepAliveIntent = AlarmUtils.createPendingIntent(service, service.getClass(), "com.alibaba.cpush.KEEP_ALIVE");
        reconnectIntent = AlarmUtils.createPendingIntent(service, service.getClass(), "com.alibaba.cpush.RECONNECT_ACTION");

        // ErrorReportTask and StartupLockTask run on this thread; onDestroy quits it.
        handlerThread = new HandlerThread("CloudChannelServiceThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        sidValue = SidLoader.loadSid(service.getApplicationContext());

        service.registerReceiver(connectivityReceiver, connectivityFilter);
        service.registerReceiver(detachReceiver, detachFilter);
        binder = new IChannelServiceStub(this);
        lockExecutor = new NetworkTaskHelper(this);
        // A snapshot of the carrier and network type taken at creation, used when the session is
        // resumed.
        networkInfo = new NetworkInfo(NetworkHelper.getServiceProvider(service),
                NetworkHelper.getNetworkType(service));
    }

    private HandlerThread handlerThread;

    /**
     * Cleared before each ping; a non-null value after the wait means the pong arrived.
     */
    volatile PongMessage channel;
    Handler handler;    // 后台线程的 Handler

    private static final IntentFilter detachFilter = new IntentFilter(
            "com.alibaba.cchannel.app.detach");

    private final BroadcastReceiver detachReceiver = new DetachReceiver(this);

    AtomicBoolean working = new AtomicBoolean(false);

    public static Map<String, Map<String, String>> getBoundApps() {
        return AppRegistry.getApps();
    }

    final void initChannel() {
        // A forced re-init happens only in dev mode.
        initOrOpenChannel(null, isDevMode());
    }

    /**
     * 发送心跳并等待响应，超时未收到响应时抛出异常
     */
    static void pingAndWait(ChannelService channelService) throws ChannelException {
        // Cleared first so that a pong stored by an earlier exchange is not taken as this ping's
        // answer.
        channelService.channel = null;
        channelService.lastActiveTime = System.currentTimeMillis();
        channelService.rpcChannel.reconnect();
        try {
            synchronized (channelService.connectLock) {
                // Interruption is swallowed; control falls through to the null check either way.
                channelService.connectLock.wait(connectTimeout);
            }
        } catch (Throwable ignored) {
        }
        // For example, if no pong arrives within the 15000 ms, this throws ChannelException.
        if (channelService.channel == null) {
            Log.e(TAG, "network maybe not ok !");
            throw new ChannelException("network maybe not ok !", null);
        }
    }

    final void openChannel() {   // 发起连接
        OpenChannelTask task = new OpenChannelTask(this);
        lockExecutor.executeNetworkTask(task, "PushLock-tryToOpenChannel");
    }

    final void cancelKeepAlive() {
        AlarmUtils.cancel(service.getApplicationContext(), keepAliveIntent);
    }

    @Override
    public final void onEvent(int appId, long messageId, byte type) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "reportMessage by " + " appID:" + appId + ",messageID:" + messageId
                    + ",type:" + type + ",persistence:" + true);
        }
        MessageRecord record = new MessageRecord();
        record.setAppId(appId);
        record.setMsgId(messageId);
        record.setMsgStatus(type);
        // While connected, the report goes through ErrorReportTask on the handler thread;
        // otherwise MessageSender takes the record.
        if (connected.get()) {
            handler.post(new ErrorReportTask(this, record));
        } else {
            sendMessage(record);
        }
    }

    public final void sendMessage(ChannelTask message) {
        messageSender.send(message);
    }

    @Override
    public final int onStartCommand(Intent intent) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG,
                    "onStartCommand action: " + intent.getAction() + ",mainPlatformKey:"
                            + retryLimit + ",mainAppID:" + stage
                            + ",mainAppSID:" + (account == null ? "null" : "***")
                            + ",mainAppAccount:" + this.action
                            + ",Binder.getCallingUid():" + Binder.getCallingUid()
                            + ",intent.getPackage():" + intent.getPackage()
            );
        }
        final String action = intent.getAction();
        if ("com.alibaba.cchannel.action.SERVICE_CONTAINER".equals(action)) {
            // A container start is ignored while a channel is up or a start is in progress.
            if (connected.get() || working.get()) {
                if (Log.isLoggable(TAG, Log.INFO)) {
                    Log.i(TAG, "Service is started by appId:" + stage);
                }
            } else {
                String accountTemp = intent.getStringExtra("account");
                // The account falls back to the stored preference, and then to "", when the extra
                // is missing or blank.
                if (accountTemp == null || accountTemp.trim().equals("")) {
                    accountTemp = prefs.getString("account", "");
                }
                setAccount(securityBox.getSID());
                setAction(accountTemp);
                initChannel();
            }
        } else {
            // A keep-alive is handled only when a session exists. A reconnect re-inits
            // unconditionally, and other actions are ignored.
            if (rpcChannel != null && "com.alibaba.cpush.KEEP_ALIVE".equals(action)) {
                handler.post(new StartupLockTask(this));
            } else if ("com.alibaba.cpush.RECONNECT_ACTION".equals(action)) {
                initChannel();
            }
        }

        // START_NOT_STICKY: the system does not restart the service on its own after it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Undoes onCreate: quits the thread, unregisters both receivers, cancels both alarms and
        // closes the session.
        handlerThread.quit();
        service.unregisterReceiver(connectivityReceiver);
        service.unregisterReceiver(detachReceiver);
        cancelKeepAlive();
        AlarmUtils.cancel(service.getApplicationContext(), reconnectIntent);
        if (rpcChannel != null) {
            try {
                rpcChannel.close();
            } catch (Throwable ignored) {
            } finally {
                rpcChannel = null;
            }
        }
    }

    public final void ackMessage(int appId, long messageId, byte type) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "ackMessage by " + " appID:" + appId + ",messageID:" + messageId
                    + ",type:" + type);
        }
        // The ack runs on lockExecutor rather than the caller's thread.
        PushAckTask task = new PushAckTask(this, messageId, appId, type);
        lockExecutor.executeNetworkTask(task, "PushLock-ackMessage");
    }

    @Override
    public final void onLowMemory() {
        // Used as a wake-up: it starts an unforced init only when the network is available and
        // there is no connected session.
        if (NetworkHelper.isNetworkAvailable(service.getApplicationContext())
                && (rpcChannel == null || !connected.get())) {
            initOrOpenChannel(null, false);
        } else {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.i(TAG, "cancel to init channel!");
            }
        }
    }

    @Override
    public final byte getMode() {
        return 17;
    }

    public final void reconnect(String action) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "reconnect by sid:" + (action == null ? "null" : "***"));
        }
        setAccount(action);
        initOrOpenChannel(null, true);
    }

    public final void retryConnect() {
        // The keep-alive alarm is cancelled on every call, even when no retry follows.
        resetCount = 0;
        cancelKeepAlive();
        if (initialized.get()
                && NetworkHelper.isNetworkAvailable(service.getApplicationContext())) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Retry to connect (" + (retryCount + 1) + "/" + (serverSwitchCount + 1)
                        + ")");
            }
            // With network available: calls 1 to 5 schedule the reconnect alarm with retryWait 3.
            // Call 6 (retryCount 5) resets the counters and forces a server-config reload with
            // serverSwitchCount 1. After five more retries, the next call raises serverSwitchCount
            // to 2 and clears initialized.
            if (retryCount > 4) {
                retryWait = 0;
                retryCount = 0;
                serverSwitchCount++;
                if (serverSwitchCount >= 2) {
                    initialized.set(false);
                } else {
                    initOrOpenChannel(ConfigManager.ConfigType.server, true);
                }
            } else {
                retryCount++;
                retryWait = 3;
                AlarmUtils.scheduleAlarm(service.getApplicationContext(), reconnectIntent,
                        retryWait, false);
            }
        }
    }

    public final ChannelClient getChannel() {
        return rpcChannel;
    }

    public final String getDeviceId() {
        return deviceToken;
    }

    public final boolean isConnected() {
        return connected.get();
    }

    public final String getMainPackageName() {
        return label;
    }

    public final AppRegistry getRegistry() {
        return registry;
    }

}
