/*
 * Stand-in for the push channel's servers (the hosts named in CloudChannelConstants: the manager
 * with /config.html and /sid.html, and the channel server its config lists). It runs on this
 * machine, and the channel is pointed at it through its own configuration hook
 * (CloudChannelConstants.setCustomConfig with CONFIG_FETCH_URL and SID_FETCH_URL, see urls()).
 *
 * - /config.html checks the request's signature (HMAC-SHA1 keyed by the app key, as the
 *   security-guard stand-in signs), gives the app an id and the device a new id, and answers
 *   {appId, servers, pubkey, deviceId}: this gateway's socket address and the certificate of its
 *   RSA key (made by the JDK's keytool).
 * - /sid.html takes the device's seed key (RSA-encrypted) and its AES-encrypted request, issues a
 *   sid for a device it knows and answers it encrypted with that seed.
 * - The socket side speaks the channel's frames through the in-tree codec (com.alibaba.cpush.codec)
 *   over the in-tree event loop (stubs/java/b): a ConnectExtAuth with a known sid gets a
 *   ConnectAck (app id, keep-alive, connection token), an unknown sid an UnknownSession; a ping
 *   gets a pong; push(json) sends a notification to every signed-in device, and the PushAcks it
 *   sends back are kept (acks()). Bodies are AES-encrypted with the device's seed key.
 */
package stub.gateway;

import b.e;
import b.f;
import b.l;
import b.n;

