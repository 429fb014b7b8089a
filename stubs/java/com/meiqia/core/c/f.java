/*
 * Stand-in for the Meiqia SDK message under its scrambled name (com.meiqia.core.c.f): b() is the
 * text, d() the id of the client it belongs to.
 */
package com.meiqia.core.c;

public class f {
    private final String content;
    private final String clientId;

    public f(String content, String clientId) {
        this.content = content;
        this.clientId = clientId;
    }

    public String b() {
        return content;
    }

    public String d() {
        return clientId;
    }
}
