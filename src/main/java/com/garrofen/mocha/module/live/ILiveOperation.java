/*
 * Share and praise actions raised by the live input bar's buttons.
 */
package com.garrofen.mocha.module.live;

public interface ILiveOperation {
    void onShare();

    void onPraise();
}
