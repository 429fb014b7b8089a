/*
 * Implements the binder that client apps call into the channel service. Each call identifies its
 * caller by Binder calling UID: PackageManager maps the UID to a package, and the bound-app map
 * from ChannelService, keyed by the UID as a string, maps it to an app entry. Work that changes
 * state is built as a ChannelTask and passed to sendToChannel, which runs it at once when the
 * service is connected and otherwise hands it to the service's MessageSender. Queries go straight
 * to the ChannelClient and wait up to REQUEST_TIMEOUT seconds. Lifecycle calls such as reconnect,
 * wakeup and restart delegate to ChannelService.
 */
package com.alibaba.cchannel.kernel;

import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.kernel.model.MessageRecord;
import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.utils.SystemUtils;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/*
 * 应用提供的API
 */
public class IChannelServiceStub extends IChannelService.Stub {

    private static final String TAG = "CCP:IChannelServiceStub";

    /**
     * Seconds; every future.get in this class uses it.
     */
    public static final int REQUEST_TIMEOUT = 15;
    ChannelService service;

    public IChannelServiceStub(ChannelService channelService) {
        service = channelService;
    }

    private void bindAccountInternal(int pkgUid, Integer appId, String apiKey, Integer sidBinder,
                                     String deviceId, String bindCode, String packageName,
                                     boolean flag) throws RemoteException {
        // flag is true for the bind calls and false when unbindAccount uses this path.
        BindAccountTask task = new BindAccountTask(this, deviceId, sidBinder, bindCode, packageName,
                appId, apiKey, pkgUid, flag);
        sendToChannel(task);
    }

    /**
     * 通道已连接时直接发送，否则交给服务缓存发送
     */
    private void sendToChannel(ChannelTask message) throws RemoteException {
        ChannelClient client = service.getChannel();
        if (service.isConnected()) {
            try {
                // Runs on the binder thread. Any failure reaches the caller as a RemoteException
                // carrying the cause, while the offline path returns without error.
                message.execute(client);
            } catch (Exception e) {
                RemoteException re = new RemoteException();
                re.initCause(e);
                throw re;
            }
        } else {
            service.sendMessage(message);
        }
    }

    @Override
    @Deprecated
    public void bindAccount(int appId, String apiKey, String bindCode) throws RemoteException {
        int callingUid = getCallingUid();
        String packageName = getPackageName(callingUid);
        // An unknown UID or a failed account check makes the call return silently, with no
        // exception for the client.
        if (packageName == null) {
            Log.e(TAG, "bindAccount (invalid caller ...)");
            return;
        }
        if (!service.getRegistry().checkAccount(callingUid, bindCode)) {
            return;
        }
        // This variant passes the apiKey and no SID or device id.
        bindAccountInternal(callingUid, appId, apiKey, null, null, bindCode, packageName, true);
    }

    @Override
    public void unregister() throws RemoteException {
        int pkgUid = getCallingUid();
        UnregisterTask task = new UnregisterTask(this, pkgUid);
        sendToChannel(task);
    }

    @Override
    public void bindAccountWithSID(int appID, int sid, String deviceID, String bindCode) throws RemoteException {
        int callingUid = getCallingUid();
        String packageName = getPackageName(callingUid);
        if (packageName == null) {
            Log.e(TAG, "bindAccount (invalid caller ...)");
            return;
        }
        if (!service.getRegistry().checkAccount(callingUid, bindCode)) {
            return;
        }
        // This variant passes the SID and device id and no apiKey.
        bindAccountInternal(callingUid, appID, null, sid, deviceID, bindCode, packageName, true);
    }

    @Override
    public void unbindAccount(String deviceId, int sid) throws RemoteException {
        int callingUid = getCallingUid();
        Map<String, String> app = getAppInfo(callingUid);
        if (app == null) {
            return;
        }
        // The caller must be bound. A non-numeric appID throws NumberFormatException back to the
        // caller.
        int appId = Integer.parseInt(app.get("appID"));
        String packageName = getPackageName(getCallingUid());
        bindAccountInternal(callingUid, appId, "", sid, deviceId, "", packageName, false);
    }

