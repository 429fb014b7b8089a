/*
 * Callbacks to play, stop or share an item at a list position.
 */
package com.garrofen.mocha.module.profile;

public interface TailorListener {
    void onPlay(int position);
    void onStop();
    void onShare(int position);
}