import com.alibaba.cchannel.push.receiver.CPushMessageCodec;
import com.alibaba.cpush.client.socket.PacketDecoder;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.ConnectExtAuthMessage;
import com.alibaba.cpush.codec.FixedHeader;
import com.alibaba.cpush.codec.Message2;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.PushAck;
import com.alibaba.cpush.codec.PushMessage;
import com.alibaba.cpush.codec.StatusCode;
import com.alibaba.cpush.codec.UnknownSession;
import com.alibaba.cpush.codec.frame.FrameCodec;
import com.alibaba.cpush.codec.support.PacketBuffer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Gateway {

    /** A device that fetched a sid: its id, its app and the seed key its bodies are encrypted with. */
    public static final class Device {
        public final String deviceId;
        public final String appKey;
        final byte[] seed;

        Device(String deviceId, String appKey, byte[] seed) {
            this.deviceId = deviceId;
            this.appKey = appKey;
            this.seed = seed;
        }
    }

    /** A signed-in connection: the device, its app id and the package it named. */
    public static final class Session {
        public final Device device;
        public final int appId;
        public final String packageName;
        final l connection;

        Session(Device device, int appId, String packageName, l connection) {
            this.device = device;
            this.appId = appId;
            this.packageName = packageName;
            this.connection = connection;
        }
    }

    private static final String PASSWORD = "stubgateway";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> apps = new ConcurrentHashMap<>();
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, Device> sids = new ConcurrentHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<PushAck> acks = new CopyOnWriteArrayList<>();
    private final AtomicInteger appIds = new AtomicInteger();
    private final AtomicLong messageIds = new AtomicLong();
    private final PrivateKey privateKey;
    private final String certificate;
    private final HttpServer http;
    private final ServerSocketChannel server;
    private final e loop;

    private Gateway(File keyStore) throws Exception {
        KeyStore keys = keys(keyStore);
        privateKey = (PrivateKey) keys.getKey("gateway", PASSWORD.toCharArray());
        Certificate cert = keys.getCertificate("gateway");
        certificate = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder().encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n";
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/config.html", this::config);
        http.createContext("/sid.html", this::sid);
        http.start();
        server = ServerSocketChannel.open();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        loop = new e();
        loop.a(new f(loop, error -> System.out.println("gateway: " + error)));
        start("gateway-loop", () -> {
            while (loop.a.isOpen()) {
                loop.a();
            }
        });
        start("gateway-accept", () -> {
            while (server.isOpen()) {
                SocketChannel channel = server.accept();
                channel.configureBlocking(false);
                l connection = new l(loop, channel, (InetSocketAddress) channel.getRemoteAddress());
                connection.a(new PacketDecoder());
                connection.a(new Frames(connection));
                loop.a(loop.new a_2(connection, (byte) 0));
            }
        });
    }

    /** Starts the gateway on free ports of this machine. */
    public static Gateway start() throws Exception {
        return new Gateway(new File(System.getProperty("stub.gateway.keystore", "target/stub-gateway.p12")));
    }

    /** The channel's config keys (CloudChannelConstants.KEY_OF_*) and this gateway's URLs for them. */
    public Map<String, String> urls() {
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        Map<String, String> urls = new TreeMap<>();
        urls.put("CONFIG_FETCH_URL", base + "/config.html");
        urls.put("SID_FETCH_URL", base + "/sid.html");
        return urls;
    }

    public List<Session> sessions() {
        return sessions;
    }

    public List<PushAck> acks() {
        return acks;
    }

    /** Sends a notification (the JSON the app's receiver reads) to every signed-in device; its id. */
    public long push(String json) {
        long id = messageIds.incrementAndGet();
        byte[] content = CPushMessageCodec.encodeNotication(json.getBytes(StandardCharsets.UTF_8),
                CPushMessageCodec.CHAR_SET_UTF8);
        for (Session session : sessions) {
            PushMessage message = new PushMessage();
            message.messageID = id;
            message.appID = session.appId;
            message.content = content;
            send(session.connection, message, session.device.seed);
            System.out.println("gateway: pushed message " + id + " to app " + session.appId + ": " + json);
        }
        return id;
    }

    public void stop() {
        http.stop(0);
        try {
            server.close();
        } catch (IOException ignored) {
        }
        loop.a(loop.new b_2((byte) 0));
    }

    // ---------------------------------------------------------------- the manager (HTTP)

    private void config(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        String appKey = params.get("appKey");
        Map<String, String> signed = new TreeMap<>(params);
        signed.remove("seedKey");
        signed.remove("sign");
        StringBuilder input = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            input.append(entry.getKey()).append(entry.getValue());
        }
        if (appKey == null || !hmac(appKey, input.toString()).equals(params.get("sign"))) {
            reply(exchange, 403, "{}");
            return;
        }
        String deviceId = params.get("deviceId");
        if ("true".equals(params.get("gendeviceId")) || deviceId == null || !devices.containsKey(deviceId)) {
            deviceId = hex(16);
            devices.put(deviceId, appKey);
        }
        Map<String, Object> config = new TreeMap<>();
        config.put("appId", apps.computeIfAbsent(appKey, key -> appIds.incrementAndGet()));
        config.put("servers", "127.0.0.1:" + server.socket().getLocalPort());
        config.put("pubkey", certificate);
        config.put("deviceId", deviceId);
        reply(exchange, 200, new JSONObject(config).toString());
    }

    private void sid(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        try {
            byte[] seed = rsa(Base64.getDecoder().decode(params.get("seedKey")));
            JSONObject request = new JSONObject(new String(aes(Cipher.DECRYPT_MODE, seed,
                    Base64.getDecoder().decode(params.get("data"))), StandardCharsets.UTF_8));
            String deviceId = request.optString("deviceId");
            String appKey = request.optString("appKey");
            if (!appKey.equals(devices.get(deviceId))) {
                reply(exchange, 403, "{}");
                return;
            }
            String sid = hex(16);
            sids.put(sid, new Device(deviceId, appKey, seed));
            byte[] encrypted = aes(Cipher.ENCRYPT_MODE, seed, sid.getBytes(StandardCharsets.ISO_8859_1));
            reply(exchange, 200, new JSONObject().put("sid", Base64.getEncoder().encodeToString(encrypted)).toString());
        } catch (Exception e) {
            reply(exchange, 400, "{}");
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- the channel server (frames)

    /** What one connection sends: its frames cut by the channel's own decoder. */
    private final class Frames extends n {
        private final l connection;
        private Session session;

        Frames(l connection) {
            this.connection = connection;
        }

        @Override
        public void a() {
        }

        @Override
        public void b() {
            sessions.remove(session);
        }

        @Override
        public void a(Exception error) {
            sessions.remove(session);
        }

        @Override
        public void a(byte[] frame) {
            try {
                PacketBuffer buffer = new PacketBuffer(frame);
                FixedHeader header = new FixedHeader(buffer);
                byte[] body = new byte[buffer.remaining()];
                buffer.readBytes(body);
                if (header.messageType == 19) {
                    ConnectExtAuthMessage auth = new ConnectExtAuthMessage();
                    auth.decode(new PacketBuffer(body));
                    signIn(auth);
                } else if (header.messageType == 4 && session != null) {
                    PushAck ack = new PushAck(header);
                    ack.decode(new PacketBuffer(aes(Cipher.DECRYPT_MODE, session.device.seed, body)));
                    acks.add(ack);
                    System.out.println("gateway: ack of message " + ack.messageID + " from app " + ack.appID + ", type " + ack.type);
                } else if (header.messageType == 5) {
                    send(connection, new PongMessage(), null);
                } else {
                    System.out.println("gateway: frame of type " + header.messageType + " not served");
                }
            } catch (Exception error) {
                System.out.println("gateway: bad frame " + error);
            }
        }

        private void signIn(ConnectExtAuthMessage auth) {
            Device device = sids.get(auth.sid);
            if (device == null) {
                UnknownSession unknown = new UnknownSession();
                unknown.sourceMessageType = 19;
                unknown.statusCode = StatusCode.reject_invalid_sid;
                send(connection, unknown, null);
                return;
            }
            int appId = apps.get(device.appKey);
            sessions.remove(session);
            session = new Session(device, appId, auth.packageName, connection);
            sessions.add(session);
            ConnectAckMessage ack = new ConnectAckMessage();
            ack.sequenceID = auth.sequenceID;
            ack.connectionToken = hex(16);
            ack.suggestionIPs = "";
            ack.latestSDKPath = "";
            ack.platformId = appId;
            send(connection, ack, device.seed);
            System.out.println("gateway: device " + device.deviceId + " signed in for app " + appId + " (" + auth.packageName + ")");
        }
    }

    /** Frames a message as SocketConnection does: header, then the body, encrypted under seed if given. */
    private static void send(l connection, Message2 message, byte[] seed) {
        byte[] body = message.encode();
        if (body == null) {
            connection.a(FrameCodec.encodeHeader(message, 0));
            return;
        }
        if (seed != null) {
            body = aes(Cipher.ENCRYPT_MODE, seed, body);
        }
        byte[] header = FrameCodec.encodeHeader(message, body.length);
        connection.a(PacketBuffer.allocate(header.length + body.length).put(header).put(body).toByteArray());
    }

    // ---------------------------------------------------------------- keys

    private static KeyStore keys(File keyStore) throws Exception {
        if (!keyStore.exists()) {
            keyStore.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub-gateway", "-storetype", "PKCS12",
                    "-keystore", keyStore.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream in = keytool.getInputStream();
            for (int c; (c = in.read()) >= 0; ) {
                output.write(c);
            }
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        return keys;
    }

    private byte[] rsa(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    private static byte[] aes(int mode, byte[] seed, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(seed, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String key, String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(input.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private interface Loop {
        void run() throws Exception;
    }

    private static void start(String name, Loop body) {
        Thread thread = new Thread(() -> {
            try {
                body.run();
            } catch (Exception e) {
                // closed by stop()
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }
}
