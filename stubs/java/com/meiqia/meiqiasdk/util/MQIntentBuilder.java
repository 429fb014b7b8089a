/*
 * Stand-in for the Meiqia SDK intent builder (com.meiqia.meiqiasdk.util.MQIntentBuilder): an
 * intent for the conversation activity, with the visitor info as an extra.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
    public static final String EXTRA_CLIENT_INFO = "mq_client_info";

    private final Intent intent;

    public MQIntentBuilder(Context context, Class<?> conversationActivity) {
        intent = new Intent(context, conversationActivity);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
