/*
 * Binder interface of the channel service, written the way the aidl tool generates it: Stub is the
 * service side (IChannelServiceStub extends it) and asInterface gives the caller either the local
 * object or a Proxy that marshals each call through transact.
 */
package com.alibaba.cchannel.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.alibaba.cchannel.rpc.ServiceResponse;

import java.util.List;

/**
 * Carries the channel service's calls across processes as numbered binder transactions, each with
 * a fixed argument order in a Parcel. A caller gets an IChannelService from asInterface and calls
 * it like a local object. For a remote service, Proxy writes the interface token, then the
 * arguments, sends the transaction code and waits for the reply. Stub.onTransact reads the same
 * values back in the same order, calls the implementation and writes back a status and the result.
 * Codes, argument order and value types have to match exactly on both sides, because a Parcel
 * holds only raw values, with no names or types.
 */
public interface IChannelService extends IInterface {
    void bindAccount(int appId, String apiKey, String bindCode) throws RemoteException;
    void unregister() throws RemoteException;
    void bindAccountWithSID(int appID, int sid, String deviceID, String bindCode) throws RemoteException;
    void unbindAccount(String deviceId, int sid) throws RemoteException;
    List<String> getAttachedApplications() throws RemoteException;
    boolean isReadyForCommunicate() throws RemoteException;
    void reportMessage(long messageID, byte messageStatus, boolean needSynchronize) throws RemoteException;
    String getDeviceID() throws RemoteException;
    void setAcceptTime(int tsMode, int startHour, int startMin, int endHour) throws RemoteException;
    byte getSDKVersion() throws RemoteException;
    void restart() throws RemoteException;
    void reconnect(String action) throws RemoteException;
    void wakeup() throws RemoteException;
    boolean addTag(String tag) throws RemoteException;
    boolean removeTag(String tag) throws RemoteException;
    String getMainPackageName() throws RemoteException;
    String innerRequest(String path, String param) throws RemoteException;
    /**
     * The result is a Parcelable that may be null. Both sides send an int presence flag ahead of
     * it, so null crosses the process boundary as 0 with nothing after it.
     */
    ServiceResponse request(byte type, int version, String messageType, byte[] payload) throws RemoteException;
    void _mappingMaster(int appId, String apiKey) throws RemoteException;

    /**
     * Implementations extend this class and provide the interface methods. The class is both the
     * Binder the service returns and the dispatcher that turns incoming transactions into those
     * method calls.
     */
    abstract class Stub extends Binder implements IChannelService {

