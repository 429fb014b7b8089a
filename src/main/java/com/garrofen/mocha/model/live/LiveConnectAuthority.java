/*
 * Tells whether co-streaming is allowed and carries the text that explains it.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 是否连麦 连麦说明
 */

public class LiveConnectAuthority implements Serializable {
    public boolean connectLive;
    public String connectInfo;
}
