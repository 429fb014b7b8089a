/*
 * Supplies the sid (session id) the channel authenticates with; force asks for a new one instead
 * of a stored one. SidFetchProvider is the implementation the channel creates.
 */
package com.alibaba.cchannel;

public interface CloudChannelInitializeProvider {

    String init(boolean force);
}
