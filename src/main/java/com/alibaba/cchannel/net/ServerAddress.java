/*
 * Host and port of one channel gateway, as parsed from the server list of the config.
 */
package com.alibaba.cchannel.net;

public final class ServerAddress {

    public final String host;
    public final int    port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
