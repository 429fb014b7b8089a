package com.garrofen.mocha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.cchannel.CloudChannel;
import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.core.ServiceContainer;
import com.alibaba.cpush.codec.PushAck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.gateway.Gateway;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The push channel's caller: starts the gateway stand-in (stubs/gateway), points the channel at it
 * through CloudChannelConstants.setCustomConfig, calls CloudChannel.init and register with the
 * app's context and lets the gateway push a notification: it prints the connect, the message, its
 * ack, the notification CPushMessageReceiver posts and the screen its tap opens through the
 * service container. Robolectric plays Android: it creates and binds the service container and
 * runs the commands the app sends it. Property push.message: the notification's JSON.
 * Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class PushStart {

    public static final String MESSAGE = "{\"title\":\"New reply\",\"summary\":\"Mei replied to your post\",\"openType\":2,"
            + "\"openUrl\":\"com.garrofen.mocha.module.community.PostDetailsActivity\",\"notifyType\":0,\"extraMap\":{\"id\":\"1\"}}";

    public static void main(String[] args) throws Exception {
        Start.run(PushStart.class);
    }

    @Test
    public void show() throws Exception {
        Gateway gateway = Gateway.start();
        ServiceController<ServiceContainer> container = connect(gateway);
        Gateway.Session session = gateway.sessions().get(0);
        System.out.println("== connected: device " + session.device.deviceId + ", app " + session.appId + " (" + session.packageName + ")");

        long id = gateway.push(System.getProperty("push.message", MESSAGE));
        PushAck ack = awaitAck(gateway, id, (byte) 3);
        System.out.println("== message " + id + " acked by app " + ack.appID + " (type " + ack.type + ": received)");
        List<Notification> posted = notifications();
        Notification notification = posted.get(posted.size() - 1);
        System.out.println("== notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " / "
                + notification.extras.get(Notification.EXTRA_TEXT) + ", target "
                + shadowOf(notification.contentIntent).getSavedIntent().getParcelableExtra("realIntent"));

        Intent opened = tap(container, notification);
        System.out.println("== tap opened: " + opened + " extras=" + opened.getExtras());
        System.out.println("== message " + id + " reported opened (type " + awaitAck(gateway, id, (byte) 4).type + ")");
        gateway.stop();
    }

    /**
     * Points the channel at the gateway, calls CloudChannel.init and register, and plays Android:
     * the service container the app binds and starts. Returns once a device signed in.
     */
    public static ServiceController<ServiceContainer> connect(Gateway gateway) throws Exception {
        for (Map.Entry<String, String> url : gateway.urls().entrySet()) {
            CloudChannelConstants.setCustomConfig(url.getKey(), url.getValue());
        }
        Application app = RuntimeEnvironment.getApplication();
        CloudChannel.getInstance().init(app, null);

        Intent action = new Intent(CloudChannelConstants.SERVICE_CONTAINER_ACTION).setPackage(app.getPackageName());
        ServiceController<ServiceContainer> container = Robolectric.buildService(ServiceContainer.class, action).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action,
                new ComponentName(app, ServiceContainer.class), container.get().onBind(action));
        CloudChannel.getInstance().register(app);
        await(() -> shadowOf(app).peekNextStartedService() != null, "the service container started");
        container.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        await(() -> !gateway.sessions().isEmpty(), "a device signed in at the gateway");
        return container;
    }

    /** The ack of the message with the given type (3 received, 4 opened), once the gateway has it. */
    public static PushAck awaitAck(Gateway gateway, long id, byte type) throws Exception {
        PushAck[] found = new PushAck[1];
        await(() -> {
            for (PushAck ack : gateway.acks()) {
                if (ack.messageID == id && ack.type == type) {
                    found[0] = ack;
                }
            }
            return found[0] != null;
        }, "the ack of message " + id);
        return found[0];
    }

    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Taps the notification: its content intent goes to the service container; the Activity it started. */
    public static Intent tap(ServiceController<ServiceContainer> container, Notification notification) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        container.withIntent(shadowOf(notification.contentIntent).getSavedIntent()).startCommand(0, 2);
        await(() -> shadowOf(app).peekNextStartedActivity() != null, "the notification's target started");
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (the channel works on its own threads). */
    static void await(BooleanSupplier condition, String what) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
