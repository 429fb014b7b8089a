/*
 * Feeds WeChat SDK responses to WXEntryActivity and checks the single broadcast each one produces.
 * A login reply is forwarded with its auth code. A cancelled share reports its state together with
 * the screen and id saved beforehand in PreferenceStore.
 */
package com.garrofen.mocha.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrofen.mocha.manager.PreferenceStore;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Starts the activity with an empty intent and hands the response straight to onResp. It
     * requires that the activity finishes and sends exactly one broadcast, then returns that
     * broadcast.
     */
    private Intent reply(BaseResp resp) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // only what the reply sends: App's start has sent broadcasts of its own (push results)
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        return sent.get(0);
    }

    @Test
    public void aLoginReplyIsRebroadcastToTheLoginScreen() {
        // Built from a null bundle and then given only a code.
        SendAuth.Resp auth = new SendAuth.Resp(null);
        auth.code = "code-1";
        Intent sent = reply(auth);
        assertEquals("wx_login", sent.getAction());
        // The broadcast is limited to this app's package.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getPackage());
        // The code is read back by rebuilding a response from the broadcast's extras, so the
        // extras follow the SDK's own bundle layout.
        assertEquals("code-1", new SendAuth.Resp(sent.getExtras()).code);
    }

    @Test
    public void aCancelledShareIsReportedToTheScreenThatShared() {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        store.setShareActivityName("PostDetailActivity");
        store.setShareData("77");
        // The instance initializer sets the inherited errCode, making a plain response that
        // carries a user cancel.
        Intent sent = reply(new BaseResp() {
            {
                errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
        });
        assertEquals("wxshare_result", sent.getAction());
        // A user cancel is reported as share state 2.
        assertEquals(2, sent.getIntExtra("share_state", -1));
        // The stored share data string arrives as the integer share_id.
        assertEquals(77, sent.getIntExtra("share_id", -1));
        // The stored screen name is added to the broadcast as a category.
        assertTrue(sent.hasCategory("PostDetailActivity"));
    }
}
