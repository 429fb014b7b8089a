/*
 * Callback used by the input bar's settings button to swap the bottom layout.
 */
package com.garrofen.mocha.module.live;

public interface ISwitchBottomLayout {
    void switchBottomLayout();
}