    @Override
    public List<String> getAttachedApplications() throws RemoteException {
        List<String> apps = new ArrayList<String>();
        Set<Entry<String, Map<String, String>>> es = ChannelService.getBoundApps().entrySet();
        String packageName;
        for (Entry<String, Map<String, String>> e : es) {
            // Each entry contributes its packageName value, so an entry without that key adds
            // null.
            packageName = e.getValue().get("packageName");
            apps.add(packageName);
        }
        return apps;
    }

    @Override
    public boolean isReadyForCommunicate() throws RemoteException {
        int pkgId = getCallingUid();
        boolean ready = service.isConnected();
        // Ready only while connected, and only for the main package or a bound app.
        boolean canSend = ready && (isMainApp(pkgId) || getAppInfo(pkgId) != null);
        return canSend;
    }

    private boolean isMainApp(int callingUid) {
        try {
            String mainPackageName = getMainPackageName();
            String packageName = getPackageName(callingUid);
            // A UID with no package gives null, which compares unequal.
            return mainPackageName.equals(packageName);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void reportMessage(long messageID, byte messageStatus,
                              boolean needSynchronize) throws RemoteException {
        int appId = getCallingAppId();
        // Reports from unbound callers are dropped.
        if (appId == -1) {
            return;
        }
        // The synchronous path sends a MessageRecord through sendToChannel; otherwise the ack goes
        // through the service's lockExecutor.
        if (needSynchronize) {
            MessageRecord record = new MessageRecord();
            record.setAppId(appId);
            record.setMsgId(messageID);
            record.setMsgStatus(messageStatus);
            sendToChannel(record);
        } else {
            service.ackMessage(appId, messageID, messageStatus);
        }
    }

    final int getCallingAppId() {
        Map<String, String> appInfo = getAppInfo(getCallingUid());
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "appInfo:" + appInfo + ",getCallingUid():" + getCallingUid());
        }
        if (appInfo != null && appInfo.containsKey("appID")) {
            try {
                // For example, appID "abc" gives -1, the same value as an unbound caller.
                return Integer.parseInt(appInfo.get("appID"));
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    final Map<String, String> getAppInfo(int pkgUid) {
        // The key is the UID in decimal, for example 10123 gives "10123". An empty entry counts as
        // unbound.
        Map<String, String> app = ChannelService.getBoundApps().get(pkgUid+"");
        if (app == null || app.isEmpty()) {
            Log.e(TAG, "App ('" + getPackageName(pkgUid) + "' is not bind.)");
            return null;
        }
        return app;
    }

    @Override
    public String getDeviceID() throws RemoteException {
        return service.getDeviceId();
    }

    @Override
    public void setAcceptTime(int tsMode, int startHour, int startMin,
                              int endHour) throws RemoteException {
        // The values pass through unchecked; no range check happens here.
        SetAcceptConfigTask task = new SetAcceptConfigTask(this, tsMode, startHour, startMin,
                endHour);
        sendToChannel(task);
    }

    @Override
    public byte getSDKVersion() {
        return service.getMode();
    }

    @Override
    public void restart() throws RemoteException {
        SystemUtils.restartSelf(service.getService());
    }

    @Override
    public void reconnect(String action) throws RemoteException {
        service.reconnect(action);
    }

    @Override
    public void wakeup() throws RemoteException {
        // Reuses onLowMemory, which opens a channel only when there is network and no connected
        // session.
        service.onLowMemory();
    }

    private String getPackageName(int uid) {
        PackageManager pm = service.getService().getPackageManager();
        // Several packages can share one UID; only the first is used, and a UID with no packages
        // gives null.
        String[] packages = pm.getPackagesForUid(uid);
        if (packages != null && packages.length > 0) {
            return packages[0];
        }
        return null;
    }

    /**
     * 针对appID的特定tag，发送注册信息
     */
    @Override
    public boolean addTag(String tag) throws RemoteException {
        boolean succ = sendTagRequest(tag, "/putTagOnDevice");
        return succ;
    }

    /**
     * 针对appID的特定tag，发送反注册信息
     */
    @Override
    public boolean removeTag(String tag) throws RemoteException {
        boolean succ = sendTagRequest(tag, "/delTagOnDevice");
        return succ;
    }

    /**
     * 发送tag请求，附加调用方应用的appId
     *
     * @param tagKeywords 标签
     * @param tagMethod   标签方法的请求路径
     */
    private boolean sendTagRequest(
            String tagKeywords,
            String tagMethod) {
        int uid = getCallingUid();
        Map<String, String> information = getAppInfo(uid);
        try {
            if (information == null) {
                return false;
            }
            JSONObject object = new JSONObject();
            // The appId is sent as the string stored in the bound-app map.
            object.put("appId", information.get("appID"));
            object.put("tagName", tagKeywords);
            ChannelClient client = service.getChannel();
            // A null client before connection throws here, and the catch turns that into false.
            Future<InnerResponse> future = client.queryDevice(tagMethod, object.toString());
            // A timeout after REQUEST_TIMEOUT seconds throws TimeoutException, which also gives
            // false.
            future.get(REQUEST_TIMEOUT, TimeUnit.SECONDS);
            // 请求完成即视为成功，不论响应内容是否为空
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMainPackageName() throws RemoteException {
        return service.getMainPackageName();
    }

    @Override
    public String innerRequest(String path, String param) throws RemoteException {
        ChannelClient client = service.getChannel();
        // Fails fast with a RemoteException when there is no open channel. A null response gives a
        // null string.
        if (client == null || !client.isConnected()) {
            RemoteException e = new RemoteException();
            e.initCause(new RuntimeException("Channel is not opened!"));
            throw e;
        }
        try {
            Future<InnerResponse> future = client.queryDevice(path, param);
            InnerResponse response = future.get(REQUEST_TIMEOUT, TimeUnit.SECONDS);
            if (response == null) {
                return null;
            }
            return response.responseBody;
        } catch (Exception e) {
            RemoteException re = new RemoteException();
            re.initCause(e);
            throw re;
        }
    }

    @Override
    public ServiceResponse request(byte type, int version, String messageType,
                                   byte[] data) throws RemoteException {
        ChannelClient client = service.getChannel();
        if (client == null || !client.isConnected()) {
            RemoteException e = new RemoteException();
            e.initCause(new RuntimeException("Channel is not opened!"));
            throw e;
        }
        try {
            Future<Response> future = client.publish(type, version, messageType, data);
            Response response = future.get(REQUEST_TIMEOUT, TimeUnit.SECONDS);

            ServiceResponse res = null;
            if (response != null) {
                res = new ServiceResponse();

                // success maps to 0, reject_rpc_invoke_fail to 9 and reject_invalid_sid to 10. Any
                // other status leaves the code as ServiceResponse initialises it.
                switch (response.statusCode) {
                    case success:
                        res.channelStatusCode = (byte) 0;
                        break;
                    case reject_rpc_invoke_fail:
                        res.channelStatusCode = (byte) 9;
                        break;
                    case reject_invalid_sid:
                        res.channelStatusCode = (byte) 10;
                        break;
                    default:
                        break;
                }

                // The payload is copied only when the status code is 0.
                if (res.channelStatusCode == (byte) 0) {
                    res.payload = response.payload;
                }
            }
            return res;
        } catch (Exception e) {
            RemoteException re = new RemoteException();
            re.initCause(e);
            throw re;
        }
    }

    @Override
    public void _mappingMaster(int appId, String apiKey) {
        int callingUid = getCallingUid();
        String callingPackageName = getPackageName(callingUid);
        // Only the main package may map the master app; any other caller is logged and ignored.
        if (!service.getMainPackageName().equals(callingPackageName)) {
            Log.e(TAG, "mappingMaster (invalid caller ...)");
        } else {
            service.getRegistry().mapMaster(callingUid, appId, callingPackageName, apiKey);
        }
    }
}
