/*
 * Robolectric tests for the glue around the live room's SDK. One test covers the video controller
 * hub's slot bookkeeping, one the JSON packed into a custom room message, and one the rendering of
 * chat rows by type. The hub is a process-wide singleton, so its test releases every video at the
 * end to leave it empty for other tests.
 */
package com.garrofen.mocha.module.live.tcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.live.tcloud.adapter.ChatMsgListAdapter;
import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerHub;
import com.garrofen.mocha.module.live.tcloud.model.ChatEntity;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveGlueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videosTakeTheMainWindowThenTheSmallOne() {
        // getInstance returns the shared hub, so videos opened here stay until releaseAll below.
        AvControllerHub hub = AvControllerHub.getInstance();
        hub.initAvUILayer(new FrameLayout(context));
        hub.openLocalVideo("host");
        hub.setVideoVisibleWithType(true, "guest", 1);

        assertEquals("guest", hub.getController(1).getIdentifier());
        assertEquals(-1, hub.indexOfType(1));
        hub.removeVideo("guest");
        assertEquals(1, hub.indexOfType(1));
        assertTrue(hub.hasVideo("host"));
        hub.releaseAll();
        assertFalse(hub.hasVideo("host"));
    }

    @Test
    public void sentRoomMessageCarriesActionAndText() throws Exception {
        final TIMMessage[] sent = new TIMMessage[1];
        // sent[0] is read right after this call, so the test relies on onSuccess running
        // synchronously with the built message.
        new com.garrofen.mocha.module.live.tcloud.presenters.LivePresenter(context, null)
                .sendCustomMessage(261, "", "hello", new com.tencent.TIMValueCallBack<Object>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        sent[0] = (TIMMessage) data;
                    }
                });
        // The custom element's bytes are UTF-8 JSON; actionParam is itself a JSON string, so the
        // content is parsed in a second step.
        JSONObject json = new JSONObject(new String(((TIMCustomElem) sent[0].getElement(0)).getData(), "UTF-8"));
        assertEquals(261, json.getInt("userAction"));
        assertEquals("hello", new JSONObject(json.getString("actionParam")).getString("content"));
    }

    @Test
    public void chatRowShowsSenderBeforeTextMessagesOnly() {
        ChatEntity text = new ChatEntity();
        text.setSenderName("Ann");
        text.setContent("hi");
        text.setType(6);
        ChatEntity enter = new ChatEntity();
        enter.setSenderName("Bo");
        enter.setContent("joined");
        enter.setType(11);
        ListView list = new ListView(context);
        ChatMsgListAdapter adapter = new ChatMsgListAdapter(context, list, new ArrayList<>(Arrays.asList(text, enter)));

        // The type-6 row puts the sender and a colon before the text; the type-11 row joins the
        // sender and content with a single space.
        assertEquals("Ann: hi", ((TextView) adapter.getView(0, null, list).findViewById(R.id.content)).getText().toString());
        assertEquals("Bo joined", ((TextView) adapter.getView(1, null, list).findViewById(R.id.content)).getText().toString());
    }
}