        /**
         * Serves as the interface token that Proxy writes first and enforceInterface checks, and
         * as the key for queryLocalInterface. Client and service must use the identical string, or
         * every call fails the token check.
         */
        private static final String DESCRIPTOR = "com.alibaba.cchannel.core.IChannelService";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position in the interface, so
         * request is 1 + 17 = 18. Stub and Proxy share these constants. A client built with a
         * different numbering would reach the wrong case and misread its arguments, so new methods
         * belong at the end.
         */
        static final int TRANSACTION_bindAccount = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_bindAccountWithSID = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unbindAccount = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAttachedApplications = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isReadyForCommunicate = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_reportMessage = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getDeviceID = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setAcceptTime = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getSDKVersion = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_restart = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_reconnect = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_wakeup = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_addTag = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_removeTag = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getMainPackageName = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_innerRequest = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION__mappingMaster = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            // Registers this object under DESCRIPTOR. This is what lets queryLocalInterface in
            // asInterface find it when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, or the object itself when it lives in this process, so
         * same-process calls skip parceling entirely. Any other binder is wrapped in a new Proxy;
         * nothing is cached, so each call here creates another wrapper.
         */
        public static IChannelService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This finds an object only when the binder was created in this process with the same
            // descriptor. For a binder from another process it returns null, and the code falls
            // through to the Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also rejects a local object registered under this descriptor
            // that doesn't implement the interface, sending it to the Proxy path instead of a
            // failing cast.
            if (local instanceof IChannelService) {
                return (IChannelService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so the object handed to clients and the one that
            // receives transactions are the same.
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This system query asks only for the descriptor, so it is answered before any
            // enforceInterface call, which would otherwise expect a token the query never sends.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_bindAccount: {
                    // Consumes the token the Proxy wrote first. A missing or different token
                    // raises SecurityException before any argument is read, so every case must
                    // begin with this call.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order of int, string, string. Reading a
                    // string where an int was written silently yields wrong values rather than an
                    // error.
                    int appId = data.readInt();
                    String apiKey = data.readString();
                    String bindCode = data.readString();
                    bindAccount(appId, apiKey, bindCode);
                    // Marks the reply as successful. Proxy's readException consumes this marker
                    // before reading any result, so it must come before the result is written.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregister: {
                    data.enforceInterface(DESCRIPTOR);
                    unregister();
                    reply.writeNoException();
                    return true;
                }
                // The two ints come first and then the two strings, mirroring
                // Proxy.bindAccountWithSID. Swapping appID and sid in either place goes
                // undetected, because both are ints.
                case TRANSACTION_bindAccountWithSID: {
                    data.enforceInterface(DESCRIPTOR);
                    int appID = data.readInt();
                    int sid = data.readInt();
                    String deviceID = data.readString();
                    String bindCode = data.readString();
                    bindAccountWithSID(appID, sid, deviceID, bindCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unbindAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    String deviceId = data.readString();
                    int sid = data.readInt();
                    unbindAccount(deviceId, sid);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAttachedApplications: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> result = getAttachedApplications();
                    reply.writeNoException();
                    // A null list is written as a length of -1, which Proxy's
                    // createStringArrayList turns back into null. An empty list arrives as an
                    // empty list.
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_isReadyForCommunicate: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isReadyForCommunicate();
                    reply.writeNoException();
                    // Booleans go across as ints. Proxy treats any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_reportMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    long messageID = data.readLong();
                    byte messageStatus = data.readByte();
                    // The sender writes 1 or 0 for the boolean, and any nonzero value counts as
                    // true here.
                    boolean needSynchronize = (data.readInt() != 0);
                    reportMessage(messageID, messageStatus, needSynchronize);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDeviceID: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getDeviceID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // All four values are ints, so only their position tells them apart. startHour
                // must be the second value read and endHour the fourth, matching
                // Proxy.setAcceptTime.
                case TRANSACTION_setAcceptTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int tsMode = data.readInt();
                    int startHour = data.readInt();
                    int startMin = data.readInt();
                    int endHour = data.readInt();
                    setAcceptTime(tsMode, startHour, startMin, endHour);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSDKVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    byte result = getSDKVersion();
                    reply.writeNoException();
                    // Written as a single byte, and Proxy reads it back with readByte. Changing
                    // either side to writeInt would shift the reply.
                    reply.writeByte(result);
                    return true;
                }
                case TRANSACTION_restart: {
                    data.enforceInterface(DESCRIPTOR);
                    restart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    String action = data.readString();
                    reconnect(action);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_wakeup: {
                    data.enforceInterface(DESCRIPTOR);
                    wakeup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addTag: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    boolean result = addTag(tag);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeTag: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    boolean result = removeTag(tag);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getMainPackageName: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getMainPackageName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Both arguments are strings and are read in order, path first and then param.
                // Exchanging them in the Proxy would still decode without error.
                case TRANSACTION_innerRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    String param = data.readString();
                    String result = innerRequest(path, param);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    byte type = data.readByte();
                    int version = data.readInt();
                    String messageType = data.readString();
                    // createByteArray reads a length and then the bytes. A null payload was
                    // written as length -1 and comes back as null, so the implementation must
                    // accept a null payload.
                    byte[] payload = data.createByteArray();
                    ServiceResponse result = request(type, version, messageType, payload);
                    reply.writeNoException();
                    // A 1 flag is followed by the object's fields, and a 0 flag is written alone
                    // for null. Proxy reads the flag first to decide whether a ServiceResponse
                    // follows.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks this write as a method's return
                        // value; ServiceResponse.writeToParcel receives it as its flags.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The apiKey string follows the int appId, the same layout as the first two values
                // of bindAccount.
                case TRANSACTION__mappingMaster: {
                    data.enforceInterface(DESCRIPTOR);
                    int appId = data.readInt();
                    String apiKey = data.readString();
                    _mappingMaster(appId, apiKey);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Binder's own onTransact handles the system codes it knows and returns false
                    // for the rest, which tells the caller that the code was not understood.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IChannelService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing the result to
                // asInterface again wraps the same remote object.
                return remote;
            }

            @Override
            public void bindAccount(int appId, String apiKey, String bindCode) throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block. This holds
                // on every path, including when transact or readException throws, so a failed call
                // does not leak them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be the first thing written, because the Stub's
                    // enforceInterface reads it before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeString(apiKey);
                    data.writeString(bindCode);
                    // Flag 0 makes the call synchronous: the calling thread blocks until the
                    // service's method returns. A slow service call on the main thread therefore
                    // stalls it.
                    remote.transact(TRANSACTION_bindAccount, data, reply, 0);
                    // Rethrows an exception the service side recorded in the reply instead of the
                    // no-exception marker, so service-side failures surface in the caller. A void
                    // method reads nothing more.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregister() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_unregister, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void bindAccountWithSID(int appID, int sid, String deviceID, String bindCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appID);
                    data.writeInt(sid);
                    data.writeString(deviceID);
                    data.writeString(bindCode);
                    remote.transact(TRANSACTION_bindAccountWithSID, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unbindAccount(String deviceId, int sid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(deviceId);
                    data.writeInt(sid);
                    remote.transact(TRANSACTION_unbindAccount, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getAttachedApplications() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAttachedApplications, data, reply, 0);
                    reply.readException();
                    // Rebuilds the list from the length-prefixed strings. A length of -1 becomes
                    // null, so callers must handle a null result as well as an empty one.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReadyForCommunicate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isReadyForCommunicate, data, reply, 0);
                    reply.readException();
                    // The Stub writes 1 or 0, and any nonzero int is read as true.
                    return (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reportMessage(long messageID, byte messageStatus, boolean needSynchronize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(messageID);
                    data.writeByte(messageStatus);
                    // The boolean is encoded as an int because Parcel is written here with int
                    // values only. The Stub reverses this with != 0.
                    data.writeInt(needSynchronize ? 1 : 0);
                    remote.transact(TRANSACTION_reportMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDeviceID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDeviceID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAcceptTime(int tsMode, int startHour, int startMin, int endHour) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(tsMode);
                    data.writeInt(startHour);
                    data.writeInt(startMin);
                    data.writeInt(endHour);
                    remote.transact(TRANSACTION_setAcceptTime, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte getSDKVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSDKVersion, data, reply, 0);
                    reply.readException();
                    // The reply carries one byte, written by the Stub with writeByte.
                    return reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void restart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_restart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reconnect(String action) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null action is written as a null string, and the Stub's readString returns
                    // null.
                    data.writeString(action);
                    remote.transact(TRANSACTION_reconnect, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void wakeup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_wakeup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean addTag(String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    remote.transact(TRANSACTION_addTag, data, reply, 0);
                    reply.readException();
                    // Decodes the int flag the Stub wrote from the implementation's boolean
                    // result.
                    return (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean removeTag(String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    remote.transact(TRANSACTION_removeTag, data, reply, 0);
                    reply.readException();
                    return (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getMainPackageName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getMainPackageName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String innerRequest(String path, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    data.writeString(param);
                    remote.transact(TRANSACTION_innerRequest, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ServiceResponse request(byte type, int version, String messageType, byte[] payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByte(type);
                    data.writeInt(version);
                    data.writeString(messageType);
                    // writeByteArray writes the length followed by the bytes, and null as -1, so
                    // the Stub's createByteArray returns the same content or null.
                    data.writeByteArray(payload);
                    remote.transact(TRANSACTION_request, data, reply, 0);
                    reply.readException();
                    // When the flag is 1, the ServiceResponse constructor reads the rest of the
                    // reply. It has to read exactly the fields its writeToParcel wrote, in the
                    // same order. A flag of 0 yields null.
                    return (reply.readInt() != 0 ? new ServiceResponse(reply) : null);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void _mappingMaster(int appId, String apiKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeString(apiKey);
                    // Dispatched as the last code, FIRST_CALL_TRANSACTION + 18.
                    remote.transact(TRANSACTION__mappingMaster, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
