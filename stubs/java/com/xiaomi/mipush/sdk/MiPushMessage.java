// Stand-in for the Mi Push message (com.xiaomi.mipush.sdk.MiPushMessage): content, alias, topic
// and description; the scrambled fields c, d, e are the content, alias and topic.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    public String c;
    public String d;
    public String e;
    private String description;

    public String getContent() {
        return c;
    }

    public String getAlias() {
        return d;
    }

    public String getTopic() {
        return e;
    }

    public String getDescription() {
        return description;
    }
}
